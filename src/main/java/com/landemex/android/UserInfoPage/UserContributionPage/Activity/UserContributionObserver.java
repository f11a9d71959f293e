/*
 * Feeds the contribution request's result into UserContributionActivity. Subscribing hides the
 * error layout and shows the progress dialog. A reply marked as failed (code "-1" or msg "error")
 * or a stream error shows the error layout instead. A good reply builds a ContributionPagerAdapter
 * from the bean, sets it on the view pager and links the sliding tab strip to that pager. The
 * dialog is dismissed on error and on completion.
 */
package com.landemex.android.UserInfoPage.UserContributionPage.Activity;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;

import com.landemex.android.Utils.GsonBean.UserContributionBean;

import ui.contribution.adapter.ContributionPagerAdapter;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 获取贡献数据
 */

class UserContributionObserver implements Observer<UserContributionBean> {

    final UserContributionActivity activity;

    UserContributionObserver(UserContributionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {

        activity.errorLayout.setVisibility(View.GONE);
        activity.progressDialog.show();
    }

    @Override
    public void onNext(UserContributionBean userContributionBean) {
        if (userContributionBean.getCode().equals("-1") || userContributionBean.getMsg().equals("error")) {
            activity.errorLayout.setVisibility(View.VISIBLE);
        } else {
            activity.errorLayout.setVisibility(View.GONE);
            ContributionPagerAdapter contributionAdapter = new ContributionPagerAdapter(activity.getSupportFragmentManager(), userContributionBean);
            activity.viewPager.setAdapter(contributionAdapter);
            // setViewPager needs the pager to already hold its adapter, so this must follow
            // setAdapter.
            activity.tabLayout.setViewPager(activity.viewPager);
            // #1A000000 is ARGB black with alpha 0x1A, giving a faint divider under the tabs.
            activity.tabLayout.setUnderlineColor(Color.parseColor("#1A000000"));
            activity.tabLayout.setUnderlineGravity(Gravity.BOTTOM);
            activity.tabLayout.setUnderlineHeight(1f);
        }
    }

    @Override
    public void onError(Throwable e) {
        activity.errorLayout.setVisibility(View.VISIBLE);
        e.printStackTrace();
        activity.progressDialog.dismiss();
    }

    @Override
    public void onComplete() {
        activity.progressDialog.dismiss();
    }
}
