/*
 * Stores page bookmarks in a local SQLite database named "bookmarkpage", version 1, holding a
 * single table of integer (id, chapterno, pageno) rows with no key or uniqueness rule. Callers
 * insert and delete rows and query by chapter, or by chapter and page. The query methods return
 * open cursors that the caller must close.
 */
package com.qualetia.errorlesschemistry;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class BookmarkPage extends SQLiteOpenHelper {

    static String db_name = "bookmarkpage";

    public BookmarkPage(Context context) {
        super(context, db_name, null, 1);

    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

        sqLiteDatabase.execSQL("CREATE TABLE bookmarkpage (id INT,chapterno INT,pageno INT)");



    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

    }

    public void insert(int id, int chapterno, int pageno) {

        // The values are written as quoted text; SQLite's INT column affinity stores them back as
        // integers.
        String qry = "INSERT INTO bookmarkpage VALUES('" + id + "','" + chapterno + "','" + pageno + "')";
        Log.d("qry", qry);
        SQLiteDatabase db = getWritableDatabase();
        db.execSQL(qry);

        Log.d("msg", "inserted...");

    }

    /**
     * Removes every row with this id, including duplicates, since nothing stops the same id from
     * being inserted twice.
     */
    public void delete(int id) {
        String qry="DELETE FROM bookmarkpage WHERE id='"+id+"' ";
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        sqLiteDatabase.execSQL(qry);

    }
    /**
     * A non-empty cursor means the page is already bookmarked for that chapter.
     */
    public Cursor view(int chapterno,int pageno){
        String qry = "SELECT * FROM bookmarkpage WHERE chapterno='"+chapterno+"' and pageno='"+pageno+"'";
        return getReadableDatabase().rawQuery(qry,null);
    }
    public Cursor getdata(int chapterno){
        String qry = "SELECT * FROM bookmarkpage WHERE chapterno='"+chapterno+"'";
        return getReadableDatabase().rawQuery(qry,null);
    }
}
