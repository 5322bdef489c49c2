/*
 * Callback that receives each changed value of type T through onChanged.
 */
package com.lg.cloud.base;

public interface Observer<T> {
    void onChanged(T data);
}
