/*
 * Wraps one inflated item view and looks up its child views by id for bindItem; each lookup
 * searches the view tree again.
 */
package com.landemex.android.Utils.Layout.flow.adapter;

import android.view.View;
import android.widget.TextView;

public class FlowViewHolder {
    private final View itemView;

    public FlowViewHolder(View itemView) {
        this.itemView = itemView;
    }

    public View getItemView() {
        return itemView;
    }

    public View getView(int id) {
        return itemView.findViewById(id);
    }

    public TextView getTextView(int id) {
        return itemView.findViewById(id);
    }
}
