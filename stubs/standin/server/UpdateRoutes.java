/*
 * Stand-in for the update API. GET /app_update?host_version=&host_channel=&version=<this app's
 * version>&arch=<64-bit|32-bit> answers the store's "app_update", an UpdateEntity:
 *   {"id", "version", "url", "force", "title", "desc", "content"}
 * when its version is newer than the request's (dotted numbers compared part by part), else 404
 * (no update). A url starting with "/" (e.g. "/files/<name>", served by FileRoutes) is answered
 * under this server's address.
 */
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;

public final class UpdateRoutes implements StandInServer.Route {
    @Override
    public boolean handle(StandInServer server, StandInServer.Request request) throws IOException {
        JsonElement update = server.get("app_update");
        if (!"GET".equals(request.method) || !"/app_update".equals(request.path) || update == null
                || compare(update.getAsJsonObject().get("version").getAsString(), request.query.getOrDefault("version", "")) <= 0) {
            return false;
        }
        JsonObject reply = update.getAsJsonObject().deepCopy();
        String url = reply.get("url").getAsString();
        if (url.startsWith("/")) {
            reply.addProperty("url", server.url() + url);
        }
        request.sendJson(200, reply);
        return true;
    }

    /** Dotted versions part by part as numbers ("1.10" > "1.9"); a missing or non-numeric part is 0. */
    static int compare(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Integer.compare(part(x, i), part(y, i));
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    private static int part(String[] parts, int i) {
        try {
            return i < parts.length ? Integer.parseInt(parts[i].trim()) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
