/*
 * Shows the current user's "like" notifications in a RecyclerView. setLikeNews hands in the list
 * and redraws it. onBindViewHolder fills each row, picking the action text and a text or image
 * preview from the like type. It also wires taps: the avatar or name opens the liker's expert or
 * normal profile page, and a tap on the row opens the liked content. A tap on an unread row first
 * sends a mark-read request through ApiClient and flips that bean's status in place. markAllRead
 * changes only the local statuses.
 */
package app.message.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.landemex.android.ExpertPage.Activity.ExpertPageActivity;
import com.landemex.android.ExpertPage.Activity.NormalUserPageActivity;
import com.landemex.android.HotPage.Activity.HotOriginActivity;
import com.landemex.android.R;
import com.landemex.android.Utils.GsonBean.UserLikeNewsBean;
import com.landemex.android.Utils.Layout.CenterInsideImageTarget;
import com.landemex.android.Utils.Utility.LandemexApplication;
import com.landemex.android.Utils.Utility.AppUtils;
import com.landemex.android.VideoPage.Activity.VideoPageActivity;
import com.umeng.analytics.MobclickAgent;

import de.hdodenhof.circleimageview.CircleImageView;

import app.net.api.ApiClient;

import java.util.HashMap;
import java.util.List;

/**
 * 点赞消息的适配器
 */

public class HotMessageAdapter extends RecyclerView.Adapter<HotMessageAdapter.HotMessageViewHolder> {

    /**
     * Held by reference as passed to setLikeNews; row taps and markAllRead change the status of
     * these same bean objects, so the caller's list sees those changes too.
     */
    private List<UserLikeNewsBean.DataBean> likeNews;
    Context context;
    /**
     * Prefix joined to photo paths that do not contain "http".
     */
    private final String baseUrl = "https://www.news-portal.example";

    @Override
    public int getItemCount() {
        // Before setLikeNews is called the list is null, so the RecyclerView sees zero rows and
        // onBindViewHolder never reads the null list.
        return likeNews == null ? 0 : likeNews.size();
    }

    public void setLikeNews(List<UserLikeNewsBean.DataBean> likeNews) {

        this.likeNews = likeNews;
        // A full refresh, because the whole list may have been replaced.
        notifyDataSetChanged();

    }

    /**
     * Used below as the source for each Intent and to start the target activities.
     */
    public HotMessageAdapter(Context context) {
        this.context = context;
    }

