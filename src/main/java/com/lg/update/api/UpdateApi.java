package com.lg.update.api;

import com.lg.update.UpdateEntity;
import com.lg.vspace.networking.ApiService2;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Query;

/** The update check: the newer version of this app, or an error status when there is none. */
public interface UpdateApi extends ApiService2 {
    @GET("/app_update")
    Single<UpdateEntity> checkUpdate(@Query("host_version") String hostVersion, @Query("host_channel") String hostChannel,
                                     @Query("version") String appVersion, @Query("arch") String arch);
}
