/*
 * Lists one chapter's page bookmarks. The initial list comes from the "all" intent extra and the
 * chapter number from "chapter". The adapter calls back into this activity. After a delete, it
 * calls deletePage and then getdata, which rereads the chapter's rows from BookmarkPage and binds
 * a fresh adapter. When a row is tapped, it calls loadPage, which only closes the screen.
 */
package com.qualetia.errorlesschemistry;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class BookmarkPagesActivity extends AppCompatActivity {

    BookmarkPage db;
    RecyclerView recyclerView;
    BookpageAdapater adapater;

    List<BookmarkPageModel> listbqPages;
    int chapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bookmark_pages);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        db = new BookmarkPage(this);
        recyclerView = findViewById(R.id.bqrecycler);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        recyclerView.setHasFixedSize(true);

        Intent intent = getIntent();
        // The extra must be a Serializable List of BookmarkPageModel, and it must be mutable
        // because getdata clears and refills the same list.
        listbqPages = (List<BookmarkPageModel>) getIntent().getSerializableExtra("all");

        // Defaults to chapter 0 when the extra is absent; getdata uses this value to query.
        chapter = intent.getIntExtra("chapter", 0);

        adapater = new BookpageAdapater(BookmarkPagesActivity.this, listbqPages);
        recyclerView.setAdapter(adapater);


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    public void deletePage(int id) {
        db.delete(id);
        Toast.makeText(this, "Bookmark Removed.", Toast.LENGTH_SHORT).show();
    }

    /**
     * SELECT * returns columns in table order (id, chapterno, pageno), which is why the indexes 0,
     * 1 and 2 are used below.
     */
    public void getdata() {
        listbqPages.clear();
        Cursor cursor = db.getdata(chapter);
        while (cursor.moveToNext()) {
            BookmarkPageModel BQModel = new BookmarkPageModel();
            BQModel.setId(cursor.getInt(0));
            BQModel.setChapterno(cursor.getInt(1));
            BQModel.setPageno(cursor.getInt(2));
            listbqPages.add(BQModel);
        }
        cursor.close();
        // A new adapter is bound instead of notifying the old one, so the whole list is rebound
        // after each change.
        adapater = new BookpageAdapater(BookmarkPagesActivity.this, listbqPages);
        recyclerView.setAdapter(adapater);
    }

    public void loadPage(){
        finish();
    }

}
