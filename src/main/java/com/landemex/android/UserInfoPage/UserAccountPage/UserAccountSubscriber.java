/*
 * Fills UserAccountActivity's mission list, balances and help dialog from the account response.
 * onSubscribe clears the shared accountItems list first, so each request rebuilds it. onNext
 * either appends one MissionItem per returned way or, on code "-1", calls the activity's loadItems
 * instead, and in both cases hands the list to the adapter. onComplete and onError swap the
 * loading layout for the list, and onError also falls back to loadItems.
 */
package com.landemex.android.UserInfoPage.UserAccountPage;

import android.app.Dialog;
import android.view.View;

import com.landemex.android.Utils.GsonBean.UserAccountBean;

import app.widget.dialog.DialogActionListener;
import app.widget.dialog.DialogHelper;

import io.reactivex.disposables.Disposable;

class UserAccountSubscriber implements io.reactivex.Observer<UserAccountBean> {

    final UserAccountActivity activity;

    UserAccountSubscriber(UserAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {
        activity.accountItems.clear();
    }

    @Override
    public void onNext(UserAccountBean userAccountBean) {
        if (userAccountBean.getCode().equals("-1")) {
            activity.loadItems();
        } else {
            for (UserAccountBean.DataBean.WaysBean way : userAccountBean.getData().getWays()) {
                // Arguments follow MissionItem's constructor order: the numeric id becomes the
                // type string the adapter switches on, so 4 becomes "4", and the way status
                // becomes the finished flag.
                activity.accountItems.add(new MissionItem(way.getUawid() + "", way.getWay(), way.getDescription(), way.isWayStatus(), way.getAction()));
            }
            activity.accountAmountView.setText(userAccountBean.getData().getBalance());
            activity.canWithdrawalView.setText(userAccountBean.getData().getCashableBalance());
            // The listener captures this response, so the help dialog shows the withdrawal message
            // from the latest successful load.
            activity.helpButton.setOnClickListener(v ->
                    new DialogHelper.Builder(activity).setTitle("提现余额说明")
                            .setMessage(userAccountBean.getData().getWithdrawalMsg())
                            .setPositiveButton("确定", (DialogActionListener) Dialog::dismiss)
                            .create()
                            .show()
            );
        }
        activity.adapter.setMissions(activity.accountItems);
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        activity.loadItems();
        activity.loadingLayout.setVisibility(View.GONE);
        activity.recyclerView.setVisibility(View.VISIBLE);
        // This path makes the list visible itself, since onComplete does not follow onError.
        activity.adapter.setMissions(activity.accountItems);
    }



    @Override
    public void onComplete() {
        activity.loadingLayout.setVisibility(View.GONE);
        activity.recyclerView.setVisibility(View.VISIBLE);
    }

}
