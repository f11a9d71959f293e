/*
 * Handles the result of the claim request for ExpertClaimActivity, showing the activity's shared
 * loading dialog on subscribe and dismissing it on each outcome. A code of "-1" shows a failure
 * toast with the server message. Any other code opens a confirmation dialog saying email
 * verification passed and the claim will be reviewed by an editor within 24 hours.
 */
package com.landemex.android.ExpertPage.Activity;

import com.landemex.android.Utils.GsonBean.ClaimPeopleBean;
import com.xieyangzhe.utils.ToastUtils;

import app.widget.dialog.DialogActionListener;
import app.widget.dialog.DialogHelper;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class ClaimPeopleObserver implements Observer<ClaimPeopleBean> {

    final ExpertClaimActivity activity;

    ClaimPeopleObserver(ExpertClaimActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {
        activity.dialog.show();
    }

    @Override
    public void onNext(ClaimPeopleBean claimPeopleBean) {
        if (claimPeopleBean.getCode().equals("-1")) {
            activity.dialog.dismiss();
            ToastUtils.showToast("认领失败：" + claimPeopleBean.getMsg());
        } else {
            activity.dialog.dismiss();
            new DialogHelper.Builder(activity)
                    .setMessage("邮箱验证成功，从业者认领进行编辑审核阶段，小编会在24小时内完成审核")
                    .setPositiveButton("确定", (DialogActionListener) dialog -> dialog.dismiss())
                    .create()
                    .show();
        }
    }

    @Override
    public void onError(Throwable e) {
        // Stream errors arrive here without onNext, so this path dismisses the dialog itself.
        // onComplete then has nothing left to do.
        e.printStackTrace();
        ToastUtils.showToast("网络错误，请稍后重试");
        activity.dialog.dismiss();
    }

    @Override
    public void onComplete() {

    }
}
