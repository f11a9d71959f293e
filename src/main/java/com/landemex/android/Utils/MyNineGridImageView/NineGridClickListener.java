/*
 * Click handler bound to one picture of the nine-grid view: on a click it passes the clicked
 * ImageView, its fixed position and the grid's image list, read at click time, first to the grid's
 * adapter and then to the item listener when one is set.
 */
package com.landemex.android.Utils.MyNineGridImageView;

import android.view.View;
import android.widget.ImageView;

/**
 * 每个图片的点击事件监听器
 * 持有该点击事件对应的position，
 * 点击完成后回调给{@link NineGridAdapter}和{@link NineGridItemClickListener}
 */
class NineGridClickListener implements View.OnClickListener {
    final MyNineGridImageView grid;
    final int position;

    NineGridClickListener(MyNineGridImageView gridView, int position) {
        this.grid = gridView;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        grid.adapter.onItemClick(grid.getContext(), ((ImageView) view), position, grid.imageList);
        if (grid.itemClickListener != null) {
            grid.itemClickListener.onItemClick(grid.getContext(), ((ImageView) view), position, grid.imageList);
        }
    }
}
