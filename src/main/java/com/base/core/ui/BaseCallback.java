package com.base.core.ui;

/**
 * Hands a result back to the caller.
 */
public interface BaseCallback<T> {
    void response(T obj);
}
