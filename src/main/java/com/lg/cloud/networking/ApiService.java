package com.lg.cloud.networking;

import com.google.gson.JsonObject;
import com.lg.vspace.archive.data.ArchiveEntity;
import com.lg.vspace.networking.ApiService2;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.Single;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The cloud-save API. Every call carries the signed-in user's token (GlobalParamInterceptor);
 * lists come in pages of page_size (20) from page 1.
 */
public interface ApiService extends ApiService2 {
    /** The user's saves of the game, sorted by sort ("time.create:-1": newest first). */
    @GET("/games/{game_id}/archives/mine")
    Observable<List<ArchiveEntity>> getMyArchives(@Path("game_id") String gameId, @Query("page") int page, @Query("sort") String sort);

    /** The saves of the game the user downloaded, the latest first. */
    @GET("/games/{game_id}/archives/downloads")
    Single<List<ArchiveEntity>> getArchivesDownloadHistories(@Path("game_id") String gameId, @Query("page") int page, @Query("page_size") int pageSize);

    /** The shared saves of the game whose name holds keyword (all for ""), sorted by sort (newest, hottest). */
    @GET("/games/{game_id}/archives/shared")
    Single<List<ArchiveEntity>> getSharedArchives(@Path("game_id") String gameId, @Query("page") int page, @Query("sort") String sort, @Query("keyword") String keyword);

    /** Records that the user downloaded the save. */
    @POST("/games/{game_id}/archives/{archive_id}:sync")
    Single<ResponseBody> syncGameArchive(@Path("game_id") String gameId, @Path("archive_id") String archiveId);

    /** Records downloads of several saves: a JSON array of their ids. */
    @POST("/games/{game_id}/archives:sync")
    Single<ResponseBody> syncGameArchives(@Path("game_id") String gameId, @Body RequestBody ids);

    /** Uploads a save's zip; the reply's "url" is where it is served. */
    @POST("/games/{game_id}/archive_files")
    Single<JsonObject> uploadArchiveFile(@Path("game_id") String gameId, @Body RequestBody zip);

    /** A new save of the user ({"name", "url", "config_url", "game_version", "md5"}); the reply's "_id" is its id. */
    @POST("/games/{game_id}/archives")
    Single<ResponseBody> postMyArchive(@Path("game_id") String gameId, @Body RequestBody archive);

    /** Puts a new save (the same fields) in place of the user's save archiveId. */
    @PUT("/games/{game_id}/archives/{archive_id}")
    Single<ResponseBody> replaceArchive(@Path("game_id") String gameId, @Path("archive_id") String archiveId, @Body RequestBody archive);

    /** Changes the fields given ("name"; "share_name", "share_desc", "is_shared") of the user's save. */
    @PATCH("/games/{game_id}/archives/{archive_id}")
    Single<ResponseBody> patchMyArchive(@Path("game_id") String gameId, @Path("archive_id") String archiveId, @Body RequestBody fields);

    @DELETE("/games/{game_id}/archives/{archive_id}")
    Single<ResponseBody> deleteMyArchive(@Path("game_id") String gameId, @Path("archive_id") String archiveId);
}
