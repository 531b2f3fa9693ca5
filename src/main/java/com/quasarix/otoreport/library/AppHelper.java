package com.quasarix.otoreport.library;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's SQLite helper, one per process. The member session is the single row of table
 * "login".
 */
public class AppHelper extends SQLiteOpenHelper {
    /** The member details that make the session. */
    public static final String[] USER_COLUMNS = {"idmem", "nama", "saldo", "komisi", "poin", "kunci", "flashnews"};
    private static AppHelper instance;

    private AppHelper(Context context) {
        super(context, "member.db", null, 1);
    }

    public static synchronized AppHelper getInstance(Context context) {
        if (instance == null) {
            instance = new AppHelper(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE login (idmem TEXT, nama TEXT, saldo TEXT, komisi TEXT, poin TEXT, kunci TEXT, flashnews TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public AppHelper open() {
        getWritableDatabase();
        return this;
    }

    /** The signed-in member's details, or an empty map when nobody is signed in. */
    public HashMap<String, String> getUserDetails() {
        HashMap<String, String> user = new HashMap<>();
        try (Cursor cursor = getReadableDatabase().query("login", USER_COLUMNS, null, null, null, null, null)) {
            if (cursor.moveToFirst()) {
                for (int column = 0; column < USER_COLUMNS.length; column++) {
                    if (!cursor.isNull(column)) user.put(USER_COLUMNS[column], cursor.getString(column));
                }
            }
        }
        return user;
    }

    /** Saves the member's details as the session, in place of any before. */
    public void saveUserDetails(Map<String, String> user) {
        ContentValues values = new ContentValues();
        for (String column : USER_COLUMNS) {
            values.put(column, user.get(column));
        }
        SQLiteDatabase database = getWritableDatabase();
        database.delete("login", null, null);
        database.insert("login", null, values);
    }

    /** Ends the session. */
    public void logoutUser() {
        getWritableDatabase().delete("login", null, null);
    }
}
