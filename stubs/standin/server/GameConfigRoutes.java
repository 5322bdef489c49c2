/*
 * Stand-in for the start-config API. GET /gh_game_start_config?gh_game_id=<id>&version=<v> answers
 * the store's "gh_game_start_config/<id>", a ConfigEntity:
 *   {"game": {"name", "icon"},
 *    "start_config": {"archive_config_url", "transmission_status", "google_status", "privacy_protection"}}
 * with the switches "on" or another value; 404 for a game the store doesn't hold.
 */
package standin.server;

import com.google.gson.JsonElement;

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
        request.sendJson(200, config);
        return true;
    }
}
