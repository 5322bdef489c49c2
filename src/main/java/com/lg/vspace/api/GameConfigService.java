/*
 * Declares a Retrofit GET call to the start-game config path that sends the game id and version as
 * query parameters and emits one parsed ConfigEntity through an RxJava Single.
 */
package com.lg.vspace.api;

import com.lg.vspace.common.entity.ConfigEntity;
import com.lg.vspace.networking.ApiService2;

import io.reactivex.Single;

import org.jetbrains.annotations.NotNull;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface GameConfigService extends ApiService2 {

//GET /gh_game_start_config
    @GET(ApiConstants.Path.GET_START_GAME_CONFIG)
    @NotNull
    Single<ConfigEntity> getGameConfig (@Query(ApiConstants.QueryParam.GAME_ID) @NotNull String ghGameId, @Query(ApiConstants.QueryParam.VERSION)@NotNull String version);
}
