/*
 * Binds a list of recommended-video beans to item_video rows and starts each row action as an
 * ApiClient request handled by an observer class. Play access is decided per row from the bean's
 * view status. A viewable item goes to the host's play listener, a live item opens the detail
 * page, and a locked item shows a dialog picked by its unviewable type. The adapter shares three
 * pieces of state with its callers and observers: the loading dialog, the current vid that marks
 * the row holding an inline player, and the play listener. A host must call setOnPlayListener
 * before a viewable item can be played. The host must call setCurrentVid and then rebind the row
 * for inline playback to show.
 */
package app.video.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.landemex.android.ExpertPage.Activity.ExpertPageActivity;
import com.landemex.android.ExpertPage.Activity.NormalUserPageActivity;
import com.landemex.android.FloatPlayer.FloatWindowService;
import com.landemex.android.FloatPlayer.FloatWindowManager;
import com.landemex.android.R;
import com.landemex.android.SubmitPage.ApplyExpertActivity;
import com.landemex.android.UserFunctionPage.PhoneLoginActivity;
import com.landemex.android.Utils.GsonBean.RecVideoBean;
import com.landemex.android.Utils.GsonBean.RecVideoBean.DataBean;
import com.landemex.android.Utils.Layout.LoadingDialog;
import com.landemex.android.Utils.Layout.CenteredImageSpan;
import com.landemex.android.Utils.Utility.ShareUtil;
import com.landemex.android.Utils.Utility.CollectionSelectDialog;
import com.landemex.android.Utils.Utility.CryptoUtil;
import com.landemex.android.Utils.Utility.LandemexApplication;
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
     * Cast to Activity when creating holders and when sharing, so the adapter must be built with
     * an Activity context.
     */
    Context context;
    /**
     * A single loading dialog built in the constructor. DeleteVideoObserver shows and dismisses it
     * through this package-level field.
     */
    LoadingDialog dialog;
    /**
     * The vid whose player sits in a row's video container. While that row's container has
     * children, binding hides the cover instead of resetting it.
     */
    private String currentVid;

    public interface OnVideoPlayListener {
        void playVideo(int position);
    }

    /**
     * May be null, and getItemCount then reports zero rows.
     */
    private List<RecVideoBean.DataBean> videos;
    /**
     * Called with the bound adapter position when a viewable, non-live item's cover or play button
     * is tapped.
     */
    OnVideoPlayListener playListener;

    @Override
    public int getItemCount() {
        return videos == null ? 0 : videos.size();
    }

    public VideoListAdapter(List<RecVideoBean.DataBean> videos, Context context) {
        this.videos = videos;
        this.context = context;
        dialog = new LoadingDialog(context, R.style.CustomDialog);
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Recomputes screen density for a design size of 410 along the width before inflating, so
        // the item layout scales to the screen width.
        AutoSize.autoConvertDensity((Activity) context, 410, true);
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video, parent, false);
        return new VideoViewHolder(view);
    }

    /**
     * Keeps the given list itself and redraws every row, so later changes to that list show only
     * after another notify.
     */
    public void setVideos(List<RecVideoBean.DataBean> data) {
        videos = data;
        notifyDataSetChanged();
    }

    private void uncollectVideo(String vid, DataBean data, VideoViewHolder holder) {
        // The observer gets the holder and bean so it can revert the icon or clear the bean's
        // collect flag when the response arrives.
        UnCollectObserver o = new UnCollectObserver(this, holder, data);
        ApiClient.getInstance().unCollectVideo(o, vid);
    }

    public String getCurrentVid() {
        return currentVid;
    }

    /**
     * Only stores the vid. Rows update on their next bind, so the caller must notify for the
     * change to show.
     */
    public void setCurrentVid(String currentVid) {
        this.currentVid = currentVid;
    }

    @Override
    public void onBindViewHolder(VideoViewHolder holder, int position) {
        // Final so the click lambdas below capture this row's bean. Holders are recycled, so each
        // listener is set again on every bind.
        final DataBean bean = videos.get(position);
        // Reset on each bind because a recycled holder keeps the background from its previous
        // item.
        holder.coursePicLayout.setBackgroundResource(R.color.colorLightGrey);

        // A null view status counts as locked, so the lock icon shows.
        if (bean.getViewStatus() != null && bean.getViewStatus().isViewable()) {
            holder.playButton.setBackgroundResource(R.drawable.alivc_playstate_play);
        } else {
            holder.playButton.setBackgroundResource(R.drawable.icon_video_lock);
        }

        // The like state is copied into the holder so the click listener chooses like or unlike
        // from the holder's current value, not from the bean.
        holder.likeCount = AppUtils.parseInt(bean.getLikeNum());
        holder.liked = bean.isLiked();
        holder.likeCountText.setText("" + holder.likeCount);
        if (holder.liked) {
            holder.likeIcon.setColorFilter(context.getResources().getColor(R.color.colorAccent));
            holder.likeCountText.setTextColor(context.getResources().getColor(R.color.colorAccent));
        } else {
            holder.likeIcon.setColorFilter(Color.parseColor("#666666"));
            holder.likeCountText.setTextColor(Color.parseColor("#666666"));
        }

        // Toggles the like state. For example, a row bound with liked true calls unlikeVideo on
        // tap.
        holder.likeButton.setOnClickListener(v -> {
            if (holder.liked) unlikeVideo(bean.getVID(), bean, holder);
            else likeVideo(bean.getVID(), bean, holder);
        });
        setTitleWithLabels(holder, bean);
        holder.durationText.setText(bean.getVideoDuration());
        // A null click rate shows "0". Other values are concatenated to text as they are.
        if (bean.getClickRate() == null) {
            holder.clickRateText.setText("0");
        } else {
            holder.clickRateText.setText("" + bean.getClickRate());
        }
        holder.commentCountText.setText("" + bean.getComments());
        // Opens the detail page with pageId 1, a value openVideoPage never passes (it uses 2 or
        // 0), so the comment entry point can be told apart.
        holder.commentButton.setOnClickListener(v -> {
            MobclickAgent.onEvent(context, "video_comment_click", bean.getVideoName());
            Bundle bundle = new Bundle();
            bundle.putString("vid", bean.getVID());
            bundle.putString("cid", "" + bean.getCourse());
            bundle.putInt("pageId", 1);
            Intent intent = new Intent(context, VideoPageActivity.class);
            intent.putExtras(bundle);
            context.startActivity(intent);
        });

        holder.forwardButton.setOnClickListener(v -> {
            ShareUtil.shareVideo((Activity) context, bean.getVID());
        });


        // With a contributor present, the name and avatar are shown and the verified badge is
        // worked out below. Without one, all three are hidden.
        if (bean.getContributor() != null) {
            holder.contributorName.setVisibility(View.VISIBLE);
            holder.contributorHead.setVisibility(View.VISIBLE);
            // Badge rules: an expert flag of zero or less hides it; a company gets the blue badge;
            // anyone else needs a title level above 61. For example, flag "1", not a company,
            // level "62" shows v_circle, while level "61" hides the badge.
            if (AppUtils.parseInt(bean.getContributor().getExpertFlag()) <= 0) {
                holder.verifiedTag.setVisibility(View.GONE);
            } else {
                holder.verifiedTag.setVisibility(View.VISIBLE);
                if (bean.getContributor().isCompany()) {
                    holder.verifiedTag.setImageResource(R.drawable.v_circle_blue);
                } else {
                    if (AppUtils.parseInt(bean.getContributor().getTitleLevel()) > 61) {
                        holder.verifiedTag.setImageResource(R.drawable.v_circle);
                    } else {
                        holder.verifiedTag.setVisibility(View.GONE);
                    }
                }
            }
            holder.contributorName.setText(bean.getContributor().getRealName());
            final String baseUrl = "https://www.videoshare.example";
            String photoUrl;
            // A photo location containing "http" is used unchanged. Anything else is treated as a
            // path and prefixed with the site base URL.
            if (bean.getContributor().getPhotoLocation().contains("http"))
                photoUrl = bean.getContributor().getPhotoLocation();
            else photoUrl = baseUrl + bean.getContributor().getPhotoLocation();
            // Decodes the avatar at 150 by 150 with center crop and RGB_565, which keeps the small
            // circular image cheap in memory.
            com.squareup.picasso.Picasso.with(context)
                    .load(photoUrl)
                    .placeholder(R.color.colorGrey)
                    .resize(150, 150)
                    .centerCrop()
                    .config(Bitmap.Config.RGB_565)
                    .into(holder.contributorHead);

            // Reads the expert flag again at click time. Normal users get their page under the
            // "uid" extra and experts get theirs under "pID".
            holder.contributorLayout.setOnClickListener(v -> {
                if (AppUtils.parseInt(bean.getContributor().getExpertFlag()) <= 0) {
                    Intent intent = new Intent(context, NormalUserPageActivity.class);
                    intent.putExtra("uid", bean.getContributor().getUid());
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, ExpertPageActivity.class);
                    intent.putExtra("pID", bean.getContributor().getUid());
                    context.startActivity(intent);
                }
            });
        } else {
            holder.contributorName.setVisibility(View.GONE);
            holder.contributorHead.setVisibility(View.GONE);
            holder.verifiedTag.setVisibility(View.GONE);
        }

        // Keeps the inline player visible only when this row is the current vid and its container
        // already holds a player view. Otherwise the cover and its click handling are restored.
        if (currentVid != null && currentVid.equals(bean.getVID()) && holder.videoContainer.getChildCount() > 0) {
            holder.coursePicLayout.setVisibility(View.GONE);
            holder.videoContainer.setVisibility(View.VISIBLE);
        } else {
            holder.coursePicLayout.setVisibility(View.VISIBLE);
            holder.coursePicLayout.setOnClickListener(v -> {
                // Live items are not played inline, and tapping one opens the detail page instead.
                if (bean.isLiving()) {
                    openVideoPage(bean);
                } else {
                    if (bean.getViewStatus() != null && bean.getViewStatus().isViewable()) {
                        // Pauses the floating window's playback first, so the floating player does
                        // not keep playing alongside the inline player.
                        if (ServiceUtils.isServiceRunning(FloatWindowService.class)) {
                            FloatWindowManager.getInstance().pausePlayback();
                        }
                        // Passes the position captured at bind time to the host's listener.
                        playListener.playVideo(position);
                    } else {
                        // A null view status maps to the empty type, which matches no case, so no
                        // dialog appears. Types 1 to 4 lead to pay, apply for expert status, log
                        // in, or a message with only an OK button.
                        String type = bean.getViewStatus() == null ? "" : bean.getViewStatus().getUnviewableType();
                        switch (type) {
                            case "1":
                                // The message shows the server's reason plus the video price. The
                                // pay button hands off to purchaseAndPlay with this row's position
                                // and holder.
                                new DialogHelper.Builder(context)
                                        .setMessage(bean.getViewStatus().getUnviewableMsg() + "<br />现需支付<font color='#0098ff'>" + bean.getVideoPrice() + "酷币</font>可观看")
                                        .setPositiveButton("支付", (DialogActionListener) d -> purchaseAndPlay(bean.getVID(), position, holder, bean))
                                        .setNegativeButton("取消", (DialogButtonListener) d -> d.dismiss())
                                        .create().show();
                                break;
                            case "2":
                                new DialogHelper.Builder(context)
                                        .setMessage(bean.getViewStatus().getUnviewableMsg())
                                        .setPositiveButton("去认证", (DialogActionListener) d -> context.startActivity(new Intent(context, ApplyExpertActivity.class)))
                                        .setNegativeButton("取消", (DialogButtonListener) d -> d.dismiss())
                                        .create().show();
                                break;
                            case "3":
                                new DialogHelper.Builder(context)
                                        .setMessage("游客状态不可观看该视频")
                                        .setPositiveButton("去登录", (DialogActionListener) d -> context.startActivity(new Intent(context, PhoneLoginActivity.class)))
                                        .setNegativeButton("取消", (DialogButtonListener) d -> d.dismiss())
                                        .create().show();
                                break;
                            case "4":
                                new DialogHelper.Builder(context)
                                        .setMessage(bean.getViewStatus().getUnviewableMsg())
                                        .setPositiveButton("确定", (DialogActionListener) d -> d.dismiss())
                                        .create().show();
                                break;
                        }
                    }
                }
            });
            // The play button repeats the cover's tap logic so either target behaves the same way.
            holder.playButton.setOnClickListener(v -> {
                if (bean.isLiving()) {
                    openVideoPage(bean);
                } else {
                    if (bean.getViewStatus() != null && bean.getViewStatus().isViewable()) {
                        if (ServiceUtils.isServiceRunning(FloatWindowService.class)) {
                            FloatWindowManager.getInstance().pausePlayback();
                        }
                        playListener.playVideo(position);
                    } else {
                        String type = bean.getViewStatus() == null ? "" : bean.getViewStatus().getUnviewableType();
                        switch (type) {
                            case "1":
                                new DialogHelper.Builder(context)
                                        .setMessage(bean.getViewStatus().getUnviewableMsg() + "<br />现需支付<font color='#0098ff'>" + bean.getVideoPrice() + "酷币</font>可观看")
                                        .setPositiveButton("支付", (DialogActionListener) d -> purchaseAndPlay(bean.getVID(), position, holder, bean))
                                        .setNegativeButton("取消", (DialogButtonListener) d -> d.dismiss())
                                        .create().show();
                                break;
                            case "2":
                                new DialogHelper.Builder(context)
                                        .setMessage(bean.getViewStatus().getUnviewableMsg())
                                        .setPositiveButton("去认证", (DialogActionListener) d -> context.startActivity(new Intent(context, ApplyExpertActivity.class)))
                                        .setNegativeButton("取消", (DialogButtonListener) d -> d.dismiss())
                                        .create().show();
                                break;
                            case "3":
                                new DialogHelper.Builder(context)
                                        .setMessage("游客状态不可观看该视频")
                                        .setPositiveButton("去登录", (DialogActionListener) d -> context.startActivity(new Intent(context, PhoneLoginActivity.class)))
                                        .setNegativeButton("取消", (DialogButtonListener) d -> d.dismiss())
                                        .create().show();
                                break;
                            case "4":
                                new DialogHelper.Builder(context)
                                        .setMessage(bean.getViewStatus().getUnviewableMsg())
                                        .setPositiveButton("确定", (DialogActionListener) d -> d.dismiss())
                                        .create().show();
                                break;
                        }
                    }
                }
            });

            // Loads the cover with the application context rather than the Activity, using a light
            // grey placeholder while it loads.
            Glide
                    .with(LandemexApplication.getAppContext())
                    .load(bean.getVideoPicLocation())
                    .placeholder(R.color.colorLightGrey)
                    .fitCenter()
                    .into(holder.coursePic);
        }

        // Logs an analytics event with the video name, then opens the detail page.
        holder.moreButton.setOnClickListener(v -> {
            MobclickAgent.onEvent(context, "video_detail_click", bean.getVideoName());
            openVideoPage(bean);
        });

        // Viewable videos download at once on non-mobile networks, and ask for confirmation first
        // on mobile data. Locked videos get the same four dialogs as playback, except that type 1
        // pays through purchaseAndDownload.
        holder.downloadButton.setOnClickListener(v -> {
            if (bean.getViewStatus() != null && bean.getViewStatus().isViewable()) {
                if (NetworkUtil.isMobileNetwork()) {
                    new DialogHelper.Builder(context)
                            .setMessage("当前正在使用移动流量，确定继续下载？")
                            .setPositiveButton("确定", (DialogActionListener) dialog -> downloadVideo(bean))
                            .setNegativeButton("取消", (DialogButtonListener) dialog -> dialog.dismiss())
                            .create()
                            .show();
                } else {
                    downloadVideo(bean);
                }
            } else {
                String type = bean.getViewStatus() == null ? "" : bean.getViewStatus().getUnviewableType();
                switch (type) {
                    case "1":
                        new DialogHelper.Builder(context)
                                .setMessage(bean.getViewStatus().getUnviewableMsg() + "<br />现需支付<font color='#0098ff'>" + bean.getVideoPrice() + "酷币</font>可下载")
                                .setPositiveButton("支付", (DialogActionListener) d -> purchaseAndDownload(bean.getVID(), holder, bean))
                                .setNegativeButton("取消", (DialogButtonListener) d -> d.dismiss())
                                .create().show();
                        break;
                    case "2":
                        new DialogHelper.Builder(context)
                                .setMessage(bean.getViewStatus().getUnviewableMsg())
                                .setPositiveButton("去认证", (DialogActionListener) d -> context.startActivity(new Intent(context, ApplyExpertActivity.class)))
                                .setNegativeButton("取消", (DialogButtonListener) d -> d.dismiss())
                                .create().show();
                        break;
                    case "3":
                        new DialogHelper.Builder(context)
                                .setMessage("游客状态不可观看该视频")
                                .setPositiveButton("去登录", (DialogActionListener) d -> context.startActivity(new Intent(context, PhoneLoginActivity.class)))
                                .setNegativeButton("取消", (DialogButtonListener) d -> d.dismiss())
                                .create().show();
                        break;
                    case "4":
                        new DialogHelper.Builder(context)
                                .setMessage(bean.getViewStatus().getUnviewableMsg())
                                .setPositiveButton("确定", (DialogActionListener) d -> d.dismiss())
                                .create().show();
                        break;
                }
            }
        });

        // The icon is set from the bean on every bind, so a recycled holder does not keep another
        // item's bookmark state.
        if (bean.isCollect()) {
            holder.bookmarkButton.setImageResource(R.drawable.ico_collected);
        } else {
            holder.bookmarkButton.setImageResource(R.drawable.ico_shoucang);
        }
        // A collected item is uncollected directly. Otherwise the folder picker is built, and the
        // chosen folder goes to addVideoToFolder.
        holder.bookmarkButton.setOnClickListener(v -> {
            if (bean.isCollect()) {
                uncollectVideo(bean.getVID(), bean, holder);
            } else {
                showFavoriteDialog(bean.getVID(), bean, holder);
            }
        });

        // Live rows hide download and duration with INVISIBLE, which keeps their space. The
        // comment button is set INVISIBLE and then GONE, so it ends up GONE, and delete is never
        // offered.
        if (bean.isLiving()) {
            holder.downloadButton.setVisibility(View.INVISIBLE); // 下载
            holder.commentButton.setVisibility(View.INVISIBLE);
            holder.commentButton.setVisibility(View.GONE);
            holder.durationText.setVisibility(View.INVISIBLE);
            holder.deleteButton.setVisibility(View.GONE); // 删除
        } else {
            holder.downloadButton.setVisibility(View.VISIBLE); // 下载
            holder.commentButton.setVisibility(View.VISIBLE);
            holder.commentButton.setVisibility(View.VISIBLE);
            holder.durationText.setVisibility(View.VISIBLE);
            // Only the owner sees delete, and only after confirming does deleteVideo run.
            if (bean.isOwner()) {
                holder.deleteButton.setVisibility(View.VISIBLE); // 删除
                holder.deleteButton.setOnClickListener(v -> new DialogHelper.Builder(context)
                        .setMessage("确定删除？")
                        .setPositiveButton("确定", (DialogActionListener) listener -> deleteVideo(bean.getVID()))
                        .setNegativeButton("取消", (DialogButtonListener) listener -> listener.dismiss())
                        .create().show());
            } else {
                holder.deleteButton.setVisibility(View.GONE); // 删除
            }
        }
    }

    private void unlikeVideo(String vid, DataBean data, VideoViewHolder holder) {
        UnlikeObserver o = new UnlikeObserver(this, holder, data);
        // Sends the unlike request for this vid, with the observer holding the row and bean.
        ApiClient.getInstance().removeLikeType4(o, vid);
    }

    /**
     * Opens the detail page with the vid and course id. pageId is 2 for a non-live course item and
     * 0 otherwise; for example, a live course item gets 0.
     */
    private void openVideoPage(DataBean bean) {
        Bundle bundle = new Bundle();
        bundle.putString("vid", bean.getVID());
        bundle.putString("cid", "" + bean.getCourse());
        if (bean.isCourse() && !bean.isLiving())
            bundle.putInt("pageId", 2);
        else bundle.putInt("pageId", 0);
        Intent intent = new Intent(context, VideoPageActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    private void likeVideo(String vid, DataBean data, VideoViewHolder holder) {
        LikeObserver o = new LikeObserver(this, holder, data);
        ApiClient.getInstance().addLikeType4(o, vid);
    }

    /**
     * The folder id is the text the collection dialog returned, sent with item type "video".
     */
    private void addVideoToFolder(String vid, DataBean data, VideoViewHolder holder, String folderId) {
        CollectObserver o = new CollectObserver(this, holder, data);
        ApiClient.getInstance().addCollect(o, "video", vid, folderId);
    }

    private void deleteVideo(String vid) {
        // The observer uses the adapter's shared dialog, so overlapping deletes show and dismiss
        // the same dialog.
        DeleteVideoObserver o = new DeleteVideoObserver(this);
        ApiClient.getInstance().deleteVideo(o, vid);
    }

    final void downloadVideo(DataBean bean) {
        // Builds its own loading dialog rather than the shared one and requests play authorization
        // for the video's location, which the observer uses for the download.
        LoadingDialog dialog = new LoadingDialog(context, R.style.CustomDialog);
        PlayAuthObserver o = new PlayAuthObserver(this, dialog, bean);
        ApiClient.getInstance().getVideoAuth(o, bean.getVideoLocation());
    }

    private void showFavoriteDialog(String vid, DataBean data, VideoViewHolder holder) {
        // The callback runs addVideoToFolder with the selected folder id. The dialog is only built
        // and logged here.
        CollectionSelectDialog dialog = new CollectionSelectDialog(context, text -> addVideoToFolder(vid, data, holder, text));
        Log.d("", ":" + dialog.toString());
    }

    private void purchaseAndPlay(String vid, int position, VideoViewHolder holder, DataBean data) {
        PayObserver o = new PayObserver(this, position, holder, data);
        // The vid is encrypted before the payment request. The observer gets the position and
        // holder so it can carry on after payment.
        ApiClient.getInstance().payForItem(o, "video", CryptoUtil.encryptText(vid));
    }

    private void purchaseAndDownload(String vid, VideoViewHolder holder, DataBean data) {
        PayDownloadObserver o = new PayDownloadObserver(this, data, holder);
        // Pays the same way as purchaseAndPlay but hands off to a download observer, which needs
        // no position.
        ApiClient.getInstance().payForItem(o, "video", CryptoUtil.encryptText(vid));
    }

    /**
     * Builds the title with one icon per label ahead of the name. Two labels, for example, give "<
     * < Name" with icons over characters 0 and 2, while the spaces at 1 and 3 keep the icons
     * apart.
     */
    private void setTitleWithLabels(VideoViewHolder holder, DataBean bean) {
        // one placeholder character per label, each later covered by an icon span
        String spaces = "";
        for (int i = 0; i < bean.getLabels().size(); ++i) {
            spaces = spaces + "< ";
        }
        SpannableString titleWithLabels = new SpannableString(spaces + bean.getVideoName());
        for (int i = 0; i < bean.getLabels().size(); ++i) {
            Drawable voiceDrawable;
            DataBean.Label label = bean.getLabels().get(i);
            // Label ids "1", "2" and "3" pick their own icons, and every other id falls back to
            // icon_lived.
            if (label.getId().equals("1")) {
                voiceDrawable = context.getResources().getDrawable(R.drawable.icon_chinese);
            } else if (label.getId().equals("2")) {
                voiceDrawable = context.getResources().getDrawable(R.drawable.icon_sourse);
            } else if(label.getId().equals("3")) {
                voiceDrawable = context.getResources().getDrawable(R.drawable.icon_living);
            } else {
                voiceDrawable = context.getResources().getDrawable(R.drawable.icon_lived);
            }
            // Height equals the title's text size, since top and bottom both add dpToPx(2), and
            // width is the text size plus dpToPx(16). So the icon scales with the title font.
            voiceDrawable.setBounds(0, AppUtils.dpToPx(2), (int) holder.titleText.getTextSize() + AppUtils.dpToPx(16), (int) holder.titleText.getTextSize() + AppUtils.dpToPx(2));
            CenteredImageSpan voiceSpan = new CenteredImageSpan(voiceDrawable);
            // Each span covers exactly the placeholder character at index 2i, leaving the space
            // after it uncovered.
            titleWithLabels.setSpan(voiceSpan, i * 2, i * 2 + 1, SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        holder.titleText.setText(titleWithLabels);
    }

    /**
     * Package-level fields (play, bookmark and like views, and the like state) are reached by the
     * observer classes in this package. The other views are private to the adapter's binding.
     */
    class VideoViewHolder extends RecyclerView.ViewHolder {
        private final String baseUrl = "https://www.videoshare.example";
        private RelativeLayout coursePicLayout;
        private ImageView coursePic;
        private TextView titleText;
        private TextView durationText;
        private TextView clickRateText;
        private TextView commentCountText;
        Button playButton;
        private ImageView moreButton;
        private TextView contributorName;
        private ImageView contributorHead;
        ImageView bookmarkButton;
        private ImageView verifiedTag;
        private ImageView forwardButton;
        private LinearLayout commentButton;
        private FrameLayout videoContainer;
        private TextView deleteButton;
        private RelativeLayout contributorLayout;

        LinearLayout likeButton;
        ImageView likeIcon;
        TextView likeCountText;
        private ImageView downloadButton;
        /**
         * The count and flag mirror the bean at bind time and drive the next like or unlike
         * request.
         */
        int likeCount;
        boolean liked;

        /**
         * Looks each view up once per holder, so binding does not search the tree again.
         */
        VideoViewHolder(View itemView) {
            super(itemView);
            coursePicLayout = itemView.findViewById(R.id.course_pic_layout);
            coursePic = itemView.findViewById(R.id.course_pic);
            titleText = itemView.findViewById(R.id.video_course_title);
            durationText = itemView.findViewById(R.id.video_duration);
            clickRateText = itemView.findViewById(R.id.video_click_rate);
            commentCountText = itemView.findViewById(R.id.video_comment_rate);
            playButton = itemView.findViewById(R.id.video_button_play);
            moreButton = itemView.findViewById(R.id.button_video_more);
            contributorName = itemView.findViewById(R.id.video_contributor_name);
            contributorHead = itemView.findViewById(R.id.video_contributor_head);
            bookmarkButton = itemView.findViewById(R.id.button_video_bookmark);
            verifiedTag = itemView.findViewById(R.id.video_contributor_v_tag);
            forwardButton = itemView.findViewById(R.id.button_video_forward);
            commentButton = itemView.findViewById(R.id.button_video_comment);
            videoContainer = itemView.findViewById(R.id.adapter_super_video);
            deleteButton = itemView.findViewById(R.id.button_video_delete);
            contributorLayout = itemView.findViewById(R.id.video_contributor_layout);

            likeButton = itemView.findViewById(R.id.button_video_like);
            likeIcon = itemView.findViewById(R.id.image_like);
            likeCountText = itemView.findViewById(R.id.video_like_num);

            downloadButton = itemView.findViewById(R.id.button_video_download);
        }
    }

    @Override
    public void onViewRecycled(VideoViewHolder holder) {
        super.onViewRecycled(holder);
    }

    /**
     * Must be called before any viewable item is tapped, because the tap handlers call this
     * listener without a null check.
     */
    public void setOnPlayListener(OnVideoPlayListener listener) {
        playListener = listener;
    }
}
