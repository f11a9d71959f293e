/*
 * Syncs ExpertFragment's channel tabs with the server's selected expert categories. onNext builds
 * ItemInfo values from each entry's PCategory2 name and id. It returns when owner.channelsEqual
 * reports that they match the current channels; otherwise it replaces the channels, saves them
 * through LocalDataStore and rebuilds the pager.
 */
package app.expert.ui;

import com.landemex.android.Utils.GsonBean.SelectedExperteItemsBean;
import com.landemex.android.Utils.ItemModels.ItemInfo;
import com.landemex.android.Utils.Utility.LocalDataStore;

import app.video.adapter.FollowPagerAdapter;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

class SelectedItemsObserver implements Observer<SelectedExperteItemsBean> {

    final ExpertFragment owner;

    SelectedItemsObserver(ExpertFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(SelectedExperteItemsBean selectedExperteItemsBean) {
        if (selectedExperteItemsBean.getCode().equals("-1") || selectedExperteItemsBean.getMsg().equals("error") || selectedExperteItemsBean.getData().isEmpty()) {
            return;
        }
        List<ItemInfo> selectedItems = new ArrayList<>();
        for (SelectedExperteItemsBean.DataBean item : selectedExperteItemsBean.getData()) {
            selectedItems.add(new ItemInfo(item.getPCategory2().getPc2Name(), item.getPCategory2().getPc2ID(), "2"));
        }
        // Returning on a match avoids recreating the pager adapter and resetting the selected tab.
        if (owner.channelsEqual(selectedItems, owner.channels)) {
            return;
        }
        owner.channels.clear();
        owner.channels.addAll(selectedItems);
        LocalDataStore.getInstance().saveExpertItems(owner.channels);
        // A new FollowPagerAdapter is set on the pager, then the tab strip rebinds to it and index
        // 1 is selected.
        owner.viewPager.setAdapter(new FollowPagerAdapter(owner.getFragmentManager()));
        owner.tabLayout.setViewPager(owner.viewPager);
        owner.viewPager.setCurrentItem(1);
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }

    @Override
    public void onComplete() {

    }
}
