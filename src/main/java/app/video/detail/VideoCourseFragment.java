/*
 * Lists the videos of a course and decides what happens when the user picks an entry. onCreate
 * reads the course and video ids from the argument bundle. onCreateView binds the state layouts
 * and the sticky recycler, then loads the course through ApiClient with a CourseLoadObserver;
 * tapping the error layout repeats that load. switchVideo either broadcasts CHANGE_VIDEO for a
 * playable video or shows a dialog chosen by the unviewable type. The pay dialog starts purchase
 * requests whose observers receive this fragment, a new LoadingDialog and the adapter.
 */
package app.video.detail;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.landemex.android.FloatPlayer.FloatWindowManager;
import com.landemex.android.FloatPlayer.FloatWindowService;
import com.landemex.android.R;
import com.landemex.android.SubmitPage.ApplyExpertActivity;
import com.landemex.android.UserFunctionPage.PhoneLoginActivity;
import com.landemex.android.Utils.GsonBean.CourseDetailNewBean;
import com.landemex.android.Utils.Layout.LoadingDialog;
import com.landemex.android.Utils.Utility.CryptoUtil;
import com.xieyangzhe.stickyrecyclerview.StickyHeaderRecyclerView;
import com.xieyangzhe.utils.ServiceUtils;

import app.net.api.ApiClient;
import app.course.adapter.CourseAdapter;
import app.widget.dialog.DialogHelper;

import java.util.ArrayList;
import java.util.List;

public class VideoCourseFragment extends Fragment {
    /**
     * courseId and videoId start from the "cid" and "vid" arguments. videoId then tracks the
     * selected video and is replaced on each successful switch.
     */
    String courseId;
    String videoId;
    ConstraintLayout emptyLayout;
    ConstraintLayout errorLayout;
    ConstraintLayout loadingLayout;
    StickyHeaderRecyclerView courseRecyclerView;
    private String pendingVideoId;
    /**
     * Not assigned in this class, but switchVideo and the pay dialog both use it, so it must be
     * set before a playlist entry can be switched.
     */
    public CourseAdapter playlistAdapter;
    public List<CourseDetailNewBean.CourseData> courseList = new ArrayList<>();

    /**
     * Stores cid and vid in the argument bundle under the same keys onCreate reads, so the ids
     * survive the fragment being recreated.
     */
    public static VideoCourseFragment newInstance(String cid, String vid, Context context) {
        VideoCourseFragment videoCourseFragment = new VideoCourseFragment();
        Bundle bundle = new Bundle();
        bundle.putString("cid", cid);
        bundle.putString("vid", vid);
        videoCourseFragment.setArguments(bundle);
        return videoCourseFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both ids stay null, and switchVideo calls videoId.equals, so the
        // fragment needs its arguments before any switch.
        if (getArguments() != null) {
            courseId = getArguments().getString("cid");
            videoId = getArguments().getString("vid");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_video_course_new, container, false);
        emptyLayout = rootView.findViewById(R.id.video_course_empty);
        errorLayout = rootView.findViewById(R.id.video_course_error);
        loadingLayout = rootView.findViewById(R.id.video_course_loading);
        courseRecyclerView = rootView.findViewById(R.id.recycler_linear);

        errorLayout.setOnClickListener(v -> loadCourses());
        loadCourses();
        return rootView;
    }

    /**
     * 加载课程数据
     */
    private void loadCourses() {
        CourseLoadObserver observer = new CourseLoadObserver(this);
        // The result goes to CourseLoadObserver; nothing in this class changes the three state
        // layouts.
        ApiClient.getInstance().getNewCourseDetail(observer, courseId);
    }

