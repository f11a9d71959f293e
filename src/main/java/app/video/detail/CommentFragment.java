/*
 * Shows and posts the comments of one video. The video id comes from the "vid" argument or from
 * setVideoId(). loadComments() hands a CommentLoadObserver to ApiClient, and that observer fills
 * the shared comments list and builds the adapter. The send button routes trimmed text to
 * sendReply() or sendComment() according to the replying flag, which the adapter's item click sets
 * and which CommentScrollListener and ReplyPostObserver clear. The helper observers and listeners
 * read and write the package-private fields here directly, so those fields are their shared state
 * and must be assigned in onCreateView() before any load answers.
 */
package app.video.detail;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.entity.Article;
import app.net.api.ApiClient;

import com.landemex.android.R;
import com.landemex.android.Utils.GsonBean.VideoCommentBean;
import com.landemex.android.Utils.Layout.LoadingDialog;
import com.landemex.android.Utils.Utility.KeyboardHeightWatcher;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xieyangzhe.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Comment tab for one video. It loads comments and posts either top-level comments or replies.
 * When commentSent is set, onDestroy() reports the count.
 */
public class CommentFragment extends Fragment {

    EditText commentInput;
    private Button sendButton;
    RecyclerView commentList;
    RefreshLayout refreshLayout;
    private String videoId;
    private View rootView;
    RelativeLayout emptyView;
    ImageView noCommentImage;
    ConstraintLayout errorView;
    ConstraintLayout loadingView;
    LoadingDialog loadingDialog;
    /**
     * Server id of the comment being answered; the adapter's item click sets it together with
     * replying, and sendReply() sends it.
     */
    String replyToId;
    /**
     * Set by a successful post or any adapter data change. Read only in onDestroy().
     */
    boolean commentSent = false;
    /**
     * CommentLoadObserver clears and refills this list in place, and each new CommentAdapter is
     * built over it, so its size is the count reported in onDestroy().
     */
    List<VideoCommentBean.DataBean> comments = new ArrayList<>();
    /**
     * Selects sendReply() over sendComment() on send; it becomes true after tapping a comment and
     * returns to false on a list scroll or when a reply post completes.
     */
    boolean replying = false;

    /**
     * Ends whichever refresh-layout gesture is in progress; in any other state it does nothing, so
     * observers can call it after loads that no pull started.
     */
    final void finishRefreshOrLoad() {
        if (refreshLayout.getState() == RefreshState.Refreshing) {
            refreshLayout.finishRefresh();
        } else if (refreshLayout.getState() == RefreshState.Loading) {
            refreshLayout.finishLoadMore();
        }
    }

    private void loadComments() {
        CommentLoadObserver loadObserver = new CommentLoadObserver(CommentFragment.this);
        ApiClient.getInstance().getVideoComments(loadObserver, videoId);
    }

    /**
     * Swaps the loading view for the error view and makes a tap on the error view retry, reloading
     * and showing the loading view again; setting the listener replaces any earlier one, so
     * repeated errors don't stack handlers.
     */
    final void showErrorView() {
        loadingView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        errorView.setOnClickListener(v -> {
            loadComments();
            loadingView.setVisibility(View.VISIBLE);
        });
    }

    @Override
    public void onDestroy() {
        // Reports the size of comments as of the last load, e.g. five comments after a post and
        // its auto-refresh gives a count of 5.
        if (commentSent) {
            EventBus.getDefault().post(new Article(Article.ActionType.COMMENT, videoId, true, comments.size()));
        }
        super.onDestroy();
    }

    public static CommentFragment newInstance(String videoId) {
        CommentFragment fragment = new CommentFragment();
        Bundle bundle = new Bundle();
        // Key "vid" must match the one read back in onCreate().
        bundle.putString("vid", videoId);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void sendReply(String content) {
        ReplyPostObserver replyPostObserver = new ReplyPostObserver(CommentFragment.this);
        ApiClient.getInstance().addVideoReplyComment(replyPostObserver, videoId, content, replyToId);
    }

    private void sendComment(String content) {
        CommentPostObserver commentPostObserver = new CommentPostObserver(CommentFragment.this);
        ApiClient.getInstance().addVideoComment(commentPostObserver, videoId, content);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments videoId stays null until setVideoId() is called.
        if (getArguments() != null) {
            videoId = getArguments().getString("vid");
        }
        // CommentPostObserver and ReplyPostObserver share this dialog: they show it on subscribe
        // and dismiss it on error or completion.
        loadingDialog = new LoadingDialog(getContext(), R.style.CustomDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_video_comment, container, false);
        commentInput = rootView.findViewById(R.id.sent_comment_text);
        sendButton = rootView.findViewById(R.id.sent_comment_button);
        commentList = rootView.findViewById(R.id.video_comment_recycler);
        refreshLayout = rootView.findViewById(R.id.video_commrnt_container);
        emptyView = rootView.findViewById(R.id.video_comment_empty);
        noCommentImage = rootView.findViewById(R.id.video_comment_no);
        errorView = rootView.findViewById(R.id.video_comment_error);
        loadingView = rootView.findViewById(R.id.video_comment_loading);
        // Loading more is turned off, so pull-to-refresh is the only gesture the layout offers.
        refreshLayout.setEnableLoadMore(false);
        // The cast picks OnRefreshListener as the lambda's target type. The callback reloads comments.
        refreshLayout.setOnRefreshListener((OnRefreshListener) refreshLayout -> loadComments());
        commentList.setOnScrollListener(new CommentScrollListener(CommentFragment.this));
        new KeyboardHeightWatcher(commentInput)
                .addListener(new CommentInputWatcher(CommentFragment.this));
        sendButton.setOnClickListener(v -> {
            // Whitespace-only input is refused with a toast and the field is left as is; otherwise
            // the trimmed text is sent and the field cleared at once, before the server answers.
            if (commentInput.getText().toString().trim().length() == 0) {
                ToastUtils.show("评论不能为空");
            } else {
                if (replying) {
                    sendReply(commentInput.getText().toString().trim());
                } else {
                    sendComment(commentInput.getText().toString().trim());
                }
                commentInput.setText("");
            }
        });
        // Starts the first load; the loading view stays up until CommentLoadObserver.onComplete()
        // hides it.
        loadComments();
        loadingView.setVisibility(View.VISIBLE);
        return rootView;
    }

    /**
     * Switches to another video and reloads at once; it needs onCreateView() to have run, because
     * it uses loadingView and the load's observer uses the other views.
     */
    public void setVideoId(String videoId) {
        this.videoId = videoId;
        loadComments();
        loadingView.setVisibility(View.VISIBLE);
    }

}
