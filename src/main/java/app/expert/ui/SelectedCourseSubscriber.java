/*
 * Observer for ApiClient.getSelectedCourseItems, used by MainFragment's deprecated
 * subscribeSelectedCourses. On a good reply it rebuilds the fragment's selectedItems from the
 * server's categories, saves them to LocalDataStore and only then gives the pager a fresh
 * VideoTabPagerAdapter.
 */
package app.expert.ui;

import com.landemex.android.Utils.GsonBean.SelectedCourseItemsBean;
import com.landemex.android.Utils.ItemModels.SelectableItem;
import com.landemex.android.Utils.Utility.LocalDataStore;

import app.video.adapter.VideoTabPagerAdapter;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Stores the selected course categories and rebuilds the tab pages.
 */
class SelectedCourseSubscriber implements Observer<SelectedCourseItemsBean> {
    SelectedCourseSubscriber(MainFragment mainFragment) {
        fragment = mainFragment;
    }

    final MainFragment fragment;


    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(SelectedCourseItemsBean selectedItemsBean) {
        // A "-1" code, an "error" msg or empty data skips everything, keeping the current channels
        // and pager.
        if (selectedItemsBean.getCode().equals("-1") || selectedItemsBean.getMsg().equals("error") || selectedItemsBean.getData().isEmpty()) {
        } else {
            fragment.selectedItems.clear();
            for (SelectedCourseItemsBean.DataBean selectableItem : selectedItemsBean.getData()) {
                // itemType "1" takes short name and id from CCategory1 and tags the item "1"; any
                // other type reads CCategory2 and tags it "2".
                if (selectableItem.getItemType().equals("1")) {
                    fragment.selectedItems.add(new SelectableItem(selectableItem.getCCategory1().getCc1ShortName(), selectableItem.getCCategory1().getCc1ID() + "", "1"));
                } else {
                    fragment.selectedItems.add(new SelectableItem(selectableItem.getCCategory2().getCc2ShortName(), selectableItem.getCCategory2().getCc2ID() + "", "2"));
                }
            }
            LocalDataStore.getInstance().saveCourseItems(fragment.selectedItems);
            // A new adapter is set rather than refreshing the old one, then the tab strip is
            // rebound to it and the second tab selected, as in onCreateView.
            VideoTabPagerAdapter pageAdapter = new VideoTabPagerAdapter(fragment.getFragmentManager(), fragment.getActivity());
            fragment.viewPager.setAdapter(pageAdapter);
            fragment.tabLayout.setViewPager(fragment.viewPager);
            fragment.viewPager.setCurrentItem(1);
        }
    }


    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onComplete() {
    }
}
