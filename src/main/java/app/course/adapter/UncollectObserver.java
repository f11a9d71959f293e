/*
 * Handles the reply to a request to remove the course from collections, mirroring the collect
 * flow. A code of "-1", a message of "error" or a stream error restores the collected icon and
 * blue text, with a toast.
 */
package app.course.adapter;

import android.graphics.Color;

import com.landemex.android.R;
import com.landemex.android.Utils.GsonBean.CourseDetailNewBean;
import com.landemex.android.Utils.GsonBean.UncollectCourseBean;
import com.xieyangzhe.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class UncollectObserver implements Observer<UncollectCourseBean> {

    final CourseAdapter adapter;
    final CourseAdapter.IntroHolder holder;
    final CourseDetailNewBean.DataBean detail;

    UncollectObserver(CourseAdapter adapter, CourseAdapter.IntroHolder holder, CourseDetailNewBean.DataBean detail) {
        this.adapter = adapter;
        this.holder = holder;
        this.detail = detail;
    }

    // Shows the uncollected state right away; it is reverted if the request fails.
    @Override
    public void onSubscribe(Disposable d) {
        holder.collectIcon.setImageResource(R.drawable.ico_shoucang);
        holder.collectText.setTextColor(Color.parseColor("#666666"));
    }

    @Override
    public void onNext(UncollectCourseBean value) {
        // Only success clears the course's collected flag, so after a failure the next tap on the
        // collect button sends another uncollect request.
        if (value.getCode().equals("-1") || value.getMsg().equals("error")) {
            holder.collectIcon.setImageResource(R.drawable.ico_collected);
            holder.collectText.setTextColor(Color.parseColor("#109EFF"));
            // The toast shows the reply's data as text, so null data shows "null".
            ToastUtils.show("" + value.getData());
        } else {
            detail.setCollect(false);
        }
    }

    @Override
    public void onError(Throwable e) {
        holder.collectIcon.setImageResource(R.drawable.ico_collected);
        holder.collectText.setTextColor(Color.parseColor("#109EFF"));
        ToastUtils.show("取消收藏失败");
    }

    @Override
    public void onComplete() {

    }
}
