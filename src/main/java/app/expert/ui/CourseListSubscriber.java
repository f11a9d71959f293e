/*
 * Turns the flat course list from ApiClient.getVideoItems into MainFragment.allItems, the full set
 * of channels the category picker offers; the other Observer callbacks do nothing.
 */
package app.expert.ui;

import com.landemex.android.Utils.GsonBean.CourseItemNewBean;
import com.landemex.android.Utils.ItemModels.SelectableItem;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * obtain course list
 */

class CourseListSubscriber implements Observer<CourseItemNewBean> {
    CourseListSubscriber(MainFragment mainFragment) {
        fragment = mainFragment;
    }

    final MainFragment fragment;

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(CourseItemNewBean videoItemBean) {
        // A code of "-1", a msg of "error" or empty data each count as failure, and the list is
        // cleared only after all three checks pass, so a bad reply keeps the previous items.
        if (videoItemBean.getCode().equals("-1") || videoItemBean.getMsg().equals("error") || videoItemBean.getData().isEmpty()) {
        } else {
            fragment.allItems.clear();
            for (CourseItemNewBean.DataBean dataBean : videoItemBean.getData()) {

                // Each entry gets type "2" and its itemId as a String, e.g. id 15 becomes "15".
                fragment.allItems.add(new SelectableItem(dataBean.getName(), dataBean.getItemId() + "", "2"));
            }
        }
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
    }
}
