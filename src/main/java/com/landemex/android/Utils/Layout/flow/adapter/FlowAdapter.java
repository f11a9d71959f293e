/*
 * Supplies a FlowView with its items. getCount and getLayout set how many views there are and
 * which layout each inflates, through the type-to-layout map filled by addItemType and the
 * per-position getItemViewType. bind wraps each view in a holder for the subclass's bindItem.
 * addData and notifyDataChanged rebuild the attached view; setData does not.
 */
package com.landemex.android.Utils.Layout.flow.adapter;

import android.util.SparseIntArray;
import android.view.View;

import com.landemex.android.Utils.Layout.flow.FlowView;

import java.util.ArrayList;
import java.util.List;

/**
 * Items of a FlowView: one layout per item type, bound by bindItem.
 */
public abstract class FlowAdapter<T, VH extends FlowViewHolder> {
    private final SparseIntArray layouts = new SparseIntArray();
    private List<T> data = new ArrayList<>();
    private FlowView flowView;

    protected void addItemType(int type, int layoutRes) {
        layouts.put(type, layoutRes);
    }

    public int getItemViewType(int position) {
        return 0;
    }

    public abstract void bindItem(VH holder, int position, T item);

    public void setData(List<T> data) {
        this.data = data;
    }

    public void addData(List<T> data) {
        this.data.addAll(data);
        notifyDataChanged();
    }

    public void notifyDataChanged() {
        if (flowView != null) {
            flowView.refresh();
        }
    }

    public void attach(FlowView flowView) {
        this.flowView = flowView;
    }

    public int getCount() {
        return data.size();
    }

    public int getLayout(int position) {
        // Returns 0 when the item's type was never registered with addItemType.
        return layouts.get(getItemViewType(position));
    }

    @SuppressWarnings("unchecked")
    public void bind(View view, int position) {
        bindItem((VH) new FlowViewHolder(view), position, data.get(position));
    }
}
