/*
 * Shows countries from a cursor in a RecyclerView and provides alphabetical sections for a side
 * index bar. Rows are read by column: column 1 holds the display name, which is also the column
 * the CountryIndexer groups on, and column 2 holds the dialing code. The adapter owns its cursor.
 * reload installs a fresh query result, closes the previous cursor, and gives the new one to the
 * indexer before notifying the view. Section queries are passed straight through to that indexer.
 */
package com.landemex.android.UserInfoPage.SelectCountryPage;

import android.content.Context;
import android.database.Cursor;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.landemex.android.R;
import com.landemex.android.Utils.Utility.LocalDataStore;

import java.io.IOException;

public class CountryAdapter extends RecyclerView.Adapter<CountryAdapter.CountryViewHolder>
        implements SectionIndexer {
    private Context context;
    private Cursor cursor;
    /**
     * Built over column 1, so sections follow the first letter of each name.
     */
    private CountryIndexer indexer;
    /**
     * Null until set, and clicks are ignored while it is null.
     */
    private OnItemClickListener itemClickListener;

    interface OnItemClickListener {
        void onItemClick(int position);
    }

    public CountryAdapter(Context context, Cursor cursor) {
        this.context = context;
        this.cursor = cursor;
        indexer = new CountryIndexer(cursor, 1);
    }

    public CountryAdapter(Context context) {
        this.context = context;
        // If the query throws, the cursor stays null. The indexer is still created, and
        // getItemCount then reports 0.
        try {
            this.cursor = LocalDataStore.getInstance().queryCountries();
        } catch (IOException e) {
            e.printStackTrace();
        }
        this.indexer = new CountryIndexer(cursor, 1);
    }

    public Cursor getCursor() {
        return this.cursor;
    }

    public void reload() {
        try {
            Cursor newCursor = LocalDataStore.getInstance().queryCountries();
            // The previous cursor is closed only when it differs from the new one, so a requery
            // never closes the cursor it has just installed.
            if (this.cursor != null && this.cursor != newCursor) {
                this.cursor.close();
            }
            this.cursor = newCursor;
        } catch (IOException e) {
            e.printStackTrace();
        }
        // If the query failed and there was no earlier cursor, nothing is notified and the list
        // stays empty.
        if (this.cursor != null) {
            indexer.setCursor(this.cursor);
            this.notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        if (cursor != null)
            return cursor.getCount();
        return 0;
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        return indexer.getPositionForSection(sectionIndex);
    }

    @Override
    public int getSectionForPosition(int position) {
        return indexer.getSectionForPosition(position);
    }

    @Override
    public Object[] getSections() {
        return indexer.getSections();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public CountryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_country_list, parent, false);
        return new CountryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CountryViewHolder holder, int position) {
        // The cursor is shared, so it must be moved to this row before any column is read.
        cursor.moveToPosition(position);
        holder.nameView.setText(cursor.getString(1));
        // The code column is read as an integer and prefixed with a plus sign, so a stored 44
        // shows as "+44".
        holder.codeView.setText("+" + cursor.getInt(2));
        holder.layoutView.setOnClickListener(view -> {
            if (itemClickListener != null) {
                // The position is captured at bind time. The activity moves the cursor to it when
                // it handles the click.
                itemClickListener.onItemClick(position);
            }
        });
    }

    class CountryViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        TextView codeView;
        RelativeLayout layoutView;

        CountryViewHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.country);
            codeView = view.findViewById(R.id.code);
            layoutView = view.findViewById(R.id.layout);
        }
    }
}
