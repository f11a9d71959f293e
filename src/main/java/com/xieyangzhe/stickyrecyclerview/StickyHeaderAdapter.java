package com.xieyangzhe.stickyrecyclerview;

import android.support.v7.widget.RecyclerView;

/** An adapter whose header rows StickyHeaderDecoration pins to the top while their section scrolls. */
public abstract class StickyHeaderAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public abstract boolean isHeader(int position);
}
