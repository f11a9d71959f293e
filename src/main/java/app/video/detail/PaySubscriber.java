/*
 * Handles the reply to buying a video from VideoIntroFragment. The host's loading dialog is shown
 * on subscribe and dismissed as soon as a reply or an error arrives. A "-1" code opens a dialog
 * with the server message and a button that starts UserAccountActivity. Any other code opens a
 * success dialog whose download button leads to VideoDownloadManager, posts an Article PAID event,
 * marks the shared video data viewable and asks VideoPageActivity to show the player.
 */
package app.video.detail;

import android.app.Dialog;
import android.content.Intent;

import com.landemex.android.UserInfoPage.UserAccountPage.UserAccountActivity;
import com.landemex.android.UserInfoPage.VideoDownloadPage.VideoDownloadManager;
import com.landemex.android.Utils.GsonBean.PayBean;
import com.landemex.android.Utils.GsonBean.VideoDetailBean;
import com.landemex.android.VideoPage.Activity.VideoPageActivity;
import com.xieyangzhe.utils.NetworkUtil;
import com.xieyangzhe.utils.ToastUtils;

import app.entity.Article;
import app.widget.dialog.DialogHelper;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

class PaySubscriber implements Observer<PayBean> {
    final VideoIntroFragment host;
    final String videoId;
    final VideoDetailBean.DataBean videoData;

    PaySubscriber(VideoIntroFragment host, String videoId, VideoDetailBean.DataBean videoData) {
        this.host = host;
        this.videoId = videoId;
        this.videoData = videoData;
    }

    @Override
    public void onSubscribe(Disposable s) {
        host.loadingDialog.show();
    }

    @Override
    public void onNext(PayBean o) {
        // The dialog is dismissed before either result dialog opens, because onComplete never
        // dismisses it.
        host.loadingDialog.dismiss();
        if (o.getCode().equals("-1")) {
            new DialogHelper.Builder(host.getContext())
                    .setTitle("支付失败: " + o.getMsg())
                    .setMessage("" + o.getMsg())
                    .setPositiveButton("去赚酷币", d -> host.startActivity(new Intent(host.getContext(), UserAccountActivity.class)))
                    .setNegativeButton("取消", Dialog::dismiss)
                    .create().show();
        } else {
            new DialogHelper.Builder(host.getContext())
                    .setTitle("支付成功")
                    .setMessage("您的视频已购买成功")
                    .setPositiveButton("去下载", d -> {
                        // On a mobile network the download dialog is reached only through a second
                        // confirmation dialog; on other networks it opens directly.
                        if (NetworkUtil.isMobileNetwork()) {
                            new DialogHelper.Builder(host.getContext())
                                    .setMessage("当前正在使用移动流量，确定继续下载？")
                                    .setPositiveButton("确定", d2 -> VideoDownloadManager.getInstance().showDownloadDialog(host.getContext()))
                                    .setNegativeButton("取消", Dialog::dismiss)
                                    .create().show();
                        } else {
                            VideoDownloadManager.getInstance().showDownloadDialog(host.getContext());
                        }
                    })
                    .create().show();
            EventBus.getDefault().post(new Article(Article.ActionType.PAID, videoId, true, 0));
            // Setting viewStatus to viewable before showPlayer means later reads of this DataBean
            // treat the video as playable.
            videoData.getViewStatus().setViewable(true);
            // getActivity() is null once the fragment is detached, which can happen while the
            // request is in flight. The cast requires the host activity to be a VideoPageActivity.
            if (host.getActivity() != null) {
                ((VideoPageActivity) host.getActivity()).showPlayer();
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        host.loadingDialog.dismiss();
        ToastUtils.show("网络异常，请重试");
    }

    @Override
    public void onComplete() {
    }
}
