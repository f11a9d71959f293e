/*
 * Provides a read-only SQLite country database that ships in the app assets and is copied into the
 * app's database directory on first use. initDatabase first checks whether the file can already be
 * opened. If it cannot, SQLiteOpenHelper creates the database, and the code then overwrites that
 * file byte for byte with the asset. openDatabase must be called afterwards before getDatabase
 * returns a handle. close releases both that handle and the helper's own.
 */
package com.landemex.android.UserInfoPage.SelectCountryPage;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class CountryDatabaseHelper extends SQLiteOpenHelper
{
    /**
     * This absolute directory is joined with DB_NAME, and the asset must carry the same name.
     */
    private static String DB_PATH = "/data/data/com.landemex.android/databases/";
    private static String DB_NAME = "country.db";

    private Context context;
    private SQLiteDatabase database;

    public CountryDatabaseHelper(Context context)
    {
        // The version is 1 and onCreate and onUpgrade are empty, so the helper never alters the
        // copied schema.
        super(context, DB_NAME, null, 1);
        this.context = context;
    }

    /**
     * Existence is tested by trying a read-only open. A failed open counts as absent, and a
     * successful open is closed at once.
     */
    private boolean checkDatabaseExists()
    {
        SQLiteDatabase temp = null;
        try {
            String dbPath = DB_PATH + DB_NAME;
            temp = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READONLY);
        } catch (SQLException e) {
            //  database doesn't exist yet
        }

        if (temp != null)
            temp.close();

        return temp != null;
    }

    private void copyDatabaseFromAssets() throws IOException {
        // open local database as the input
        InputStream input = context.getAssets().open(DB_NAME);
        // open empty database as the output
        String path = DB_PATH + DB_NAME;
        FileOutputStream output = new FileOutputStream(path);
        byte[] buffer = new byte[1024];
        int len = 0;
        // Copies in 1024-byte chunks until read returns 0 or -1.
        while ((len = input.read(buffer)) > 0) {
            output.write(buffer, 0, len);
        }
        output.flush();
        // close the streams
        output.close();
        input.close();
    }

    public void initDatabase() throws IOException {
        if (!checkDatabaseExists()) {
            // by calling this method android creates the empty database inside the
            // application package ready to be overwritten
            this.getReadableDatabase();

            try {
                copyDatabaseFromAssets();
            } catch (IOException e) {
                // A copy failure is rethrown as an Error rather than the declared IOException, so
                // callers that catch IOException will not see it.
                throw new Error("Error copying database");
            }
        }
    }

    /**
     * Returns null until openDatabase has run.
     */
    public SQLiteDatabase getDatabase() {
        return database;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    public void openDatabase() throws SQLException {
        String dbPath = DB_PATH + DB_NAME;
        database = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READONLY);
    }

    @Override
    public synchronized void close() {
        if(database != null)
            database.close();

        super.close();
    }
}
