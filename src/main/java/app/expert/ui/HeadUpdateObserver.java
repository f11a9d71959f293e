/*
 * Handles the server's reply to a head-photo update. On success it saves the new photo path in
 * AppPreferences and loads the image into the fragment's head view with Picasso. The fragment's
 * loading dialog is hidden when the stream completes or fails.
 */
package app.expert.ui;

import com.landemex.android.R;
import com.landemex.android.Utils.GsonBean.UserUpdateBean;
import com.landemex.android.Utils.Utility.AppPreferences;
import com.xieyangzhe.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 修改用户头像请求http返回后的处理
 */
class HeadUpdateObserver implements Observer<UserUpdateBean> {
    final UserCenterFragment fragment;
    final String headUrl;

    HeadUpdateObserver(UserCenterFragment fragment, String headUrl) {
        this.fragment = fragment;
        this.headUrl = headUrl;
    }

    @Override
    public void onNext(UserUpdateBean t) {
        // Success means code "1" or msg "success"; any other answer keeps the old head.
        if (!t.getCode().equals("1") && !t.getMsg().equals("success")) {
            ToastUtils.show("设置失败");
            return;
        }
        ToastUtils.show("设置成功");
        // The path is cached exactly as the server accepted it, which may be relative; only the
        // local copy below gets the host prefix.
        AppPreferences.getInstance().put("head", headUrl);
        String headURL;
        if (!headUrl.contains("http")) {
            headURL = "https://www.app-host.example" + headUrl;
        }
        else {
            headURL = headUrl;
        }
        com.squareup.picasso.Picasso.with(fragment.getContext())
                .load(headURL)
                .placeholder(R.color.colorLightGrey)
                .error(R.drawable.im_pub_no_image)
                .noFade()
                .into(fragment.headImage);
    }

    @Override
    public void onComplete() {
        // Both the success branch and the early return in onNext rely on this to close the dialog,
        // because neither closes it itself.
        fragment.loadingDialog.dismiss();
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        ToastUtils.show("网络出错，请重试");
        fragment.loadingDialog.dismiss();
    }

    @Override
    public void onSubscribe(Disposable d) {}
}
