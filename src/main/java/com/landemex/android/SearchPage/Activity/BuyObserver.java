/*
 * Handles the result of a purchase made from SearchPageActivity. A "-1" code opens an
 * insufficient-balance dialog: its positive button opens UserAccountActivity and its negative
 * button dismisses it. Any other code shows a success toast and runs activity.doSearch again, so
 * the purchased results load. A network error prints the stack trace and shows a retry toast.
 */
package com.landemex.android.SearchPage.Activity;

import android.app.Dialog;
import android.content.Intent;

import com.landemex.android.UserInfoPage.UserAccountPage.UserAccountActivity;
import com.landemex.android.Utils.GsonBean.PayBean;
import com.xieyangzhe.utils.ToastUtils;

import app.widget.dialog.DialogActionListener;
import app.widget.dialog.DialogButtonListener;
import app.widget.dialog.DialogHelper;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class BuyObserver implements Observer<PayBean> {

    final SearchPageActivity activity;

    BuyObserver(SearchPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(PayBean t) {
        // Only the exact string "-1" counts as failure. The dialog text is fixed rather than taken
        // from the response.
        if (t.getCode().equals("-1")) {
            new DialogHelper.Builder(activity).setTitle("购买失败").setMessage("余额不足！")
                    .setPositiveButton("去赚酷币", new DialogActionListener() {
                        @Override
                        public void onAction(Dialog dialogInterface) {
                            activity.startActivity(new Intent(activity, UserAccountActivity.class));
                        }
                    }).setNegativeButton("取消", new DialogButtonListener() {
                @Override
                public void onClick(Dialog dialog) {
                    dialog.dismiss();
                }
            }).create().show();
        } else {
            ToastUtils.show("购买成功");
            activity.doSearch();
        }
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        ToastUtils.show("网络出错，请重试");
    }

    @Override
    public void onComplete() {

    }
}
