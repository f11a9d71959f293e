/*
 * Handles the reply to saving the chosen interest tags. While the request runs, the tag grid is
 * hidden and the progress bar shown. A failure reply or an error shows a retry toast and shows the
 * grid again. On success, finishAfterUpdate decides between finishing the screen with a toast and
 * opening MainActivity. onComplete or onError hides the progress bar.
 */
package com.landemex.android.UserFunctionPage;

import android.content.Intent;
import android.view.View;

import com.landemex.android.HomePage.Activity.MainActivity;
import com.landemex.android.Utils.GsonBean.UpdateSelectItemBean;
import com.xieyangzhe.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class SelectInterestTagUpdateObserver implements Observer<UpdateSelectItemBean> {
    final SelectInteretTagActivity selectTagActivity;
    /**
     * True finishes the screen after a successful save. False starts MainActivity without
     * finishing this screen.
     */
    final boolean finishAfterUpdate;

    SelectInterestTagUpdateObserver(SelectInteretTagActivity selectTagActivity, boolean finishAfterUpdate) {
        this.selectTagActivity = selectTagActivity;
        this.finishAfterUpdate = finishAfterUpdate;
    }

    @Override
    public void onSubscribe(Disposable d) {
        selectTagActivity.progressBar.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the grid's space in the layout, so the screen does not
        // jump when the grid returns.
        selectTagActivity.tagFlowView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onNext(UpdateSelectItemBean itemBean) {
        if (itemBean.getCode().equals("-1")||itemBean.getMsg().equals("error")) {
            ToastUtils.show("网络出错，请重试");
            // Only the failure paths show the grid again; on success the screen is left or
            // covered.
            selectTagActivity.tagFlowView.setVisibility(View.VISIBLE);
        } else {
            if (finishAfterUpdate) {
                ToastUtils.show("更新成功");
                selectTagActivity.finish();
            } else {
                selectTagActivity.startActivity(new Intent(selectTagActivity, MainActivity.class));
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        selectTagActivity.tagFlowView.setVisibility(View.VISIBLE);
        ToastUtils.show("网络出错，请重试");
        selectTagActivity.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onComplete() {
        selectTagActivity.progressBar.setVisibility(View.GONE);
    }
}
