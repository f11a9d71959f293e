/*
 * Pull-to-refresh header for SmartRefreshLayout that shows only a fixed, centred notice with a
 * 60dp minimum height and no animation. Every constructor runs initView, so headers built in code
 * and headers inflated from a layout look the same. The drag, release, state and colour callbacks
 * are left empty, so the header does not change while the user pulls. The layout moves it along
 * with the content and closes it almost at once when refreshing ends.
 */
package com.landemex.android.Utils.Layout;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.util.DensityUtil;

public class EmptyHeader extends LinearLayout implements RefreshHeader{

    private TextView emptyText;

    public EmptyHeader(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        setGravity(Gravity.CENTER);
        emptyText = new TextView(context);
        emptyText.setText("您已经到最新了～");
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT for both width and height, so the text keeps
        // its natural size and the centre gravity positions it.
        addView(emptyText,-2,-2);
        setMinimumHeight(DensityUtil.dp2px(60.0F));
    }


    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        return 1;
    }

    public EmptyHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public EmptyHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int maxDragHeight) {

    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {

    }

    @Override
    @NonNull
    public View getView() {
        return this;
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {

    }

    @Override
    public void onHorizontalDrag(float percent, int offset, int height) {
    }


    @Override
    public void setPrimaryColors(@ColorInt int... colors) {

    }




    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int headerHeight, int maxDragHeight) {

    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int headerHeight, int maxDragHeight) {

    }
}
