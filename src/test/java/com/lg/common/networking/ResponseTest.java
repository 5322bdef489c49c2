/*
 * Checks how Response.accept routes a value to onSuccess and a throwable to onFailure, and how
 * each kind of failure becomes a NetworkError code and message. The anonymous Response stores the
 * last value or error in the test's fields, so each assertion reads the outcome of the call just
 * before it.
 */
package com.lg.common.networking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.JsonSyntaxException;
import com.lg.common.paging.NetworkError;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.junit.Test;

import retrofit2.HttpException;

public class ResponseTest {
    private String data;
    private NetworkError error;

    private final Response<String> response = new Response<String>() {
        @Override
        public void onSuccess(String value) {
            data = value;
        }

        @Override
        public void onFailure(NetworkError failure) {
            error = failure;
        }
    };

    /**
     * Builds the exception Retrofit raises for a non-2xx reply, with the given status and a
     * JSON-typed error body.
     */
    private static HttpException http(int code, String body) {
        return new HttpException(retrofit2.Response.error(code,
                ResponseBody.create(body, MediaType.get("application/json"))));
    }

    @Test
    public void turnsEachFailureIntoANetworkError() throws Exception {
        response.accept("ok", null);
        assertEquals("ok", data);
        assertNull(error);

        // A JSON error body supplies both code and message. A non-JSON body gives code 0 and a
        // message built from the status. An empty body keeps the HTTP status as the code, with the
        // raw response's message.
        response.accept(null, http(404, "{\"code\":404001,\"message\":\"存档不存在\"}"));
        assertEquals(new NetworkError(404001, "存档不存在"), error);
        response.accept(null, http(404, "<html>not json</html>"));
        assertEquals(new NetworkError(0, "404 error."), error);
        response.accept(null, http(500, ""));
        assertEquals(new NetworkError(500, "Response.error()"), error);

        // A Gson parse error gets a fixed prefix, then " -> " and the exception's message; any
        // other throwable gets one generic message, with code 0 in both cases.
        response.accept(null, new JsonSyntaxException("bad"));
        assertEquals(new NetworkError(0, "数据解析出错 -> bad"), error);
        response.accept(null, new IllegalStateException());
        assertEquals(new NetworkError(0, "遇到未知问题"), error);
    }
}
