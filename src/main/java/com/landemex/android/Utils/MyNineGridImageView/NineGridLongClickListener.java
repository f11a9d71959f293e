/*
 * Long-press handler bound to one picture's position in the nine-grid view; it asks the grid's
 * adapter and then, when one is set, the grid's item long-click listener.
 */
package com.landemex.android.Utils.MyNineGridImageView;

import android.view.View;
import android.widget.ImageView;

/**
 * 每个图片的长按事件监听器
 * 持有该长按事件对应的position，
 * 长按完成后回调给{@link NineGridAdapter}和{@link NineGridItemLongClickListener}
 */
class NineGridLongClickListener implements View.OnLongClickListener {
    final MyNineGridImageView grid;
    final int position;

    NineGridLongClickListener(MyNineGridImageView gridView, int position) {
        this.grid = gridView;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View view) {
        boolean adapterResult = grid.adapter.onItemLongClick(grid.getContext(), (ImageView) view, position, grid.imageList);
        boolean listenerResult = false;
        if (grid.itemLongClickListener != null) {
            listenerResult = grid.itemLongClickListener.onItemLongClick(grid.getContext(), (ImageView) view, position, grid.imageList);
        }
        // Both are asked even when the adapter already returned true; the press counts as consumed
        // if either returns true, e.g. adapter false and listener true gives true.
        return (listenerResult || adapterResult);
    }
}
