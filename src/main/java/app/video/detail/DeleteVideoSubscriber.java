/*
 * Handles the reply to deleting a video from VideoIntroFragment. The host's loading dialog is
 * shown on subscribe and dismissed on completion or error, and a successful reply closes the
 * hosting activity.
 */
package app.video.detail;

import com.landemex.android.Utils.GsonBean.DeleteVideoBean;
import com.xieyangzhe.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class DeleteVideoSubscriber implements Observer<DeleteVideoBean> {
    final VideoIntroFragment host;

    DeleteVideoSubscriber(VideoIntroFragment host) {
        this.host = host;
    }

    @Override
    public void onSubscribe(Disposable s) {
        host.loadingDialog.show();
    }

    @Override
    public void onNext(DeleteVideoBean o) {
        if (o.getCode().equals("-1")) {
            ToastUtils.show("视频删除失败,请检查网络后重试");
        } else {
            ToastUtils.show("视频删除成功");
            // Only a code other than "-1" counts as success, and the activity is finished straight
            // after the toast.
            host.getActivity().finish();
        }
    }

    @Override
    public void onError(Throwable e) {
        ToastUtils.show("视频删除失败,请检查网络后重试");
        e.printStackTrace();
        host.loadingDialog.dismiss();
    }

    @Override
    public void onComplete() {
        host.loadingDialog.dismiss();
    }
}
