package com.landemex.android.Utils.MyNineGridImageView;

import android.content.Context;
import android.widget.ImageView;

import java.util.List;

/**
 * Callback for a tap on one grid image; it runs after the adapter's own onItemClick, with the same
 * index and list.
 */
public interface NineGridItemClickListener<T> {
    /**
     * 图片的点击事件
     *
     * @param context 上下文环境
     * @param imageView 被点击的ImageView
     * @param index 被点击的位置
     * @param list 图片的List
     */
    void onItemClick(Context context, ImageView imageView, int index, List<T> list);
}
