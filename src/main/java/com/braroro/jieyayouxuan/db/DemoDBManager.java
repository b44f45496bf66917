/*
 * Process-wide holder of the SQLite helper for "chat.db". The DAOs call onInit with a Context
 * before using getDb; both methods are package-private. Version 1 creates the invitation table and
 * the single-row unread-count table, and onUpgrade does nothing.
 */
package com.braroro.jieyayouxuan.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The local chat database (invitations and their unread count).
 */
public class DemoDBManager {

    private static final DemoDBManager instance = new DemoDBManager();
    private SQLiteOpenHelper helper;

    public static DemoDBManager getInstance() {
        return instance;
    }

    /**
     * Only the first call creates the helper; later calls do nothing. The helper keeps the
     * application context rather than the Context passed in.
     */
    synchronized void onInit(Context context) {
        if (helper == null) {
            helper = new SQLiteOpenHelper(context.getApplicationContext(), "chat.db", null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    db.execSQL("CREATE TABLE " + InviteMessgeDao.TABLE_NAME + " (id INTEGER PRIMARY KEY AUTOINCREMENT, username TEXT, reason TEXT, time INTEGER)");
                    db.execSQL("CREATE TABLE " + InviteMessgeDao.TABLE_UNREAD + " (id INTEGER PRIMARY KEY, count INTEGER)");
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
    }

    /**
     * Requires onInit to have run first. The first call opens the database file, creating it if
     * needed.
     */
    synchronized SQLiteDatabase getDb() {
        return helper.getWritableDatabase();
    }

    /**
     * Closes the database if the helper exists and does nothing otherwise.
     */
    public synchronized void closeDB() {
        if (helper != null) {
            helper.close();
        }
    }
}
