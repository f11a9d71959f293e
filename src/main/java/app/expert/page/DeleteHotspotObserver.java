package app.expert.page;

import com.landemex.android.Utils.GsonBean.DeleteHotspotBean;

import f.a.F;
import f.a.c.c_2;

 /**
  * Gets one response per deleted id. Every callback is empty, so neither success nor failure
  * changes any view or list here.
  */
 class DeleteHotspotObserver implements F<DeleteHotspotBean> {

    final ExpertHotFragment hotspotFragment;

    DeleteHotspotObserver(ExpertHotFragment hotspotFragment) {
        this.hotspotFragment = hotspotFragment;
    }

    @Override
    public void onSubscribe(c_2 d) {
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
