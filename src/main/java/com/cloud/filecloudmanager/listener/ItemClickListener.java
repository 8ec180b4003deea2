/*
 * Click callback reporting the clicked item, its view and adapter position.
 */
package com.cloud.filecloudmanager.listener;

import android.view.View;

public interface ItemClickListener<T> {
    void onItemClick(T t, View view, int position);
}
