/*
 * Stand-in for the real-name and healthy-time API (each request with ?version=):
 *   POST /certification {"real_name", "id_card", ...}: a name and an 18-digit id card with a real
 *       birth date are kept as the store's "certification" with "adult" (18 years or more since the
 *       birth date) and answered 200 {"adult": ...}; anything else 400.
 *   GET /healthy_time: the store's "healthy_time" rules, {"weekdays": [Calendar days, 1 = Sunday],
 *       "start_time": "HH:mm", "end_time": "HH:mm" (excluded)}; 404 while it holds none.
 *   POST /healthy_time:check: {"is_play_time": ...}, true for an adult certified here, else whether
 *       now lies in the stored rules (no rules: false).
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Calendar;

public final class RealNameRoutes implements StandInServer.Route {
    @Override
    public boolean handle(StandInServer server, StandInServer.Request request) throws IOException {
        String route = request.method + " " + request.path;
        JsonObject answer = new JsonObject();
        if ("POST /certification".equals(route)) {
            JsonObject identity = JsonParser.parseString(request.bodyText()).getAsJsonObject();
            LocalDate birth = birthDate(identity.has("id_card") ? identity.get("id_card").getAsString() : "");
            if (birth == null || !identity.has("real_name") || identity.get("real_name").getAsString().isEmpty()) {
                answer.addProperty("message", "not a real identity");
                request.sendJson(400, answer);
                return true;
            }
            identity.addProperty("adult", !birth.plusYears(18).isAfter(LocalDate.now()));
            server.put("certification", identity);
            answer.add("adult", identity.get("adult"));
        } else if ("GET /healthy_time".equals(route)) {
            if (server.get("healthy_time") == null) {
                return false;
            }
            request.sendJson(200, server.get("healthy_time"));
            return true;
        } else if ("POST /healthy_time:check".equals(route)) {
            JsonElement identity = server.get("certification");
            boolean adult = identity != null && identity.getAsJsonObject().get("adult").getAsBoolean();
            answer.addProperty("is_play_time", adult || inRules(server.get("healthy_time")));
        } else {
            return false;
        }
        request.sendJson(200, answer);
        return true;
    }

    /** The birth date of an 18-digit id card (digits 7 to 14, yyyyMMdd), null when it has none. */
    private static LocalDate birthDate(String idCard) {
        try {
            LocalDate birth = LocalDate.parse(idCard.substring(6, 14), DateTimeFormatter.BASIC_ISO_DATE);
            return idCard.length() == 18 && !birth.isAfter(LocalDate.now()) ? birth : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static boolean inRules(JsonElement rules) {
        if (rules == null) {
            return false;
        }
        JsonObject r = rules.getAsJsonObject();
        String now = LocalDateTime.now().format(DateTimeFormatter.ofPattern("HH:mm"));
        boolean today = false;
        for (JsonElement day : r.has("weekdays") ? r.getAsJsonArray("weekdays") : new JsonArray()) {
            today |= day.getAsInt() == Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        }
        return today && r.has("start_time") && r.has("end_time")
                && now.compareTo(r.get("start_time").getAsString()) >= 0
                && now.compareTo(r.get("end_time").getAsString()) < 0;
    }
}
