/*
 * Handles the server reply to a follow request made for an expert row. It marks the row's data
 * item as followed on success and resets the holder's follow state otherwise.
 */
package app.feed.holder;

import com.landemex.android.Utils.GsonBean.AddFollowExpertBean;
import com.landemex.android.Utils.GsonBean.ExpertBean;
import com.xieyangzhe.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Reply handler for following the expert shown by the given holder. A failed reply (code "-1" or
 * message "error") or a network error passes false to actionHelper.setFollowed.
 */
class FollowObserver implements Observer<AddFollowExpertBean> {
    /**
     * Holder whose actionHelper receives false on failure.
     */
    final ExpertViewHolder adapter;
    final ExpertBean.DataBean.DataListBean expertBean;

    FollowObserver(ExpertViewHolder adapter, ExpertBean.DataBean.DataListBean item) {
        this.adapter = adapter;
        this.expertBean = item;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(AddFollowExpertBean addFollowExpertBean) {
        if (addFollowExpertBean.getCode().equals("-1") || addFollowExpertBean.getMsg().equals("error")) {
            // Shows the server's data field as text before the generic failure toast; a null data
            // shows as "null".
            ToastUtils.show("" + addFollowExpertBean.getData());
            ToastUtils.show("关注失败");
            this.adapter.actionHelper.setFollowed(false);
        } else {
            // Success marks only the data item as followed and leaves actionHelper untouched.
            expertBean.setFollowed(true);
            ToastUtils.show("关注成功");
        }

    }

    @Override
    public void onError(Throwable e) {
        ToastUtils.show("关注失败");
        this.adapter.actionHelper.setFollowed(false);
        e.printStackTrace();
    }

    @Override
    public void onComplete() {

    }
}
