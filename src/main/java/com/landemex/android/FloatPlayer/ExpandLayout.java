/*
 * Layout that animates its own width between zero and its measured width, with its alpha following
 * the width. The full width is captured once after the first layout pass through post. expand and
 * collapse set the expanded flag and start a value animation; ExpandAnimatorListener then toggles
 * the parent's visibility and calls the OnAnimEndListener at the end. setExpanded changes only the
 * flag, and a collapsed setting makes the view fully transparent without any animation.
 */
package com.landemex.android.FloatPlayer;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * 扩展包裹布局
 */
public class ExpandLayout extends RelativeLayout {
    private View expandView;
    /**
     * Target width for expanding; it stays 0 until the posted capture runs, so an expand before
     * the first layout animates to zero width.
     */
    private int fullWidth;
    private long animDuration;
    /**
     * Package-private so that ExpandAnimatorListener can read the direction.
     */
    boolean expanded;

    OnAnimEndListener animEndListener;

    public interface OnAnimEndListener {
        void onAnimEnd(boolean isOpen);
    }

    public ExpandLayout(Context context) {
        this(context, null);
        init();
    }

    public ExpandLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        init();
    }

    public ExpandLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        expandView = this;
        expanded = false;
        animDuration = 500;
        captureFullWidth();
        setExpanded(false);
    }

    private void captureFullWidth() {
        expandView.post(() -> {
            // Only the first positive measured width is kept, so later width changes from the
            // animation do not overwrite it.
            if (fullWidth <= 0) {
                fullWidth = expandView.getMeasuredWidth();
            }
        });
    }

    /**
     * 获取最后一次调用 expand()、collapse() 或 setExpanded() 来设置的状态，默认值为 false。
     *
     * @return true：已展开；false：未展开
     */
    public boolean isExpanded() {
        return expanded;
    }

    /**
     * 设置一个动画执行完成的接口监听
     *
     * @param listener OnAnimEndListener
     */
    public void setOnAnimEndListener(OnAnimEndListener listener) {
        animEndListener = listener;
    }

    /**
     * 设置控件的宽度
     *
     * @param view       需要调整宽度的控件
     * @param widthValue 指定的宽度
     */
    public static void setViewWidth(View view, int widthValue) {
        view.getLayoutParams().width = widthValue;
        view.requestLayout();
    }

    /**
     * 执行展开动画
     */
    public void expand() {
        expanded = true;
        animateWidth(animDuration);
    }

    /**
     * 设置预设展开状态。
     * 该方法不会执行展开或收缩动画；设为收缩时会把视图设为完全透明。
     *
     * @param expand true：展开；false：收缩
     */
    public void setExpanded(boolean expand) {
        expanded = expand;
        if (!expand) {
            expandView.setAlpha(0f);
        }
    }

    private void animateWidth(long duration) {
        // Expanding animates from 0 to fullWidth, and collapsing from fullWidth to 0.
        ValueAnimator animator = ValueAnimator.ofFloat(expanded ? new float[]{0, fullWidth} : new float[]{fullWidth, 0});
        // Each run takes half of animDuration (250 ms for the default 500) after a 10 ms delay.
        animator.setDuration(duration / 2);
        animator.setStartDelay(10);
        animator.addUpdateListener(animation -> {
            float value = (float) animation.getAnimatedValue();
            setViewWidth(expandView, (int) value);
            // Alpha is the width fraction; with a 300 px full width, a value of 150 gives alpha
            // 0.5.
            float alpha = value / fullWidth;
            expandView.setAlpha(alpha);
        });
        animator.addListener(new ExpandAnimatorListener(this));
        animator.start();

    }

    /**
     * 执行收缩动画
     */
    public void collapse() {
        expanded = false;
        animateWidth(animDuration);
    }
}
