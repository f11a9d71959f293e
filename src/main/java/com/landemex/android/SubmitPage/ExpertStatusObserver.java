/*
 * Applies the user's expert status to ApplyExpertActivity. onNext picks one of two layouts from
 * the identity code in the reply and sets activity.isExpert. onComplete then runs the activity's
 * refresh methods and closes the loading dialog. An error sets isExpert to false and closes the
 * dialog without running any refresh.
 */
package com.landemex.android.SubmitPage;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import com.landemex.android.R;
import com.landemex.android.Utils.GsonBean.ToExpertMessageBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class ExpertStatusObserver implements Observer<ToExpertMessageBean> {
    final ApplyExpertActivity activity;

    ExpertStatusObserver(ApplyExpertActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(ToExpertMessageBean bean) {
        // A top-level code of "-1" skips every view change, leaving isExpert and the click
        // listeners as they were.
        if (!bean.getCode().equals("-1")) {
            // An identity code of "-1" hides the identity row and the email edit view, and shows
            // the action button in its pressed style instead.
            if (bean.getData().getIdentity().getCode().equals("-1")) {
                activity.editEmailView.setVisibility(View.GONE);
                activity.actionButton.setBackgroundResource(R.drawable.follow_button_pressed_old);
                activity.actionText.setTextColor(Color.parseColor("#FFFFFF"));
                activity.actionText.setText("去完成");
                activity.identityLayout.setVisibility(View.GONE);
                activity.identityText.setVisibility(View.GONE);
                activity.identityButton.setClickable(false);
                activity.actionButton.setVisibility(View.VISIBLE);
                activity.isExpert = false;
            } else {
                activity.identityLayout.setVisibility(View.VISIBLE);
                activity.identityText.setVisibility(View.VISIBLE);
                activity.actionButton.setVisibility(View.GONE);
                activity.identityText.setText("已完成");
                activity.identityButton.setClickable(true);
                activity.isExpert = true;
                activity.identityButton.setOnClickListener(v -> activity.startActivity(new Intent(activity, ExpertVerifyActivity.class)));
            }
            // Both branches send the action button to ExpertVerifyActivity, though the button is
            // hidden in the else branch.
            activity.actionButton.setOnClickListener(v -> activity.startActivity(new Intent(activity, ExpertVerifyActivity.class)));
        }
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        activity.isExpert = false;
        activity.loadingDialog.dismiss();
    }

    @Override
    public void onComplete() {
        // Runs after onNext has set isExpert, so the refresh calls see the updated flag.
        activity.refreshCompany();
        activity.refreshEmail();
        activity.refreshInfo();
        activity.refreshSubmitState();
        activity.refreshTips();
        activity.loadingDialog.dismiss();
    }
}
