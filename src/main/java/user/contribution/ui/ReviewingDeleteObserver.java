/*
 * Reports failures of the delete requests sent from the reviewing list: a toast appears for a
 * reply with code "-1" or message "error" and for any request error, and nothing appears on
 * success.
 */
package user.contribution.ui;

import com.landemex.android.Utils.GsonBean.DeleteUserContributionBean;
import com.xieyangzhe.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class ReviewingDeleteObserver implements Observer<DeleteUserContributionBean> {

    final ReviewingFragment fragment;

    ReviewingDeleteObserver(ReviewingFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(DeleteUserContributionBean deleteUserContributionBean) {
        // The row is already gone from the list, so a refused delete is told.
        if (deleteUserContributionBean.getCode().equals("-1") || deleteUserContributionBean.getMsg().equals("error")) {
            ToastUtils.show("删除失败,请检查网络后重试");
        }
    }

    @Override
    public void onError(Throwable e) {
        // Errors follow the refused-reply path after the stack trace is printed, so the user sees
        // one toast per failed request.
        e.printStackTrace();
        ToastUtils.show("删除失败,请检查网络后重试");
    }

    @Override
    public void onComplete() {

    }
}
