/*
 * Handles the server reply to an unfollow request for an expert row. It clears the data item's
 * followed flag on success and restores the holder's follow state otherwise.
 */
package app.feed.holder;

import com.landemex.android.Utils.GsonBean.ExpertBean;
import com.landemex.android.Utils.GsonBean.UnfollowExpertBean;
import com.xieyangzhe.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Reply handler for unfollowing. A failed reply (code "-1" or message "error") or a network error
 * passes true to actionHelper.setFollowed and leaves expertBean unchanged.
 */
class UnfollowObserver implements Observer<UnfollowExpertBean> {
    /**
     * Holder whose actionHelper receives true when the request fails.
     */
    final ExpertViewHolder adapter;
    final ExpertBean.DataBean.DataListBean expertBean;

    UnfollowObserver(ExpertViewHolder adapter, ExpertBean.DataBean.DataListBean item) {
        this.adapter = adapter;
        this.expertBean = item;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(UnfollowExpertBean unfollowExpertBean) {
        if (unfollowExpertBean.getCode().equals("-1") || unfollowExpertBean.getMsg().equals("error")) {
            // The server's data field is shown first, then the state is restored, then the failure
            // toast appears.
            ToastUtils.show("" + unfollowExpertBean.getData());
            adapter.actionHelper.setFollowed(true);
            ToastUtils.show("取消关注失败");

        } else {
            // Success changes only the data item; actionHelper is left as it was.
            expertBean.setFollowed(false);
            ToastUtils.show("取消关注成功");
        }
    }

    @Override
    public void onError(Throwable e) {
        ToastUtils.show("取消关注失败");
        adapter.actionHelper.setFollowed(true);
        e.printStackTrace();
    }

    @Override
    public void onComplete() {

    }
}
