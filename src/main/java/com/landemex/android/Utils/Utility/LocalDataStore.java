/*
 * A process-wide singleton over the app's SQLite storage. A read-only country table is copied from
 * the APK assets into the databases directory on first use and opened directly by path. Every
 * other table is reached through DatabaseHelper. Each save replaces a table's full contents, each
 * get reads every row into a list, and every method closes the database it opened before
 * returning, so nothing stays open between calls except the database behind the Cursor that
 * queryCountries returns.
 */
package com.landemex.android.Utils.Utility;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.landemex.android.Utils.ItemModels.ItemInfo;
import com.landemex.android.Utils.ItemModels.ItemModel;
import com.landemex.android.Utils.ItemModels.SelectableItem;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LocalDataStore {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile LocalDataStore instance;

    /**
     * The directory that holds country.db inside the app's databases folder, with a trailing slash
     * so databaseName can be appended directly.
     */
    private static String databasePath = LandemexApplication.getAppContext().getDatabasePath("country.db").getParent() + "/";

    private static String databaseName = "country.db";

    private DatabaseHelper dbHelper;

    private LocalDataStore() {
        dbHelper = new DatabaseHelper(LandemexApplication.getAppContext());
    }

    /**
     * The unsynchronized first check skips the lock once the instance exists. The second check
     * inside the lock stops two threads that both saw null from each creating one.
     */
    public static LocalDataStore getInstance() {
        if (instance == null) {
            synchronized (LocalDataStore.class) {
                if (instance == null) {
                    instance = new LocalDataStore();
                }
            }
        }
        return instance;
    }

    /**
     * Opening read-only is used as an existence test. The SQLException is swallowed, and a
     * non-null handle is closed before the result is returned.
     */
    private boolean isDatabaseExists() {
        SQLiteDatabase db = null;
        try {
            db = SQLiteDatabase.openDatabase(databasePath + databaseName, null, SQLiteDatabase.OPEN_READONLY);
        } catch (SQLException e) {
            // a missing database is reported as not existing
        }
        if (db != null) {
            db.close();
        }
        return db != null;
    }

    /**
     * Copies the asset byte-for-byte to the target path, overwriting any file already there.
     */
    private void copyDatabaseFromAssets() throws IOException {
        InputStream inputStream = LandemexApplication.getAppContext().getAssets().open(databaseName);
        FileOutputStream outputStream = new FileOutputStream(databasePath + databaseName);

        byte[] buffer = new byte[1024];
        int len;
        while ((len = inputStream.read(buffer)) > 0) {
            outputStream.write(buffer, 0, len);
        }

        outputStream.flush();
        outputStream.close();
        inputStream.close();
    }

    /**
     * The copy runs only when the database can't be opened. A copy failure is rethrown as an
     * Error, which catch blocks for Exception do not catch.
     */
    public void prepareDatabase() throws IOException {
        if (!isDatabaseExists()) {
            dbHelper.getReadableDatabase(); // just to create the database
            try {
                copyDatabaseFromAssets();
            } catch (IOException e) {
                throw new Error("Error copying database");
            }
        }
    }

    /**
     * Ensures the file exists, then returns a cursor over every row of country. The caller must
     * close the cursor, and the database handle is not returned.
     */
    public Cursor queryCountries() throws IOException {
        String path = databasePath + databaseName;
        prepareDatabase();
        SQLiteDatabase db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);
        return db.rawQuery("select * from country", null);
    }

    /**
     * Clears hot_video, then inserts one row per string with no transaction, so each insert
     * commits on its own. An empty list just empties the table, and a null list throws after the
     * delete has already run.
     */
    public void saveHotVideos(List<String> items) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.execSQL("delete from hot_video");
        for (String s : items) {
            ContentValues values = new ContentValues();
            values.put("content", s);
            db.insert("hot_video", null, values);
        }
        db.close();
    }

    /**
     * The same clear-then-insert pattern as the other saves, storing item, itemid and cate for
     * each entry in course_item.
     */
    public void saveCourseItems(List<SelectableItem> items) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.execSQL("delete from course_item");
        for (SelectableItem s : items) {
            ContentValues values = new ContentValues();
            values.put("item", s.getItem());
            values.put("itemid", s.getItemid());
            values.put("cate", s.getCate());
            db.insert("course_item", null, values);
        }
        db.close();
    }

    /**
     * moveToFirst returns false on an empty table, which gives an empty list. There is no ORDER
     * BY, so rows come in whatever order SQLite returns them.
     */
    public List<String> getHotExperts() {
        List<String> hotExpertItems = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.query("hot_expert", new String[]{"content"}, null, null, null, null, null);
        if (cursor.moveToFirst()) {
            do {
                hotExpertItems.add(cursor.getString(cursor.getColumnIndex("content")));
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return hotExpertItems;
    }

    /**
     * The same read pattern as getHotExperts, applied to hot_hotspot.
     */
    public List<String> getHotHotspots() {
        List<String> hotExpertItems = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.query("hot_hotspot", new String[]{"content"}, null, null, null, null, null);
        if (cursor.moveToFirst()) {
            do {
                hotExpertItems.add(cursor.getString(cursor.getColumnIndex("content")));
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return hotExpertItems;
    }

    /**
     * The same read pattern, applied to hot_resource.
     */
    public List<String> getHotResources() {
        List<String> hotExpertItems = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.query("hot_resource", new String[]{"content"}, null, null, null, null, null);
        if (cursor.moveToFirst()) {
            do {
                hotExpertItems.add(cursor.getString(cursor.getColumnIndex("content")));
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return hotExpertItems;
    }

    /**
     * The same read pattern, applied to hot_video.
     */
    public List<String> getHotVideos() {
        List<String> hotExpertItems = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.query("hot_video", new String[]{"content"}, null, null, null, null, null);
        if (cursor.moveToFirst()) {
            do {
                hotExpertItems.add(cursor.getString(cursor.getColumnIndex("content")));
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return hotExpertItems;
    }

    /**
     * Builds one ItemModel per row from the three columns, all read as strings.
     */
    public List<ItemModel> getHotspotItems() {
        List<ItemModel> itemModels = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.query("hotspot_item", new String[]{"item", "itemid", "cate"}, null, null, null, null, null);
        if (cursor.moveToFirst()) {
            do {
                String item = cursor.getString(cursor.getColumnIndex("item"));
                String itemid = cursor.getString(cursor.getColumnIndex("itemid"));
                String cate = cursor.getString(cursor.getColumnIndex("cate"));
                itemModels.add(new ItemModel(item, itemid, cate));
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return itemModels;
    }

    public List<String> getSearchHistory() {
        List<String> historyItems = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.query("search_history", new String[]{"content"}, null, null, null, null, null);
        if (cursor.moveToFirst()) {
            do {
                historyItems.add(cursor.getString(cursor.getColumnIndex("content")));
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        // Reverses the rows as read, so when rows come back in insertion order the latest search
        // is first.
        Collections.reverse(historyItems);
        return historyItems;
    }

    public void deleteSearchHistory(String item) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Removes every row whose content equals the item, including duplicates left by repeated
        // addSearchHistory calls.
        db.delete("search_history", "content=?", new String[]{item});
        db.close();
    }

    /**
     * Clears hot_resource and refills it, one row per string, with no transaction.
     */
    public void saveHotResources(List<String> items) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.execSQL("delete from hot_resource");
        for (String s : items) {
            ContentValues values = new ContentValues();
            values.put("content", s);
            db.insert("hot_resource", null, values);
        }
        db.close();
    }

    /**
     * Empties the whole search history table.
     */
    public void clearSearchHistory() {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.execSQL("delete from search_history");
        db.close();
    }

    /**
     * Clears hot_hotspot and refills it, one row per string, with no transaction.
     */
    public void saveHotHotspots(List<String> items) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.execSQL("delete from hot_hotspot");
        for (String s : items) {
            ContentValues values = new ContentValues();
            values.put("content", s);
            db.insert("hot_hotspot", null, values);
        }
        db.close();
    }

    /**
     * Builds one SelectableItem per course_item row, reading all three columns as strings.
     */
    public List<SelectableItem> getCourseItems() {
        List<SelectableItem> itemModels = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.query("course_item", new String[]{"item", "itemid", "cate"}, null, null, null, null, null);
        if (cursor.moveToFirst()) {
            do {
                String item = cursor.getString(cursor.getColumnIndex("item"));
                String itemid = cursor.getString(cursor.getColumnIndex("itemid"));
                String cate = cursor.getString(cursor.getColumnIndex("cate"));
                itemModels.add(new SelectableItem(item, itemid, cate));
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return itemModels;
    }

    /**
     * Replaces the contents of expert_item with item, itemid and cate from each ItemInfo.
     */
    public void saveExpertItems(List<ItemInfo> items) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.execSQL("delete from expert_item");
        for (ItemInfo s : items) {
            ContentValues values = new ContentValues();
            values.put("item", s.getItem());
            values.put("itemid", s.getItemid());
            values.put("cate", s.getCate());
            db.insert("expert_item", null, values);
        }
        db.close();
    }

    public void saveHotspotItems(List<ItemModel> items) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // If the delete throws for any reason, the table is created with the schema below, so the
        // first save works on a database that lacks hotspot_item.
        try {
            db.execSQL("delete from hotspot_item");
        } catch (Exception e) {
            e.printStackTrace();
            // the table may be missing in older databases
            db.execSQL("create table hotspot_item (" +
                    "id integer primary key autoincrement, " +
                    "item varchar(20), " +
                    "itemid integer, " +
                    "cate integer)"
            );
        }
        for (ItemModel s : items) {
            ContentValues values = new ContentValues();
            values.put("item", s.getItem());
            values.put("itemid", s.getItemid());
            values.put("cate", s.getCate());
            db.insert("hotspot_item", null, values);
        }
        db.close();
    }

    /**
     * Clears hot_expert and refills it, one row per string, with no transaction.
     */
    public void saveHotExperts(List<String> items) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.execSQL("delete from hot_expert");
        for (String s : items) {
            ContentValues values = new ContentValues();
            values.put("content", s);
            db.insert("hot_expert", null, values);
        }
        db.close();
    }

    /**
     * Builds one ItemInfo per expert_item row, reading all three columns as strings.
     */
    public List<ItemInfo> getExpertItems() {
        List<ItemInfo> itemModels = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.query("expert_item", new String[]{"item", "itemid", "cate"}, null, null, null, null, null);
        if (cursor.moveToFirst()) {
            do {
                String item = cursor.getString(cursor.getColumnIndex("item"));
                String itemid = cursor.getString(cursor.getColumnIndex("itemid"));
                String cate = cursor.getString(cursor.getColumnIndex("cate"));
                itemModels.add(new ItemInfo(item, itemid, cate));
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return itemModels;
    }

    /**
     * Appends one row with no duplicate check, so searching the same text twice stores it twice.
     */
    public void addSearchHistory(String s) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("content", s);
        db.insert("search_history", null, values);
        db.close();
    }

}
