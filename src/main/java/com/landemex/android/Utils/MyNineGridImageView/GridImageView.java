/*
 * An ImageView subclass for one grid cell, with only the code-only constructor.
 */
package com.landemex.android.Utils.MyNineGridImageView;

import android.content.Context;
import android.widget.ImageView;

/**
 * One cell of the nine-grid.
 */
public class GridImageView extends ImageView {

    public GridImageView(Context context) {
        super(context);
    }
}
