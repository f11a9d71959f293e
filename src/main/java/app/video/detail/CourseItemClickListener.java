/*
 * Turns taps in the course list into playback changes, dialogs or navigation. It reaches
 * VideoCourseFragment through the CourseLoadObserver that created it, reading and writing that
 * fragment's videoId, courseId and playlistAdapter. Playing a related video pauses a running
 * floating player, broadcasts a local CHANGE_VIDEO intent with the course and video ids, then
 * moves the adapter's selection and the fragment's videoId to match so list and player agree.
 */
package app.video.detail;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.landemex.android.FloatPlayer.FloatWindowManager;
import com.landemex.android.FloatPlayer.FloatWindowService;
import com.landemex.android.SubmitPage.ApplyExpertActivity;
import com.landemex.android.UserFunctionPage.PhoneLoginActivity;
import com.landemex.android.Utils.GsonBean.CourseDetailNewBean;
import com.landemex.android.VideoPage.Activity.VideoPageActivity;
import com.xieyangzhe.utils.ServiceUtils;

import app.course.adapter.CourseAdapter;

import app.widget.dialog.DialogActionListener;
import app.widget.dialog.DialogButtonListener;
import app.widget.dialog.DialogHelper;

/**
 * Handles clicks in the course list. Playlist items go to switchVideo. Related videos either play
 * or get a dialog based on their unviewable type. onPartClick starts a new VideoPageActivity.
 */
class CourseItemClickListener implements CourseAdapter.OnItemClickListener {

    final CourseLoadObserver parent;

    CourseItemClickListener(CourseLoadObserver parent) {
        this.parent = parent;
    }

    @Override
    public void onVideoClick(int position, final String videoId,
                            final String courseId,
                            final CourseDetailNewBean.DataBean.VideoItemBean.ViewStatusBean viewStatusBean,
                            String price) {
        parent.fragment.switchVideo(position, videoId, courseId, viewStatusBean, price);
    }

    @Override
    public void onRelatedVideoClick(final int position, final String videoId,
                             final String courseId,
                             final CourseDetailNewBean.DataBean.RelatedVideoBean.ViewStatusBeanX viewStatusBeanX,
                             String price) {
        // Tapping the related video that is already current does nothing.
        if (parent.fragment.videoId.equals(videoId)) {
            return;
        }
        if (viewStatusBeanX.isViewable()) { //直接播放视频
            // The floating player is paused before the broadcast so it stops before the page
            // switches videos.
            if (ServiceUtils.isServiceRunning(FloatWindowService.class)) {
                FloatWindowManager.getInstance().pausePlayback();
            }
            Intent intent = new Intent();
            intent.setAction("CHANGE_VIDEO");
            intent.putExtra("cid", parent.fragment.courseId);
            intent.putExtra("vid", videoId);
            // LocalBroadcastManager delivers only inside this app's process; receivers read the
            // cid and vid extras, and this class only sends the intent.
            LocalBroadcastManager
                    .getInstance(parent.fragment.getContext())
                    .sendBroadcast(intent);
            parent.fragment.playlistAdapter.setSelectedVid(videoId);
            // Once videoId is updated, the guard above treats this video as current on the next
            // tap.
            parent.fragment.videoId = videoId;
        } else { //根据不可观看类型处理
            int actionType;
            // Only the first character of the unviewable type picks the dialog: "1" to "4" map to
            // action types 0 to 3, e.g. "21" gives 1 and the certification dialog. Any other first
            // character gives -1, which matches no case and shows nothing; an empty string throws
            // StringIndexOutOfBoundsException from substring.
            switch (viewStatusBeanX.getUnviewableType().substring(0, 1)) {
                case "1":
                    actionType = 0;
                    break;
                case "2":
                    actionType = 1;
                    break;
                case "3":
                    actionType = 2;
                    break;
                case "4":
                    actionType = 3;
                    break;
                default:
                    actionType = -1;
            }
            switch (actionType) {
                case 0: //弹窗购买
                    // The message is built as HTML markup with price inserted. Paying hands the
                    // adapter and status bean to showRelatedPayDialog.
                    new DialogHelper.Builder(
                            parent.fragment.getContext())
                            .setMessage(viewStatusBeanX.getUnviewableMsg() + "<br />现需支付<font color='#0098ff'>" + price + "酷币</font>可观看")
                            .setPositiveButton("支付", (DialogActionListener) dialog ->
                                    parent.fragment.showRelatedPayDialog(
                                            videoId,
                                            parent.fragment.playlistAdapter,
                                            viewStatusBeanX))
                            .setNegativeButton("取消", (DialogButtonListener) Dialog::dismiss).create().show();
                    break;
                case 1: //认证，跳页面
                    // Certification case: the server's message is the text, and the positive
                    // button opens ApplyExpertActivity.
                    new DialogHelper.Builder(
                            parent.fragment.getContext())
                            .setMessage(viewStatusBeanX.getUnviewableMsg())
                            .setPositiveButton("去认证", (DialogActionListener) dialog -> parent.fragment.getContext().startActivity(
                                    new Intent(
                                            parent.fragment.getContext(), ApplyExpertActivity.class)))
                            .setNegativeButton("取消", (DialogButtonListener) Dialog::dismiss).create().show();
                    break;
                case 2: //登录，跳页面
                    // Login case: a fixed message replaces the server's, and the positive button
                    // opens PhoneLoginActivity.
                    new DialogHelper.Builder(
                            parent.fragment.getContext())
                            .setMessage("通过认证的从业者才可以观看该视频")
                            .setPositiveButton("去登录", (DialogActionListener) dialog -> parent.fragment.getContext().startActivity(
                                    new Intent(
                                            parent.fragment.getContext(), PhoneLoginActivity.class)))
                            .setNegativeButton("取消", (DialogButtonListener) Dialog::dismiss).create().show();
                    break;
                case 3: //无权观看
                    // Only an acknowledgement button, which just closes the dialog.
                    new DialogHelper.Builder(
                            parent.fragment.getContext())
                            .setMessage(viewStatusBeanX.getUnviewableMsg())
                            .setPositiveButton("确定", (DialogActionListener) Dialog::dismiss)
                            .create().show();
                    break;
            }
        }
    }

    @Override
    public void onPartClick(int position, final String videoId,
                              final String courseId) {
        // Concatenating with an empty string turns a null id into the text "null" instead of a
        // null extra; the new VideoPageActivity also receives pageId 2.
        Bundle bundle = new Bundle();
        bundle.putString("cid", "" + courseId);
        bundle.putString("vid", "" + videoId);
        bundle.putInt("pageId", 2);
        Intent intent = new Intent(
                parent.fragment.getContext(), VideoPageActivity.class);
        intent.putExtras(bundle);
        parent.fragment.getContext().startActivity(intent);
    }

}
