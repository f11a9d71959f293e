/*
 * Handles the reply to a head-photo upload. The loading dialog appears on subscribe. A code of "1"
 * passes the returned data to updateHeadPhoto; any other code, or a network error, shows a message
 * and hides the dialog.
 */
package app.expert.ui;

import com.landemex.android.Utils.GsonBean.UploadUserPicBean;
import com.xieyangzhe.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class UploadPhotoObserver implements Observer<UploadUserPicBean> {
    final UserCenterFragment fragment;

    UploadPhotoObserver(UserCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNext(UploadUserPicBean bean) {
        if (bean.getCode().equals("1")) {
            // The dialog stays open on this path; only the failure branch and onError close it
            // here.
            fragment.updateHeadPhoto(bean.getData());
        }
        else {
            // Appending "" means a null message is shown as the text "null" rather than failing.
            ToastUtils.show(bean.getMsg() + "");
            fragment.loadingDialog.dismiss();
        }
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        ToastUtils.show("网络出错，请重试");
        fragment.loadingDialog.dismiss();
    }

    @Override
    public void onComplete() {}

    @Override
    public void onSubscribe(Disposable d) {
        fragment.loadingDialog.show();
    }
}
