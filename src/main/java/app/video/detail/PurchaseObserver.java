/*
 * Handles the response to a purchase, then offers to switch playback to the bought video. The
 * loading dialog spans the request. A code of "-1" shows a payment-failed dialog linking to
 * UserAccountActivity. Any other code shows a paid dialog whose button pauses a running floating
 * player, broadcasts CHANGE_VIDEO with the course and video ids, and selects the video in the
 * adapter and on the fragment. Unlike PaidViewObserver it holds no status bean, so nothing is
 * marked viewable here.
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

class PurchaseObserver implements Observer<PayBean> {

    final LoadingDialog loadingDialog;
    final VideoCourseFragment fragment;
    final String videoId;
    final CourseAdapter adapter;

    PurchaseObserver(VideoCourseFragment fragment, LoadingDialog loadingDialog, String videoId,
                            CourseAdapter adapter) {
        this.fragment = fragment;
        this.loadingDialog = loadingDialog;
        this.videoId = videoId;
        this.adapter = adapter;
    }
    @Override
    public void onSubscribe(Disposable d) {
        loadingDialog.show();
    }

    @Override
    public void onNext(PayBean purchaseVideoBean) {
        // The loading dialog closes before either result dialog opens.
        loadingDialog.dismiss();
        // Only "-1" means failure; the server's message is shown, or "null" when it is absent.
        if (purchaseVideoBean.getCode().equals("-1")) {
            new DialogHelper.Builder(fragment.getContext()).setTitle("支付失败").setMessage("" + purchaseVideoBean.getMsg())
                    .setPositiveButton("去赚酷币", (DialogActionListener) dialog -> fragment.getContext()
                            .startActivity(new Intent(fragment.getContext(), UserAccountActivity.class)))
                    .setNegativeButton("取消", (DialogButtonListener) Dialog::dismiss).create().show();
        } else {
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
                        LocalBroadcastManager
                                .getInstance(fragment.getContext())
                                .sendBroadcast(intent);
                        // The adapter selection and videoId change only when the user taps the
                        // button, not when the payment succeeds.
                        adapter.setSelectedVid(videoId);
                        fragment.videoId = videoId;
                    })
                    .setContentView(layout)
                    .create().show();
        }
    }

    @Override
    public void onError(Throwable e) {
        // Errors dismiss the dialog and show a toast, leaving playback unchanged.
        loadingDialog.dismiss();
        ToastUtils.show("网络异常，请重试");
    }

    @Override
    public void onComplete() {
    }

}
