package com.lg.realname;

import com.lg.vspace.networking.IApiService;

import kotlin.Metadata;

import retrofit2.http.GET;
import retrofit2.http.POST;

@Metadata(d1 = "\0(\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\bf\u0018\u00002\u00020\u0001J\u0018\u0010\u0002\u001a\b\u0012\u0004\u0012\u00020\u00040\u00032\b\b\u0001\u0010\u0005\u001a\u00020\u0006H'J\"\u0010\u0007\u001a\b\u0012\u0004\u0012\u00020\b0\u00032\b\b\u0001\u0010\t\u001a\u00020\n2\b\b\u0001\u0010\u0005\u001a\u00020\u0006H'J\u0018\u0010\u000b\u001a\b\u0012\u0004\u0012\u00020\b0\u00032\b\b\u0001\u0010\u0005\u001a\u00020\u0006H'\u00a8\u0006\f", d2 = {"Lcom/lg/realname/ApiService;", "Lcom/lg/vspace/networking/IApiService;", "getHealthyTime", "Lio/reactivex/Single;", "Lcom/lg/realname/bean/HealthyTime;", "version", "", "postCertification", "Lokhttp3/ResponseBody;", "body", "Lokhttp3/RequestBody;", "postHealthyTimeCheck", "realname-window_release"}, k = 1, mv = {1, 7, 1}, xi = 48)
public abstract interface ApiService2 extends IApiService {

    @POST(value = "/certification")
    @org.jetbrains.annotations.NotNull()
    public abstract io.reactivex.Single<okhttp3.ResponseBody> postCertification(@retrofit2.http.Body()
    @org.jetbrains.annotations.NotNull()
    okhttp3.RequestBody body, @retrofit2.http.Query(value = "version")
    @org.jetbrains.annotations.NotNull()
    java.lang.String version);

    @POST(value = "/healthy_time:check")
    @org.jetbrains.annotations.NotNull()
    public abstract io.reactivex.Single<okhttp3.ResponseBody> postHealthyTimeCheck(@retrofit2.http.Query(value = "version")
    @org.jetbrains.annotations.NotNull()
    java.lang.String version);

    @GET(value = "/healthy_time")
    @org.jetbrains.annotations.NotNull()
    public abstract io.reactivex.Single<com.lg.realname.healthytime.HealthyTime> getHealthyTime(@retrofit2.http.Query(value = "version")
    @org.jetbrains.annotations.NotNull()
    java.lang.String version);
}
