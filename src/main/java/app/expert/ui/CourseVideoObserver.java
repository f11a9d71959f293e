package app.expert.ui;

import android.view.View;

import com.landemex.android.Utils.GsonBean.RecVideoBean;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer for course pages, with the same rules as the latest-video observer. Errors finish the
 * loading state, give a load-more's page back and leave the list as it is.
 */
class CourseVideoObserver implements Observer<RecVideoBean> {

    final VideoListFragment fragment;

    CourseVideoObserver(VideoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(RecVideoBean bean) {
        if (fragment.refreshLayout.getState() == RefreshState.Refreshing) {
            fragment.videos.clear();
            fragment.refreshLayout.setNoMoreData(false);
        }
        if (!"-1".equals(bean.getCode()) && !"error".equals(bean.getMsg()) && (bean.getData() != null)) {
            // The empty image needs an empty page on an empty list. Any other accepted page hides
            // the image and appends, even when it has no items.
            if (bean.getData().isEmpty() && fragment.videos.isEmpty()) {
                fragment.refreshLayout.setNoMoreData(true);
                fragment.noFollowImage.setVisibility(View.VISIBLE);
            } else {
                fragment.noFollowImage.setVisibility(View.GONE);
                fragment.videos.addAll(bean.getData());
            }
        } else if (fragment.pageIndex > 1) {
            fragment.pageIndex--;
        }

        fragment.adapter.setVideos(fragment.videos);
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        fragment.finishLoading();
        // A failed load-more asks for the same page next time.
        if (fragment.pageIndex > 1) fragment.pageIndex--;
    }

    @Override
    public void onComplete() {
        fragment.finishLoading();
    }
}
