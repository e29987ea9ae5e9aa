package com.dallerel.callbacks;

/**
 * Generic single-method callback that hands one result of type T to the caller.
 */
public interface ResultCallback<T> {
    void onResult(T result);
}
