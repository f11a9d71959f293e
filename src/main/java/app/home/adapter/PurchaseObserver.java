/*
 * Handles the PayBean reply to a purchase request for one video row of VideoListAdapter. The
 * loading dialog shows when the subscription starts and closes on the result or on an error. A
 * code of "-1" opens a dialog whose positive button opens UserAccountActivity. Any other code
 * counts as success: a dialog offers a download, and the row and its data bean are marked
 * viewable. The owner adapter supplies the context and downloadVideo.
 */
package app.home.adapter;

import android.app.Dialog;
import android.content.Intent;

import app.widget.dialog.DialogActionListener;
import app.widget.dialog.DialogButtonListener;
import app.widget.dialog.DialogHelper;

import com.landemex.android.R;
import com.landemex.android.UserInfoPage.UserAccountPage.UserAccountActivity;
import com.landemex.android.Utils.GsonBean.PayBean;
import com.landemex.android.Utils.GsonBean.SearchVideoNewBean;
import com.landemex.android.Utils.Layout.LoadingDialog;
import com.xieyangzhe.utils.NetworkUtil;
import com.xieyangzhe.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class PurchaseObserver implements Observer<PayBean> {
    final SearchVideoNewBean.DataBean video;
    final VideoListAdapter.VideoViewHolder holder;
    final LoadingDialog loadingDialog;
    final VideoListAdapter owner;

    PurchaseObserver(VideoListAdapter owner, LoadingDialog loadingDialog, SearchVideoNewBean.DataBean video, VideoListAdapter.VideoViewHolder holder) {
        this.owner = owner;
        this.loadingDialog = loadingDialog;
        this.video = video;
        this.holder = holder;
    }

    @Override
    public void onSubscribe(Disposable d) {
        loadingDialog.show();
    }

    @Override
    public void onNext(PayBean payBean) {
        loadingDialog.dismiss();
        // Only the exact string "-1" counts as failure; every other code takes the success branch.
        if (payBean.getCode().equals("-1")) {
            DialogHelper.Builder builder = new DialogHelper.Builder(owner.context)
                    .setTitle("支付失败")
                    .setMessage("" + payBean.getMsg())
                    .setPositiveButton("去赚酷币", (DialogActionListener) dialog -> owner.context.startActivity(new Intent(owner.context, UserAccountActivity.class)))
                    .setNegativeButton("取消", (DialogButtonListener) Dialog::dismiss);
            builder.create().show();
        } else {
            DialogHelper.Builder builder = new DialogHelper.Builder(owner.context)
                    .setTitle("支付成功").setMessage("您的视频已购买成功")
                    .setPositiveButton("去下载", (DialogActionListener) dialog -> {
                        // Ask for confirmation before downloading over mobile data
                        if (NetworkUtil.isMobileNetwork()) {
                            // On mobile data a second confirmation dialog is stacked on top, so
                            // the download starts only from its positive button, while its
                            // negative button just dismisses it.
                            DialogHelper.Builder a = new DialogHelper.Builder(owner.context)
                                    .setMessage("当前正在使用移动流量，确定继续下载？")
                                    .setPositiveButton("确定", (DialogActionListener) dialog1 -> {
                                        owner.downloadVideo(video);
                                    }).setNegativeButton("取消", (DialogButtonListener) Dialog::dismiss);
                            a.create().show();
                        } else {
                            owner.downloadVideo(video);
                        }
                    });
            builder.create().show();
            // Both the visible play button and the data bean are updated, so the viewable state is
            // held by the bean as well as by this holder.
            holder.playButton.setBackgroundResource(R.drawable.alivc_playstate_play);
            video.getViewStatus().setViewable(true);
        }
    }

    @Override
    public void onError(Throwable e) {
        // Errors only show a generic network toast; the row and the bean are left unchanged.
        loadingDialog.dismiss();
        ToastUtils.show("网络异常，请重试");
    }

    @Override
    public void onComplete() { }
}
