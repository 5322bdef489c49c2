/*
 * Stand-in for the partner app's certification provider (the partner app is another app, not here),
 * authority helper-app.example. An insert on /sync_certification keeps the identity the app syncs
 * (real_name, id_card, Base64); a query on /certification answers one row (_id, certified, adult,
 * certifying) from it, none while nothing was synced. The partner's sign-in service, not rebuilt
 * here, takes a synced identity as certified: adult when its id card's birth date lies 18 years back.
 */
package standin.partner;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

public final class CertificationProvider extends ContentProvider {
    public static final String AUTHORITY = "helper-app.example";

    public volatile String realName;
    public volatile String idCard;

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        if (!"/sync_certification".equals(uri.getPath())) {
            return null;
        }
        realName = decode(values.getAsString("real_name"));
        idCard = decode(values.getAsString("id_card"));
        return uri;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "certified", "adult", "certifying"});
        String card = idCard;
        if ("/certification".equals(uri.getPath()) && card != null) {
            LocalDate birth = LocalDate.parse(card.substring(6, 14), DateTimeFormatter.BASIC_ISO_DATE);
            cursor.addRow(new Object[]{1, 1, birth.plusYears(18).isAfter(LocalDate.now()) ? 0 : 1, 0});
        }
        return cursor;
    }

    private static String decode(String base64) {
        return new String(Base64.decode(base64, Base64.DEFAULT), StandardCharsets.UTF_8);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }
}
