/*
 * Opens the local SQLite database at schema version 1 and, on first creation, makes its tables.
 * Search history and the hot lists get one text column each; the chosen-item tables hold an item,
 * its id and its category.
 */
package com.landemex.android.Utils.Utility;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The tables LocalDataStore keeps: search history, hot-search lists and chosen category items. */
class DatabaseHelper extends SQLiteOpenHelper {

    DatabaseHelper(Context context) {
        // Raising the version number would call onUpgrade, which leaves the tables as they are.
        super(context, "local.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (String table : new String[]{"search_history", "hot_video", "hot_resource", "hot_hotspot", "hot_expert"}) {
            db.execSQL("create table " + table + " (content text)");
        }
        for (String table : new String[]{"course_item", "expert_item", "hotspot_item"}) {
            db.execSQL("create table " + table + " (item text, itemid text, cate text)");
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
