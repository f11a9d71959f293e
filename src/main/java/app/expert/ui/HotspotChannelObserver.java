package app.expert.ui;

import com.landemex.android.Utils.GsonBean.HotspotItemBean;
import com.landemex.android.Utils.ItemModels.ItemModel;
import com.landemex.android.Utils.Utility.LocalDataStore;

import app.video.adapter.HotTabPagerAdapter;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Handles the response of the hotspot item list, which supplies the recommended channels.
 */
class HotspotChannelObserver implements Observer<HotspotItemBean> {

    final HotFragment owner;

    /**
     * Constructor for observer.
     * @param owner fragment holding the viewpager to be populated
     */
    HotspotChannelObserver(HotFragment owner) {
        this.owner = owner;
    }

    /**
     * Fills the recommended channels; if the user is not logged in and has no channels,
     * uses them as channels and rebuilds the tabs.
     * @param hotspotItemBean request response
     */
    @Override
    public void onNext(HotspotItemBean hotspotItemBean) {
        // On a "-1" code or null data, recommendChannels keeps its previous contents.
        if (!hotspotItemBean.getCode().equals("-1") && hotspotItemBean.getData() != null) {
            // Cleared first so a repeated response does not add duplicates.
            owner.recommendChannels.clear();
            for (HotspotItemBean.DataBean item : hotspotItemBean.getData()) {
                // The id is stored with a leading space. Example: item id 12 becomes " 12".
                owner.recommendChannels.add(new ItemModel(item.getName(), " " + item.getItemId(), "1"));
            }

            // Only a logged-out user with no saved channels gets the recommendations as channels,
            // so existing channels are never overwritten here.
            if (!owner.loggedIn && owner.channels.isEmpty()) {
                owner.channels.addAll(owner.recommendChannels);
                LocalDataStore.getInstance().saveHotspotItems(owner.channels);
                // A new adapter is set and the tabs rebound to it, then the tab at position 1 is
                // selected.
                owner.viewPager.setAdapter(new HotTabPagerAdapter(owner.getFragmentManager()));
                owner.tabLayout.setViewPager(owner.viewPager);
                owner.viewPager.setCurrentItem(1);
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        // On error the recommended and current channels stay as they were.
        e.printStackTrace();
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onSubscribe(Disposable d) {

    }
}
