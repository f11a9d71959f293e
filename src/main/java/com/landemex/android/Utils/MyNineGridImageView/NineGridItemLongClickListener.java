package com.landemex.android.Utils.MyNineGridImageView;

import android.content.Context;
import android.widget.ImageView;

import java.util.List;

/**
 * Callback for a long press on one grid image. Its result is ORed with the adapter's result, so
 * either one returning true consumes the press.
 */
public interface NineGridItemLongClickListener<T> {
    /**
     * 图片的长按事件
     *
     * @param context 上下文环境
     * @param imageView 被长按的ImageView
     * @param index 被长按的位置
     * @param list 图片的List
     */
    boolean onItemLongClick(Context context, ImageView imageView, int index, List<T> list);
}
