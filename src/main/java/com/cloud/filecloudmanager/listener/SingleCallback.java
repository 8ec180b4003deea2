/*
 * Callback that receives a single result value of type T.
 */
package com.cloud.filecloudmanager.listener;

public interface SingleCallback<T> {
    void onResult(T t);
}
