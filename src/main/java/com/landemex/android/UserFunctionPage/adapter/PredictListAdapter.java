/*
 * Turns a list of strings into list rows: each row is inflated from the layout passed to the
 * constructor, and the string at that position is written into the text view with id predict,
 * which that layout must contain.
 */
package com.landemex.android.UserFunctionPage.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.landemex.android.R;

import java.util.List;

public class PredictListAdapter extends ArrayAdapter {
    /**
     * Row layout resource, kept so getView can inflate rows itself.
     */
    private int layoutId;

    public PredictListAdapter(@NonNull Context context, int layoutId, @NonNull List textlist) {
        super(context, layoutId, textlist);
        this.layoutId = layoutId;

    }



    @Override
    @NonNull
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // Items are cast to String, so a list holding any other type fails here with a
        // ClassCastException.
        String text = (String) getItem(position);
        // A new row is inflated on every call, and attachToRoot false leaves adding the row to the
        // parent to the list view.
        View view = LayoutInflater.from(getContext()).inflate(layoutId, parent, false);
        TextView textView = (TextView) view.findViewById(R.id.predict);
        textView.setText(text);

        return view;
    }
}
