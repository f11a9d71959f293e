package app.expert.ui;

import com.landemex.android.Utils.GsonBean.SelectedCourseItemsNewBean;
import com.landemex.android.Utils.ItemModels.SelectableItem;
import com.landemex.android.Utils.Utility.LocalDataStore;

import app.video.adapter.VideoTabPagerAdapter;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Replaces the local course selection with the server's list and reloads the pager. Errors are
 * ignored, so the current tabs stay.
 */
class CourseItemsObserver implements Observer<SelectedCourseItemsNewBean> {

    final MainFragment host;

    CourseItemsObserver(MainFragment host) {
        this.host = host;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(SelectedCourseItemsNewBean bean) {
        // An empty server list keeps the current selection instead of removing every course tab.
        if (!bean.getCode().equals("-1") && !bean.getMsg().equals("error") && !bean.getData().isEmpty()) {
            host.selectedItems.clear();
            for (SelectedCourseItemsNewBean.DataBean dataBean : bean.getData()) {
                host.selectedItems.add(new SelectableItem(dataBean.getVClass().getClassName(),
                        dataBean.getVClass().getVClassId() + "", "2"));
            }
            LocalDataStore.getInstance().saveCourseItems(host.selectedItems);
            // The existing adapter is reloaded, as UpdateSelectObserver does: a new one would re-create the
            // pages, and each would load its first page again while the first load is still pending.
            ((VideoTabPagerAdapter) host.viewPager.getAdapter()).reload();
            host.tabLayout.setViewPager(host.viewPager);
            host.viewPager.setCurrentItem(1);
        }
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
    }
}
