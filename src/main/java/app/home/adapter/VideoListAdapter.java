/*
 * Feeds a RecyclerView with video entries. Each row shows a labeled title, cover, contributor,
 * counters and action buttons, and turns taps into navigation, dialogs or server requests. The
 * list arrives through setVideos, which swaps the backing list and posts a full refresh;
 * getItemCount and onBindViewHolder then read that same list. Binding uses each video's view
 * status to decide whether it can be watched: watchable rows hand the tap to the registered
 * ItemClickListener, while locked rows open a dialog chosen by the unviewable type code. Like,
 * bookmark, payment and download actions each call ApiClient with an observer built from this
 * adapter, the row's holder and its item, so each response is handled outside this class.
 */
package app.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.landemex.android.ExpertPage.Activity.ExpertPageActivity;
import com.landemex.android.ExpertPage.Activity.NormalUserPageActivity;
import com.landemex.android.FloatPlayer.FloatWindowManager;
import com.landemex.android.FloatPlayer.FloatWindowService;
import com.landemex.android.R;
import com.landemex.android.SubmitPage.ApplyExpertActivity;
import com.landemex.android.UserFunctionPage.PhoneLoginActivity;
import com.landemex.android.Utils.GsonBean.RecVideoBean;
import com.landemex.android.Utils.GsonBean.SearchVideoNewBean;
import com.landemex.android.Utils.Layout.LoadingDialog;
import com.landemex.android.Utils.Utility.CollectionSelectDialog;
import com.landemex.android.Utils.Utility.LandemexApplication;
import com.landemex.android.Utils.Utility.CryptoUtil;
import com.landemex.android.Utils.Utility.ShareUtil;
import com.landemex.android.Utils.Utility.AppUtils;
import com.landemex.android.VideoPage.Activity.VideoPageActivity;
import com.umeng.analytics.MobclickAgent;
import com.xieyangzhe.utils.NetworkUtil;
import com.xieyangzhe.utils.ServiceUtils;

import com.bumptech.glide.Glide;
import app.net.api.ApiClient;
import app.widget.dialog.DialogButtonListener;
import app.widget.dialog.DialogActionListener;
import app.widget.dialog.DialogHelper;

import java.util.List;

import me.jessyan.autosize.AutoSize;

public class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.VideoViewHolder> {

    /**
     * Backing list, kept as the reference the caller passes rather than a copy, so the caller's
     * later edits appear on the next refresh. It stays null until setVideos runs, and getItemCount
     * reports 0 while it is null.
     */
    private List<SearchVideoNewBean.DataBean> videos;
    /**
     * Receives the position of a watchable row when its cover or play button is tapped. Set it
     * through setOnItemClickListener before rows can be tapped.
     */
    ItemClickListener listener;
    /**
     * Used for dialogs, activity launches, resources and image loading. onCreateViewHolder and the
     * share button cast it to Activity, so it has to be one.
     */
    Context context;

