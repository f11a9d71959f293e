/*
 * Receives the user-medal reply for UserDataNewActivity and builds its paged screen from it. The
 * loading dialog shown on subscribe is dismissed on a "-1" code, on error, or once the activity's
 * shared clickCount passes 1; onComplete leaves it alone. A good reply fills the pager and tabs,
 * opens the page given by activity.page, and installs the share button handler. That handler
 * either screenshots the data page's WebView or opens ShareMedalActivity with this same bean.
 */
package com.landemex.android.UserInfoPage.UserDataPage.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.webkit.WebView;

import com.landemex.android.UserInfoPage.UserMedalPage.ShareMedalActivity;
import com.landemex.android.Utils.GsonBean.UserMedalBean;
import com.landemex.android.Utils.Utility.AppPreferences;
import com.landemex.android.Utils.Utility.AppUtils;
import com.landemex.android.Utils.Utility.ShareUtil;
import com.xieyangzhe.utils.ToastUtils;

import app.user.pager.UserMedalPagerAdapter;
import app.user.fragment.UserDataFragment;

import app.widget.dialog.DialogHelper;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 用户徽章网络回调
 */

class UserMedalObserver implements Observer<UserMedalBean> {
    final UserDataNewActivity activity;

    UserMedalObserver(UserDataNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {
        activity.loadingDialog.show();
    }

    @Override
    public void onNext(UserMedalBean userMedalBean) {
        // Only the code marks failure here. The early return leaves the pager unset and clickCount
        // unchanged.
        if (userMedalBean.getCode().equals("-1")) {
            ToastUtils.show("网络出错，请重试");
            activity.loadingDialog.dismiss();
            return;
        }

        activity.clickCount += 1;
        if (activity.clickCount > 1) {
            activity.loadingDialog.dismiss();
        }

        UserMedalPagerAdapter pagerAdapter = new UserMedalPagerAdapter(activity.getSupportFragmentManager(), userMedalBean);
        activity.viewPager.setAdapter(pagerAdapter);
        activity.tabLayout.setViewPager(activity.viewPager);
        activity.viewPager.addOnPageChangeListener(new UserDataPageChangeListener(this));

        // ViewPager clamps an index past the last page to the last page.
        activity.viewPager.setCurrentItem(activity.page);

        // The label is set here because selecting page 0, which is already current, fires no
        // onPageSelected.
        if (activity.page == 1) {
            activity.topButtonText.setText("徽章转发");
        } else {
            activity.topButtonText.setText("数据转发");
        }

        //设置徽章转发数据转发
        activity.topButtonLayout.setOnClickListener(v -> {
            if (activity.viewPager.getCurrentItem() == 0) {
                // The first fragment held by the fragment manager is taken to be the data page.
                if (activity.getSupportFragmentManager().getFragments().get(0) == null) {
                    return;
                }
                Fragment primaryFragment = activity.getSupportFragmentManager().getFragments().get(0);

                //获取当前的UserDataFragment，用于拿到webview做截图
                if (primaryFragment instanceof UserDataFragment) {
                    WebView webView = ((UserDataFragment) activity.getSupportFragmentManager().getFragments().get(0)).getWebView();

                    if (webView != null) {
                        activity.loadingDialog.show();

                        //调用网页中的photoClose()
                        webView.post(() -> webView.loadUrl("javascript:photoClose()"));

                        // The capture runs one second after the photoClose() call is posted. It
                        // goes through the activity's handler so that onDestroy can cancel it.
                        activity.shareHandler.postDelayed(() -> {
                            activity.loadingDialog.dismiss();

                            //获取网页的缩放比例
                            float scale = webView.getScale();

                            //重新计算网页实际高度
                            final               int height = (int) (webView.getContentHeight() * scale + 0.5);
                            // getContentHeight() is in unscaled CSS pixels. Scaling it and adding
                            // 0.5 before truncation rounds the result, e.g. 1001 × 1.5 + 0.5 =
                            // 1502. The bitmap takes 4 bytes per pixel, so 1080 × 1502 is about
                            // 6.5 MB.
                            Bitmap              bitmap     = Bitmap.createBitmap(webView.getWidth(), height, Bitmap.Config.ARGB_8888);
                            android.graphics.Canvas canvas = new android.graphics.Canvas(bitmap);
                            webView.draw(canvas);

                            ShareUtil.shareBitmap(activity, bitmap, "", "data");
                        }, 1000);
                    }
                }
            } else {
                // With no stored badgeNum, the default "0" leads to the no-badge dialog.
                String badgeNum = (String) AppPreferences.getInstance().get("badgeNum", "0");
                if (AppUtils.parseInt(badgeNum) > 0) {
                    Intent intent = new Intent(activity, ShareMedalActivity.class);
                    // The whole bean is passed under "datas", so UserMedalBean must be
                    // Serializable or Parcelable for putExtra to accept it.
                    intent.putExtra("datas", userMedalBean);
                    activity.startActivity(intent);
                } else {
                    new DialogHelper.Builder(activity)
                            .setMessage("您暂时没有可以分享的徽章")
                            .setNegativeButton("确定", Dialog::dismiss)
                            .create().show();
                }
            }
        });
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        ToastUtils.show("网络出错，请重试");
        activity.loadingDialog.dismiss();
    }

    @Override
    public void onComplete() {
    }
}
