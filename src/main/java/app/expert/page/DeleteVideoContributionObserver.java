package app.expert.page;

import com.landemex.android.Utils.GsonBean.DeleteUserContributionBean;

import f.a.F;
import f.a.c.c_2;

 /**
  * Gets one response per deleted contribution. All callbacks are empty, so neither success nor
  * failure changes any view or list.
  */
 class DeleteVideoContributionObserver implements F<DeleteUserContributionBean> {

    final ExpertVideoFragment videoFragment;

    DeleteVideoContributionObserver(ExpertVideoFragment videoFragment) {
        this.videoFragment = videoFragment;
    }

    @Override
    public void onSubscribe(c_2 d) {
    }

    @Override
    public void onNext(DeleteUserContributionBean hotspotBean) {

    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
    }

}
