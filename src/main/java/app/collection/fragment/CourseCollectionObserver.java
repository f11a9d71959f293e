/*
 * Turns each page of collected courses into the state of CourseCollectionFragment: it fills
 * courseList and the adapter, and chooses which of the holder, error and empty layouts is visible.
 * onNext picks one of five cases from the reply code, the returned page and whether items are
 * already shown. onComplete and onError each end the refresh or load-more animation and hide the
 * loading layout; an RxJava Observer receives only one of them per request.
 */
package app.collection.fragment;

import android.view.View;

import com.landemex.android.UserInfoPage.UserCollectionPage.Activity.UserCollectionActivity;
import com.landemex.android.Utils.GsonBean.UserCourseCollectionBean;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.xieyangzhe.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Objects;

class CourseCollectionObserver implements Observer<UserCourseCollectionBean> {
    final CourseCollectionFragment fragment;
    CourseCollectionObserver(CourseCollectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNext(UserCourseCollectionBean bean) {
        // The list is cleared before the cases below, so a refresh that returns an empty page
        // lands in the empty case. For example, after all 3 courses are deleted, the refresh
        // clears 3 items and the empty layout is shown. A "-1" reply skips the clear, so the old
        // items stay.
        if (fragment.refreshLayout.getState() == RefreshState.Refreshing
                && !bean.getCode().equals("-1")) {
            fragment.courseList.clear();
            fragment.refreshLayout.setNoMoreData(false);
        }
        if (bean.getCode().equals("-1") && fragment.courseList.isEmpty()) {
            fragment.errorLayout.setVisibility(View.VISIBLE);
            fragment.noData = true;
            fragment.holderLayout.setVisibility(View.GONE);
            fragment.emptyLayout.setVisibility(View.GONE);
        } else if (bean.getCode().equals("-1") && !fragment.courseList.isEmpty()) {
            // This undoes the pull-up listener's increment. A failed request for page 3 puts
            // pageIndex back to 2, so the next pull-up asks for page 3 again.
            if (fragment.pageIndex > 1) fragment.pageIndex--;
            ToastUtils.show("网络出错，请重试");
        } else if (bean.getData().isEmpty() && !fragment.courseList.isEmpty()) {
            // Items are shown but the new page is empty, so the footer stops offering load-more
            // until a refresh resets it above.
            fragment.refreshLayout.setNoMoreData(true);
        } else if (bean.getData().isEmpty() && fragment.courseList.isEmpty()) {
            fragment.emptyLayout.setVisibility(View.VISIBLE);
            // needRefresh is only set by the delete observers. The cast requires the fragment to
            // be attached to a UserCollectionActivity; otherwise it throws.
            if (fragment.needRefresh) {
                fragment.needRefresh = false;
                ((UserCollectionActivity) Objects.requireNonNull(fragment.getContext())).hideEditControls();
            }
            fragment.holderLayout.setVisibility(View.GONE);
            fragment.noData = true;
        } else {
            fragment.holderLayout.setVisibility(View.VISIBLE);
            fragment.errorLayout.setVisibility(View.GONE);
            fragment.emptyLayout.setVisibility(View.GONE);
            fragment.courseList.addAll(bean.getData());
            // The adapter always gets the whole accumulated list, not just the new page.
            fragment.adapter.setCourses(fragment.courseList);
            fragment.noData = false;
        }
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onComplete() {
        // This ends whichever of refresh or load-more is running, so the animation stops even when
        // onNext changed nothing.
        fragment.stopRefreshOrLoad();
        fragment.loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public void onError(Throwable e) {
        fragment.stopRefreshOrLoad();
        e.printStackTrace();
        // A failed load-more asks for the same page next time.
        if (fragment.pageIndex > 1) fragment.pageIndex--;
        // With nothing shown the error layout takes over; tapping it reloads the list. Otherwise
        // the old items stay and only a toast appears.
        if (fragment.courseList.isEmpty()) {
            fragment.errorLayout.setVisibility(View.VISIBLE);
            fragment.holderLayout.setVisibility(View.GONE);
            fragment.noData = true;
        } else {
            ToastUtils.show("网络出错，请重试");
        }
        fragment.loadingLayout.setVisibility(View.GONE);
    }
}
