/*
 * Counts down the delete requests that ExpertHotFragment.deleteHotspots sends, with one instance
 * shared by all of them. onError falls through to onComplete, so a failed delete counts the same
 * as a finished one, and onNext ignores each response body.
 */
package app.expert.page;

import com.landemex.android.Utils.GsonBean.DeleteHotspotBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

 /**
  * Gets one response per deleted id, and refreshes the list once every request has ended.
  */
 class DeleteHotspotObserver implements Observer<DeleteHotspotBean> {

    final ExpertHotFragment hotspotFragment;
    private int pending;

    DeleteHotspotObserver(ExpertHotFragment hotspotFragment, int pending) {
        this.hotspotFragment = hotspotFragment;
        this.pending = pending;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(DeleteHotspotBean hotspotBean) {
    }

    @Override
    public void onError(Throwable e) {
        onComplete();
    }

    @Override
    public void onComplete() {
        // Example: three ids start pending at 3; complete, error, complete take it to 2, 1, 0, and
        // only the last one triggers autoRefresh. An empty selection sends no request, so no
        // refresh follows.
        if (--pending == 0) hotspotFragment.refreshLayout.autoRefresh();
    }
}
