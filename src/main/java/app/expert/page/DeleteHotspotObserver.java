package app.expert.page;

import com.landemex.android.Utils.GsonBean.DeleteHotspotBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

 /**
  * Gets one response per deleted id. Every callback is empty, so neither success nor failure
  * changes any view or list here.
  */
 class DeleteHotspotObserver implements Observer<DeleteHotspotBean> {

    final ExpertHotFragment hotspotFragment;

    DeleteHotspotObserver(ExpertHotFragment hotspotFragment) {
        this.hotspotFragment = hotspotFragment;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(DeleteHotspotBean hotspotBean) {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
    }
}
