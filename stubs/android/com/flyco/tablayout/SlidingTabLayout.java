// Stand-in for FlycoTabLayout 2.1 (not served by any registry): a scrolling strip of tabs made from a ViewPager's page
// titles; a tap selects the page, the selected page's tab is marked, and an underline is drawn across the strip.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {
    private final LinearLayout tabs;
    private final Paint paint = new Paint();
    private int underlineGravity = Gravity.BOTTOM;
    private float underlineHeight;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        setWillNotDraw(false);
        tabs = new LinearLayout(context);
        addView(tabs, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager viewPager) {
        viewPager.removeOnPageChangeListener(this);
        viewPager.addOnPageChangeListener(this);
        tabs.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        int padding = (int) (15 * getResources().getDisplayMetrics().density);
        // No adapter gives an empty strip here, unlike the library, which throws
        // IllegalStateException for a null pager or adapter.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            final int page = i;
            tab.setOnClickListener(v -> viewPager.setCurrentItem(page));
            tabs.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        onPageSelected(viewPager.getCurrentItem());
    }

    public void setUnderlineColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setUnderlineGravity(int gravity) {
        underlineGravity = gravity;
        invalidate();
    }

    // In dp, as the library takes it.
    public void setUnderlineHeight(float height) {
        underlineHeight = height * getResources().getDisplayMetrics().density;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float top = underlineGravity == Gravity.TOP ? 0 : getHeight() - underlineHeight;
        canvas.drawRect(getScrollX(), top, getScrollX() + getWidth(), top + underlineHeight, paint);
    }

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < tabs.getChildCount(); i++) {
            TextView tab = (TextView) tabs.getChildAt(i);
            tab.setSelected(i == position);
            // Bold and full opacity mark the selected tab here; the library uses its selected and
            // unselected text colours.
            tab.setTypeface(null, i == position ? Typeface.BOLD : Typeface.NORMAL);
            tab.setAlpha(i == position ? 1f : 0.6f);
        }
        if (position < tabs.getChildCount()) {
            smoothScrollTo(tabs.getChildAt(position).getLeft() - (getWidth() - tabs.getChildAt(position).getWidth()) / 2, 0);
        }
    }

    /**
     * Empty in this stub, so no indicator follows a drag; the library moves its indicator under
     * the tabs from this callback.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
