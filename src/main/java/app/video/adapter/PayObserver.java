/*
 * Handles the server's answer to buying a video for viewing in the list. The adapter's shared
 * progress dialog is shown on subscribe and closed on the reply or an error. Code "-1" opens a
 * dialog that offers the account screen. Any other code shows the paid layout in a dialog whose
 * button plays the video at the stored position, and marks the row's play button and the bean as
 * viewable right away.
 */
package app.video.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.landemex.android.FloatPlayer.FloatWindowManager;
import com.landemex.android.FloatPlayer.FloatWindowService;
import com.landemex.android.R;
import com.landemex.android.UserInfoPage.UserAccountPage.UserAccountActivity;
import com.landemex.android.Utils.GsonBean.PayBean;
import com.landemex.android.Utils.GsonBean.RecVideoBean;
import com.xieyangzhe.utils.ServiceUtils;
import com.xieyangzhe.utils.ToastUtils;

import app.widget.dialog.DialogHelper;

import io.reactivex.disposables.Disposable;

class PayObserver implements io.reactivex.Observer<PayBean> {
    /**
     * Owner
     */
    final VideoListAdapter owner;
    /**
     * This is the adapter position captured when the observer is built. The watch button later
     * passes it to owner.playListener unchanged.
     */
    final int position;
    final VideoListAdapter.VideoViewHolder holder;
    final RecVideoBean.DataBean videoBean;

    PayObserver(VideoListAdapter owner, int position, VideoListAdapter.VideoViewHolder holder, RecVideoBean.DataBean videoBean) {
        this.owner = owner;
        this.position = position;
        this.holder = holder;
        this.videoBean = videoBean;
    }

    @Override
    public void onSubscribe(Disposable c) {
        owner.dialog.show();
    }

    @Override
    public void onNext(PayBean result) {
        owner.dialog.dismiss();
        if (result.getCode().equals("-1")) {
            new DialogHelper.Builder(owner.context)
                    .setTitle("支付失败")
                    .setMessage(result.getMsg() + "")
                    .setPositiveButton("去赚酷币", (dialog) -> owner.context.startActivity(new Intent(owner.context, UserAccountActivity.class)))
                    .setNegativeButton("取消", (dialog) -> dialog.dismiss())
                    .create().show();
        } else {
            LinearLayout buyLayout = (LinearLayout) LayoutInflater.from(owner.context).inflate(R.layout.layout_video_paid, null, false);
            new DialogHelper.Builder(owner.context)
                    .setPositiveButton("去观看", (dialog) -> {
                        // A running floating-window player is paused before the list starts its
                        // own playback of the video.
                        if (ServiceUtils.isServiceRunning(FloatWindowService.class)) {
                            FloatWindowManager.getInstance().pausePlayback();
                        }
                        owner.playListener.playVideo(position);
                    })
                    .setContentView(buyLayout)
                    .create().show();
            // This runs right after the dialog appears, not when the user taps its button.
            holder.playButton.setBackgroundResource(R.drawable.alivc_playstate_play);
            videoBean.getViewStatus().setViewable(true);
        }
    }

    @Override
    public void onError(Throwable e) {
        owner.dialog.dismiss();
        ToastUtils.show("网络异常，请重试");
    }

    @Override
    public void onComplete() {

    }
}
