/*
 * Shows a video's introduction screen: title, duration, click count, description, contributor
 * card, like, follow, bookmark, share, download and delete actions, and a list of related videos.
 * The video id comes from the "vid" argument in onCreate. onCreateView then binds the views and
 * either requests the detail through ApiClient or renders an already-held detail with
 * bindVideoDetail. Each network action passes ApiClient a subscriber object built with this
 * fragment, so results come back through those objects rather than through return values.
 * bindViews must run before anything that touches the view fields, and refreshVideo reloads
 * everything for a new id.
 */
package app.video.detail;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.landemex.android.ExpertPage.Activity.ExpertPageActivity;
import com.landemex.android.ExpertPage.Activity.NormalUserPageActivity;
import com.landemex.android.R;
import com.landemex.android.SubmitPage.ApplyExpertActivity;
import com.landemex.android.UserFunctionPage.PhoneLoginActivity;
import com.landemex.android.UserInfoPage.VideoDownloadPage.VideoDownloadManager;
import com.landemex.android.Utils.GsonBean.RelativeVideoBean;
import com.landemex.android.Utils.GsonBean.VideoDetailBean;
import com.landemex.android.Utils.Layout.LoadingDialog;
import com.landemex.android.Utils.Utility.CollectionSelectDialog;
import com.landemex.android.Utils.Utility.CryptoUtil;
import com.landemex.android.Utils.Utility.AppUtils;
import com.landemex.android.Utils.Utility.ShareUtil;
import com.landemex.android.VideoPage.Activity.VideoPageActivity;
import com.xieyangzhe.utils.NetworkUtil;

import app.net.api.ApiClient;
import app.net.download.FileDownloader;
import app.course.adapter.RelatedVideoAdapter;
import com.squareup.picasso.Picasso;
import app.widget.dialog.DialogButtonListener;
import app.widget.dialog.DialogActionListener;
import app.widget.dialog.DialogHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Most view and state fields are package-private, so other classes in app.video.detail, including
 * the subscribers constructed with this fragment, can read and write them directly.
 */
public class VideoIntroFragment extends Fragment {
    ConstraintLayout loadingLayout;
    ConstraintLayout errorLayout;

    /**
     * Prefixed in bindVideoDetail to contributor photo paths that do not contain "http".
     */
    private final String baseUrl = "https://www.videoportal.example";
    /**
     * Set from the "vid" argument and replaced by refreshVideo. The detail, related-video, delete
     * and uncollect requests all read this field.
     */
    String videoId;
    List<RelativeVideoBean.DataBean> relatedVideos;
    VideoDetailBean.DataBean videoDetail;
    RelatedVideoAdapter relatedAdapter;
    LoadingDialog loadingDialog;
    /**
     * bindVideoDetail seeds isLiked and likeNum from the detail. The like listener reads isLiked
     * when clicked, so whatever updates it after a request decides whether the next click likes or
     * unlikes.
     */
    boolean isLiked;
    int likeNum;

