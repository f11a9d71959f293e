/*
 * Reports the result of saving the edited channel list for ExpertFragment. channelFragment is
 * shown on subscribe and dismissed by both onError and onComplete, which also close channelEditor
 * and show a toast. A code other than "-1" saves owner.channels locally, reloads the existing
 * pager adapter, rebinds the tabs and selects index 1.
 */
package app.expert.ui;

import com.landemex.android.Utils.GsonBean.UpdateSelectItemBean;
import com.landemex.android.Utils.Utility.LocalDataStore;
import com.xieyangzhe.utils.ToastUtils;

import app.video.adapter.FollowPagerAdapter;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class UpdateObserver implements Observer<UpdateSelectItemBean> {

    final ExpertFragment owner;

    UpdateObserver(ExpertFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSubscribe(Disposable d) {
        owner.channelFragment.show();
    }

    @Override
    public void onNext(UpdateSelectItemBean updateSelectItemBean) {
        if (updateSelectItemBean.getCode().equals("-1")) {
            ToastUtils.show("更新失败："+updateSelectItemBean.getMsg());
        } else {
            LocalDataStore.getInstance().saveExpertItems(owner.channels);
            ((FollowPagerAdapter) owner.viewPager.getAdapter()).reload();
            // The cast on the line above throws unless the pager's adapter is a
            // FollowPagerAdapter, which is the type SelectedItemsObserver installs.
            owner.tabLayout.setViewPager(owner.viewPager);
            owner.viewPager.setCurrentItem(1);
            // suppressRemove is set before channelEditor is dismissed, so it is already true while
            // the dismissal runs.
            owner.suppressRemove = true;
            owner.channelEditor.dismiss();
        }
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        owner.channelEditor.dismiss();
        ToastUtils.show("更新失败，网络出错，请稍后重试");
        owner.channelFragment.dismiss();
    }

    @Override
    public void onComplete() {
        owner.channelEditor.dismiss();
        ToastUtils.show("更新成功");
        owner.channelFragment.dismiss();
    }
}