    @Override
    public HotMessageAdapter.HotMessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_hot, parent, false);
        return new HotMessageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HotMessageViewHolder holder, int position) {
        // Every listener below captures this bean, and each bind replaces them, so a recycled
        // holder always acts on the bean now at its position.
        UserLikeNewsBean.DataBean userLikeNews = likeNews.get(position);


        holder.userName.setText(userLikeNews.getUserLike().getUser().getRealName());
        holder.timeText.setText(userLikeNews.getNewsTime());

        // 点赞消息不显示评论按钮
        holder.commentText.setVisibility(View.GONE);
        holder.likeIcon.setVisibility(View.VISIBLE);

        /**判断UserPhotoLocation是否包含地址头，若是完整url直接被使用，否则做以下处理*/
        String UserPhotoLocation=(userLikeNews.getUserLike().getUser().getPhotoLocation().contains("http"))? userLikeNews.getUserLike().getUser().getPhotoLocation() : baseUrl +userLikeNews.getUserLike().getUser().getPhotoLocation();
        // A path containing "http" anywhere is used as it is; otherwise baseUrl is prepended, e.g.
        // "/img/a.jpg" becomes baseUrl + "/img/a.jpg". A grey placeholder shows while the photo
        // loads, and a fixed image shows if it fails.
        com.bumptech.glide.Glide.with(LandemexApplication.getAppContext()).load(UserPhotoLocation).asBitmap().fitCenter()
                .placeholder(R.color.colorLightGrey)
                .error(R.drawable.im_pub_no_image)
                .into(new CenterInsideImageTarget(holder.headImage));


        /**用code标识点赞内容*/
        int code = -1;
        // Maps likeType "1" to "4" onto codes 0 to 3. Any other value leaves code at -1, which
        // matches no case below, so the action text and preview views get no new text or
        // visibility on that bind.
        switch (userLikeNews.getUserLike().getLikeType()) {
            case "1":
                code = 0;
                break;
            case "2":
                code = 1;
                break;
            case "3":
                code = 2;
                break;
            case "4":
                code = 3;
                break;
        }

        /**根据code的值显示不同内容至页面*/
        switch (code) {
            // Type "1", a liked post: if its locations value is non-null and contains "http", it
            // is loaded as an image; otherwise the post's description is shown as text.
            case 0:
                holder.actionText.setText("赞了你的动态");
                if (userLikeNews.getUserLike().getHotspot().getLocations() != null && userLikeNews.getUserLike().getHotspot().getLocations().contains("http")) {
                    holder.originText.setVisibility(View.GONE);
                    holder.originImage.setVisibility(View.VISIBLE);
                    com.bumptech.glide.Glide.with(LandemexApplication.getAppContext()).load(userLikeNews.getUserLike().getHotspot().getLocations()).asBitmap().centerCrop()
                            .placeholder(R.color.colorLightGrey)
                            .error(R.drawable.im_pub_no_image)
                            .into(new CenterInsideImageTarget(holder.originImage));
                } else {
                    holder.originText.setVisibility(View.VISIBLE);
                    holder.originImage.setVisibility(View.GONE);
                    holder.originText.setText(userLikeNews.getUserLike().getHotspot().getHotDescription());
                }
                break;
            // Type "2" shows the text of the liked post comment.
            case 1:
                holder.actionText.setText("赞了你的评论");
                holder.originText.setVisibility(View.VISIBLE);
                holder.originImage.setVisibility(View.GONE);
                holder.originText.setText(userLikeNews.getUserLike().getHotspotComment().getHotComment());
                break;
            // Type "3" shows the liked video comment with the same "comment" label, taking its
            // text from getVideoComment instead.
            case 2:
                holder.actionText.setText("赞了你的评论");
                holder.originText.setVisibility(View.VISIBLE);
                holder.originImage.setVisibility(View.GONE);
                holder.originText.setText(userLikeNews.getUserLike().getVideoComment().getVideoComment());
                break;
            // Type "4" shows the liked video's cover picture and hides the text preview.
            case 3:
                holder.actionText.setText("赞了你的视频");
                holder.originImage.setVisibility(View.VISIBLE);
                com.bumptech.glide.Glide.with(LandemexApplication.getAppContext()).load(userLikeNews.getUserLike().getVideo().getVideoPicLocation()).asBitmap().centerCrop()
                        .placeholder(R.color.colorLightGrey)
                        .error(R.drawable.im_pub_no_image)
                        .into(new CenterInsideImageTarget(holder.originImage));
                holder.originText.setVisibility(View.GONE);
                break;
        }

        /**监听点击头像事件*/
        holder.headImage.setOnClickListener((view) -> {
            // An expertFlag that parses above 0 opens the expert page with the uid under "pID";
            // any other value opens the normal user page with the uid under "uid".
            if (AppUtils.parseInt(userLikeNews.getUserLike().getUser().getExpertFlag()) > 0) {
                Intent intent = new Intent(context, ExpertPageActivity.class);
                intent.putExtra("pID", userLikeNews.getUserLike().getUser().getUid());
                context.startActivity(intent);
            } else {
                Intent intent = new Intent(context, NormalUserPageActivity.class);
                intent.putExtra("uid", userLikeNews.getUserLike().getUser().getUid());
                context.startActivity(intent);
            }
        });
        /**监听点击用户名事件*/
        holder.userName.setOnClickListener((view) -> {
            // Same routing as the avatar tap, so both the name and the photo lead to the same
            // profile.
            if (AppUtils.parseInt(userLikeNews.getUserLike().getUser().getExpertFlag()) > 0) {
                Intent intent = new Intent(context, ExpertPageActivity.class);
                intent.putExtra("pID", userLikeNews.getUserLike().getUser().getUid());
                context.startActivity(intent);
            } else {
                Intent intent = new Intent(context, NormalUserPageActivity.class);
                intent.putExtra("uid", userLikeNews.getUserLike().getUser().getUid());
                context.startActivity(intent);
            }
        });

        holder.layout.setOnClickListener((view) -> {
            // Any status other than "READED", including "UNREAD", sends the request. Setting the
            // bean to "READED" afterwards means a second tap, or a rebind, does not send it again.
            if (!userLikeNews.getNewsStatus().equals("READED")) {
                markNewsRead(userLikeNews.getUnid());
                // Hides the dot at once, without waiting for the server reply or a full redraw.
                holder.unreadDot.setVisibility(View.GONE);
                userLikeNews.setNewsStatus("READED");
            }

            // The first non-null target wins, in this order: post, post comment, video comment,
            // video. If all are null, the tap only marks the item read.
            if (userLikeNews.getUserLike().getHotspot() != null) {
                Intent intent = new Intent(context, HotOriginActivity.class);
                intent.putExtra("hid", userLikeNews.getUserLike().getHotspot().getHid());
                // Both post branches record a "hotspot_detail" analytics event carrying the post
                // id before starting the page.
                HashMap<String,String> eventMap = new HashMap<>();
                eventMap.put("hid",userLikeNews.getUserLike().getHotspot().getHid());
                MobclickAgent.onEvent(LandemexApplication.getAppContext(), "hotspot_detail",eventMap);
                context.startActivity(intent);
            } else if (userLikeNews.getUserLike().getHotspotComment() != null){
                Intent intent = new Intent(context, HotOriginActivity.class);
                intent.putExtra("hid", userLikeNews.getUserLike().getHotspotComment().getHotspot());
                HashMap<String,String> eventMap = new HashMap<>();
                // Concatenating with "" turns the comment's post value into the String the event
                // map needs.
                eventMap.put("hid", "" + userLikeNews.getUserLike().getHotspotComment().getHotspot());
                MobclickAgent.onEvent(LandemexApplication.getAppContext(), "hotspot_detail",eventMap);
                context.startActivity(intent);

            } else if (userLikeNews.getUserLike().getVideoComment() != null){
                // The video page gets the video id and course id as strings in a Bundle, with
                // pageId 0.
                Intent intent = new Intent(context, VideoPageActivity.class);
                Bundle data = new Bundle();
                data.putString("vid", userLikeNews.getUserLike().getVideoComment().getVideo());
                data.putString("cid", "" + userLikeNews.getUserLike().getVideoComment().getCourse());
                data.putInt("pageId", 0);
                intent.putExtras(data);
                context.startActivity(intent);


            } else if (userLikeNews.getUserLike().getVideo() != null){
                Intent intent = new Intent(context, VideoPageActivity.class);
                Bundle data = new Bundle();
                data.putString("vid", userLikeNews.getUserLike().getVideo().getVID());
                data.putString("cid", "" + userLikeNews.getUserLike().getVideo().getCourse());
                data.putInt("pageId", 0);
                intent.putExtras(data);
                context.startActivity(intent);
            }
        });

        // Reset on every bind because holders are recycled: only the exact status "UNREAD" shows
        // the dot, and any other status hides it.
        if (userLikeNews.getNewsStatus().equals("UNREAD")) {
            holder.unreadDot.setVisibility(View.VISIBLE);
        } else {
            holder.unreadDot.setVisibility(View.GONE);
        }
    }

    /**
     * Changes only the local copies, with no server call, then redraws so every dot is hidden.
     */
    public void markAllRead() {
        for (UserLikeNewsBean.DataBean likeNew: likeNews) {
            likeNew.setNewsStatus("READED");
        }
        notifyDataSetChanged();
    }

    /**
     * One request per notification id; the observer is given this adapter.
     */
    private void markNewsRead(String unid) {
        FollowReadObserver FollowNewsReadObserver = new FollowReadObserver(this);
        ApiClient.getInstance().setNewsRead(FollowNewsReadObserver, unid);
    }

    /**
     * Looks up each child view once per inflated row, so that binds only set content on the cached
     * views.
     */
    class HotMessageViewHolder extends RecyclerView.ViewHolder {
        ImageView originImage;
        TextView originText;
        ImageView headImage;
        TextView userName,actionText,commentText,timeText;
        RelativeLayout layout;
        ImageView likeIcon;
        CircleImageView unreadDot;


        public HotMessageViewHolder(View itemView) {
            super(itemView);
            originImage = (ImageView) itemView.findViewById(R.id.message_hot_origin_img);
            originText = (TextView) itemView.findViewById(R.id.message_hot_origin_text);
            headImage = (ImageView) itemView.findViewById(R.id.message_hot_head);
            userName = (TextView) itemView.findViewById(R.id.message_hot_username);
            actionText = (TextView) itemView.findViewById(R.id.message_hot_action);
            commentText = (TextView) itemView.findViewById(R.id.message_hot_comment);
            timeText = (TextView) itemView.findViewById(R.id.message_hot_time);
            layout = (RelativeLayout) itemView.findViewById(R.id.message_hot_layout);
            likeIcon = (ImageView) itemView.findViewById(R.id.message_hot_like);//点赞图标
            unreadDot = (CircleImageView) itemView.findViewById(R.id.message_hot_unread);
        }
    }

}
