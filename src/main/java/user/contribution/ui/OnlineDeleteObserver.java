package user.contribution.ui;

import com.landemex.android.Utils.GsonBean.DeleteUserContributionBean;

import f.a.F;
import f.a.c.c_2;

/**
 * Passed to ApiClient.deleteContributedVideo by OnlineFragment.deleteSelected. One instance is
 * shared by every request in a batch.
 */
class OnlineDeleteObserver implements F<DeleteUserContributionBean> {

    final OnlineFragment fragment;

    OnlineDeleteObserver(OnlineFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onSubscribe(c_2 d) {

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
