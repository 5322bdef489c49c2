/*
 * Stand-in for the start-config API. GET /gh_game_start_config?gh_game_id=<id>&version=<v> answers
 * the store's "gh_game_start_config/<id>", a ConfigEntity:
 *   {"game": {"name", "icon"},
 *    "start_config": {"archive_config_url", "transmission_status", "google_status", "privacy_protection"}}
 * with the switches "on" or another value; 404 for a game the store doesn't hold. An
 * archive_config_url that the store gives as a path ("/files/...") is answered as a whole URL on
 * this server, as a real server answers one.
 */
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;

public final class GameConfigRoutes implements StandInServer.Route {
    @Override
    public boolean handle(StandInServer server, StandInServer.Request request) throws IOException {
        if (!"GET".equals(request.method) || !"/gh_game_start_config".equals(request.path)) {
            return false;
        }
        JsonElement config = server.get("gh_game_start_config/" + request.query.get("gh_game_id"));
        if (config == null) {
            return false;
        }
        config = config.deepCopy();
        JsonObject start = config.getAsJsonObject().getAsJsonObject("start_config");
        String url = start != null && start.has("archive_config_url") ? start.get("archive_config_url").getAsString() : "";
        if (url.startsWith("/")) {
            start.addProperty("archive_config_url", server.url() + url);
        }
        request.sendJson(200, config);
        return true;
    }
}
