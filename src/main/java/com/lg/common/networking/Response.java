package com.lg.common.networking;

import c.c.b.v;

import com.google.gson.Gson;
import com.lg.common.paging.NetworkError;

import io.reactivex.functions.BiConsumer;

import kotlin.jvm.internal.DefaultConstructorMarker;

import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.HttpException;

public abstract class Response<T> implements BiConsumer<T, Throwable> {

    @NotNull
    public static final Companion Companion = new Companion();
    @NotNull
    private String message = "";

    @Override
    public void accept(T t, @Nullable Throwable throwable) {
        if (t != null) {
            onSuccess(t);
        }

        if (throwable != null) {
            throwable.printStackTrace();
            onFailure(Companion.parseException(throwable));
        }
    }

    public abstract void onSuccess(T data);

    public void onFailure(@NotNull NetworkError error) {
        // Default handling only reads the message; subclasses react to the error.
        error.getMessage();
    }

    @NotNull
    public final String getMessage() {
        return this.message;
    }

    public final void setMessage(@NotNull String message) {
        this.message = message;
    }

    public static final class Companion {

        @NotNull
        public final NetworkError parseException(@NotNull Throwable throwable) {
            if (throwable instanceof HttpException) {
                HttpException httpException = (HttpException) throwable;
                retrofit2.Response<?> response = httpException.response();
                if (response != null) {
                    // The error body is parsed, but the HTTP status is what gets reported.
                    try {
                        Gson gson = new Gson();
                        ResponseBody errorBody = response.e();
                        NetworkError entity = (NetworkError) gson
                                .fromJson(errorBody != null ? errorBody.t0() : null, NetworkError.class);
                        if (entity == null) {
                            new NetworkError(response.b(), response.h(), null, null, 12, null);
                        }
                    } catch (Exception e) {
                        new NetworkError(0, response.b() + " error.", null, null, 13, null);
                        e.printStackTrace();
                    }

                    return new NetworkError(response.b(),
                            response.h(), null, null, 12, null);
                } else {
                    return new NetworkError(httpException.code(), httpException.message(), null, null, 12, null);
                }
            } else if (throwable instanceof v) {
                return new NetworkError(0, "数据解析出错 -> " + throwable.getMessage(), null, null,
                        13, null);
            } else {
                String message = throwable.getMessage();
                return message == null ? new NetworkError(0, "遇到未知问题", null, null, 13,
                        null) : new NetworkError(0, message, null, null, 13, null);
            }
        }

        private Companion() {}

        // Kotlin's constructor-marker form of the private constructor.
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
