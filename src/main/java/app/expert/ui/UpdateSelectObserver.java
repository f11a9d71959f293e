/*
 * Saves the user's edited course selection once the server accepts it, then reloads the existing
 * pager adapter and rebinds the tab layout on the second tab. A loading dialog is shown on
 * subscribe and dismissed, together with the category picker, in onError or onComplete. A "-1"
 * code only shows a toast with the server's message and keeps the local selection unsaved.
 */
package app.expert.ui;

import com.landemex.android.Utils.GsonBean.UpdateSelectItemBean;
import com.landemex.android.Utils.Utility.LocalDataStore;
import com.xieyangzhe.utils.ToastUtils;

import app.video.adapter.VideoTabPagerAdapter;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class UpdateSelectObserver implements Observer<UpdateSelectItemBean> {

    final MainFragment host;

    UpdateSelectObserver(MainFragment host) {
        this.host = host;
    }

    @Override
    public void onSubscribe(Disposable d) {
        host.loadingDialog.show();
    }

    @Override
    public void onNext(UpdateSelectItemBean bean) {
        // Only code "-1" counts as failure here; the msg field is not checked.
        if (bean.getCode().equals("-1")) {
            ToastUtils.show("更新失败：" + bean.getMsg());
        } else {
            LocalDataStore.getInstance().saveCourseItems(host.selectedItems);
            VideoTabPagerAdapter ad = (VideoTabPagerAdapter) host.viewPager.getAdapter();
            ad.reload();
            host.skipReset = true;
            host.tabLayout.setViewPager(host.viewPager);
            host.viewPager.setCurrentItem(1);
        }
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        host.catPicker.dismiss();
        ToastUtils.show("更新失败，网络出错，请稍后重试");
        host.loadingDialog.dismiss();
    }

    @Override
    public void onComplete() {
        host.catPicker.dismiss();
        ToastUtils.show("更新成功");
        host.loadingDialog.dismiss();
    }
}
