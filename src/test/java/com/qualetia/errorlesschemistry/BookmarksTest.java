/*
 * Tests the BookmarkPage store directly and the BookmarkPagesActivity as MainActivity opens it,
 * through the picker, the bookmarks button and the started intent.
 */
package com.qualetia.errorlesschemistry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.Cursor;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BookmarksTest {

    private final BookmarkPage db = new BookmarkPage(RuntimeEnvironment.getApplication());

    /**
     * Closes the cursor after counting, so no assertion leaves one open.
     */
    private int count(Cursor cursor) {
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    @Test
    public void storeKeepsRowsPerChapterAndDeletesById() {
        db.insert(1, 0, 3);
        db.insert(1, 0, 5);
        db.insert(2, 1, 3);

        // Finds the row stored by insert(2, 1, 3), whose first column is 2. view(0, 4) matches
        // nothing, since chapter 0 holds only pages 3 and 5.
        Cursor row = db.view(1, 3);
        assertTrue(row.moveToFirst());
        assertEquals(2, row.getInt(0));
        row.close();
        assertEquals(0, count(db.view(0, 4)));
        assertEquals(2, count(db.getdata(0)));

        // Removes both chapter-0 rows, which share the first value 1, and keeps chapter 1's row.
        db.delete(1);
        assertEquals(0, count(db.getdata(0)));
        assertEquals(1, count(db.getdata(1)));
    }

    /** Opens the screen the way MainActivity does, for the chapter shown as chapter + 1. */
    private BookmarkPagesActivity open(int chapter) {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ((NumberPicker) main.findViewById(R.id.chapterPicker)).setValue(chapter + 1);
        // The click reads the database at this moment to build the "all" list, so bookmarks must
        // be inserted before open() is called.
        main.findViewById(R.id.bookmarks).performClick();
        // Starting with the captured intent hands the screen the same "chapter" and "all" extras
        // that startActivity would.
        return Robolectric.buildActivity(BookmarkPagesActivity.class, shadowOf(main).getNextStartedActivity())
                .setup().get();
    }

    private RecyclerView list(BookmarkPagesActivity screen) {
        RecyclerView list = screen.findViewById(R.id.bqrecycler);
        // Without an explicit measure and layout no holders are bound, and
        // findViewHolderForAdapterPosition returns null. Calling this again after a change rebinds
        // the list.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        return list;
    }

    private TextView page(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.pageno);
    }

    @Test
    public void listsChapterPagesAndDeletes() {
        db.insert(1, 4, 0);
        db.insert(2, 4, 9);
        db.insert(3, 5, 6);
        BookmarkPagesActivity screen = open(4);

        RecyclerView list = list(screen);
        // Only chapter 4's rows are listed. Stored pages 0 and 9 show 1-based as "1" and "10".
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("1", page(list, 0).getText().toString());
        assertEquals("10", page(list, 1).getText().toString());

        // Deleting position 0 shows the toast, removes the row from the database and shrinks the
        // list to the page-9 row.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.delete).performClick();
        assertEquals("Bookmark Removed.", ShadowToast.getTextOfLatestToast());
        assertEquals(1, count(db.getdata(4)));
        list = list(screen);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("10", page(list, 0).getText().toString());
    }

    @Test
    public void tapStoresPageAndCloses() {
        db.insert(7, 2, 12);
        BookmarkPagesActivity screen = open(2);

        list(screen).findViewHolderForAdapterPosition(0).itemView.performClick();
        // The tapped row's stored page, 12, is saved as "prefpageno" in the "mysession"
        // preferences before the screen finishes.
        assertEquals(12, screen.getSharedPreferences("mysession", Context.MODE_PRIVATE).getInt("prefpageno", 0));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void emptyChapterAndHome() {
        // Chapter 30, shown as 31, has no rows, so the list is empty.
        BookmarkPagesActivity screen = open(30);
        assertEquals(0, list(screen).getAdapter().getItemCount());

        shadowOf(screen).clickMenuItem(android.R.id.home);
        assertTrue(screen.isFinishing());
    }
}
