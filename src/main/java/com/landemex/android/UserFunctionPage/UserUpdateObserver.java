/*
 * Observes the profile update that carries a new avatar URL. Code "-2" shows a dialog saying the
 * avatar awaits review. Code "1" stores the full avatar URL under "head" in preferences and loads
 * it into the header image. Any other code shows nothing, and the loading dialog closes on
 * completion or error.
 */
package com.landemex.android.UserFunctionPage;

import com.landemex.android.R;
import com.landemex.android.Utils.GsonBean.UserUpdateBean;
import com.landemex.android.Utils.Layout.CenterInsideImageTarget;
import com.landemex.android.Utils.Utility.AppPreferences;
import com.landemex.android.Utils.Utility.LandemexApplication;
import com.xieyangzhe.utils.StringUtils;
import com.xieyangzhe.utils.ToastUtils;

import com.bumptech.glide.Glide;
import app.widget.dialog.DialogButtonListener;
import app.widget.dialog.DialogHelper;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class UserUpdateObserver implements Observer<UserUpdateBean> {
    final EditUserActivity activity;
    final String avatarUrl;

    UserUpdateObserver(EditUserActivity activity, String avatarUrl) {
        this.activity = activity;
        this.avatarUrl = avatarUrl;
    }

    @Override
    public void onSubscribe(Disposable disposable) {

    }

    @Override
    public void onNext(UserUpdateBean userUpdateBean) {
        if (StringUtils.equals(userUpdateBean.getCode(), "-2")) {
            new DialogHelper.Builder(activity)
                    .setMessage("头像提交成功，新头像将在审核通过后呈现")
                    .setNegativeButton("确定", (DialogButtonListener) dialog -> dialog.dismiss())
                    .create().show();
        } else if (StringUtils.equals(userUpdateBean.getCode(), "1")) {
            ToastUtils.show("设置成功");
            String image;
            // A URL containing "http" is kept as it is. Anything else is treated as a
            // site-relative path and gets the site origin in front, so "/a.jpg" becomes the origin
            // plus "/a.jpg".
            if (avatarUrl.contains("http")) {
                image = avatarUrl;
            } else {
                image = "https://www.site.example" + avatarUrl;
            }
            AppPreferences.getInstance().put("head", image);
            // The image is decoded as a bitmap so CenterInsideImageTarget can place it into
            // headImageView. The light-grey placeholder shows while it loads.
            Glide.with(LandemexApplication.getAppContext())
                    .load(image)
                    .asBitmap()
                    .fitCenter()
                    .placeholder(R.color.colorLightGrey)
                    .into(new CenterInsideImageTarget(activity.headImageView));
        }
    }

    @Override
    public void onError(Throwable throwable) {
        throwable.printStackTrace();
        ToastUtils.show("网络出错，请重试");
        activity.loadingDialog.dismiss();
    }

    @Override
    public void onComplete() {
        activity.loadingDialog.dismiss();
    }
}
