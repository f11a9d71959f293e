/*
 * Counts down the contribution deletes that ExpertVideoFragment.deleteVideos sends through one
 * shared instance. onError falls through to onComplete, so a failed delete still counts toward the
 * total, and onNext does not examine response bodies.
 */
package app.expert.page;

import com.landemex.android.Utils.GsonBean.DeleteUserContributionBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

 /**
  * Gets one response per deleted contribution, and refreshes the list once every request has
  * ended.
  */
 class DeleteVideoContributionObserver implements Observer<DeleteUserContributionBean> {

    final ExpertVideoFragment videoFragment;
    private int pending;

    DeleteVideoContributionObserver(ExpertVideoFragment videoFragment, int pending) {
        this.videoFragment = videoFragment;
        this.pending = pending;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(DeleteUserContributionBean hotspotBean) {

    }

    @Override
    public void onError(Throwable e) {
        onComplete();
    }

    @Override
    public void onComplete() {
        // With two ids, pending starts at 2: the first request to end leaves 1, and the second
        // reaches 0 and reloads the list. With zero ids no request is sent and no reload happens.
        if (--pending == 0) videoFragment.refreshLayout.autoRefresh();
    }

}
