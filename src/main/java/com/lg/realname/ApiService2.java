/*
 * Retrofit declarations for the real-name service, each sending the caller's version as a query
 * parameter and returning an RxJava Single. The interface also inherits every method of the
 * networking module's ApiService2.
 */
package com.lg.realname;



import retrofit2.http.GET;
import retrofit2.http.POST;

public abstract interface ApiService2 extends com.lg.vspace.networking.ApiService2 {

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

    /**
     * Only this call is parsed into a typed object, by the Retrofit converter. The other two hand
     * back the raw ResponseBody for the caller to read.
     */
    @GET(value = "/healthy_time")
    @org.jetbrains.annotations.NotNull()
    public abstract io.reactivex.Single<com.lg.realname.healthytime.HealthyTime> getHealthyTime(@retrofit2.http.Query(value = "version")
    @org.jetbrains.annotations.NotNull()
    java.lang.String version);
}
