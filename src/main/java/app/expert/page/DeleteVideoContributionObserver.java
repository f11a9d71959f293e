package app.expert.page;

import com.landemex.android.Utils.GsonBean.DeleteUserContributionBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

 /**
  * Gets one response per deleted contribution. All callbacks are empty, so neither success nor
  * failure changes any view or list.
  */
 class DeleteVideoContributionObserver implements Observer<DeleteUserContributionBean> {

    final ExpertVideoFragment videoFragment;

    DeleteVideoContributionObserver(ExpertVideoFragment videoFragment) {
        this.videoFragment = videoFragment;
    }

    @Override
    public void onSubscribe(Disposable d) {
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
