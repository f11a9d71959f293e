package com.landemex.android.Utils.Layout;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.a.g_2;
import com.scwang.smartrefresh.layout.a.i_2;
import com.scwang.smartrefresh.layout.a.j_2;
import com.scwang.smartrefresh.layout.b.b_2;
import com.scwang.smartrefresh.layout.b.c_2;
import com.scwang.smartrefresh.layout.e.a_2;

/**
 * Refresh header that shows only a fixed "up to date" text and ignores drag progress.
 */
public class EmptyHeader extends LinearLayout implements g_2{

    private TextView emptyText;

    public EmptyHeader(Context context) {
        super(context);
        initView(context);
    }

    /**
     * All three constructors call this, so a header inflated from XML gets the same content.
     */
    private void initView(Context context) {
        setGravity(Gravity.CENTER);
        emptyText = new TextView(context);
        emptyText.setText("您已经到最新了～");
        // -2 is LayoutParams.WRAP_CONTENT, used for both width and height.
        addView(emptyText,-2,-2);
        setMinimumHeight(a_2.b(60.0F));
    }


    @Override
    public int a(@NonNull j_2 layout, boolean success) {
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
    public boolean a() {
        return false;
    }

    @Override
    public void a(i_2 kernel, int height, int maxDragHeight) {

    }

    @Override
    public void a(boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {

    }

    @Override
    @NonNull
    public View getView() {
        // The header draws itself, so it returns itself as its view.
        return this;
    }

    @Override
    public c_2 getSpinnerStyle() {
        return c_2.Translate;
    }

    @Override
    public void a(j_2 refreshLayout, b_2 oldState, b_2 newState) {

    }

    @Override
    public void a(float percent, int offset, int height) {
    }


    @Override
    public void setPrimaryColors(@ColorInt int... colors) {

    }




    @Override
    public void a(@NonNull j_2 refreshLayout, int headerHeight, int maxDragHeight) {

    }

    @Override
    public void b(@NonNull j_2 refreshLayout, int headerHeight, int maxDragHeight) {

    }
}