    /**
     * Only stores the context; the adapter shows no rows until setVideos supplies a list.
     */
    public VideoListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return videos == null ? 0 : videos.size();
    }

    @NonNull
    @Override
    public VideoViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Adjusts the Activity's screen density through AutoSize before the row layout is
        // inflated, so dimensions in item_video are resolved under that setting. A context that is
        // not an Activity fails at this cast.
        AutoSize.autoConvertDensity((Activity) context, 410, true);
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_video, viewGroup, false);
        return new VideoViewHolder(view);
    }

    public List<SearchVideoNewBean.DataBean> getVideos() {
        return videos;
    }

    public void setVideos(List<SearchVideoNewBean.DataBean> videos) {
        this.videos = videos;
        // The Handler created here binds to the calling thread's Looper, so setVideos must run on
        // a thread that has one. The refresh runs on a later pass of that loop, not inside this
        // call.
        new Handler().post(this::notifyDataSetChanged);
    }

    @Override
    public void onBindViewHolder(@NonNull VideoViewHolder videoViewHolder, final int i) {
        // Every listener below captures this item, so clicks act on the data bound here. Only the
        // details button looks the list up again by position when tapped.
        final SearchVideoNewBean.DataBean item = videos.get(i);

        //标题与播放时长
        videoViewHolder.durationText.setText(item.getVideoDuration());
        bindTitle(videoViewHolder, item);
        //不显示删除按钮
        videoViewHolder.deleteButton.setVisibility(View.GONE);
        //标记是否可播放
        if (item.getViewStatus() != null && item.getViewStatus().isViewable())
            videoViewHolder.playButton.setBackgroundResource(R.drawable.alivc_playstate_play);
        else
            videoViewHolder.playButton.setBackgroundResource(R.drawable.icon_video_lock);

        //显示点赞信息
        videoViewHolder.likeCount = AppUtils.parseInt(item.getLikeNum());
        // Like state is copied into the holder. The like button and the observers that receive the
        // holder then work from the holder's values, not the item's.
        videoViewHolder.liked = item.isLiked();
        videoViewHolder.likeNumText.setText(videoViewHolder.likeCount + "");
        // Liked rows tint the icon and count with colorAccent and other rows with gray. Both
        // branches set both views because a recycled holder keeps the previous row's tint.
        if (videoViewHolder.liked) {
            videoViewHolder.likeIcon.setColorFilter(this.context.getResources().getColor(R.color.colorAccent));
            videoViewHolder.likeNumText.setTextColor(this.context.getResources().getColor(R.color.colorAccent));
        } else {
            videoViewHolder.likeIcon.setColorFilter(Color.parseColor("#666666"));
            videoViewHolder.likeNumText.setTextColor(Color.parseColor("#666666"));
        }
        // holder.liked is read at tap time: true sends an unlike request and false sends a like
        // request.
        videoViewHolder.likeButton.setOnClickListener(view -> {
            if (videoViewHolder.liked)
                unlikeVideo(item.getVID(), item, videoViewHolder);
            else
                likeVideo(item.getVID(), item, videoViewHolder);
        });

        //显示点击量
        if (item.getClickRate() == null) {
            // A missing click rate is shown as 0 rather than the text "null" that string
            // concatenation would produce.
            videoViewHolder.clickRateText.setText("0");
        } else {
            videoViewHolder.clickRateText.setText("" + item.getClickRate());
        }

        //显示评论数
        videoViewHolder.commentCountText.setText("" + item.getComments());

        //如果存在贡献者
        if (item.getContributor() != null) {
            //显示贡献者某某
            videoViewHolder.contributorName.setVisibility(View.VISIBLE);
            //显示贡献者头像
            videoViewHolder.contributorHead.setVisibility(View.VISIBLE);

            //如果是专家
            if (AppUtils.parseInt(item.getContributor().getExpertFlag()) > 0) {
                //显示v标识
                videoViewHolder.contributorVTag.setVisibility(View.VISIBLE);
                // Company verification takes precedence over title level, so a company expert gets
                // the blue badge whatever its level.
                if (item.getContributor().isIsCompany()) {
                    //如果是企业认证，则显示企业认证标识
                    videoViewHolder.contributorVTag.setImageResource(R.drawable.v_circle_blue);
                } else {
                    // Only a title level above 61 keeps the badge. For example, level "62" shows
                    // v_circle, while "61" or lower hides the tag even for an expert.
                    if (AppUtils.parseInt(item.getContributor().getTitleLevel()) > 61) { //如果是高级专家认证
                        videoViewHolder.contributorVTag.setImageResource(R.drawable.v_circle);
                    } else {
                        //等级不够则不显示v标识
                        videoViewHolder.contributorVTag.setVisibility(View.GONE);
                    }

                }
            } else {
                videoViewHolder.contributorVTag.setVisibility(View.GONE);
            }

            videoViewHolder.contributorName.setText(Html.fromHtml(item.getContributor().getRealName()));
            // A photo path that contains "http" is used as given. Any other value, such as a
            // relative path, is appended to the holder's base URL.
            String headUrl = item.getContributor().getPhotoLocation().contains("http") ?
                    item.getContributor().getPhotoLocation() : videoViewHolder.baseUrl + item.getContributor().getPhotoLocation();
            // The avatar is decoded at 150 by 150 pixels in RGB_565, which uses two bytes per
            // pixel, so each bitmap takes about 45,000 bytes. Grey shows until the image loads.
            com.squareup.picasso.Picasso.with(context).load(headUrl).placeholder(R.color.colorGrey)
                    .resize(150, 150).centerCrop()
                    .config(Bitmap.Config.RGB_565).into(videoViewHolder.contributorHead);

            // The expert flag is read again at tap time. Zero or below opens the normal user page
            // with extra "uid"; anything above opens the expert page with extra "pID". Both carry
            // the same contributor uid.
            videoViewHolder.contributorLayout.setOnClickListener(v -> {
                if (AppUtils.parseInt(item.getContributor().getExpertFlag()) <= 0) {
                    Intent intent = new Intent(context, NormalUserPageActivity.class);
                    intent.putExtra("uid", item.getContributor().getUid());
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, ExpertPageActivity.class);
                    intent.putExtra("pID", item.getContributor().getUid());
                    context.startActivity(intent);
                }
            });
        }
        //不存在贡献者则不显示贡献者某某，同时不显示贡献者头像
        else {
            // All three contributor views are hidden here because a recycled holder may still show
            // the previous row's contributor.
            videoViewHolder.contributorName.setVisibility(View.GONE);
            videoViewHolder.contributorHead.setVisibility(View.GONE);
            videoViewHolder.contributorVTag.setVisibility(View.GONE);
        }

        //存储按钮的图标
        if (item.isCollect()) {
            videoViewHolder.bookmarkButton.setImageResource(R.drawable.ico_collected);
        } else {
            videoViewHolder.bookmarkButton.setImageResource(R.drawable.ico_shoucang);
        }
        // isCollect is read from the item at tap time. A collected video sends a removal request;
        // otherwise showSharePanel opens a collection picker, and the choice made there adds the
        // bookmark.
        videoViewHolder.bookmarkButton.setOnClickListener(view -> {
            if (item.isCollect()) {
                removeBookmark(item.getVID(), item, videoViewHolder);
            } else {
                showSharePanel(item.getVID(), item, videoViewHolder);
            }
        });

        //呈现图片
        Glide.with(LandemexApplication.getAppContext())
                .load(item.getVideoPicLocation())
                .placeholder(R.color.colorLightGrey)
                .fitCenter().into(videoViewHolder.coursePic);

        // On a cover tap, a watchable video first pauses the floating player if its service is
        // running, then reports the position to the listener. A locked video shows a dialog picked
        // by its unviewable type. A null view status does nothing.
        videoViewHolder.coursePicLayout.setOnClickListener(rootView -> {
            if (item.getViewStatus() != null && item.getViewStatus().isViewable()) {
                if (ServiceUtils.isServiceRunning(FloatWindowService.class)) { //暂停悬浮播放
                    FloatWindowManager.getInstance().pausePlayback();
                }
                listener.onItemClick(i);
            } else if (item.getViewStatus() != null) {
                // Type codes: "1" offers payment at the item's video price, "2" links to expert
                // verification, "3" links to phone login, and "4" only shows the server message
                // with a dismiss button. Any other code shows nothing.
                switch (item.getViewStatus().getUnviewableType()) {
                    case "1": //需支付
                        new DialogHelper.Builder(context)
                                .setMessage(item.getViewStatus().getUnviewableMsg() + "<br />" +
                                        "现需支付<font color='#0098ff'>" + item.getVideoPrice() + "酷币</font>可观看")
                                .setPositiveButton("支付", (DialogActionListener) dialog -> payAndPlay(item.getVID(), i, videoViewHolder, item))
                                .setNegativeButton("取消", (DialogButtonListener) dialog -> dialog.dismiss())
                                .create().show();
                        break;
                    case "2": //需认证
                        new DialogHelper.Builder(context)
                                .setMessage(item.getViewStatus().getUnviewableMsg())
                                .setPositiveButton("去认证", (DialogActionListener) dialog -> context.startActivity(new Intent(context, ApplyExpertActivity.class)))
                                .setNegativeButton("取消", (DialogButtonListener) dialog -> dialog.dismiss())
                                .create().show();
                        break;
                    case "3": //游客不可观看
                        new DialogHelper.Builder(context)
                                .setMessage("游客状态不可观看该视频")
                                .setPositiveButton("去登录", (DialogActionListener) dialog -> context.startActivity(new Intent(context, PhoneLoginActivity.class)))
                                .setNegativeButton("取消", (DialogButtonListener) dialog -> dialog.dismiss())
                                .create().show();
                        break;
                    case "4":
                        new DialogHelper.Builder(context)
                                .setMessage(item.getViewStatus().getUnviewableMsg())
                                .setNegativeButton("确定", (DialogButtonListener) dialog -> dialog.dismiss())
                                .create().show();
                        break;
                    default:
                        break;
                }
            }
        });
        // The play button runs the same checks and dialogs as the cover, so a change to either one
        // must be made in both.
        videoViewHolder.playButton.setOnClickListener(v -> {
            if (item.getViewStatus() != null && item.getViewStatus().isViewable()) {
                if (ServiceUtils.isServiceRunning(FloatWindowService.class)) { //暂停悬浮播放
                    FloatWindowManager.getInstance().pausePlayback();
                }
                listener.onItemClick(i);
            } else if (item.getViewStatus() != null) {
                switch (item.getViewStatus().getUnviewableType()) {
                    case "1": //需支付
                        new DialogHelper.Builder(context)
                                .setMessage(item.getViewStatus().getUnviewableMsg() + "<br />" +
                                        "现需支付<font color='#0098ff'>" + item.getVideoPrice() + "酷币</font>可观看")
                                .setPositiveButton("支付", (DialogActionListener) dialog -> payAndPlay(item.getVID(), i, videoViewHolder, item))
                                .setNegativeButton("取消", (DialogButtonListener) dialog -> dialog.dismiss())
                                .create().show();
                        break;
                    case "2": //需认证
                        new DialogHelper.Builder(context)
                                .setMessage(item.getViewStatus().getUnviewableMsg())
                                .setPositiveButton("去认证", (DialogActionListener) dialog -> context.startActivity(new Intent(context, ApplyExpertActivity.class)))
                                .setNegativeButton("取消", (DialogButtonListener) dialog -> dialog.dismiss())
                                .create().show();
                        break;
                    case "3": //游客不可观看
                        new DialogHelper.Builder(context)
                                .setMessage("游客状态不可观看该视频")
                                .setPositiveButton("去登录", (DialogActionListener) dialog -> context.startActivity(new Intent(context, PhoneLoginActivity.class)))
                                .setNegativeButton("取消", (DialogButtonListener) dialog -> dialog.dismiss())
                                .create().show();
                        break;
                    case "4":
                        new DialogHelper.Builder(context)
                                .setMessage(item.getViewStatus().getUnviewableMsg())
                                .setNegativeButton("确定", (DialogButtonListener) dialog -> dialog.dismiss())
                                .create().show();
                        break;
                    default:
                        break;
                }
            }
        });

        //查看详情页
        videoViewHolder.moreButton.setOnClickListener(view -> {
            // Unlike the other listeners, this one reads videos at click time, so it opens
            // whatever entry is at index i in the current list.
            openVideoDetail(videos.get(i));
        });

        //分享
        videoViewHolder.forwardButton.setOnClickListener(v -> {
            // Sharing casts the context to Activity, the same requirement onCreateViewHolder has.
            ShareUtil.shareVideo((Activity) context, item.getVID());
        });
        //下载
        videoViewHolder.downloadButton.setOnClickListener(v -> {
            // Download follows the same view-status rules. Its payment dialog calls payAndDownload
            // instead of payAndPlay, and a watchable video may ask for confirmation first.
            if (item.getViewStatus() != null && item.getViewStatus().isViewable()) {
                // On a mobile network the download starts only after the user confirms; on any
                // other connection it starts at once.
                if (NetworkUtil.isMobileNetwork()) {
                    //当前是移动网络，先确认
                    new DialogHelper.Builder(context).setMessage("当前正在使用移动流量，确定继续下载？")
                            .setPositiveButton("确定", (DialogActionListener) dialog -> downloadVideo(item))
                            .setNegativeButton("取消", (DialogButtonListener) dialog -> dialog.dismiss()).create().show();
                } else {
                    downloadVideo(item);
                }
            } else if (item.getViewStatus() != null) {
                switch (item.getViewStatus().getUnviewableType()) {
                    case "1": //需支付
                        new DialogHelper.Builder(context)
                                .setMessage(item.getViewStatus().getUnviewableMsg() + "<br />" +
                                        "现需支付<font color='#0098ff'>" + item.getVideoPrice() + "酷币</font>可下载")
                                .setPositiveButton("支付", (DialogActionListener) dialog -> payAndDownload(item.getVID(), i, videoViewHolder, item))
                                .setNegativeButton("取消", (DialogButtonListener) dialog -> dialog.dismiss())
                                .create().show();
                        break;
                    case "2": //需认证
                        new DialogHelper.Builder(context)
                                .setMessage(item.getViewStatus().getUnviewableMsg())
                                .setPositiveButton("去认证", (DialogActionListener) dialog -> context.startActivity(new Intent(context, ApplyExpertActivity.class)))
                                .setNegativeButton("取消", (DialogButtonListener) dialog -> dialog.dismiss())
                                .create().show();
                        break;
                    case "3": //游客不可观看
                        new DialogHelper.Builder(context)
                                .setMessage("游客状态不可观看该视频")
                                .setPositiveButton("去登录", (DialogActionListener) dialog -> context.startActivity(new Intent(context, PhoneLoginActivity.class)))
                                .setNegativeButton("取消", (DialogButtonListener) dialog -> dialog.dismiss())
                                .create().show();
                        break;
                    case "4":
                        new DialogHelper.Builder(context)
                                .setMessage(item.getViewStatus().getUnviewableMsg())
                                .setNegativeButton("确定", (DialogButtonListener) dialog -> dialog.dismiss())
                                .create().show();
                        break;
                    default:
                        break;
                }
            }

        });
        // Logs an analytics event tagged with the video name, then opens the video page with
        // pageId 1. The details button uses pageId 0 or 2 instead.
        videoViewHolder.commentButton.setOnClickListener(v -> {
            MobclickAgent.onEvent(context, "video_comment_click", item.getVideoName());
            Bundle bundle = new Bundle();
            bundle.putString("vid", item.getVID());
            bundle.putString("cid", item.getCourse() + "");
            bundle.putInt("pageId", 1);
            Intent intent = new Intent(context, VideoPageActivity.class);
            intent.putExtras(bundle);
            context.startActivity(intent);
        });

        // Live items hide the download button, comment button and duration. The else branch
        // restores them because holders are reused between live and recorded rows.
        if (item.isLiving()) {
            videoViewHolder.downloadButton.setVisibility(View.INVISIBLE);
            videoViewHolder.commentButton.setVisibility(View.INVISIBLE);
            videoViewHolder.commentButton.setVisibility(View.GONE);
            videoViewHolder.durationText.setVisibility(View.INVISIBLE);
        } else {
            videoViewHolder.downloadButton.setVisibility(View.VISIBLE);
            videoViewHolder.commentButton.setVisibility(View.VISIBLE);
            videoViewHolder.commentButton.setVisibility(View.VISIBLE);
            videoViewHolder.durationText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 支付并下载
     */
    private void payAndDownload(String vid, int position, VideoViewHolder holder, SearchVideoNewBean.DataBean item) {
        // The purchase request sends the item type "video" and the ID encrypted by CryptoUtil. The
        // observer receives the loading dialog, item and holder but no row position, unlike the
        // one in payAndPlay.
        LoadingDialog loadingDialog = new LoadingDialog(context, R.style.CustomDialog);
        ApiClient.getInstance().payForItem(
                new PurchaseObserver(this, loadingDialog, item, holder), "video", CryptoUtil.encryptText(vid));
    }

    //打开视频详情页面
    private void openVideoDetail(SearchVideoNewBean.DataBean record) {
        //自定义事件，查看视频详情
        MobclickAgent.onEvent(context, "video_detail_click", record.getVideoName());
        // The page receives the video ID as "vid", the course as text under "cid", and pageId 2
        // for course entries or 0 otherwise.
        Bundle bundle = new Bundle();
        bundle.putString("vid", record.getVID());
        bundle.putString("cid", record.getCourse() + "");
        if (record.isCourse())
            bundle.putInt("pageId", 2);
        else
            bundle.putInt("pageId", 0);
        Intent intent = new Intent(context, VideoPageActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Sends the un-collect request; UncollectObserver gets the holder and item so it can act on
     * this row once the server answers.
     */
    private void removeBookmark(String vid, SearchVideoNewBean.DataBean itemData, VideoViewHolder holder) {
        ApiClient.getInstance().unCollectVideo(
                new UncollectObserver(this, holder, itemData),
                vid
        );
    }

    /**
     * Sends the remove-like request; the observer receives the holder whose liked and likeCount
     * fields were set during binding.
     */
    private void unlikeVideo(String vid, SearchVideoNewBean.DataBean item, VideoViewHolder holder) {
        //移除点赞
        ApiClient.getInstance().removeLikeType4(
                new UnlikeObserver(this, holder, item),
                vid
        );
    }

    /**
     * Sends the add-like request for the same video ID, paired with LikeObserver in the same way
     * that unlikeVideo pairs with UnlikeObserver.
     */
    private void likeVideo(String vid, SearchVideoNewBean.DataBean item, VideoViewHolder holder) {
        //点赞
        ApiClient.getInstance().addLikeType4(
                new LikeObserver(this, holder, item),
                vid
        );
    }

    /**
     * Makes the same purchase request as payAndDownload, but the observer also receives the row
     * position along with the holder and item.
     */
    private void payAndPlay(String vid, int position, VideoViewHolder viewHolder, SearchVideoNewBean.DataBean item) {
        LoadingDialog loadingDialog = new LoadingDialog(context, R.style.CustomDialog);
        ApiClient.getInstance().payForItem(
                new PayObserver(this, loadingDialog, position, viewHolder, item), "video", CryptoUtil.encryptText(vid));
    }

    /**
     * Requests playback authorization for the item's video location. The loading dialog and item
     * go to VideoAuthObserver, which handles the result.
     */
    final void downloadVideo(SearchVideoNewBean.DataBean item) {
        LoadingDialog loadingDialog = new LoadingDialog(context, R.style.CustomDialog);
        ApiClient.getInstance().getVideoAuth(
                new VideoAuthObserver(this, loadingDialog, item), item.getVideoLocation());
    }

    /**
     * Builds a collection picker whose callback passes the chosen value to requestVideoAccess as
     * the collection input. Showing the dialog is left to CollectionSelectDialog itself.
     */
    private void showSharePanel(String vid, SearchVideoNewBean.DataBean itemData, VideoViewHolder holder) {
        CollectionSelectDialog selectDialog = new CollectionSelectDialog(context, (outInput) -> {
            requestVideoAccess(vid, itemData, holder, outInput);
        });
        Log.d("", ":" + selectDialog.toString());
    }

    /**
     * Replaces any earlier listener. Rows bound afterwards, and taps on rows already bound, use
     * this listener because it is read at tap time.
     */
    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Callback for taps on watchable rows. It receives the adapter position captured when the row
     * was bound.
     */
    public interface ItemClickListener {
        void onItemClick(int i);
    }

    /**
     * Holds one row's views and its like state. All view lookups run once, in the constructor, and
     * are reused each time the holder is rebound.
     */
    class VideoViewHolder extends RecyclerView.ViewHolder {
        /**
         * Prefix for contributor photo paths that do not contain "http".
         */
        private final String baseUrl = "https://www.coursehub.example";
        /**
         * Like flag for the currently bound row. It is read by the like button's listener at tap
         * time.
         */
        boolean liked;
        /**
         * Like count for the currently bound row, parsed from the item's text value during
         * binding.
         */
        int likeCount;

        RelativeLayout contentLayout;

        //点击行首图片播放
        RelativeLayout coursePicLayout;

        //影片标题
        TextView videoTitle;
        //影片图片
        ImageView coursePic;

        //视频时长
        TextView durationText;
        //点击量
        TextView clickRateText;
        //课程讨论数量
        TextView commentCountText;
        //视频播放按钮
        Button playButton;
        //视频更多按钮
        ImageView moreButton;
        //视频下载按钮
        ImageView downloadButton;
        //视频贡献者
        TextView contributorName;
        //贡献者头像
        ImageView contributorHead;
        //存储按钮
        ImageView bookmarkButton;
        //贡献者v标识icon
        ImageView contributorVTag;
        //评论按钮
        LinearLayout commentButton;
        //转发按钮
        ImageView forwardButton;
        //删除记录按钮
        TextView deleteButton;
        //贡献者布局
        RelativeLayout contributorLayout;

        LinearLayout likeButton;
        ImageView likeIcon;
        TextView likeNumText;

        /**
         * Each lookup uses an ID from item_video, so any view renamed or removed from that layout
         * must change here as well.
         */
        public VideoViewHolder(View itemView) {
            super(itemView);
            coursePicLayout = (RelativeLayout) itemView.findViewById(R.id.course_pic_layout);
            videoTitle = (TextView) itemView.findViewById(R.id.video_course_title);
            coursePic = (ImageView) itemView.findViewById(R.id.course_pic);
            durationText = (TextView) itemView.findViewById(R.id.video_duration);
            clickRateText = (TextView) itemView.findViewById(R.id.video_click_rate);
            commentCountText = (TextView) itemView.findViewById(R.id.video_comment_rate);
            playButton = (Button) itemView.findViewById(R.id.video_button_play);
            moreButton = (ImageView) itemView.findViewById(R.id.button_video_more);
            downloadButton = (ImageView) itemView.findViewById(R.id.button_video_download);
            contributorName = (TextView) itemView.findViewById(R.id.video_contributor_name);
            contributorHead = (ImageView) itemView.findViewById(R.id.video_contributor_head);
            //存储按钮
            bookmarkButton = (ImageView) itemView.findViewById(R.id.button_video_bookmark);
            contributorVTag = (ImageView) itemView.findViewById(R.id.video_contributor_v_tag);
            commentButton = (LinearLayout) itemView.findViewById(R.id.button_video_comment);
            forwardButton = (ImageView) itemView.findViewById(R.id.button_video_forward);
            deleteButton = (TextView) itemView.findViewById(R.id.button_video_delete);
            contributorLayout = (RelativeLayout) itemView.findViewById(R.id.video_contributor_layout);

            likeButton = (LinearLayout) itemView.findViewById(R.id.button_video_like);
            likeIcon = (ImageView) itemView.findViewById(R.id.image_like);
            likeNumText = (TextView) itemView.findViewById(R.id.video_like_num);
        }
    }

    /**
     * Builds the title as HTML. Each label adds an img tag whose src is a drawable resource ID
     * written as decimal text, followed by a space, and the video name comes last.
     */
    private void bindTitle(VideoViewHolder videoViewHolder, SearchVideoNewBean.DataBean item) {
        //标题标识
        StringBuilder titleBuilder = new StringBuilder();
        //显示标签
        if (item.getLabels() != null) {
            for (int k = 0; k < item.getLabels().size(); k++) {
                // Label elements must be RecVideoBean label objects; any other type fails this
                // cast.
                RecVideoBean.DataBean.Label courseLabel = (RecVideoBean.DataBean.Label) item.getLabels().get(k);
                // IDs "1", "2" and "3" each pick their own icon. Any other ID, including an
                // unknown one, gets the lived icon.
                if (courseLabel.getId().equals("1")) { //中文标识
                    titleBuilder.append("<img src=\"");
                    titleBuilder.append(R.drawable.icon_chinese);
                    titleBuilder.append("\" />");
                } else if (courseLabel.getId().equals("2")) { //源标识
                    titleBuilder.append("<img src=\"");
                    titleBuilder.append(R.drawable.icon_sourse);
                    titleBuilder.append("\" />");
                } else if (courseLabel.getId().equals("3")) { //正在直播
                    titleBuilder.append("<img src=\"");
                    titleBuilder.append(R.drawable.icon_living);
                    titleBuilder.append("\" />");
                } else { //已经直播
                    titleBuilder.append("<img src=\"");
                    titleBuilder.append(R.drawable.icon_lived);
                    titleBuilder.append("\" />");
                }
                //图片与文本的留白
                titleBuilder.append(" ");
            }
        }
        // The name goes last, so labels {"1","3"} render as two icons, each followed by a space,
        // and then the title text.
        titleBuilder.append(item.getVideoName());
        // The image getter turns each src back into the resource ID it was written from, so the
        // label loop above and this parse must stay in step.
        videoViewHolder.videoTitle.setText(Html.fromHtml(titleBuilder.toString(),
                (source) -> {
                    int id = Integer.parseInt(source);
                    Drawable drawable = ContextCompat.getDrawable(context, id);
                    // Icons scale with the title text: width is text size plus 16dp and height is
                    // text size plus 2dp. For a 42px text size at a density where 16dp is 48px and
                    // 2dp is 6px, each icon is 90 by 48 pixels.
                    drawable.setBounds(0, AppUtils.dpToPx(0),
                            (int) videoViewHolder.videoTitle.getTextSize() + AppUtils.dpToPx(16),
                            (int) videoViewHolder.videoTitle.getTextSize() + AppUtils.dpToPx(2));
                    return drawable;
                }, null));
    }

    /**
     * 将视频加入收藏
     */
    private void requestVideoAccess(String vid, SearchVideoNewBean.DataBean itemData, VideoViewHolder holder, String outInput) {
        // Adds the video to a collection, sending type "video", the raw video ID and the picker's
        // input. Unlike the payment requests, this one does not pass the ID through CryptoUtil.
        ApiClient.getInstance().addCollect(
                new CollectObserver(this, holder, itemData),
                "video",
                vid,
                outInput);
    }

}
