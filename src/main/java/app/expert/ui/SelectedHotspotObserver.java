package app.expert.ui;

import com.landemex.android.Utils.GsonBean.SelectedHotspotItemBean;
import com.landemex.android.Utils.ItemModels.ItemModel;
import com.landemex.android.Utils.Utility.LocalDataStore;

import app.video.adapter.HotTabPagerAdapter;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles the user's selected channels when the request completes.
 */
class SelectedHotspotObserver implements Observer<SelectedHotspotItemBean> {

    final HotFragment owner;

    /**
     * Constructor for observer
     * @param owner fragment that the viewPager exists within
     */
    SelectedHotspotObserver(HotFragment owner) {
        this.owner = owner;
    }

    /**
     * Receives response and sets the selected hotspots as the channels
     * as long as the request succeeded and they differ from the current channels
     * @param selectedHotspotItems response object
     */
    @Override
    public void onNext(SelectedHotspotItemBean selectedHotspotItems) {
        // On a "-1" code or null data the current channels are kept.
        if (!selectedHotspotItems.getCode().equals("-1") && selectedHotspotItems.getData() != null) {
            List<ItemModel> userSelectedChannels = new ArrayList<>();
            for (SelectedHotspotItemBean.DataBean item : selectedHotspotItems.getData()) {
                // getHcategory() is dereferenced for every item, so an item without a category
                // throws.
                userSelectedChannels.add(new ItemModel(item.getHcategory().getHcName(),
                        item.getHcategory().getHcateid(), "1"));
            }
            // Rebuilds only when the server list differs from the current one, so an unchanged
            // list does not reset the adapter and move the user back to tab 1.
            if (!owner.isSameChannels(userSelectedChannels, owner.channels)) {
                // Updated in place, because the owner keeps using this same list object.
                owner.channels.clear();
                owner.channels.addAll(userSelectedChannels);
                LocalDataStore.getInstance().saveHotspotItems(owner.channels);
                owner.viewPager.setAdapter(new HotTabPagerAdapter(owner.getFragmentManager()));
                owner.tabLayout.setViewPager(owner.viewPager);
                owner.viewPager.setCurrentItem(1);
            }
        }
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    /**
     * Errors are ignored; the cached channels stay shown.
     */
    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onComplete() {

    }
}
