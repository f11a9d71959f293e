package user.contribution.ui;

import com.landemex.android.Utils.GsonBean.DeleteUserContributionBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Passed to ApiClient.deleteContributedVideo by OnlineFragment.deleteSelected. One instance is
 * shared by every request in a batch.
 */
class OnlineDeleteObserver implements Observer<DeleteUserContributionBean> {

    final OnlineFragment fragment;

    OnlineDeleteObserver(OnlineFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(DeleteUserContributionBean deleteUserContributionBean) {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onComplete() {

    }
}
