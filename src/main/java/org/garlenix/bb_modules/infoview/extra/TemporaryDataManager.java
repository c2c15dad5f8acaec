/*
 * Keeps integer values under string keys in one SQLite table, so they survive between app runs.
 * The helper creates the table when the file is first made. connectDB opens one writable handle,
 * which getInt and setInt both use, and closeDB closes it through the helper.
 */
package org.garlenix.bb_modules.infoview.extra;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * A small key/value store for values kept between runs, such as the last PDF list counter.
 * connectDB() must be called before the values are read or written.
 */
public class TemporaryDataManager extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "temporaryData.db";
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE_TEMPORARY_DATA = "temporary_data";
    private static final String KEY_NAME = "name";
    private static final String KEY_VALUE = "value";

    /**
     * The handle that getInt and setInt read and write through; it is null until connectDB has
     * run.
     */
    private SQLiteDatabase database;

    public TemporaryDataManager(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Name is the primary key, so each key holds at most one row, and setInt relies on this to
        // overwrite a value.
        db.execSQL("CREATE TABLE " + TABLE_TEMPORARY_DATA + " (" + KEY_NAME + " TEXT PRIMARY KEY, " + KEY_VALUE + " INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // only version 1 exists
    }

    public void connectDB() {
        database = getWritableDatabase();
    }

    public void closeDB() {
        close();
    }

    /**
     * A key that was never set reads as 0.
     */
    public int getInt(String key) {
        try (Cursor cursor = database.query(TABLE_TEMPORARY_DATA, new String[]{KEY_VALUE}, KEY_NAME + " = ?", new String[]{key}, null, null, null)) {
            // A missing key and a stored 0 both read as 0, so callers can't tell them apart.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        }
    }

    public void setInt(String key, int value) {
        ContentValues values = new ContentValues();
        values.put(KEY_NAME, key);
        values.put(KEY_VALUE, value);
        // CONFLICT_REPLACE removes the row with the same name and inserts the new one, so
        // setInt("n", 3) followed by setInt("n", 5) leaves a single row that reads 5.
        database.insertWithOnConflict(TABLE_TEMPORARY_DATA, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }
}
