/*
 * Merges one month's sign-in records from the API into the owning activity's signRecords map and
 * pushes the whole map to the calendar view; errors are only logged.
 */
package com.landemex.android.UserInfoPage.Activity;

import com.landemex.android.Utils.GsonBean.SignRecordBean;

import android.util.Log;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class SignRecordSubscriber implements Observer<SignRecordBean> {
    final CalendarMonthListener owner;

    SignRecordSubscriber(CalendarMonthListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(SignRecordBean data) {
        // A "-1" code or an empty or missing record list leaves the map and the calendar
        // untouched.
        if (data.getCode().equals("-1"))
            return;
        if (data.getData() == null || data.getData().isEmpty())
            return;
        for (SignRecordBean.DataBean r: data.getData()) {
            // Dates already present keep their first value; a record with getNum 5 is stored as
            // "+5".
            if (!owner.activity.signRecords.containsKey(r.getDate()))
                owner.activity.signRecords.put(r.getDate(), "+"+r.getGetNum());
        }
        owner.activity.calendarView.setSignRecords(owner.activity.signRecords);
    }

    @Override
    public void onError(Throwable e) {
        Log.e("SignRecordSubscriber", "Failed to load sign-in records", e);
    }

    @Override
    public void onComplete() {

    }
}
