/*
 * Persists DownloadEntry records in one SQLite table, tb_download, keyed by id. Each public method
 * goes through the helper and maps entry fields to columns, storing the three per-block maps as
 * Gson JSON text and the range flag inverted, so 0 means supported. DownloadDbHelper creates the
 * table at version 2 and adds two columns when a version-1 file is opened. Rows written by insert
 * or update are read back column by column by queryAll and queryById.
 */
package com.lg.ndownload;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * This module is used to store and query of download record. Before getInstance is used,
 * init must be called to set the context, otherwise getInstance returns null.
 */

public class DownloadDatabase {

    /**
     * Opened lazily by SQLiteOpenHelper; every query and write below goes through it.
     */
    private final DownloadDbHelper dbHelper;
    private final Gson jsonConverter;
    /**
     * Set once by init and never replaced, so a later init with another Context keeps the first
     * instance.
     */
    private static DownloadDatabase instance;

    /**
     * Public, so instances besides the one from init can be made, each with its own helper on the
     * same file.
     */
    public DownloadDatabase(Context context) {
        // Version 2 must stay in step with onUpgrade, which only knows the step from 1 to 2.
        this.dbHelper = new DownloadDbHelper(context, "download.db", null, 2);
        this.jsonConverter = new Gson();
    }

    private SQLiteDatabase getDatabase() {
        // Used for writes as well as reads; SQLiteOpenHelper normally hands back a read-write
        // handle here unless the file can only be opened read-only.
        return this.dbHelper.getReadableDatabase();
    }

    public static DownloadDatabase getInstance() {
        return instance;
    }

    public static void init(Context context) {
        if (instance == null) {
            instance = new DownloadDatabase(context);
            // Opening the database at once runs onCreate or onUpgrade now instead of on the first
            // query.
            instance.getDatabase();
        }
    }

