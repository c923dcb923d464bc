/*
 * Binds BookmarkPageModel rows to bookpage_lay items, each showing a 1-based page number and a
 * delete icon. The context is assumed to be a BookmarkPagesActivity and is cast to call back into
 * it. The delete icon removes the row and reloads the list. Tapping a row saves its page under
 * "prefpageno" in the "mysession" preferences, then closes that activity.
 */
package com.qualetia.errorlesschemistry;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class BookpageAdapater extends RecyclerView.Adapter<BookpageAdapater.myclass> {

    Context context;
    List<BookmarkPageModel> BqList;
    SharedPreferences.Editor editor;
    SharedPreferences preferences;

    public BookpageAdapater(Context context, List<BookmarkPageModel> BqList) {
        this.context = context;
        this.BqList = BqList;
        // One editor is kept for the adapter's lifetime and reused by every row click.
        preferences = context.getSharedPreferences("mysession", Context.MODE_PRIVATE);
        editor = preferences.edit();

    }


    @Override
    public myclass onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(context).inflate(R.layout.bookpage_lay, parent, false);
        return new myclass(v);

    }


    @Override
    public void onBindViewHolder(myclass holder, int position) {

        final BookmarkPageModel model = BqList.get(position);
        // Stored pages are 0-based, so page 7 shows as "8". Concatenating with "" passes a string,
        // so the resource-id overload of setText is not called.
        holder.pageno.setText("" + (model.getPageno() + 1));

        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ((BookmarkPagesActivity) context).deletePage(model.getId());
                ((BookmarkPagesActivity) context).getdata();
            }
        });


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The page is saved before loadPage finishes the activity.
                editor.putInt("prefpageno", model.getPageno());
                editor.apply();
                ((BookmarkPagesActivity) context).loadPage();

            }
        });

    }

    @Override
    public int getItemCount() {
        return BqList.size();
    }

    /**
     * Looks up the page label and delete icon once, when the item view is created.
     */
    public class myclass extends RecyclerView.ViewHolder {

        TextView pageno;
        ImageView delete;

        public myclass(View itemView) {
            super(itemView);
            pageno = itemView.findViewById(R.id.pageno);
            delete = itemView.findViewById(R.id.delete);
        }
    }
}
