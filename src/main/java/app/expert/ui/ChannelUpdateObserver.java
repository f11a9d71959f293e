/*
 * Handles the server's reply after a HotFragment's channel selection is updated. A reply whose
 * code is "-1" shows the server message. Any other reply saves the owner's channels locally,
 * reloads the pager adapter, rebinds the tabs, selects page 1 and closes the channel manager. The
 * owner's loadingDialog is shown on subscribe and closed on error or completion.
 */
package app.expert.ui;

import com.landemex.android.Utils.GsonBean.UpdateSelectItemBean;
import com.landemex.android.Utils.Utility.LocalDataStore;
import com.xieyangzhe.utils.ToastUtils;

import app.video.adapter.HotTabPagerAdapter;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class ChannelUpdateObserver implements Observer<UpdateSelectItemBean> {

    final HotFragment owner;

    /**
     * Constructor for observer
     * @param owner fragment that holds viewPager
     */
    ChannelUpdateObserver(HotFragment owner) {
        this.owner = owner;
    }

    /**
     * Saves the channels locally, refreshes the viewpager and selects the tab at position 1.
     *
     * @param updateSelectItemBean response object
     */
    @Override
    public void onNext(UpdateSelectItemBean updateSelectItemBean) {
        // getCode() is called on the reply itself, so the code must be non-null.
        if (updateSelectItemBean.getCode().equals("-1")) {
            ToastUtils.show("更新失败：" + updateSelectItemBean.getMsg());
        } else {
            LocalDataStore.getInstance().saveHotspotItems(owner.channels);
            ((HotTabPagerAdapter) owner.viewPager.getAdapter()).reload();
            // The flag is raised before setViewPager rebinds the tabs.
            owner.suppressTrim = true;
            owner.tabLayout.setViewPager(owner.viewPager);
            owner.viewPager.setCurrentItem(1);
            owner.channelManager.dismiss();
        }
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        // On error the channel manager is closed here, because onNext never ran.
        owner.channelManager.dismiss();
        ToastUtils.show("更新失败，网络出错，请稍后重试");
        owner.loadingDialog.dismiss();
    }

    @Override
    public void onComplete() {
        owner.channelManager.dismiss();
        ToastUtils.show("更新成功");
        owner.loadingDialog.dismiss();
    }

    @Override
    public void onSubscribe(Disposable d) {
        owner.loadingDialog.show();
    }
}
