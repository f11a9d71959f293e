/*
 * Handles the reply to a phone bind request from BindPhoneActivity. It shows the activity's
 * loading dialog on subscribe and reports failure when the code is "-1". On success it records
 * whether the user is new and starts the third-party login for the same channel.
 */
package com.landemex.android.UserFunctionPage;

import com.landemex.android.Utils.GsonBean.ThirdPartyRegistBean;
import com.xieyangzhe.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class BindResultObserver implements Observer<ThirdPartyRegistBean> {

    BindResultObserver(BindPhoneActivity activity) {
        this.activity = activity;
    }

    final BindPhoneActivity activity;

    @Override
    public void onSubscribe(Disposable d) {
        activity.loadingDialog.show();
    }

    @Override
    public void onNext(ThirdPartyRegistBean response) {
        // Only the exact code "-1" counts as failure; any other code takes the success path.
        if (response.getCode().equals("-1")) {
            ToastUtils.show("绑定失败：" + response.getMsg());
        } else {
            ToastUtils.show("绑定成功");

            // A non-null noUser value marks a new user. ThirdPartyLoginObserver later sends such a
            // user to interest tag selection.
            activity.isNewUser = response.getData().getNoUser() != null;

            if (activity.loginType == 1) {
                activity.loginWithWechat(activity.wechatInfo.getUnionid());
            } else if (activity.loginType == 2) {
                activity.loginWithQq(activity.qqId);
            } else {
                activity.loginWithWeibo("" + activity.weiboInfo.getId());
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        activity.loadingDialog.dismiss();
        ToastUtils.show("绑定失败");
    }

    @Override
    public void onComplete() {
        activity.loadingDialog.dismiss();
    }
}
