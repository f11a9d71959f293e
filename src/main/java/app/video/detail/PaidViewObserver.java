/*
 * Handles the response to paying for a video from the course list. The loading dialog is shown
 * while the request runs. A code of "-1" opens a payment-failed dialog whose positive button goes
 * to UserAccountActivity; any other code opens a paid dialog whose button starts the video.
 * Starting it pauses a running floating player, marks the held status bean viewable, broadcasts
 * CHANGE_VIDEO with the fragment's course id and this video id, and moves the adapter selection
 * and the fragment's videoId.
 */
package app.video.detail;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.landemex.android.FloatPlayer.FloatWindowManager;
import com.landemex.android.FloatPlayer.FloatWindowService;
import com.landemex.android.R;
import com.landemex.android.UserInfoPage.UserAccountPage.UserAccountActivity;
import com.landemex.android.Utils.GsonBean.CourseDetailNewBean;
import com.landemex.android.Utils.GsonBean.PayBean;
import com.landemex.android.Utils.Layout.LoadingDialog;
import com.xieyangzhe.utils.ServiceUtils;
import com.xieyangzhe.utils.ToastUtils;

import app.course.adapter.CourseAdapter;

import app.widget.dialog.DialogActionListener;
import app.widget.dialog.DialogButtonListener;
import app.widget.dialog.DialogHelper;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class PaidViewObserver implements Observer<PayBean> {

    /**
     * All that the later button press needs is captured at construction, since the paid dialog's
     * callback runs after this observer has finished.
     */
    final LoadingDialog loadingDialog;
    final VideoCourseFragment fragment;
    final String videoId;
    final CourseDetailNewBean.DataBean.VideoItemBean.ViewStatusBean viewStatus;
    final CourseAdapter adapter;

    PaidViewObserver(VideoCourseFragment fragment, LoadingDialog loadingDialog, String videoId,
                     CourseDetailNewBean.DataBean.VideoItemBean.ViewStatusBean viewStatus,
                     CourseAdapter adapter) {
        this.fragment = fragment;
        this.loadingDialog = loadingDialog;
        this.videoId = videoId;
        this.viewStatus = viewStatus;
        this.adapter = adapter;
    }

    @Override
    public void onError(Throwable e) {
        // Network errors only dismiss the dialog and show a toast; the list and selection are
        // unchanged.
        loadingDialog.dismiss();
        ToastUtils.show("网络异常，请重试");
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onSubscribe(Disposable d) {
        loadingDialog.show();
    }

    @Override
    public void onNext(PayBean purchaseVideoBean) {
        loadingDialog.dismiss();
        // Only "-1" counts as failure; any other code is treated as paid. A missing message shows
        // as "null".
        if (purchaseVideoBean.getCode().equals("-1")) {
            new DialogHelper.Builder(
                    fragment.getContext()).setTitle("支付失败").setMessage("" + purchaseVideoBean.getMsg())
                    .setPositiveButton("去赚酷币", (DialogActionListener) dialog -> fragment.getContext().startActivity(
                            new Intent(fragment.getContext(), UserAccountActivity.class)))
                    .setNegativeButton("取消", (DialogButtonListener) Dialog::dismiss).create().show();
        } else {
            // Inflated with a null parent because it becomes the dialog's content view.
            LinearLayout layout =
                    (LinearLayout) LayoutInflater.from(fragment.getContext())
                            .inflate(R.layout.layout_video_paid, null, false);
            new DialogHelper.Builder(fragment.getContext())
                    .setPositiveButton("去观看", (DialogActionListener) dialog -> {
                        if (ServiceUtils.isServiceRunning(FloatWindowService.class)) {
                            FloatWindowManager.getInstance().pausePlayback();
                        }
                        Intent intent = new Intent();
                        intent.setAction("CHANGE_VIDEO");
                        intent.putExtra("cid", fragment.courseId);
                        intent.putExtra("vid", videoId);
                        // Marking the bean viewable before the broadcast lets code that later
                        // reads this same bean treat the video as viewable without a reload.
                        viewStatus.setViewable(true);
                        LocalBroadcastManager
                                .getInstance(fragment.getContext())
                                .sendBroadcast(intent);
                        adapter.setSelectedVid(videoId);
                        fragment.videoId = videoId;
                    })
                    .setContentView(layout)
                    .create().show();
        }
    }
}