    public void switchVideo(int pos, String vid, String title, CourseDetailNewBean.DataBean.VideoItemBean.ViewStatusBean viewStatus, String price) {
        // Picking the entry that is already selected does nothing, so no broadcast is sent for the
        // current video.
        if (videoId.equals(vid)) {
            return;
        }
        // 可以播放：切换视频
        if (viewStatus.isViewable()) {
            if (ServiceUtils.isServiceRunning(FloatWindowService.class)) {
                FloatWindowManager.getInstance().pausePlayback();
            }
            Intent intent = new Intent();
            intent.setAction("CHANGE_VIDEO");
            intent.putExtra("cid", courseId);
            intent.putExtra("vid", vid);
            // The actual switch is done by whatever receives the local CHANGE_VIDEO broadcast,
            // using the cid and vid extras. This fragment only updates its selection and videoId.
            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);

            // 更新UI选中状态
            playlistAdapter.setSelectedVid(vid);

            videoId = vid;
            return;
        }

        // 不能播放：根据类型提示
        int type = -1;
        // Only the first character of the unviewable type is read, so getUnviewableType must be
        // non-empty. For example, "12" gives "1" and type 0.
        String viewableType = viewStatus.getUnviewableType().substring(0, 1);
        switch (viewableType) {
            case "1":
                type = 0;  // 需要支付
                break;
            case "2":
                type = 1;  // 需要认证
                break;
            case "3":
                type = 2;  // 需要登录
                break;
            case "4":
                type = 3;
                break;
        }

        // A first character other than 1 to 4 leaves type at -1, which falls to default and shows
        // no dialog.
        switch (type) {
            case 0:
                // The message is HTML: the server's unviewable message, a line break, then the
                // price inside a font tag followed by 酷币.
                new DialogHelper.Builder(getContext())
                        .setMessage(viewStatus.getUnviewableMsg()
                                + "<br />现需支付<font color='#0098ff'>" + price+ "酷币</font>可观看")
                        .setPositiveButton("支付", dialog -> showPayDialog(vid, playlistAdapter, viewStatus)
                        ).setNegativeButton("取消", Dialog::dismiss)
                        .create().show();
                break;
            case 3:
                new DialogHelper.Builder(getContext())
                        .setMessage(viewStatus.getUnviewableMsg())
                        .setPositiveButton("确定", dialog -> dialog.dismiss())
                        .create().show();
                break;
            case 1:
                new DialogHelper.Builder(getContext())
                        .setMessage(viewStatus.getUnviewableMsg())
                        .setPositiveButton("去认证", dialog -> getContext().startActivity(new Intent(getContext(), ApplyExpertActivity.class)))
                        .setNegativeButton("取消", Dialog::dismiss)
                        .create().show();
                break;
            case 2:
                new DialogHelper.Builder(getContext())
                        .setMessage("通过认证的从业者才可以观看该视频")
                        .setPositiveButton("去登录", dialog -> getContext().startActivity(new Intent(getContext(), PhoneLoginActivity.class)))
                        .setNegativeButton("取消", Dialog::dismiss)
                        .create().show();
                break;
            default:
                break;
        }
    }

    /**
     * 发起视频购买请求
     */
    private void showPayDialog(String vid, CourseAdapter adapter, CourseDetailNewBean.DataBean.VideoItemBean.ViewStatusBean viewStatus) {
        // Each purchase gets its own LoadingDialog, which is handed to PaidViewObserver. The vid
        // is sent encrypted by CryptoUtil with the item type "video".
        LoadingDialog loadingDialog = new LoadingDialog(getContext(), R.style.CustomDialog);
        PaidViewObserver observer = new PaidViewObserver(this, loadingDialog, vid, viewStatus, adapter);
        ApiClient.getInstance().payForItem(observer, "video", CryptoUtil.encryptText(vid));
    }

    /**
     * 发起相关视频购买请求
     */
    final void showRelatedPayDialog(String vid, CourseAdapter adapter, CourseDetailNewBean.DataBean.RelatedVideoBean.ViewStatusBeanX viewStatus) {
        // Sends the same request as showPayDialog, but PurchaseObserver is given no viewStatus.
        LoadingDialog loadingDialog = new LoadingDialog(getContext(), R.style.CustomDialog);
        PurchaseObserver observer = new PurchaseObserver(this, loadingDialog, vid, adapter);
        ApiClient.getInstance().payForItem(observer, "video", CryptoUtil.encryptText(vid));
    }
}
