package app.expert.page;

import com.landemex.android.Utils.GsonBean.ClearVideoBean;
import com.xieyangzhe.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

 /**
  * Handles the response to clearing all videos.
  */
 class ClearVideoObserver implements Observer<ClearVideoBean> {

    final ExpertVideoFragment videoFragment;

    ClearVideoObserver(ExpertVideoFragment videoFragment) {
        this.videoFragment = videoFragment;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(ClearVideoBean videoBean) {
        // A response counts as a failure when the code is "-1" or the msg is "error", and then a
        // toast is shown. Any other response goes to refreshLayout.autoRefresh().
        if (videoBean.getCode().equals("-1") || videoBean.getMsg().equals("error"))
            ToastUtils.showToast("删除失败,请检查网络后重试");
        else
            videoFragment.refreshLayout.autoRefresh();
    }

    @Override
    public void onError(Throwable e) {
        // A transport error shows the same toast as a rejected response.
        e.printStackTrace();
        ToastUtils.showToast("删除失败,请检查网络后重试");
    }

    @Override
    public void onComplete() {
    }
}
