package com.lg.vspace.api;

/**
 * Shared network constants.
 */
public final class ApiConstants {

    private ApiConstants() { }

    // ---- Path
    /** Endpoint path used by GameConfigService */
    public static final class Path {
        /**
         * The leading slash makes Retrofit resolve this against the base URL's host root, dropping
         * any base path.
         */
        public static final String GET_START_GAME_CONFIG = "/gh_game_start_config";
        private Path() { }
    }

    // ---- Query keys
    public static final class QueryParam {
        public static final String GAME_ID = "gh_game_id";
        public static final String VERSION = "version";
        private QueryParam() { }
    }

}
