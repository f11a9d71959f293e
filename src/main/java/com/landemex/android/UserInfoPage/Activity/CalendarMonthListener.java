/*
 * Turns month changes on a ZWCalendarView into sign-in record requests for that month, handled by
 * SignRecordSubscriber, and relabels the activity's date text; day selections do nothing.
 */
package com.landemex.android.UserInfoPage.Activity;

import com.pelvebex.zwcalendar.ZWCalendarView;

import app.net.api.ApiClient;

class CalendarMonthListener implements ZWCalendarView.SelectListener {
    /**
     * Read by SignRecordSubscriber to reach the record map and the calendar.
     */
    final UserSignActivity activity;

    CalendarMonthListener(UserSignActivity owner) {
        this.activity = owner;
    }

    @Override
    public void onMonthChange(int year, int month) {
        SignRecordSubscriber sub = new SignRecordSubscriber(this);
        ApiClient.getInstance().getSignInRecord(sub, ""+year, ""+month);
        activity.dateText.setText(String.format("%s年%s月", year, month));
    }

    @Override
    public void onDateChange(int year, int month, int day, int weekday) {
    }
}
