/*
 * Declares two Retrofit POST calls on top of those inherited from ApiService2, each with JSON
 * headers and returning an RxJava Observable; refreshToken sends the caller's RequestBody and maps
 * the reply to a LoginTokenEntity.
 */
package com.lg.login.network;

import com.lg.login.entity.LoginTokenEntity;
import com.lg.vspace.networking.ApiService2;

import io.reactivex.Observable;


import retrofit2.http.POST;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;

import retrofit2.http.Body;
import retrofit2.http.Headers;

public interface ApiService extends ApiService2 {

	@POST(value="/logout")
	@Headers(value={"Content-Type: application/json", "Accept: application/json"})
	@NotNull
	Observable<ResponseBody> logout();

	@POST(value="/tokens/refresh")
	@Headers(value={"Content-Type: application/json", "Accept: application/json"})
	@NotNull
	Observable<LoginTokenEntity> refreshToken(@Body @NotNull RequestBody requestBody);
}
