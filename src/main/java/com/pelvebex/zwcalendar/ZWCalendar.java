/*
 * Draws one month as a seven-column grid of square cells; the top row holds the weekday labels.
 * The constructor fixes year, month, first-weekday offset and day count. setSignRecords and
 * setSelectedDate only replace state and invalidate. onDraw and onTouchEvent share the same cell
 * arithmetic, width / 7 with row 0 as the header, so a change to one must be mirrored in the
 * other.
 */
package com.pelvebex.zwcalendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * 一个月的日历格子：首行是星期，已签到的日子画实心圆并在下面写签到所得，选中的日子画圆圈。
 * 月份从 0 开始。
 */
public class ZWCalendar extends View {
    public interface OnDateSelectedListener {
        /**
         * week is the touched column, 0 for the first column (Sunday) through 6, and month is
         * 0-based as in this class.
         */
        void onDateSelected(int year, int month, int day, int week);
    }

    private static final String[] WEEKS = {"日", "一", "二", "三", "四", "五", "六"};

    final int year;
    final int month;
    private final int firstWeekday;
    private final int days;
    private final OnDateSelectedListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Keys are "yyyy-MM-dd" with a 1-based month; a present value is the text drawn under that
     * day.
     */
    private Map<String, String> signRecords = new HashMap<>();
    /**
     * 0 means no day of this month is selected.
     */
    private int selectedDay;

    ZWCalendar(Context context, int year, int month, OnDateSelectedListener listener) {
        super(context);
        this.year = year;
        this.month = month;
        this.listener = listener;
        Calendar calendar = Calendar.getInstance();
        // firstWeekday becomes 0 for Sunday through 6 for Saturday, matching WEEKS; a month
        // starting on Wednesday gives 3, so day 1 sits in column 3.
        calendar.set(year, month, 1);
        firstWeekday = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        // The number of days in this month, 28 to 31, bounds both drawing and touch hit-testing.
        days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    void setSignRecords(Map<String, String> signRecords) {
        this.signRecords = signRecords;
        invalidate();
    }

    public void setSelectedDate(int year, int month, int day) {
        // A date in another month clears the selection, so a page shows at most one selected day.
        selectedDay = year == this.year && month == this.month ? day : 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Cells are square; a width of 700 px gives 100 px cells, used for both x and y.
        float cell = getWidth() / 7F;
        paint.setTextSize(cell / 3);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.GRAY);
        for (int i = 0; i < 7; i++) {
            canvas.drawText(WEEKS[i], cell * (i + 0.5F), cell / 2, paint);
        }
        for (int day = 1; day <= days; day++) {
            // index counts cells from the first day row. With firstWeekday 3 and day 10, index is
            // 12, so cx = 100 × 5.5 = 550 and cy = 100 × (1 + 1.5) = 250 for 100 px cells.
            int index = firstWeekday + day - 1;
            float cx = cell * (index % 7 + 0.5F);
            float cy = cell * (index / 7 + 1.5F);
            // Builds the key in the same form as signRecords, adding 1 to the 0-based month.
            String record = signRecords.get(String.format("%04d-%02d-%02d", year, month + 1, day));
            paint.setStyle(Paint.Style.FILL);
            if (record != null) {
                paint.setColor(0xFF109EFF);
                // A filled circle of radius 0.4 cell marks a signed day; the record text is drawn
                // smaller, a quarter cell below the day number.
                canvas.drawCircle(cx, cy, cell * 0.4F, paint);
                paint.setColor(Color.WHITE);
                paint.setTextSize(cell / 5);
                canvas.drawText(record, cx, cy + cell / 4, paint);
            } else {
                paint.setColor(Color.DKGRAY);
            }
            // The text size is reset here because the signed branch shrank it for the record.
            paint.setTextSize(cell / 3);
            canvas.drawText(String.valueOf(day), cx, cy, paint);
            if (day == selectedDay) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(0xFFFF9800);
                // The outline's radius of 0.45 cell is slightly larger than the filled circle's,
                // so it stays visible around a signed day.
                canvas.drawCircle(cx, cy, cell * 0.45F, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && listener != null) {
            float cell = getWidth() / 7F;
            // Subtracting 1 skips the weekday row; a touch there gives row -1 and is ignored. A
            // touch at (550, 250) with 100 px cells gives row 1, column 5 and day 7 + 5 − 3 + 1 =
            // 10, matching onDraw.
            int row = (int) (event.getY() / cell) - 1;
            int column = (int) (event.getX() / cell);
            int day = row * 7 + column - firstWeekday + 1;
            // Blank cells before day 1 or after the last day give days out of range and are
            // ignored.
            if (row >= 0 && day >= 1 && day <= days) {
                listener.onDateSelected(year, month, day, column);
            }
        }
        // Returning true for every event, including ACTION_DOWN, is what lets this view receive
        // the later ACTION_UP.
        return true;
    }
}
