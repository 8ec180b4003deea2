package com.velvatra.entities.listener;

/**
 * Single-method callback that receives one value: a result, a progress step or a chosen action.
 */
public interface ActionListener<T> {
    void onAction(T t);
}
