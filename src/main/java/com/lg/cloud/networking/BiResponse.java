package com.lg.cloud.networking;

import io.reactivex.functions.BiConsumer;

/** A Single's result split in two: onSuccess with the value, or onFailure (an HttpException for a non-2xx reply). */
public abstract class BiResponse<T> implements BiConsumer<T, Throwable> {
    public abstract void onSuccess(T data);

    public void onFailure(Exception exception) {
        exception.printStackTrace();
    }

    @Override
    public final void accept(T data, Throwable throwable) {
        if (throwable == null) {
            onSuccess(data);
        } else {
            onFailure(throwable instanceof Exception ? (Exception) throwable : new Exception(throwable));
        }
    }
}
