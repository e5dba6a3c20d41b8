package com.zallaza.DatabaseHandler;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zallaza.Model.FactAuth_Model;

/**
 * SQLite store of the two-factor authentication record; callers clear it before inserting, so it
 * holds at most one row.
 */
public class Factor_Auth_DB extends SQLiteOpenHelper {

    private static String DB_NAME = "factor_auth";
    private static int DB_VERSION = 1;

    public static final String AUTH_TABLE = "fact_auth";
    public static final String COLUMN_AUTH_ID = "id";
    public static final String COLUMN_AUTH_DATE = "date";
    public static final String COLUMN_AUTH_STATUS = "status";

    public Factor_Auth_DB(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + AUTH_TABLE +
                "(" + COLUMN_AUTH_ID + " integer primary key, " +
                COLUMN_AUTH_DATE + " TEXT, " +
                COLUMN_AUTH_STATUS + " TEXT )");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    public void Insert_FactAuth(FactAuth_Model model) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_AUTH_DATE, model.getDate());
        values.put(COLUMN_AUTH_STATUS, model.getStatus());
        getWritableDatabase().insert(AUTH_TABLE, null, values);
    }

    /**
     * Status of the latest record, "" when there is none.
     */
    public String Auth_Status() {
        return latest(COLUMN_AUTH_STATUS);
    }

    /**
     * Date of the latest record, "" when there is none.
     */
    public String Auth_Date() {
        return latest(COLUMN_AUTH_DATE);
    }

    public void clear_Auth() {
        getWritableDatabase().delete(AUTH_TABLE, null, null);
    }

    private String latest(String column) {
        String value = "";
        Cursor cursor = getReadableDatabase().query(AUTH_TABLE, new String[]{column}, null, null,
                null, null, COLUMN_AUTH_ID + " DESC", "1");
        if (cursor.moveToFirst() && cursor.getString(0) != null) {
            value = cursor.getString(0);
        }
        cursor.close();
        return value;
    }
}
