/*
 * Stand-in for the cloud-save API (com.lg.cloud.networking.ApiService), the sign-out of the login
 * API, and the partner app's account server its sign-in asks. Every call but the sign-in and the
 * shared list carries a user's token (header "token"); one the store doesn't know gets 401. Pages hold 20 (page_size).
 *   POST /partner/sign_in {"name"}: signs the user of that name in (made on first sign-in) and
 *       answers {"user_id", "token", "user_name", "user_avatar"} (a new token each time).
 *   POST /logout: the token is no longer known.
 *   GET /games/{game}/archives/mine?page=: the user's saves of the game, newest first.
 *   GET /games/{game}/archives/downloads?page=&page_size=: the saves the user downloaded, latest first.
 *   GET /games/{game}/archives/shared?page=&sort=newest|hottest&keyword=: the game's shared saves
 *       whose share name holds keyword, the latest shared or the most downloaded first; each is
 *       listed under its share name and description, with its owner as "user".
 *   POST /games/{game}/archives/{id}:sync, POST /games/{game}/archives:sync ["id", ...]: the user
 *       downloaded those saves (the download history; each counts once more for "hottest").
 *   POST /games/{game}/archive_files (a zip): kept as <md5>.zip in the folder "files.dir" (a new
 *       temporary folder when unset), where FileRoutes serves it; answers {"url"}.
 *   POST /games/{game}/archives {"name", "url", "config_url", "game_version", "md5"}: a new save of
 *       the user; answers {"_id"}. PUT .../archives/{id} (the same fields) puts a new save in place
 *       of the user's save id; PATCH .../archives/{id} sets the fields given ("name", "share_name",
 *       "share_desc", "is_shared"); DELETE .../archives/{id} removes it (404 for another's save).
 * Store: "cloud.users" {id: {"name", "icon"}}, "cloud.tokens" {token: user id}, "cloud.archives"
 * [save with "_id", "user_id", "game_id", "time" {"create", "update"} (ms), "is_shared",
 * "share_name", "share_desc", "downloads", and the posted fields], "cloud.downloads/<user id>" [ids, the latest last].
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class CloudRoutes implements StandInServer.Route {
    private static final Pattern GAME = Pattern.compile("/games/([^/]+)/(archives(?:/mine|/downloads|/shared|:sync)?|archive_files|archives/([^/:]+)(:sync)?)");
    private static final int PAGE_SIZE = 20;

    @Override
    public boolean handle(StandInServer server, StandInServer.Request request) throws IOException {
        synchronized (server) {
            if ("POST /partner/sign_in".equals(request.method + " " + request.path)) {
                request.sendJson(200, signIn(server, JsonParser.parseString(request.bodyText()).getAsJsonObject().get("name").getAsString()));
                return true;
            }
            Matcher game = GAME.matcher(request.path);
            if (!"/logout".equals(request.path) && !game.matches()) {
                return false;
            }
            String token = request.header("token");
            JsonObject tokens = object(server, "cloud.tokens");
            String user = token == null || !tokens.has(token) ? null : tokens.get(token).getAsString();
            if (user == null && !(game.matches() && "GET".equals(request.method) && "archives/shared".equals(game.group(2)))) {
                request.sendJson(401, error(401, "unauthorized"));
                return true;
            }
            if ("/logout".equals(request.path)) {
                tokens.remove(token);
                request.sendJson(200, new JsonObject());
                return true;
            }
            JsonElement reply = answer(server, request, game, user);
            if (reply == null) {
                request.sendJson(404, error(404, "not found"));
            } else {
                request.sendJson(200, reply);
            }
            return true;
        }
    }

    private static JsonElement answer(StandInServer server, StandInServer.Request request, Matcher game, String user) throws IOException {
        String gameId = game.group(1);
        String what = request.method + " " + (game.group(3) == null ? game.group(2) : game.group(4) == null ? "archive" : "archive:sync");
        JsonArray archives = array(server, "cloud.archives");
        JsonArray downloads = user == null ? new JsonArray() : array(server, "cloud.downloads/" + user);
        switch (what) {
            case "GET archives/mine":
                return page(request, select(archives, a -> owned(a, user, gameId), "create"), false, server);
            case "GET archives/downloads": {
                List<JsonObject> list = new ArrayList<>();
                for (int i = downloads.size() - 1; i >= 0; i--) {
                    JsonObject archive = find(archives, downloads.get(i).getAsString());
                    if (archive != null && gameId.equals(archive.get("game_id").getAsString())) {
                        list.add(archive);
                    }
                }
                return page(request, list, false, server);
            }
            case "GET archives/shared": {
                String keyword = request.query.getOrDefault("keyword", "");
                List<JsonObject> list = select(archives, a -> gameId.equals(a.get("game_id").getAsString())
                        && a.get("is_shared").getAsBoolean() && a.get("share_name").getAsString().contains(keyword),
                        "hottest".equals(request.query.get("sort")) ? "downloads" : "update");
                return page(request, list, true, server);
            }
            case "POST archive:sync":
                return download(archives, downloads, game.group(3));
            case "POST archives:sync":
                for (JsonElement id : JsonParser.parseString(request.bodyText()).getAsJsonArray()) {
                    download(archives, downloads, id.getAsString());
                }
                return new JsonObject();
            case "POST archive_files": {
                File dir = server.get("files.dir") != null ? new File(server.get("files.dir").getAsString())
                        : Files.createTempDirectory("cloud-files").toFile();
                server.put("files.dir", new JsonPrimitive(dir.getAbsolutePath()));
                byte[] zip = request.body();
                String name = md5(zip) + ".zip";
                Files.write(new File(dir, name).toPath(), zip);
                JsonObject reply = new JsonObject();
                reply.addProperty("url", server.url() + "/files/" + name);
                return reply;
            }
            case "POST archives": {
                JsonObject archive = saved(JsonParser.parseString(request.bodyText()).getAsJsonObject());
                int next = server.get("cloud.next_id") == null ? 1 : server.get("cloud.next_id").getAsInt();
                server.put("cloud.next_id", new JsonPrimitive(next + 1));
                archive.addProperty("_id", "a" + next);
                archive.addProperty("user_id", user);
                archive.addProperty("game_id", gameId);
                archives.add(archive);
                JsonObject reply = new JsonObject();
                reply.addProperty("_id", "a" + next);
                return reply;
            }
            default:
                break;
        }
        JsonObject archive = game.group(3) == null ? null : find(archives, game.group(3));
        if (archive == null || !owned(archive, user, gameId)) {
            return null;
        }
        JsonObject fields = request.method.equals("DELETE") ? null : JsonParser.parseString(request.bodyText()).getAsJsonObject();
        switch (request.method) {
            case "PUT":
                fields = saved(fields);
                fields.remove("is_shared");
                fields.remove("share_name");
                fields.remove("share_desc");
                fields.remove("downloads");
                break;
            case "PATCH":
                if (fields.has("is_shared") && fields.get("is_shared").getAsBoolean()) {
                    archive.getAsJsonObject("time").addProperty("update", System.currentTimeMillis());
                }
                break;
            case "DELETE":
                archives.remove(archive);
                return new JsonObject();
            default:
                return null;
        }
        for (String key : fields.keySet()) {
            archive.add(key, fields.get(key));
        }
        return new JsonObject();
    }

    private static JsonObject signIn(StandInServer server, String name) {
        JsonObject users = object(server, "cloud.users");
        String id = null;
        for (String key : users.keySet()) {
            if (users.getAsJsonObject(key).get("name").getAsString().equals(name)) {
                id = key;
            }
        }
        if (id == null) {
            id = "u" + (users.size() + 1);
            JsonObject user = new JsonObject();
            user.addProperty("name", name);
            user.addProperty("icon", "");
            users.add(id, user);
        }
        String token = UUID.randomUUID().toString();
        object(server, "cloud.tokens").addProperty(token, id);
        JsonObject reply = new JsonObject();
        reply.addProperty("user_id", id);
        reply.addProperty("token", token);
        reply.addProperty("user_name", name);
        reply.addProperty("user_avatar", users.getAsJsonObject(id).get("icon").getAsString());
        return reply;
    }

    /** A new save from the posted fields: made now, not shared, not downloaded. */
    private static JsonObject saved(JsonObject fields) {
        JsonObject archive = fields.deepCopy();
        long now = System.currentTimeMillis();
        JsonObject time = new JsonObject();
        time.addProperty("create", now);
        time.addProperty("update", now);
        archive.add("time", time);
        archive.addProperty("desc", "");
        archive.addProperty("is_shared", false);
        archive.addProperty("share_name", "");
        archive.addProperty("share_desc", "");
        archive.addProperty("downloads", 0);
        return archive;
    }

    private static JsonElement download(JsonArray archives, JsonArray downloads, String id) {
        JsonObject archive = find(archives, id);
        if (archive == null) {
            return null;
        }
        archive.addProperty("downloads", archive.get("downloads").getAsInt() + 1);
        downloads.remove(new JsonPrimitive(id));
        downloads.add(id);
        return new JsonObject();
    }

    private static boolean owned(JsonObject archive, String user, String gameId) {
        return user.equals(archive.get("user_id").getAsString()) && gameId.equals(archive.get("game_id").getAsString());
    }

    private static List<JsonObject> select(JsonArray archives, java.util.function.Predicate<JsonObject> filter, String order) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement archive : archives) {
            if (filter.test(archive.getAsJsonObject())) {
                list.add(archive.getAsJsonObject());
            }
        }
        list.sort(Comparator.comparingLong((JsonObject a) -> "downloads".equals(order) ? a.get("downloads").getAsLong()
                : a.getAsJsonObject("time").get(order).getAsLong()).reversed());
        return list;
    }

    /** The request's page of the list, each save as the client reads it. */
    private static JsonArray page(StandInServer.Request request, List<JsonObject> list, boolean shared, StandInServer server) {
        int page = Integer.parseInt(request.query.getOrDefault("page", "1"));
        int size = Integer.parseInt(request.query.getOrDefault("page_size", String.valueOf(PAGE_SIZE)));
        JsonArray reply = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(list.size(), page * size); i++) {
            JsonObject archive = list.get(i).deepCopy();
            JsonObject owner = object(server, "cloud.users").getAsJsonObject(archive.get("user_id").getAsString());
            archive.add("user", owner == null ? new JsonObject() : owner);
            if (shared) {
                archive.add("name", archive.get("share_name"));
                archive.add("desc", archive.get("share_desc"));
            }
            reply.add(archive);
        }
        return reply;
    }

    private static JsonObject find(JsonArray archives, String id) {
        for (JsonElement archive : archives) {
            if (id.equals(archive.getAsJsonObject().get("_id").getAsString())) {
                return archive.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject object(StandInServer server, String key) {
        if (server.get(key) == null) {
            server.put(key, new JsonObject());
        }
        return server.get(key).getAsJsonObject();
    }

    private static JsonArray array(StandInServer server, String key) {
        if (server.get(key) == null) {
            server.put(key, new JsonArray());
        }
        return server.get(key).getAsJsonArray();
    }

    private static JsonObject error(int code, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("message", message);
        return error;
    }

    private static String md5(byte[] data) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(data)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
