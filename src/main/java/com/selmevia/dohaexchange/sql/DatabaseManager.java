/*
 * SQLiteOpenHelper creates the file and the table the first time a database is opened. The static
 * insertUser and getUser each build their own helper and close it before returning. The primary
 * key on the customer code keeps at most one row per customer, and the replace on conflict depends
 * on that key.
 */
package com.selmevia.dohaexchange.sql;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.selmevia.dohaexchange.model.UserModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's SQLite database. Its user table holds one row per customer code, written at MPIN
 * login and read by the screens that show the user's name and currencies.
 */
public class DatabaseManager extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "DohaExchange.db";
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on the next open, and onUpgrade
     * drops every stored user.
     */
    private static final int DATABASE_VERSION = 1;

    private static final String TABLE_USER = "user";
    private static final String COLUMN_CUST_CODE = "cust_code";
    private static final String COLUMN_NAME = "name";
    private static final String COLUMN_CURRENCY_CODE1 = "currency_code1";
    private static final String COLUMN_CURRENCY_CODE2 = "currency_code2";
    private static final String COLUMN_CURRENCY_CODE3 = "currency_code3";

    /**
     * Private, so only the static methods build the helper. Taking the application context keeps
     * it from holding on to an activity.
     */
    private DatabaseManager(Context context) {
        super(context.getApplicationContext(), DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The TEXT PRIMARY KEY on cust_code is what lets CONFLICT_REPLACE in insertUser find the
        // older row of the same customer.
        db.execSQL("CREATE TABLE " + TABLE_USER + " ("
                + COLUMN_CUST_CODE + " TEXT PRIMARY KEY, "
                + COLUMN_NAME + " TEXT, "
                + COLUMN_CURRENCY_CODE1 + " TEXT, "
                + COLUMN_CURRENCY_CODE2 + " TEXT, "
                + COLUMN_CURRENCY_CODE3 + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The table is recreated empty, not migrated, so the users must log in again before Home
        // can read their names.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_USER);
        onCreate(db);
    }

    /**
     * Stores the user, replacing the row an earlier login wrote for the same customer code.
     */
    public static void insertUser(Context context, UserModel user) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_CUST_CODE, user.getCustCode());
        values.put(COLUMN_NAME, user.getName());
        values.put(COLUMN_CURRENCY_CODE1, user.getCurrency_code1());
        values.put(COLUMN_CURRENCY_CODE2, user.getCurrency_code2());
        values.put(COLUMN_CURRENCY_CODE3, user.getCurrency_code3());

        DatabaseManager helper = new DatabaseManager(context);
        try {
            // A second login for the same code deletes the old row and inserts the new one. For
            // example, logging in as C1001 twice leaves one row holding the name and currencies of
            // the latest reply.
            helper.getWritableDatabase().insertWithOnConflict(TABLE_USER, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        } finally {
            helper.close();
        }
    }

    /**
     * The rows stored for custCode; empty when that customer never logged in on this device.
     */
    public static List<UserModel> getUser(Context context, String custCode) {
        List<UserModel> users = new ArrayList<>();
        DatabaseManager helper = new DatabaseManager(context);
        try {
            Cursor cursor = helper.getReadableDatabase().query(TABLE_USER, null,
                    COLUMN_CUST_CODE + " = ?", new String[]{String.valueOf(custCode)}, null, null, null);
            try {
                // The cursor starts before the first row, so moveToNext visits each row, and an
                // empty result leaves the list empty.
                while (cursor.moveToNext()) {
                    users.add(new UserModel(
                            cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_CUST_CODE)),
                            cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_NAME)),
                            cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_CURRENCY_CODE1)),
                            cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_CURRENCY_CODE2)),
                            cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_CURRENCY_CODE3))));
                }
            } finally {
                // The cursor is closed before the helper closes the database it reads from.
                cursor.close();
            }
        } finally {
            helper.close();
        }
        // Since cust_code is the primary key, the list holds zero or one user.
        return users;
    }
}
