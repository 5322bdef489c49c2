/*
 * Stand-in for the remote event-log service (web tracking: POST /logstores/{logstore}/track with
 * {"__topic__", "__logs__": [...]}). It keeps every log it gets under "logs/<logstore>" in the
 * server's store, and GET /logstores/{logstore} gives them back, so a run can read its events.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;

public final class LogRoutes implements StandInServer.Route {
    @Override
    public boolean handle(StandInServer server, StandInServer.Request request) throws IOException {
        if (!request.path.startsWith("/logstores/")) {
            return false;
        }
        String[] parts = request.path.split("/");
        String key = "logs/" + parts[2];
        synchronized (server) {
            JsonArray logs = server.get(key) == null ? new JsonArray() : server.get(key).getAsJsonArray();
            if ("POST".equals(request.method) && parts.length == 4 && "track".equals(parts[3])) {
                JsonObject body = JsonParser.parseString(request.bodyText()).getAsJsonObject();
                for (JsonElement log : body.getAsJsonArray("__logs__")) {
                    logs.add(log);
                }
                server.put(key, logs);
                request.sendJson(200, new JsonObject());
                return true;
            }
            if ("GET".equals(request.method) && parts.length == 3) {
                request.sendJson(200, logs);
                return true;
            }
        }
        return false;
    }
}
