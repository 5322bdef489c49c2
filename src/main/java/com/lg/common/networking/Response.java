/*
 * Adapts an RxJava BiConsumer callback into success and failure hooks: accept receives a value, a
 * throwable or both and routes them to onSuccess or onFailure. Failures first pass through
 * Companion.parseException, which turns an HTTP error, a JSON parse error or any other exception
 * into a NetworkError with a code and message. Subclasses must supply onSuccess and may override
 * onFailure. The message property is a separate holder that accept never reads or writes.
 */
package com.lg.common.networking;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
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
        // The two checks are independent: a null value with a null throwable calls nothing, and a
        // null value never reaches onSuccess.
        if (t != null) {
            onSuccess(t);
        }

        if (throwable != null) {
            throwable.printStackTrace();
            // The stack trace is printed before conversion, so the original exception is still
            // logged even when the NetworkError keeps only a message.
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
                // response() can be null, in which case the code and message are taken from the
                // exception itself.
                retrofit2.Response<?> response = httpException.response();
                if (response != null) {
                    // The error body is what gets reported; without one, the HTTP status.
                    NetworkError entity;
                    try {
                        Gson gson = new Gson();
                        ResponseBody errorBody = response.errorBody();
                        // string() consumes the error body, so it can be read only once; Gson
                        // returns null for a null body, and that null is replaced by the status
                        // code and reason below.
                        entity = (NetworkError) gson
                                .fromJson(errorBody != null ? errorBody.string() : null, NetworkError.class);
                        if (entity == null) {
                            entity = new NetworkError(response.code(), response.message());
                        }
                    } catch (Exception e) {
                        // A body that cannot be read or is not valid JSON lands here, e.g. a 404
                        // with an HTML body gives code 0 and the message "404 error.".
                        entity = new NetworkError(0, response.code() + " error.");
                        e.printStackTrace();
                    }

                    return entity;
                } else {
                    return new NetworkError(httpException.code(), httpException.message());
                }
            } else if (throwable instanceof JsonSyntaxException) {
                // Parse failures outside an HTTP error keep the parser's message after a fixed
                // prefix, with code 0.
                return new NetworkError(0, "数据解析出错 -> " + throwable.getMessage());
            } else {
                String message = throwable.getMessage();
                // An exception without a message gets a fixed fallback text, so the NetworkError
                // never carries a null message.
                return message == null ? new NetworkError(0, "遇到未知问题") : new NetworkError(0, message);
            }
        }

        private Companion() {}

        // Kotlin's constructor-marker form of the private constructor.
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
