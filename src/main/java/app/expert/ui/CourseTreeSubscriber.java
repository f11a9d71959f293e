/*
 * Observer for ApiClient.getCourseItems, used by MainFragment's deprecated subscribeCourseTree; on
 * a good reply it replaces the fragment's allItems, placing each top-level node directly before
 * its own children.
 */
package app.expert.ui;

import com.landemex.android.Utils.GsonBean.CourseItemBean;
import com.landemex.android.Utils.ItemModels.SelectableItem;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Flattens the two-level course tree into the list of all items.
 */
class CourseTreeSubscriber implements Observer<CourseItemBean> {
    CourseTreeSubscriber(MainFragment mainFragment) {
        fragment = mainFragment;
    }

    final MainFragment fragment;

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(CourseItemBean courseItemBean) {
        // Same failure test as the flat list: a "-1" code, an "error" msg or empty data leaves
        // allItems untouched.
        if (courseItemBean.getCode().equals("-1") || courseItemBean.getMsg().equals("error") || courseItemBean.getData().isEmpty()) {
        } else {
            fragment.allItems.clear();
            for (CourseItemBean.DataBeanXX dataBeanXX : courseItemBean.getData()) {

                // Parents get type "1" and children "2"; a parent P with children C1 and C2 yields
                // P(1), C1(2), C2(2) before the next parent.
                fragment.allItems.add(new SelectableItem(dataBeanXX.getName(), dataBeanXX.getItemId() + "", "1"));
                for (CourseItemBean.DataBeanXX.DataBeanX dataBeanX : dataBeanXX.getData()
                        ) {
                    fragment.allItems.add(new SelectableItem(dataBeanX.getName(), dataBeanX.getItemId() + "", "2"));

                }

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
