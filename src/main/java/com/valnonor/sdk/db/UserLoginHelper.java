/*
 * Opens the saved-accounts database under the caller's name and version, creating its one table on
 * first open.
 */
package com.valnonor.sdk.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The saved accounts' database: table userlogin(username, password, logintime). */
public class UserLoginHelper extends SQLiteOpenHelper {

    public UserLoginHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the database file is first created.
        db.execSQL("create table userlogin(username varchar(50), password varchar(50), logintime varchar(50))");
    }

    /**
     * Left empty, so a version increase keeps the table and its rows as they are.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
