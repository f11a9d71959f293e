package com.landemex.android.Utils.MyNineGridImageView;

import android.content.Context;
import android.widget.ImageView;

import java.util.List;

/**
 * 图片加载和样式适配，用于处理图片的加载和显示
 * 在该类中，若对图片的点击和长按事件不满意的话可以重写实现
 */
public abstract class NineGridAdapter<T> {

    /**
     * @param context 上下文
     * @return ImageView 图片父容器
     * 创建本次要加载的ImageView，可重写该方法创建出特殊的ImageView
     */
    protected ImageView createImageView(Context context) {
        ImageView imageView = new GridImageView(context);
        // CENTER_CROP fills the whole cell and crops the overflow, so images of mixed aspect
        // ratios give a uniform grid.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }


    /**
     * @param context   上下文
     * @param imageView ImageView
     * @param t         图片数据
     *                  图片加载，该方法供外部实现
     */
    protected abstract void loadImage(Context context, ImageView imageView, T t);

    /**
     * @param context   上下文
     * @param imageView ImageView
     * @param index     索引
     * @param list      图片数据集合
     *                  图片点击事件，重写该方法实现自己需要的点击事件
     */
    protected void onItemClick(Context context, ImageView imageView, int index, List<T> list) {

    }

    /**
     * @param context   上下文
     * @param imageView ImageView
     * @param index     索引
     * @param list      图片数据集合
     *                  图片长按事件
     * @return 返回true表示消费了此事件，返回false表示未消费
     */
    protected boolean onItemLongClick(Context context, ImageView imageView, int index, List<T> list) {
        // By default the press is not consumed, so the view's normal long-press handling still
        // runs.
        return false;
    }
}
