/*
 * ViewPager of month pages. MonthAdapter builds one ZWCalendar per page and tracks the live ones
 * in calendars. setSignRecords pushes new records into each live page, and pages made later read
 * signRecords when they are built. Page index p maps to year (p + 11) / 12 + 1969 and 0-based
 * month (p + 11) % 12, so page 0 is December 1969.
 */
package com.pelvebex.zwcalendar;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * 签到日历：按月翻页（第 1 页是 1970 年 1 月），标出已签到的日子。
 */
public class ZWSignCalendarView extends ViewPager {
    /**
     * Set by setSelectListener; null until then.
     */
    ZWCalendarView.SelectListener listener;
    final List<ZWCalendar> calendars = new ArrayList<>();
    HashMap<String, String> signRecords = new HashMap<>();

    public ZWSignCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // createDateListener is called here, so an override in a subclass runs before that
        // subclass's constructor body.
        setAdapter(new MonthAdapter(this, createDateListener()));
        Calendar now = Calendar.getInstance();
        // Inverse of the page mapping: year 1971 with month 0 gives 12 + 0 + 1 = 13, and page 13
        // maps back to (24) / 12 + 1969 = 1971 and month 24 % 12 = 0. false jumps there without
        // animation.
        setCurrentItem((now.get(Calendar.YEAR) - 1970) * 12 + now.get(Calendar.MONTH) + 1, false);
        // Added after the initial jump, so that jump is not reported through the page listener.
        addOnPageChangeListener(createPageListener());
    }

    OnPageChangeListener createPageListener() {
        return new SignCalendarPageListener(this);
    }

    /**
     * Days are not selectable here.
     */
    ZWCalendar.OnDateSelectedListener createDateListener() {
        return null;
    }

    public void setSelectListener(ZWCalendarView.SelectListener listener) {
        this.listener = listener;
        // Posted to the view's message queue, so it runs after this call returns. It carries the
        // current page's year and 0-based month through the same mapping as MonthAdapter.
        post(new SignCalendarPageUpdater(this, (getCurrentItem() + 11) / 12 + 1969, (getCurrentItem() + 11) % 12));
    }

    public void setSignRecords(HashMap<String, String> signRecords) {
        // The same map object is handed to every live page; later changes to it show on the next
        // redraw of those pages.
        this.signRecords = signRecords;
        for (ZWCalendar calendar : calendars) {
            calendar.setSignRecords(signRecords);
        }
    }

    public void nextMonth() {
        // ViewPager keeps the index within the adapter's range, so paging past either end stays on
        // the last page.
        setCurrentItem(getCurrentItem() + 1);
    }

    public void previousMonth() {
        setCurrentItem(getCurrentItem() - 1);
    }

    /**
     * Square: a header row and six week rows of seven columns.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Forcing the height to equal the width gives ZWCalendar room for seven rows of width / 7
        // cells.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY));
    }

    /**
     * One ZWCalendar per month page; the pages alive are kept in the view's calendars list.
     */
    static class MonthAdapter extends PagerAdapter {
        final ZWSignCalendarView view;
        final ZWCalendar.OnDateSelectedListener dateListener;

        MonthAdapter(ZWSignCalendarView view, ZWCalendar.OnDateSelectedListener dateListener) {
            this.view = view;
            this.dateListener = dateListener;
        }

        @Override
        public int getCount() {
            // Pages 0 to 1560: page 1560 maps to (1571) / 12 + 1969 = 2099 and month 1571 % 12 =
            // 11.
            return (2100 - 1970) * 12 + 1;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Same page-to-month mapping as in the class overview.
            ZWCalendar calendar = new ZWCalendar(container.getContext(), (position + 11) / 12 + 1969, (position + 11) % 12, dateListener);
            calendar.setSignRecords(view.signRecords);
            // Registered so setSignRecords can reach live pages; destroyItem removes it again.
            view.calendars.add(calendar);
            container.addView(calendar);
            return calendar;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
            view.calendars.remove(object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page object is the ZWCalendar view itself.
            return view == object;
        }
    }
}