    ImageView likeIcon;
    LinearLayout likeButton;
    ImageView bookmarkIcon;
    private LinearLayout bookmarkButton;
    Button followButton;
    TextView bookmarkText;
    TextView likeText;
    /**
     * Captured in bindViews before any tint is applied, so the unliked state can restore the
     * layout's original text colors.
     */
    private ColorStateList likeTextDefaultColors;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // With no arguments, videoId stays null and every request made with it sends null.
            videoId = getArguments().getString("vid");
        }
    }

    /**
     * The bundle key "vid" must match the key onCreate reads.
     */
    public static VideoIntroFragment newInstance(String vid, VideoDetailBean.DataBean videoDetail) {
        VideoIntroFragment videoIntroFragment = new VideoIntroFragment();
        Bundle bundle = new Bundle();
        bundle.putString("vid", vid);
        videoIntroFragment.setArguments(bundle);
        return videoIntroFragment;
    }

    private TextView videoTitle;
    private TextView videoDescription;
    private TextView videoLength;
    private TextView clickRate;
    private TextView contributorName;
    private TextView auditorName;
    private TextView deleteButton;

    private ImageView contributorHead;
    private ImageView auditorHead;
    private LinearLayout contributorLayout;
    private LinearLayout auditorLayout;
    private ImageView contributorVerifiedTag;
    private ImageView auditorVerifiedTag;

    private LinearLayout shareButton;

    private LinearLayout downloadButton;

    private RecyclerView adRecyclerView;
    /**
     * Sends the item type "video" and the id after CryptoUtil.encryptText, not the raw vid.
     */
    private void payForVideo(String vid, VideoDetailBean.DataBean videoDetail) {
        PaySubscriber payForVideoSubscriber = new PaySubscriber(this, vid, videoDetail);
        ApiClient.getInstance().payForItem(payForVideoSubscriber, "video", CryptoUtil.encryptText(vid));
    }

    /**
     * The button switches to the followed look before the request is sent, so it shows the new
     * state while the request is pending. getContributor() must be non-null here.
     */
    private void followContributor(VideoDetailBean.DataBean videoDetail) {
        followButton.setBackgroundResource(R.drawable.follow_button_pressed);
        followButton.setText("已关注");
        followButton.setTextColor(Color.parseColor("#FFFFFF"));
        FollowSubscriber followSubscriber = new FollowSubscriber(this, videoDetail);
        ApiClient.getInstance().addFollowExpert(followSubscriber, videoDetail.getContributor().getUid());
    }

    /**
     * Mirror of followContributor: the unfollowed look is applied first, then the request is sent
     * for the contributor's uid.
     */
    private void unfollowContributor(VideoDetailBean.DataBean videoDetail) {
        followButton.setBackgroundResource(R.drawable.follow_button);
        followButton.setText("+ 关注");
        followButton.setTextColor(Color.parseColor("#FFFFFF"));
        UnfollowSubscriber unfollowSubscriber = new UnfollowSubscriber(this, videoDetail);
        ApiClient.getInstance().unfollowExpert(unfollowSubscriber, videoDetail.getContributor().getUid());
    }


    /**
     * Must run before bindVideoDetail or refreshVideo, which dereference these fields. It also
     * creates the LoadingDialog, which needs a context, so the fragment must be attached.
     */
    private void bindViews(View view) {
        videoTitle = view.findViewById(R.id.video_intro_title);
        videoDescription = view.findViewById(R.id.video_intro_detail);
        videoLength = view.findViewById(R.id.video_intro_length);
        clickRate = view.findViewById(R.id.video_intro_rate_text);

        contributorName = view.findViewById(R.id.video_intro_text_contributer);
        auditorName = view.findViewById(R.id.video_intro_text_auditor);

        contributorHead = view.findViewById(R.id.video_intro_head_contributor);
        auditorHead = view.findViewById(R.id.video_intro_head_auditor);
        contributorLayout = view.findViewById(R.id.video_intro_layout_contributor);
        auditorLayout = view.findViewById(R.id.video_intro_layout_auditor);

        bookmarkButton = view.findViewById(R.id.video_intro_bookmark_button);
        bookmarkIcon = view.findViewById(R.id.video_intro_bookmark_icon);
        contributorVerifiedTag = view.findViewById(R.id.video_intro_contributor_v_tag);
        auditorVerifiedTag = view.findViewById(R.id.video_intro_auditor_v_tag);

        shareButton = view.findViewById(R.id.video_intro_share_button);

        downloadButton = view.findViewById(R.id.video_intro_download_button);

        errorLayout = view.findViewById(R.id.video_introduction_error);
        loadingLayout = view.findViewById(R.id.video_introduction_loading);

        followButton = view.findViewById(R.id.video_intro_button);

        deleteButton = view.findViewById(R.id.video_intro_delete);
        likeButton = view.findViewById(R.id.video_intro_like_button);
        likeIcon = view.findViewById(R.id.video_intro_like_icon);
        likeText = view.findViewById(R.id.video_intro_like_text);
        likeTextDefaultColors = likeText.getTextColors();

        bookmarkText = view.findViewById(R.id.video_intro_bookmark_text);

        adRecyclerView = view.findViewById(R.id.video_intro_ad);
        loadingDialog = new LoadingDialog(getContext(), R.style.CustomDialog);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_video_introduction, container, false);
        bindViews(view);

        // Without a held detail, the data is fetched asynchronously and rendering happens when the
        // request's subscriber responds. Otherwise the held detail is rendered immediately.
        if (videoDetail == null) {
            loadVideoDetail();
            loadingLayout.setVisibility(View.GONE);
        }
        else {
            bindVideoDetail(videoDetail);
            loadingLayout.setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * Can be called again with a fresh detail. Each call replaces every click listener, rebuilds
     * the related-video adapter and list, and starts a new related-videos request through
     * setupRecyclerView.
     */
    final void bindVideoDetail(VideoDetailBean.DataBean videoDetail) {
        videoTitle.setText(videoDetail.getVideoName());
        videoLength.setText("视频时长：" + videoDetail.getVideoDuration());
        // A null click rate is shown as "0".
        clickRate.setText(videoDetail.getClickRate() == null ? "0" : videoDetail.getClickRate());
        videoDescription.setText("简介：" + videoDetail.getVideoDescription());

        // The prefixed text is always set, but the view is hidden when the description is null or
        // empty, so the bare prefix never shows.
        if (videoDetail.getVideoDescription() == null || videoDetail.getVideoDescription().equals("")) {
            videoDescription.setVisibility(View.GONE);
        } else {
            videoDescription.setVisibility(View.VISIBLE);
        }

        // Only the owner sees the delete action, and deleteVideo runs only after the confirmation
        // dialog's positive button.
        if (videoDetail.isIsOwner()) {
            deleteButton.setVisibility(View.VISIBLE);
            deleteButton.setOnClickListener(v -> {
                DialogHelper.Builder builder = new DialogHelper.Builder(getContext())
                        .setMessage("确定删除？")
                        .setPositiveButton("确定", (DialogActionListener) dialog -> deleteVideo()).setNegativeButton("取消", (DialogButtonListener) Dialog::dismiss);

                builder.create().show();
            });
        } else {
            deleteButton.setVisibility(View.GONE);
        }

        isLiked = videoDetail.isLiked();
        // The like count arrives as a string. For example, "12" becomes 12 and is shown as "12"
        // through the string concatenation below.
        likeNum = AppUtils.parseInt(videoDetail.getLikeNum());
        likeText.setText(likeNum + "");
        if (isLiked) {
            likeIcon.setColorFilter(getResources().getColor(R.color.colorAccent));
            likeText.setTextColor(getResources().getColor(R.color.colorAccent));
        } else {
            likeIcon.clearColorFilter();
            likeText.setTextColor(likeTextDefaultColors);
        }

        // The video id comes from the captured detail, but the like-or-unlike choice comes from
        // the isLiked field at click time.
        likeButton.setOnClickListener(v -> {
            if (!isLiked) likeVideo(videoDetail.getVID());
            else unlikeVideo(videoDetail.getVID());
        });

        if (videoDetail.getContributor() != null && videoDetail.getContributor().isFollowed()) {
            followButton.setBackgroundResource(R.drawable.follow_button_pressed);
            followButton.setText("已关注");
            followButton.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            followButton.setBackgroundResource(R.drawable.follow_button);
            followButton.setText("+ 关注");
            followButton.setTextColor(Color.parseColor("#FFFFFF"));
        }

        // Each click checks the contributor's isFollowed flag, not the button label, to choose
        // between follow and unfollow. This needs a non-null contributor even though the display
        // code above tolerates null.
        followButton.setOnClickListener(v -> {
            if (videoDetail.getContributor().isFollowed()) {
                unfollowContributor(videoDetail);
            } else {
                followContributor(videoDetail);
            }
        });


        if (videoDetail.getContributor() != null) {
            contributorLayout.setVisibility(View.VISIBLE);
            contributorName.setText(videoDetail.getContributor().getRealName());
            // An expert flag of 0 or less opens NormalUserPageActivity with a "uid" extra. A
            // higher flag opens ExpertPageActivity with the same uid under "pID".
            if (AppUtils.parseInt(videoDetail.getContributor().getExpertFlag()) <= 0) {
                contributorVerifiedTag.setVisibility(View.GONE);

                contributorLayout.setOnClickListener(v -> {
                    Intent intent = new Intent(getContext(), NormalUserPageActivity.class);
                    intent.putExtra("uid", videoDetail.getContributor().getUid());
                    startActivity(intent);
                });
            }
            else {


                contributorVerifiedTag.setVisibility(View.VISIBLE);

                contributorLayout.setOnClickListener(v -> {
                    Intent intent = new Intent(getContext(), ExpertPageActivity.class);
                    intent.putExtra("pID", videoDetail.getContributor().getUid());
                    startActivity(intent);
                });

                // Companies get the blue badge, experts only above title level 61
                if (videoDetail.getContributor().isCompany()) {
                    contributorVerifiedTag.setImageResource(R.drawable.v_circle_blue);
                } else if (AppUtils.parseInt(videoDetail.getContributor().getTitleLevel()) > 61) {
                    contributorVerifiedTag.setImageResource(R.drawable.v_circle);
                } else {
                    // For example, a non-company contributor with title level "61" gets no badge,
                    // while one with "62" gets v_circle.
                    contributorVerifiedTag.setVisibility(View.GONE);
                }
            }

            // "contains" matches "http" anywhere in the value, which is then used as-is. A value
            // such as "/img/a.jpg" becomes baseUrl followed by "/img/a.jpg".
            String photoUrl = videoDetail.getContributor().getPhotoLocation().contains("http") ? videoDetail.getContributor().getPhotoLocation() : baseUrl + videoDetail.getContributor().getPhotoLocation();

            // RGB_565 stores 2 bytes per pixel instead of ARGB_8888's 4, so each 150x150
            // center-cropped avatar takes half the memory.
            Picasso.with(getContext())
                    .load(photoUrl)
                    .placeholder(R.drawable.im_pub_no_image)
                    .resize(150, 150)
                    .centerCrop()
                    .config(Bitmap.Config.RGB_565)
                    .into(contributorHead);
        } else {
            contributorLayout.setVisibility(View.GONE);
        }

        // The auditor section is hidden for every video, whatever the detail contains.
        auditorLayout.setVisibility(View.GONE);

        // The bookmark look follows isCollect. A click uncollects directly when collected, and
        // otherwise first asks which collection to use.
        if (videoDetail.isCollect()) {
            bookmarkText.setTextColor(Color.parseColor("#109EFF"));
            bookmarkIcon.setImageResource(R.drawable.ico_collected);
        } else {
            bookmarkText.setTextColor(Color.parseColor("#666666"));
            bookmarkIcon.setImageResource(R.drawable.ico_shoucang);
        }

        bookmarkButton.setOnClickListener(v -> {
            if (videoDetail.isCollect()) {
                uncollectVideo(videoDetail);
            } else {
                showCollectDialog(videoDetail);
            }
        });

        shareButton.setOnClickListener(v -> {
            ShareUtil.shareVideo((Activity) getContext(), videoDetail.getVID());
        });

        downloadButton.setOnClickListener(v -> {
            // getActivity() returns null once the fragment is detached, so a late click does
            // nothing.
            if(getActivity()==null)
                return;
            // The host must be a VideoPageActivity, otherwise this cast throws ClassCastException.
            VideoPageActivity videoPageActivity = (VideoPageActivity) getActivity();
            // Non-null auth info enables the download dialog. On a mobile network, the user must
            // confirm before the dialog opens.
            if (videoPageActivity.getAuthInfo() != null) {
                if (NetworkUtil.isMobileNetwork()) {
                    new DialogHelper.Builder(getContext()).setMessage("当前正在使用移动流量，确定继续下载？")
                            .setPositiveButton("去认证", (DialogActionListener) dialog -> {
                                VideoDownloadManager.getInstance().showDownloadDialog(getContext());
                                // Passes the video name and the contributor's photo location to
                                // FileDownloader.putPreference alongside opening the download
                                // dialog.
                                FileDownloader.putPreference(videoDetail.getVideoName(), videoDetail.getContributor().getPhotoLocation());
                            })
                            .setNegativeButton("取消", (DialogButtonListener) Dialog::dismiss)
                            .create().show();
                }
                else {

                    VideoDownloadManager.getInstance().showDownloadDialog(getContext());
                    FileDownloader.putPreference(videoDetail.getVideoName(), videoDetail.getContributor().getPhotoLocation());
                }

            } else {
                // Tell the user why the video is not available
                switch (videoDetail.getViewStatus().getUnviewableType()) {
                    // Builds an HTML message with the price inserted. For example, a price of "10"
                    // renders as "10" followed by the unit text in the highlighted font, and the
                    // positive button starts payForVideo.
                    case "1":
                        DialogHelper.Builder builder  = new DialogHelper.Builder(getContext())
                                .setMessage(videoDetail.getViewStatus().getUnviewableMsg() + "<br />现需支付<font color='#0098ff'>" + videoDetail.getVideoPrice() + "酷币</font>可观看")

                                .setPositiveButton("支付", (DialogActionListener) dialog -> payForVideo(videoDetail.getVID(), videoDetail))
                                .setNegativeButton("取消", (DialogButtonListener) Dialog::dismiss);
                        builder
                                .create().show();
                        break;
                    // Type "2" offers ApplyExpertActivity, and type "3" shows a fixed message and
                    // offers PhoneLoginActivity.
                    case "2":
                        new DialogHelper.Builder(getContext()).setMessage(videoDetail.getViewStatus().getUnviewableMsg())
                                .setPositiveButton("去认证", (DialogActionListener) dialog -> startActivity(new Intent(getContext(), ApplyExpertActivity.class)))
                                .setNegativeButton("取消", (DialogButtonListener) Dialog::dismiss)
                                .create().show();

                        break;
                    case "3":
                        new DialogHelper.Builder(getContext()).setMessage("通过认证的从业者才可以下载该视频")
                                .setPositiveButton("去登录", (DialogActionListener) dialog -> startActivity(new Intent(getContext(), PhoneLoginActivity.class)))
                                .setNegativeButton("取消", (DialogButtonListener) Dialog::dismiss)
                                .create().show();
                        break;
                    // Type "4" only shows the server message, and any other type shows nothing.
                    case "4":
                        new DialogHelper.Builder(getContext()).setMessage(videoDetail.getViewStatus().getUnviewableMsg())
                                .setPositiveButton("确定", (DialogActionListener) Dialog::dismiss)
                                .create().show();
                        break;
                    default:
                        break;
                }
            }
        });

        // Turning off nested scrolling lets the list scroll together with its scrolling parent
        // instead of on its own.
        adRecyclerView.setNestedScrollingEnabled(false);
        setupRecyclerView();

        // This runs after the owner check above, so for live videos it hides delete even for the
        // owner. INVISIBLE keeps the download button's space in the layout, unlike GONE.
        if (videoDetail.isLiving()) {
            videoLength.setVisibility(View.GONE);
            downloadButton.setVisibility(View.INVISIBLE);
            deleteButton.setVisibility(View.GONE);
        }
        else {
            videoLength.setVisibility(View.VISIBLE);
            downloadButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Uses the id passed by the like listener, which is the detail's VID, not the videoId field.
     */
    private void likeVideo(String videoId) {
        LikeSubscriber likeSubscriber = new LikeSubscriber(this, videoId);
        ApiClient.getInstance().addLikeType4(likeSubscriber, videoId);
    }

    private void unlikeVideo(String videoId) {
        UnlikeSubscriber unlikeSubscriber = new UnlikeSubscriber(this, videoId);
        ApiClient.getInstance().removeLikeType4(unlikeSubscriber, videoId);
    }

    /**
     * collectionId comes from the CollectionSelectDialog callback in showCollectDialog.
     */
    private void collectVideo(String vid, String collectionId, VideoDetailBean.DataBean videoDetailBean) {
        CollectSubscriber collectVideoSubscriber = new CollectSubscriber(this, videoDetailBean);
        ApiClient.getInstance().addCollect(collectVideoSubscriber, "video", vid, collectionId);
    }

    /**
     * collectVideo runs only when the dialog invokes its callback with the chosen collection id.
     */
    private void showCollectDialog(VideoDetailBean.DataBean videoDetailBean) {
        CollectionSelectDialog dialog = new CollectionSelectDialog(getContext(), collectionId -> {
            collectVideo(videoDetailBean.getVID(), collectionId, videoDetailBean);
        });

        Log.d("", ":" + dialog.toString());
    }

    private void uncollectVideo(VideoDetailBean.DataBean videoDetail) {
        UncollectSubscriber unCollectVideoSubscriber = new UncollectSubscriber(this, videoDetail);
        // Sends the videoId field rather than the VID of the detail it receives.
        ApiClient.getInstance().unCollectVideo(unCollectVideoSubscriber, videoId);
    }

    /**
     * Reads videoId at call time, so refreshVideo must set the field before calling this.
     */
    private void loadVideoDetail() {

        VideoDetailSubscriber videoDetailSubscriber = new VideoDetailSubscriber(this);
        ApiClient.getInstance().getVideoDetail(videoDetailSubscriber, videoId);
    }

    private void loadRelatedVideos() {
        RelativeVideoSubscriber relativeVideoSubscriber = new RelativeVideoSubscriber(this);
        ApiClient.getInstance().getRelatedVideos(relativeVideoSubscriber, videoId);
    }

    private void deleteVideo() {
        DeleteVideoSubscriber deleteVideoSubscriber = new DeleteVideoSubscriber(this);
        ApiClient.getInstance().deleteVideo(deleteVideoSubscriber, videoId);
    }

    /**
     * Each call discards the old adapter and starts with an empty list. The related-videos request
     * runs asynchronously, so the click listener is still in place before results arrive.
     */
    private void setupRecyclerView() {
        relatedAdapter = new RelatedVideoAdapter();
        relatedVideos = new ArrayList<>();


        LinearLayoutManager gridLayoutManager= new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);

        adRecyclerView.setAdapter(relatedAdapter);
        adRecyclerView.setLayoutManager(gridLayoutManager);

        loadRelatedVideos();

        // Clicks index into relatedVideos, so that list must hold the same items, in the same
        // order, as the adapter displays. Each item's course must also be non-null.
        relatedAdapter.setItemClickListener(position -> {
            Intent intent = new Intent(getContext(), VideoPageActivity.class);
            intent.putExtra("cid", relatedVideos.get(position).getCourse().getCID());
            intent.putExtra("vid", relatedVideos.get(position).getVID());
            startActivity(intent);
        });
    }

    /**
     * Needs onCreateView to have run, since loadingLayout is bound there. The loading layout is
     * shown while the new detail request is in flight.
     */
    public void refreshVideo(String vid) {
        videoId = vid;
        loadVideoDetail();
        loadingLayout.setVisibility(View.VISIBLE);
    }
}
