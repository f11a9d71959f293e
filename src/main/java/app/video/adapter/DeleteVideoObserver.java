/*
 * Reports the result of a video delete request from the list adapter. Subscribing shows the
 * adapter's shared loading dialog, and either completion or an error dismisses it. A response code
 * of "-1" shows a failure toast, and any other code shows a success toast.
 */
package app.video.adapter;

import com.landemex.android.Utils.GsonBean.DeleteVideoBean;
import com.xieyangzhe.utils.ToastUtils;

import io.reactivex.disposables.Disposable;

class DeleteVideoObserver implements io.reactivex.Observer<DeleteVideoBean> {
    final VideoListAdapter adapter;

    DeleteVideoObserver(VideoListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onNext(DeleteVideoBean t) {
        // The code is compared by string, so a server code of "-1" is the only value treated as
        // failure.
        if (t.getCode().equals("-1")) {
            ToastUtils.show("视频删除失败,请检查网络后重试");
        } else {
            ToastUtils.show("视频删除成功");
        }
    }

    @Override
    public void onComplete() {
        adapter.dialog.dismiss();
    }

    @Override
    public void onError(Throwable e) {
        adapter.dialog.dismiss();
        ToastUtils.show("网络出错，请重试");
        e.printStackTrace();
    }

    @Override
    public void onSubscribe(Disposable d) {
        adapter.dialog.show();
    }
}
