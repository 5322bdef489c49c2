package com.lg.login.network;

import com.lg.login.entity.LoginTokenEntity;
import com.lg.vspace.networking.IApiService;

import io.reactivex.Observable;

import kotlin.Metadata;

import n.b0.o;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;

import retrofit2.http.Body;
import retrofit2.http.Headers;

@Metadata(d1 = {"\0 \n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\bf\u0018\u00002\u00020\u0001J\u000e\u0010\u0002\u001a\b\u0012\u0004\u0012\u00020\u00040\u0003H'J\u0018\u0010\u0005\u001a\b\u0012\u0004\u0012\u00020\u00060\u00032\b\b\u0001\u0010\u0007\u001a\u00020\bH'\u00a8\u0006\t"}, d2={"Lcom/lg/login/network/ApiService;", "Lcom/lg/vspace/networking/IApiService;", "logout", "Lio/reactivex/Observable;", "Lokhttp3/ResponseBody;", "refreshToken", "Lcom/lg/login/entity/LoginTokenEntity;", "requestBody", "Lokhttp3/RequestBody;", "login_release"}, k=1, mv={1, 7, 1}, xi=48)
public interface ApiService extends IApiService {

	@o(value="/logout")
	@Headers(value={"Content-Type: application/json", "Accept: application/json"})
	@NotNull
	Observable<ResponseBody> logout();

	@o(value="/tokens/refresh")
	@Headers(value={"Content-Type: application/json", "Accept: application/json"})
	@NotNull
	Observable<LoginTokenEntity> refreshToken(@Body @NotNull RequestBody requestBody);
}
