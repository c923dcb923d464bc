package com.qualetia.errorlesschemistry;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.NumberPicker;
import android.widget.Switch;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

/**
 * The launcher: picks a chapter, opens its answers or its bookmarks, and switches night mode.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Read by Answers when it loads a chapter, so a change shows on the next chapter opened.
     */
    public static boolean isNightMode = false;

    NumberPicker chapterPicker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Chapters are shown 1 to 32; the chapter id is the shown number less one.
        chapterPicker = findViewById(R.id.chapterPicker);
        chapterPicker.setMinValue(1);
        chapterPicker.setMaxValue(32);

        findViewById(R.id.answers).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Answers casts the extra to Integer.
                Integer selectedId = chapterPicker.getValue() - 1;
                Intent intent = new Intent(MainActivity.this, Answers.class);
                intent.putExtra("selectedId", selectedId);
                startActivity(intent);
            }
        });

        findViewById(R.id.bookmarks).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int chapter = chapterPicker.getValue() - 1;
                // Columns in CREATE TABLE order: id, chapterno, pageno. The list stays mutable,
                // because BookmarkPagesActivity refills it in place.
                ArrayList<BookmarkPageModel> all = new ArrayList<>();
                Cursor cursor = new BookmarkPage(MainActivity.this).getdata(chapter);
                while (cursor.moveToNext()) {
                    BookmarkPageModel model = new BookmarkPageModel();
                    model.setId(cursor.getInt(0));
                    model.setChapterno(cursor.getInt(1));
                    model.setPageno(cursor.getInt(2));
                    all.add(model);
                }
                cursor.close();

                Intent intent = new Intent(MainActivity.this, BookmarkPagesActivity.class);
                intent.putExtra("chapter", chapter);
                intent.putExtra("all", all);
                startActivity(intent);
            }
        });

        ((Switch) findViewById(R.id.nightMode)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                isNightMode = isChecked;
            }
        });
    }
}
