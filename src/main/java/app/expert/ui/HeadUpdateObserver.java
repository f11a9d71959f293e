package app.expert.ui;

import com.landemex.android.R;
import com.landemex.android.Utils.GsonBean.UserUpdateBean;
import com.landemex.android.Utils.Utility.AppPreferences;
import com.xieyangzhe.utils.ToastUtils;

import f.a.F;
import f.a.c.c_2;

/**
 * 修改用户头像请求http返回后的处理
 */
class HeadUpdateObserver implements F<UserUpdateBean> {
    final UserCenterFragment fragment;
    final String headUrl;

    HeadUpdateObserver(UserCenterFragment fragment, String headUrl) {
        this.fragment = fragment;
        this.headUrl = headUrl;
    }

    @Override
    public void onNext(UserUpdateBean t) {
        // Any response that reaches `onNext` counts as success; its body is not read.
        ToastUtils.show("设置成功");
        // The raw path is cached, possibly relative. Only the displayed URL gets the host prefix.
        AppPreferences.getInstance().put("head", headUrl);
        String headURL;
        if (!headUrl.contains("http")) {
            headURL = "https://www.app-host.example" + headUrl;
        }
        else {
            headURL = headUrl;
        }
        e.l.a.F.a(fragment.getContext())
                .b(headURL)
                .b(R.color.colorLightGrey)
                .a(R.drawable.im_pub_no_image)
                .d()
                .a(fragment.headImage);
    }

    @Override
    public void onComplete() {
        // Both terminal paths, completion and error, dismiss the dialog.
        fragment.loadingDialog.dismiss();
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        ToastUtils.show("网络出错，请重试");
        fragment.loadingDialog.dismiss();
    }

    @Override
    public void onSubscribe(c_2 d) {}
}
