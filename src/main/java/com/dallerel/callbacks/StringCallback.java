package com.dallerel.callbacks;

/**
 * Single-method callback that delivers one String result, a non-generic counterpart of
 * ResultCallback.
 */
public interface StringCallback {
    void onResult(String s);
}
