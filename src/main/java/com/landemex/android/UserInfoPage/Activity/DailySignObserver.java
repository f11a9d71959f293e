/*
 * Observes the sign-in request: the loading dialog opens on subscribe and closes on either
 * terminal event. A success starts two more requests, one for the sign-in info and one for the
 * current month's records, which go to a calendar listener.
 */
package com.landemex.android.UserInfoPage.Activity;

import com.landemex.android.Utils.GsonBean.DailySignBean;
import com.xieyangzhe.utils.ToastUtils;

import app.net.api.ApiClient;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Calendar;

/**
 * Today's sign-in: success marks the button as signed and reloads the sign-in info and this month's
 * records; a refusal (e.g. already signed) shows the server's message.
 */
class DailySignObserver implements Observer<DailySignBean> {
    final UserSignActivity activity;

    DailySignObserver(UserSignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {
        activity.loadingDialog.show();
    }

    @Override
    public void onNext(DailySignBean bean) {
        // Only "-1" is a refusal; its message is shown unchanged and the button is left as it was.
        if (bean.getCode().equals("-1")) {
            ToastUtils.show(bean.getMsg());
        } else {
            ToastUtils.show("签到成功");
            activity.signButton.setText("已签到");
            // Disabling the button after a success stops a second sign-in from being sent from
            // this screen.
            activity.signButton.setClickable(false);
            // The info request's observer receives both the screen and this observer.
            ApiClient.getInstance().getSignInInfo(new SignInfoObserver(activity, this));
            Calendar today = Calendar.getInstance();
            // Calendar.MONTH counts from zero, so 1 is added: in March it returns 2 and the
            // request gets "3". Year and month are sent as strings.
            ApiClient.getInstance().getSignInRecord(new SignRecordSubscriber(new CalendarMonthListener(activity)),
                    "" + today.get(Calendar.YEAR), "" + (today.get(Calendar.MONTH) + 1));
        }
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        ToastUtils.show("网络异常，请重试");
        activity.loadingDialog.dismiss();
    }

    @Override
    public void onComplete() {
        activity.loadingDialog.dismiss();
    }
}
