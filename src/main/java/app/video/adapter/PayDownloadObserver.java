/*
 * Handles the server's answer to buying a video for download. The adapter's shared progress dialog
 * is shown on subscribe and closed when a reply or an error arrives. Code "-1" opens a dialog
 * whose positive button leads to the account screen. Any other code opens a dialog whose button
 * calls owner.downloadVideo, first asking for confirmation on a mobile network, and marks the row
 * and bean as viewable.
 */
package app.video.adapter;

import android.app.Dialog;
import android.content.Intent;

import com.landemex.android.R;
import com.landemex.android.UserInfoPage.UserAccountPage.UserAccountActivity;
import com.landemex.android.Utils.GsonBean.PayBean;
import com.landemex.android.Utils.GsonBean.RecVideoBean;
import com.xieyangzhe.utils.NetworkUtil;
import com.xieyangzhe.utils.ToastUtils;

import app.widget.dialog.DialogHelper;

import io.reactivex.disposables.Disposable;

class PayDownloadObserver implements io.reactivex.Observer<PayBean> {
    /**
     * Owner
     */
    final VideoListAdapter owner;
    final RecVideoBean.DataBean videoBean;
    final VideoListAdapter.VideoViewHolder holder;

    PayDownloadObserver(VideoListAdapter owner, RecVideoBean.DataBean videoBean, VideoListAdapter.VideoViewHolder holder) {
        this.owner = owner;
        this.videoBean = videoBean;
        this.holder = holder;
    }

    @Override
    public void onSubscribe(Disposable c) {
        owner.dialog.show();
    }

    @Override
    public void onNext(PayBean result) {
        owner.dialog.dismiss();
        if (result.getCode().equals("-1")) {
            // The server message is used both in the title and as the body; the + "" turns a null
            // message into text.
            new DialogHelper.Builder(owner.context)
                    .setTitle("支付失败: " + result.getMsg())
                    .setMessage(result.getMsg() + "")
                    .setPositiveButton("去赚酷币", (dialog) -> owner.context.startActivity(new Intent(owner.context, UserAccountActivity.class)))
                    .setNegativeButton("取消", (dialog) -> dialog.dismiss())
                    .create().show();
        } else {
            new DialogHelper.Builder(owner.context)
                    .setTitle("支付成功")
                    .setMessage("您的视频已购买成功")
                    .setPositiveButton("去下载", (dialog) -> {
                        // The network type is checked when the user taps the button, not when the
                        // reply arrives.
                        if (NetworkUtil.isMobileNetwork()) {
                            new DialogHelper.Builder(owner.context)
                                    .setMessage("当前正在使用移动流量，确定继续下载？")
                                    .setPositiveButton("确定", d -> owner.downloadVideo(videoBean))
                                    .setNegativeButton("取消", Dialog::dismiss)
                                    .create()
                                    .show();
                        } else {
                            owner.downloadVideo(videoBean);
                        }
                    })
                    .create().show();
            // These lines run as soon as the dialog is shown, whether or not the user goes on to
            // download.
            holder.playButton.setBackgroundResource(R.drawable.alivc_playstate_play);
            videoBean.getViewStatus().setViewable(true);
        }
    }

    @Override
    public void onError (Throwable e){
        owner.dialog.dismiss();
        ToastUtils.show("网络异常，请重试");
    }

    @Override
    public void onComplete () {

    }
}
