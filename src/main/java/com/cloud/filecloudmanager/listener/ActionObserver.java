/*
 * Callback contract that EventBus invokes with each dispatched value.
 */
package com.cloud.filecloudmanager.listener;

public interface ActionObserver<T> {
    void notifyAction(T t);
}
