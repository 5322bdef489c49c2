/*
 * Stand-in for the partner app's sign-in (the partner app is another app, not here), as the cloud
 * dialog's authorize callback: it signs a user of the given name in at the partner's account
 * server (the stand-in server's POST /partner/sign_in, at the setting vspace.base_url) and hands
 * the user to this app as the partner does, by inserting it into the app's AuthorizationProvider
 * (Constants.getUriAuthorizationString(): user_id, token, user_name, user_avatar).
 */
package standin.partner;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lg.login.Constants;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PartnerSignIn implements Function0<Unit> {
    private final Context context;
    private final String userName;

    public PartnerSignIn(Context context, String userName) {
        this.context = context;
        this.userName = userName;
    }

    @Override
    public Unit invoke() {
        new Thread(this::signIn, "partner-sign-in").start();
        return Unit.INSTANCE;
    }

    private void signIn() {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("vspace.base_url") + "/partner/sign_in").openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            JsonObject request = new JsonObject();
            request.addProperty("name", userName);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(request.toString().getBytes(StandardCharsets.UTF_8));
            }
            JsonObject user;
            try (InputStream in = connection.getInputStream()) {
                user = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            }
            ContentValues values = new ContentValues();
            for (String key : new String[]{Constants.KEY_USER_ID, Constants.KEY_TOKEN, Constants.KEY_USER_NAME, Constants.KEY_USER_AVATAR}) {
                values.put(key, user.get(key).getAsString());
            }
            context.getContentResolver().insert(Uri.parse(Constants.INSTANCE.getUriAuthorizationString()), values);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
