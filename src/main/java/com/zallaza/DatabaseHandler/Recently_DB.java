/*
 * Keeps a local list of recent entries in a single SQLite table, with each entry identified by its
 * number and type. setRecently calls isInRecentlylist first, so a number and type that are already
 * stored get a new description instead of a second row. getRecentlyAll and getRecentlyCount read
 * the whole table, and the two delete methods either empty it or drop rows by number. Each method
 * opens the database itself and keeps it in the shared db field, so the constructor is the only
 * setup needed.
 */
package com.zallaza.DatabaseHandler;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;

public class Recently_DB extends SQLiteOpenHelper {

    private static String DB_NAME = "recently_work";
    /**
     * This is the version passed to the helper; raising it makes the helper call onUpgrade, which
     * leaves the table as it is.
     */
    private static int DB_VERSION = 2;
    private SQLiteDatabase db;

    public static final String RECENTLY_TABLE = "recently";
    public static final String COLUMN_RECENTLY_ID = "id";
    public static final String COLUMN_RECENTLY_TYPE = "type";
    public static final String COLUMN_RECENTLY_IMAGE = "image";
    public static final String COLUMN_RECENTLY_NUMBER = "number";
    public static final String COLUMN_RECENTLY_DESC = "recently_desc";


    public Recently_DB(Context context){
        super(context,DB_NAME,null,DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        this.db = db;

        // setRecently never fills id, so SQLite assigns it as the integer primary key, and the
        // other four columns reject null values.
        String CREATE_SOC_MED_TABLE = "CREATE TABLE IF NOT EXISTS " + RECENTLY_TABLE +
                "(" + COLUMN_RECENTLY_ID + " integer primary key, " +
                COLUMN_RECENTLY_TYPE + " TEXT NOT NULL, " +
                COLUMN_RECENTLY_IMAGE + " TEXT NOT NULL, " +
                COLUMN_RECENTLY_NUMBER + " TEXT NOT NULL, " +
                COLUMN_RECENTLY_DESC + " TEXT NOT NULL )";

        db.execSQL(CREATE_SOC_MED_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }


    /**
     * Returns true when a new row is inserted and false when the number and type already exist;
     * data is expected to hold the keys number, type and image.
     */
    public boolean setRecently(HashMap<String, String> data,String recently_desc){
        db = this.getWritableDatabase();

        if (isInRecentlylist(data.get("number"),data.get("type"))){
            // The match here uses only the number, so every row with that number gets the new
            // description, whatever its type.
            db.execSQL("update " + RECENTLY_TABLE + " set " + COLUMN_RECENTLY_DESC + " = ? where " + COLUMN_RECENTLY_NUMBER + " = ?",
                    new Object[]{String.valueOf(recently_desc), data.get("number")});
            return false;
        }else {
            ContentValues values = new ContentValues();
            values.put(COLUMN_RECENTLY_NUMBER, data.get("number"));
            values.put(COLUMN_RECENTLY_TYPE, data.get("type"));
            values.put(COLUMN_RECENTLY_IMAGE, data.get("image"));
            values.put(COLUMN_RECENTLY_DESC, recently_desc);

            db.insert(RECENTLY_TABLE, null, values);
            return true;
        }

    }


    /**
     * String.valueOf turns a null argument into the text null, so a null number or type only
     * matches rows that store that word.
     */
    public boolean isInRecentlylist(String number,String type){

        boolean flag;
        db = this.getReadableDatabase();
        String qry = "Select *  from " + RECENTLY_TABLE + " where " + COLUMN_RECENTLY_NUMBER + " = ? and " + COLUMN_RECENTLY_TYPE + " = ?";

        Cursor cursor = db.rawQuery(qry, new String[]{String.valueOf(number), String.valueOf(type)});
        cursor.moveToFirst();

        if (cursor.getCount() > 0) {
            flag = true;
        } else {
            flag = false;
        }

        return flag;
    }


    public int getRecentlyCount(){
        int total;
        db = this.getReadableDatabase();
        String qry = "Select *  from " + RECENTLY_TABLE;

        Cursor cursor = db.rawQuery(qry, null);
        // The count comes from the row count of a cursor over a full select.
        total =  cursor.getCount();
        return total;

    }

    public ArrayList<HashMap<String,String>> getRecentlyAll(){
        ArrayList<HashMap<String,String>> allData = new ArrayList<>();

        db = this.getReadableDatabase();
        String qry = "Select *  from " + RECENTLY_TABLE;
        Cursor cursor = db.rawQuery(qry, null);

        // On an empty table moveToFirst finds no row and the loop runs zero times, so an empty
        // list is returned.
        cursor.moveToFirst();

        for (int i=0;i<cursor.getCount();i++){
            HashMap<String, String> map = new HashMap<>();
            map.put("number", cursor.getString(cursor.getColumnIndex(COLUMN_RECENTLY_NUMBER)));
            map.put("type", cursor.getString(cursor.getColumnIndex(COLUMN_RECENTLY_TYPE)));
            map.put("image", cursor.getString(cursor.getColumnIndex(COLUMN_RECENTLY_IMAGE)));
            // These keys are the ones setRecently reads, plus recently_desc, so a map from this
            // list can be passed back to setRecently.
            map.put("recently_desc", cursor.getString(cursor.getColumnIndex(COLUMN_RECENTLY_DESC)));

            allData.add(map);
            cursor.moveToNext();
        }

        return allData;
    }



    public void clearRecently(){
        db = this.getReadableDatabase();
        db.execSQL("delete from "+ RECENTLY_TABLE);
        db.close();

    }

    public void removeItemFromRecently(String number){
        db = this.getReadableDatabase();
        // Removes every row with this number, whatever its type.
        db.execSQL("delete from "+ RECENTLY_TABLE + " where " + COLUMN_RECENTLY_NUMBER+ " = ?", new Object[]{number});
        db.close();
    }

}
