/*
 * Handles the reply to a request to pay for a video in a VideoListAdapter row. A loading dialog
 * covers the request from subscription until a reply or an error arrives. Code "-1" opens a
 * failure dialog whose positive button leads to the account page. Any other code shows a paid
 * dialog, switches the row's play button to the play state and marks the bean viewable, so the
 * video can be opened from the dialog.
 */
package app.home.adapter;

import android.app.Dialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.landemex.android.FloatPlayer.FloatWindowManager;
import com.landemex.android.FloatPlayer.FloatWindowService;
import com.landemex.android.R;
import com.landemex.android.UserInfoPage.UserAccountPage.UserAccountActivity;
import com.landemex.android.Utils.GsonBean.PayBean;
import com.landemex.android.Utils.GsonBean.SearchVideoNewBean;
import com.landemex.android.Utils.Layout.LoadingDialog;
import com.xieyangzhe.utils.ServiceUtils;
import com.xieyangzhe.utils.ToastUtils;

import app.widget.dialog.DialogButtonListener;
import app.widget.dialog.DialogActionListener;
import app.widget.dialog.DialogHelper;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class PayObserver implements Observer<PayBean> {
    final VideoListAdapter videoAdapter;
    final LoadingDialog loadingDialog;
    final int position;
    final VideoListAdapter.VideoViewHolder holder;
    final SearchVideoNewBean.DataBean videoBean;

    PayObserver(VideoListAdapter videoAdapter, LoadingDialog loadingDialog, int position, VideoListAdapter.VideoViewHolder holder, SearchVideoNewBean.DataBean videoBean) {
        this.videoAdapter = videoAdapter;
        this.loadingDialog = loadingDialog;
        this.position = position;
        this.holder = holder;
        this.videoBean = videoBean;
    }

    @Override
    public void onSubscribe(Disposable d) {
        loadingDialog.show();
    }

    @Override
    public void onNext(PayBean payBean) {
        loadingDialog.dismiss();
        // Only code "-1" counts as failure here; the message has "" appended, so a null message is
        // shown as "null".
        if (payBean.getCode().equals("-1")) {
            new DialogHelper.Builder(videoAdapter.context)
                    .setTitle("支付失败")
                    .setMessage(payBean.getMsg() + "")
                    .setPositiveButton("去赚酷币", (DialogActionListener) dialog -> videoAdapter.context.startActivity(new Intent(videoAdapter.context, UserAccountActivity.class)))
                    .setNegativeButton("取消", (DialogButtonListener) Dialog::dismiss)
                    .create()
                    .show();
        } else {
            // The paid layout is inflated with no parent and handed to the dialog as its content.
            LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(videoAdapter.context).inflate(R.layout.layout_video_paid,null, false);

            new DialogHelper.Builder(videoAdapter.context)
                    .setPositiveButton("去观看", (DialogActionListener) dialog -> {
                        // A running floating player is paused before the item is opened.
                        if (ServiceUtils.isServiceRunning(FloatWindowService.class)){
                            FloatWindowManager.getInstance().pausePlayback();
                        }

                        // The position is the one given at construction, so the click goes to that
                        // index even if the list has changed since the payment was started.
                        videoAdapter.listener.onItemClick(position);
                    })
                    .setContentView(linearLayout)
                    .create()
                    .show();
            holder.playButton.setBackgroundResource(R.drawable.alivc_playstate_play);
            videoBean.getViewStatus().setViewable(true);
        }
    }

    @Override
    public void onError(Throwable e) {
        loadingDialog.dismiss();
        ToastUtils.show("网络异常，请重试");
    }

    @Override
    public void onComplete() {

    }
}
