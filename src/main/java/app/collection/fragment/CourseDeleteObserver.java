/*
 * Receives the reply to deleting the selected course IDs, sent by
 * CourseCollectionFragment.removeCourses.
 */
package app.collection.fragment;

import com.landemex.android.Utils.GsonBean.DeleteCourseCollectBean;
import com.xieyangzhe.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Reply to deleting selected courses. Either failure marker shows a toast; otherwise needRefresh
 * is set before refreshLayout.autoRefresh() is called.
 */
class CourseDeleteObserver implements Observer<DeleteCourseCollectBean> {
    final CourseCollectionFragment fragment;
    CourseDeleteObserver(CourseCollectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNext(DeleteCourseCollectBean bean) {
        if (bean.getCode().equals("-1") || bean.getMsg().equals("error"))
            ToastUtils.show("删除失败,请检查网络后重试");
        else {
            // This marks the change so that an empty result after the reload hides the edit
            // controls.
            fragment.needRefresh = true;
            // The refresh listener resets pageIndex to 1 and reloads, so the deleted courses
            // disappear from the first page onward.
            fragment.refreshLayout.autoRefresh();
        }
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onComplete() {

    }

    /**
     * A transport failure gets the same toast as a failed reply, and no reload starts.
     */
    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        ToastUtils.show("删除失败,请检查网络后重试");
    }
}
