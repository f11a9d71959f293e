/*
 * Handles the reply to a request to add the course to a collection, updating the intro row's
 * collect button and the course's collected flag. A code of "-1", a message of "error" or a stream
 * error puts back the uncollected icon and grey text and shows a toast.
 */
package app.course.adapter;

import android.graphics.Color;

import com.landemex.android.R;
import com.landemex.android.Utils.GsonBean.CollectionBean;
import com.landemex.android.Utils.GsonBean.CourseDetailNewBean;
import com.xieyangzhe.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class CollectObserver implements Observer<CollectionBean> {

    final CourseAdapter adapter;
    final CourseAdapter.IntroHolder holder;
    final CourseDetailNewBean.DataBean detail;

    CollectObserver(CourseAdapter adapter, CourseAdapter.IntroHolder holder, CourseDetailNewBean.DataBean detail) {
        this.adapter = adapter;
        this.holder = holder;
        this.detail = detail;
    }

    // Shows the collected state right away; it is reverted if the request fails.
    @Override
    public void onSubscribe(Disposable d) {
        holder.collectIcon.setImageResource(R.drawable.ico_collected);
        holder.collectText.setTextColor(Color.parseColor("#109EFF"));
    }

    @Override
    public void onNext(CollectionBean value) {
        // The flag is set only on success, so after a failure detail stays uncollected and the
        // next tap on the button opens the folder dialog again.
        if (value.getCode().equals("-1") || value.getMsg().equals("error")) {
            holder.collectIcon.setImageResource(R.drawable.ico_shoucang);
            holder.collectText.setTextColor(Color.parseColor("#666666"));
            ToastUtils.show("" + value.getData());
        } else {
            detail.setCollect(true);
            ToastUtils.show("收藏成功");
        }
    }

    @Override
    public void onError(Throwable e) {
        holder.collectIcon.setImageResource(R.drawable.ico_shoucang);
        holder.collectText.setTextColor(Color.parseColor("#666666"));
        ToastUtils.show("收藏失败");
    }

    @Override
    public void onComplete() {

    }
}
