package com.lg.common.networking;

import c.c.b.v;

import com.google.gson.Gson;
import com.lg.common.paging.NetworkError;

import io.reactivex.functions.BiConsumer;

import kotlin.Metadata;
import kotlin.jvm.internal.DefaultConstructorMarker;

import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.HttpException;

@Metadata(d1 = "\0*\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0010\u0003\n\u0002\b\u0002\n\u0002\u0010\u000e\n\u0002\b\u0005\n\u0002\u0010\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0005\b&\u0018\0 \u0016*\u0004\b\0\u0010\u00012\u000e\u0012\u0004\u0012\u0002H\u0001\u0012\u0004\u0012\u00020\u00030\u0002:\u0001\u0016B\u0005\u00a2\u0006\u0002\u0010\u0004J\u001f\u0010\u000b\u001a\u00020\f2\u0006\u0010\r\u001a\u00028\u00002\b\u0010\u000e\u001a\u0004\u0018\u00010\u0003H\u0016\u00a2\u0006\u0002\u0010\u000fJ\u0010\u0010\u0010\u001a\u00020\f2\u0006\u0010\u0011\u001a\u00020\u0012H\u0016J\u0015\u0010\u0013\u001a\u00020\f2\u0006\u0010\u0014\u001a\u00028\0H&\u00a2\u0006\u0002\u0010\u0015R\u001a\u0010\u0005\u001a\u00020\u0006X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0007\u0010\b\"\u0004\b\t\u0010\n\u00a8\u0006\u0017", d2 = {"Lcom/lg/common/networking/Response;",
        "T", "Lio/reactivex/functions/BiConsumer;", "", "()V", "message", "", "getMessage", "()Ljava/lang/String;",
        "setMessage", "(Ljava/lang/String;)V", "accept", "", "t", "throwable",
        "(Ljava/lang/Object;Ljava/lang/Throwable;)V", "onFailure", "error", "Lcom/lg/common/paging/NetworkError;",
        "onSuccess", "data", "(Ljava/lang/Object;)V", "Companion", "commons_release"}, k = 1, mv = {1, 7, 1}, xi = 48)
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

    @Metadata(d1 = "\0\u0018\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0003\n\0\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u000e\u0010\u0003\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u0006\u00a8\u0006\u0007", d2 = {"Lcom/lg/common/networking/Response$Companion;",
            "", "()V", "parseException", "Lcom/lg/common/paging/NetworkError;", "throwable", "", "commons_release"}, k = 1, mv = {1,
            7, 1}, xi = 48)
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
