package app.expert.page;

import com.landemex.android.Utils.GsonBean.ClearHotspotBean;
import com.xieyangzhe.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

 /**
  * Handles the response to clearing all hotspots.
  */
 class ClearHotspotObserver implements Observer<ClearHotspotBean> {

    final ExpertHotFragment hotspotFragment;

    ClearHotspotObserver(ExpertHotFragment hotspotFragment) {
        this.hotspotFragment = hotspotFragment;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(ClearHotspotBean hotspotBean) {
        // A response counts as a failure when the code is "-1" or the msg is "error", and then a
        // toast is shown. Any other response goes to refreshLayout.autoRefresh().
        if (hotspotBean.getCode().equals("-1") || hotspotBean.getMsg().equals("error"))
            ToastUtils.showToast("删除失败,请检查网络后重试");
        else
            hotspotFragment.refreshLayout.autoRefresh();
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
