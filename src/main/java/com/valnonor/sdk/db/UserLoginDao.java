/*
 * Stores login records (username, password, login time) in the local SQLite table "userlogin" and
 * reads them back through one shared helper. Each method gets a database from the helper, runs one
 * statement, then closes its cursor and the database before returning, so no connection stays open
 * between calls. getAllUsers and getLastUser read the cursor from its last row, so they depend on
 * the cursor's row order. hasUser lets a caller test for a username before insertUser, which does
 * no duplicate check of its own.
 */
package com.valnonor.sdk.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.valnonor.sdk.domain.ValnonorUserInfo;

import java.util.ArrayList;
import java.util.List;

public class UserLoginDao {
    /**
     * Created on the first getInstance call and reused after that, so a Context passed to any
     * later call is ignored.
     */
    private static UserLoginDao instance = null;
    private UserLoginHelper dbHelper = null;

    /**
     * Only builds the helper with file name "userlogin.db" and version 2; no database is opened
     * until a method asks for one.
     */
    private UserLoginDao(Context context) {
        dbHelper = new UserLoginHelper(context, "userlogin.db", null, 2);
    }

    public static UserLoginDao getInstance(Context context) {
        if (instance == null) {
            instance = new UserLoginDao(context);
        }
        return instance;
    }

    /**
     * Returns rows in reverse cursor order: rows A, B, C come back as [C, B, A]. An empty table
     * gives an empty list, and a database that is not open gives null.
     */
    public List<ValnonorUserInfo> getAllUsers() {
        List<ValnonorUserInfo> users = null;
        SQLiteDatabase sDatabase = dbHelper.getReadableDatabase();
        if (sDatabase.isOpen()) {
            String sql = "select * from userlogin";
            Cursor cursor = sDatabase.rawQuery(sql, null);
            users = new ArrayList<ValnonorUserInfo>();
            try {
                // On an empty cursor moveToLast returns false, and the loop below then adds
                // nothing.
                if (cursor.moveToLast()) {
                    ValnonorUserInfo info = new ValnonorUserInfo();
                    info.username = cursor.getString(cursor.getColumnIndex("username"));
                    info.password = cursor.getString(cursor.getColumnIndex("password"));
                    info.logintime = cursor.getString(cursor.getColumnIndex("logintime"));
                    users.add(info);
                }
            } catch (Exception ex) {
            }
            // Starts from the last row already added and steps back one row at a time until it
            // passes the first row.
            while (cursor.moveToPrevious()) {
                ValnonorUserInfo info = new ValnonorUserInfo();
                info.username = cursor.getString(cursor.getColumnIndex("username"));
                info.password = cursor.getString(cursor.getColumnIndex("password"));
                info.logintime = cursor.getString(cursor.getColumnIndex("logintime"));
                users.add(info);
            }
            cursor.close();
        }
        sDatabase.close();
        return users;
    }

    /**
     * Every call adds a new row, even when the username is already stored.
     */
    public void insertUser(String username, String password, String logintime) {
        SQLiteDatabase sDatabase = dbHelper.getWritableDatabase();
        if (sDatabase.isOpen()) {
            String sql = "insert into userlogin(username,password,logintime) values(?,?,?)";
            sDatabase.execSQL(sql, new Object[]{username, password, logintime});
        }
        sDatabase.close();
    }

    /**
     * Becomes true on the first matching row; the break stops reading any further rows.
     */
    public boolean hasUser(String username) {
        boolean flag = false;
        SQLiteDatabase sDatabase = dbHelper.getReadableDatabase();
        if (sDatabase.isOpen()) {
            String sql = "select * from userlogin where username=?";
            Cursor cursor = sDatabase.rawQuery(sql, new String[]{username});
            while (cursor.moveToNext()) {
                flag = true;
                break;
            }
            cursor.close();
        }
        sDatabase.close();
        return flag;
    }

    /**
     * Always returns a new, non-null object; on an empty table its username and password stay
     * unset, and logintime is never read here.
     */
    public ValnonorUserInfo getLastUser() {
        ValnonorUserInfo user = new ValnonorUserInfo();
        SQLiteDatabase sDatabase = dbHelper.getReadableDatabase();
        if (sDatabase.isOpen()) {
            String sql = "select * from  userlogin";
            Cursor cursor = sDatabase.rawQuery(sql, null);
            // The break makes this loop run at most once, so it acts as an if on the last row.
            while (cursor.moveToLast()) {
                user.username = cursor.getString(cursor.getColumnIndex("username"));
                user.password = cursor.getString(cursor.getColumnIndex("password"));
                break;
            }
            cursor.close();
        }
        sDatabase.close();
        return user;
    }

    /**
     * Removes every row whose username matches, not just the first one.
     */
    public void deleteUser(String username) {
        SQLiteDatabase sDatabase = dbHelper.getWritableDatabase();
        if (sDatabase.isOpen()) {
            sDatabase.execSQL("delete from userlogin where username=?", new String[]{username});
        }
        sDatabase.close();
    }

}