    /**
     * Returns false when SQLite rejects the row, for example a second insert with an id already
     * stored, since id is the primary key and insert then reports -1.
     */
    public boolean insert(DownloadEntry downloadEntryModel) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("id", downloadEntryModel.id);
        contentValues.put("url", downloadEntryModel.url);
        contentValues.put("contentLength", downloadEntryModel.contentLength);
        contentValues.put("currentLength", downloadEntryModel.currentLength);
        contentValues.put("threadCount", downloadEntryModel.downloadThreadSize);
        // Stored inverted: true becomes 0 and false 1; both query methods decode it the same way.
        contentValues.put("isSupportRange", downloadEntryModel.isRangeSupported ? 0 : 1);
        contentValues.put("blockLength", downloadEntryModel.blockLength);
        contentValues.put("blockCount", downloadEntryModel.blockCount);
        // Gson turns each map into a JSON object; the empty maps from obtain are stored as "{}".
        contentValues.put("blockRanges", this.jsonConverter.toJson(downloadEntryModel.blockRanges));
        contentValues.put("blockDownloadedRanges", this.jsonConverter.toJson(downloadEntryModel.blockDownloadedRanges));
        contentValues.put("blockCompletions", this.jsonConverter.toJson(downloadEntryModel.blockCompletions));
        contentValues.put("downloadElapsedTime", downloadEntryModel.downloadElapsedTime);
        contentValues.put("lastDownloadPeriod", downloadEntryModel.lastDownloadPeriod);
        return getDatabase().insert("tb_download", null, contentValues) > 0;
    }

    public boolean deleteEntry(DownloadEntry entryModel) {
        // True only if a row with this id was removed.
        return getDatabase().delete("tb_download", "id=?", new String[]{entryModel.id}) > 0;
    }

    public boolean deleteById(String id) {
        return getDatabase().delete("tb_download", "id=?", new String[]{id}) > 0;
    }

    public boolean deleteEntries(ArrayList<DownloadEntry> downloadEntries) {
        String[] ids = new String[downloadEntries.size()];
        StringBuilder placeholders = new StringBuilder();
        // Example: three entries with ids a, b, c give ids {a, b, c} and placeholders "?,?,?".
        for (int i = 0; i < downloadEntries.size(); i++) {
            ids[i] = downloadEntries.get(i).id;
            placeholders.append(i == 0 ? "?" : ",?");
        }
        // An empty list returns false without touching the database.
        if (ids.length == 0) {
            return false;
        }
        // One placeholder per id so that every entry of the list is removed
        return getDatabase().delete("tb_download", "id IN (" + placeholders + ")", ids) > 0;
    }

    public boolean deleteAll() {
        // A null where clause removes every row; the result is false when the table was already
        // empty.
        return getDatabase().delete("tb_download", null, null) > 0;
    }

    public boolean exists(String id) {
        Cursor cursor = getDatabase().rawQuery("SELECT * from tb_download WHERE id=?", new String[]{id});
        // Any row at all means the id exists; the cursor is closed on both exits.
        while (cursor.moveToNext()) {
            cursor.close();
            return true;
        }
        cursor.close();
        return false;
    }

    public ArrayList<DownloadEntry> queryAll() {
        ArrayList<DownloadEntry> arrayList = new ArrayList<>();
        Cursor rawQuery = getDatabase().rawQuery("SELECT * from tb_download", null);
        while (rawQuery.moveToNext()) {
            // obtain gives fresh empty maps, which the JSON columns below then replace.
            DownloadEntry downloadEntryModel = DownloadEntry.obtain(rawQuery.getString(rawQuery.getColumnIndexOrThrow("id")),
                    rawQuery.getString(rawQuery.getColumnIndexOrThrow( "url"))
            );
            downloadEntryModel.id = rawQuery.getString(rawQuery.getColumnIndexOrThrow("id"));
            downloadEntryModel.url = rawQuery.getString(rawQuery.getColumnIndexOrThrow( "url"));
            downloadEntryModel.contentLength = rawQuery.getLong(rawQuery.getColumnIndexOrThrow( "contentLength"));
            downloadEntryModel.currentLength = rawQuery.getLong(rawQuery.getColumnIndexOrThrow( "currentLength"));
            downloadEntryModel.downloadThreadSize = rawQuery.getInt(rawQuery.getColumnIndexOrThrow( "threadCount"));
            // The TypeToken keeps the generic types, so the JSON object keys, which are text, come
            // back as Integer and each range as Pair<Long, Long>.
            downloadEntryModel.blockRanges = this.jsonConverter.fromJson(rawQuery.getString(rawQuery.getColumnIndexOrThrow( "blockRanges")), new TypeToken<HashMap<Integer, Pair<Long, Long>>>() {
            }.getType());
            downloadEntryModel.blockDownloadedRanges = this.jsonConverter.fromJson(rawQuery.getString(rawQuery.getColumnIndexOrThrow( "blockDownloadedRanges")), new TypeToken<HashMap<Integer, Long>>() {
            }.getType());
            downloadEntryModel.blockCompletions = this.jsonConverter.fromJson(rawQuery.getString(rawQuery.getColumnIndexOrThrow( "blockCompletions")), new TypeToken<HashMap<Integer, Boolean>>() {
            }.getType());
            // Mirrors insert: 0 in isSupportRange means supported.
            downloadEntryModel.isRangeSupported = rawQuery.getInt(rawQuery.getColumnIndexOrThrow( "isSupportRange")) == 0;
            downloadEntryModel.blockLength = rawQuery.getLong(rawQuery.getColumnIndexOrThrow( "blockLength"));
            downloadEntryModel.blockCount = rawQuery.getInt(rawQuery.getColumnIndexOrThrow( "blockCount"));
            downloadEntryModel.downloadElapsedTime = rawQuery.getInt(rawQuery.getColumnIndexOrThrow( "downloadElapsedTime"));
            // getColumnIndexOrThrow throws if this column is missing; files created at version 2
            // or upgraded from 1 both have it.
            downloadEntryModel.lastDownloadPeriod = rawQuery.getString(rawQuery.getColumnIndexOrThrow( "lastDownloadPeriod"));

            arrayList.add(downloadEntryModel);
        }
        rawQuery.close();
        // Returns an empty list, never null, when the table has no rows.
        return arrayList;
    }

    public DownloadEntry queryById(String id) {
        Cursor cursor = getDatabase().rawQuery("SELECT * from tb_download WHERE id=?", new String[]{id});
        DownloadEntry entry = null;
        // id is the primary key, so at most one row matches; with none, entry stays null and null
        // is returned.
        while (cursor.moveToNext()) {
            entry = DownloadEntry.obtain(cursor.getString(cursor.getColumnIndexOrThrow("id")),
                    cursor.getString(cursor.getColumnIndexOrThrow("url"))
            );
            entry.contentLength = cursor.getLong(cursor.getColumnIndexOrThrow("contentLength"));
            entry.currentLength = cursor.getLong(cursor.getColumnIndexOrThrow("currentLength"));
            entry.downloadThreadSize = cursor.getInt(cursor.getColumnIndexOrThrow("threadCount"));
            entry.blockRanges = this.jsonConverter.fromJson(cursor.getString(cursor.getColumnIndexOrThrow("blockRanges")), new TypeToken<HashMap<Integer, Pair<Long, Long>>>() {
            }.getType());
            entry.blockDownloadedRanges = this.jsonConverter.fromJson(cursor.getString(cursor.getColumnIndexOrThrow("blockDownloadedRanges")), new TypeToken<HashMap<Integer, Long>>() {
            }.getType());
            entry.blockCompletions = this.jsonConverter.fromJson(cursor.getString(cursor.getColumnIndexOrThrow("blockCompletions")), new TypeToken<HashMap<Integer, Boolean>>() {
            }.getType());
            entry.isRangeSupported = cursor.getInt(cursor.getColumnIndexOrThrow("isSupportRange")) == 0;
            entry.blockLength = cursor.getLong(cursor.getColumnIndexOrThrow("blockLength"));
            entry.blockCount = cursor.getInt(cursor.getColumnIndexOrThrow( "blockCount"));
            entry.downloadElapsedTime = cursor.getInt(cursor.getColumnIndexOrThrow( "downloadElapsedTime"));
            entry.lastDownloadPeriod = cursor.getString(cursor.getColumnIndexOrThrow("lastDownloadPeriod"));
        }
        cursor.close();
        return entry;
    }

    /**
     * Writes the same columns as insert, but returns false when no row with this id exists yet.
     */
    public boolean update(DownloadEntry downloadEntryModel) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("id", downloadEntryModel.id);
        contentValues.put("url", downloadEntryModel.url);
        contentValues.put("contentLength", downloadEntryModel.contentLength);
        contentValues.put("currentLength", downloadEntryModel.currentLength);
        contentValues.put("threadCount", downloadEntryModel.downloadThreadSize);
        contentValues.put("isSupportRange", downloadEntryModel.isRangeSupported ? 0 : 1);
        contentValues.put("blockCount", downloadEntryModel.blockCount);
        contentValues.put("blockLength", downloadEntryModel.blockLength);
        contentValues.put("blockRanges", this.jsonConverter.toJson(downloadEntryModel.blockRanges));
        contentValues.put("blockDownloadedRanges", this.jsonConverter.toJson(downloadEntryModel.blockDownloadedRanges));
        contentValues.put("blockCompletions", this.jsonConverter.toJson(downloadEntryModel.blockCompletions));
        contentValues.put("downloadElapsedTime", downloadEntryModel.downloadElapsedTime);
        contentValues.put("lastDownloadPeriod", downloadEntryModel.lastDownloadPeriod);
        // Only the row whose id matches is changed; id is written too, but with the same value.
        return getDatabase().update("tb_download", contentValues, " id=?", new String[]{downloadEntryModel.id}) > 0;
    }

    /**
     * Creates and upgrades the single table; the constructor taking a DatabaseErrorHandler passes
     * it on to SQLiteOpenHelper.
     */
    public static class DownloadDbHelper extends SQLiteOpenHelper {
        /**
         * The same name is written literally in the SQL of DownloadDatabase, so a rename must
         * change both.
         */
        public static final String TABLE_NAME = "tb_download";

        public DownloadDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
            super(context, name, factory, version);
        }

        public DownloadDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version, DatabaseErrorHandler errorHandler) {
            super(context, name, factory, version, errorHandler);
        }

        @Override // android.database.sqlite.SQLiteOpenHelper
        public void onCreate(SQLiteDatabase db) {
            try {
                db.execSQL("CREATE TABLE tb_download  (id  TEXT NOT NULL,url  TEXT,contentLength  INTEGER DEFAULT 0,currentLength  INTEGER DEFAULT 0,threadCount INTEGER DEFAULT 0,blockRanges  TEXT,blockCompletions  TEXT,blockDownloadedRanges  TEXT,isSupportRange  INTEGER,blockLength  INTEGER,blockCount  INTEGER,downloadElapsedTime  INTEGER,lastDownloadPeriod  TEXT,PRIMARY KEY (id));");
            } catch (SQLiteException e) {
                e.printStackTrace();
            }
        }

        @Override // android.database.sqlite.SQLiteOpenHelper
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Only the step from 1 to 2 is handled; it adds the two columns that onCreate already
            // includes, so both paths end with the same set of columns.
            if (oldVersion == 1 && newVersion == 2) {
                db.execSQL("ALTER TABLE tb_download add downloadElapsedTime INTEGER NOT NULL DEFAULT 0");
                db.execSQL("ALTER TABLE tb_download add lastDownloadPeriod TEXT");
            }
        }
    }

}
