/*
 * Binds comment notifications to rows; each item carries a video comment or a hotspot comment, and
 * the video one wins if both are present. For either kind it fills in the name, avatar, comment
 * text and an action label. It then shows either the reply being answered or a picture or text of
 * the commented content. A row tap marks the item read through markRead, which passes a
 * HotReadObserver to ApiClient.setNewsRead and so sends a type-4 local broadcast, then opens the
 * video or hotspot page. Avatar and name taps open the commenter's profile. Read state is kept in
 * the beans shared with the caller's list.
 */
package app.message.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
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
import com.landemex.android.Utils.GsonBean.UserCommentNewsBean;
import com.landemex.android.Utils.Layout.CenterInsideImageTarget;
import com.landemex.android.Utils.Utility.LandemexApplication;
import com.landemex.android.Utils.Utility.AppUtils;
import com.landemex.android.VideoPage.Activity.VideoPageActivity;
import com.umeng.analytics.MobclickAgent;

import de.hdodenhof.circleimageview.CircleImageView;

import app.net.api.ApiClient;

import java.util.HashMap;
import java.util.List;

public class MessageHotAdapter extends RecyclerView.Adapter<MessageHotAdapter.MessageHotViewHolder> {

    /**
     * Package-private because HotReadObserver reads it to send its broadcast; also used to start
     * every activity.
     */
    Context context;
    private List<UserCommentNewsBean.DataBean> dataList;
    /**
     * Prepended to avatar paths that do not contain http.
     */
    private final String baseUrl = "https://www.site.example";

    public MessageHotAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // Zero rows until setData gives a non-null list.
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * Stores the caller's list itself and redraws all rows, so markAllRead later changes the
     * caller's beans.
     */
    public void setData(List<UserCommentNewsBean.DataBean> dataBeans) {
        this.dataList = dataBeans;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MessageHotViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_hot, parent, false);
        return new MessageHotViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MessageHotViewHolder holder, int position) {
        // Each branch below sets the visibility of both originImage and originText, because
        // holders are reused across rows of either kind.
        UserCommentNewsBean.DataBean dataBean = dataList.get(position);

        holder.timeText.setText(dataBean.getNewsTime());

        // Video comments are checked first; an item with neither comment only gets its time and
        // unread dot updated.
        if (dataBean.getVideoComment() != null) {
            holder.commentText.setText(dataBean.getVideoComment().getVideoComment());
            // A path containing http anywhere is used as given; otherwise baseUrl is put in front,
            // e.g. /u/1.png becomes baseUrl followed by /u/1.png.
            String url = dataBean.getVideoComment().getUser().getPhotoLocation().contains("http") ? dataBean.getVideoComment()
                    .getUser().getPhotoLocation() :
                    baseUrl + dataBean.getVideoComment().getUser().getPhotoLocation();
            com.bumptech.glide.Glide.with(LandemexApplication.getAppContext()).load(url).asBitmap().fitCenter()
                    .placeholder(R.color.colorLightGrey).error(R.drawable.im_pub_no_image).into(new CenterInsideImageTarget(holder.headImage));
            // A null reply and an empty reply both count as no reply, and then the video's picture
            // is shown instead.
            if (dataBean.getVideoComment().getReplyComment() != null && !dataBean.getVideoComment().getReplyComment().isEmpty()) {
//                如果有回复，显示回复，否则显示视频截图
                holder.originImage.setVisibility(View.GONE);
                holder.originText.setVisibility(View.VISIBLE);
                holder.originText.setText(dataBean.getVideoComment().getReplyComment());
                // The action label is set on every bind, in both cases, since the holder may still
                // show another row's wording.
                holder.actionText.setText("回复了你的评论");
            } else {
                holder.originImage.setVisibility(View.VISIBLE);
                holder.originText.setVisibility(View.GONE);
                // The video picture is center-cropped, while avatars use fitCenter.
                com.bumptech.glide.Glide.with(LandemexApplication.getAppContext()).load(dataBean.getVideoComment().getVideo().getVideoPicLocation()).asBitmap().centerCrop()
                        .placeholder(R.color.colorLightGrey).error(R.drawable.im_pub_no_image).into(new CenterInsideImageTarget(holder.originImage));
                holder.actionText.setText("评论了你的作品");
            }
            holder.usernameText.setText(dataBean.getVideoComment().getUser().getRealName());

            // Checks for READED, not UNREAD, so any other status also triggers markRead once; the
            // bean is updated at once, so later taps skip the request.
            holder.layout.setOnClickListener(v -> {
                if (!dataBean.getNewsStatus().equals("READED")){
//                未读消息
                    markRead(dataBean.getUnid());
                    holder.unreadDot.setVisibility(View.GONE);
                    dataBean.setNewsStatus("READED");
                }
//                    跳转
                Intent intent = new Intent(context, VideoPageActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("vid", dataBean.getVideoComment().getVideo().getVID());
                // Concatenating with an empty string converts the course value, whatever its type,
                // to the String the bundle needs.
                bundle.putString("cid", dataBean.getVideoComment().getVideo().getCourse() + "");
                // pageId is fixed at 1 for every video opened from this list.
                bundle.putInt("pageId", 1);
                intent.putExtras(bundle);
                context.startActivity(intent);
            });

            // Avatar and name taps pick the profile page the same way: a parsed expert flag above
            // zero opens ExpertPageActivity keyed pID, anything else opens NormalUserPageActivity
            // keyed uid. Neither tap marks the item read.
            holder.headImage.setOnClickListener(v -> {
                if (AppUtils.parseInt(dataBean.getVideoComment().getUser().getExpertFlag()) > 0) {
//                    显示用户信息
                    Intent intent = new Intent(context, ExpertPageActivity.class);
                    intent.putExtra("pID", dataBean.getVideoComment().getUser().getUid());
                    context.startActivity(intent);
                } else {
//                   普通用户
                    Intent intent = new Intent(context, NormalUserPageActivity.class);
                    intent.putExtra("uid", dataBean.getVideoComment().getUser().getUid());
                    context.startActivity(intent);
                }
            });

            holder.usernameText.setOnClickListener(v -> {
                if (AppUtils.parseInt(dataBean.getVideoComment().getUser().getExpertFlag()) > 0) {
//                    显示用户信息
                    Intent intent = new Intent(context, ExpertPageActivity.class);
                    intent.putExtra("pID", dataBean.getVideoComment().getUser().getUid());
                    context.startActivity(intent);
                } else {
//                   普通用户
                    Intent intent = new Intent(context, NormalUserPageActivity.class);
                    intent.putExtra("uid", dataBean.getVideoComment().getUser().getUid());
                    context.startActivity(intent);
                }
            });
        } else if (dataBean.getHotspotComment() != null) {
            holder.commentText.setText(dataBean.getHotspotComment().getHotComment());
            holder.usernameText.setText(dataBean.getHotspotComment().getUser().getRealName());
            String url = dataBean.getHotspotComment().getUser().getPhotoLocation().contains("http") ? dataBean.getHotspotComment().getUser().getPhotoLocation() :
                    baseUrl + dataBean.getHotspotComment().getUser().getPhotoLocation();
            com.bumptech.glide.Glide.with(LandemexApplication.getAppContext()).load(url).asBitmap().fitCenter()
                    .placeholder(R.color.colorLightGrey).error(R.drawable.im_pub_no_image).into(new CenterInsideImageTarget(holder.headImage));

            holder.layout.setOnClickListener(v -> {
                if (!dataBean.getNewsStatus().equals("READED")){
                    markRead(dataBean.getUnid());
                    holder.unreadDot.setVisibility(View.GONE);
                    dataBean.setNewsStatus("READED");
                }

                // Logs a hotspot_detail analytics event carrying the hid before opening
                // HotOriginActivity with the same hid.
                HashMap<String, String> map = new HashMap<>();
                map.put("hid", dataBean.getHotspotComment().getHotspot().getHid());
                MobclickAgent.onEvent(LandemexApplication.getAppContext(), "hotspot_detail", map);
                Intent intent = new Intent(context, HotOriginActivity.class);
                intent.putExtra("hid", dataBean.getHotspotComment().getHotspot().getHid());
                context.startActivity(intent);
            });

            // A non-empty reply is shown as text under the reply label, as in the video branch.
            if (dataBean.getHotspotComment().getReplyComment() != null && !dataBean.getHotspotComment().getReplyComment().isEmpty()) {
                holder.actionText.setText("回复了你的评论");
                holder.originText.setVisibility(View.VISIBLE);
                holder.originImage.setVisibility(View.GONE);
                holder.originText.setText(dataBean.getHotspotComment().getReplyComment());
            } else {
                holder.actionText.setText("评论了你的动态");
                // Without a reply, a non-empty hotLocation is shown as an image; a null or empty
                // one falls back to the hotspot description as text.
                if (dataBean.getHotspotComment().getHotspot().getHotLocation() != null &&
                        !dataBean.getHotspotComment().getHotspot().getHotLocation().isEmpty()) {
                    holder.originText.setVisibility(View.GONE);
                    holder.originImage.setVisibility(View.VISIBLE);
                    com.bumptech.glide.Glide.with(LandemexApplication.getAppContext()).load(dataBean.getHotspotComment().getHotspot().getHotLocation())
                            .asBitmap().centerCrop().placeholder(R.color.colorLightGrey).error(R.drawable.im_pub_no_image).into(new CenterInsideImageTarget(holder.originImage));
                } else {
                    holder.originText.setVisibility(View.VISIBLE);
                    holder.originImage.setVisibility(View.GONE);
                    holder.originText.setText(dataBean.getHotspotComment().getHotspot().getHotDescription());
                }
            }

            holder.headImage.setOnClickListener(v -> {
                if (AppUtils.parseInt(dataBean.getHotspotComment().getUser().getExpertFlag()) > 0) {
//                    显示用户信息
                    Intent intent = new Intent(context, ExpertPageActivity.class);
                    intent.putExtra("pID", dataBean.getHotspotComment().getUser().getUid());
                    context.startActivity(intent);
                } else {
//                   普通用户
                    Intent intent = new Intent(context, NormalUserPageActivity.class);
                    intent.putExtra("uid", dataBean.getHotspotComment().getUser().getUid());
                    context.startActivity(intent);
                }
            });

            holder.usernameText.setOnClickListener(v -> {
                if (AppUtils.parseInt(dataBean.getHotspotComment().getUser().getExpertFlag()) > 0) {
//                    显示用户信息
                    Intent intent = new Intent(context, ExpertPageActivity.class);
                    intent.putExtra("pID", dataBean.getHotspotComment().getUser().getUid());
                    context.startActivity(intent);
                } else {
//                   普通用户
                    Intent intent = new Intent(context, NormalUserPageActivity.class);
                    intent.putExtra("uid", dataBean.getHotspotComment().getUser().getUid());
                    context.startActivity(intent);
                }
            });
        }
//        判断消息已读未读
        if (dataBean.getNewsStatus().equals("UNREAD")){
            holder.unreadDot.setVisibility(View.VISIBLE);
        }else {
            holder.unreadDot.setVisibility(View.GONE);
        }
    }

    /**
     * Marks every bean read locally and redraws; no request is sent and no broadcast fires, and
     * setData must have been given a non-null list.
     */
    public void markAllRead() {
        for (UserCommentNewsBean.DataBean b :
                dataList) {
            b.setNewsStatus("READED");
        }
        notifyDataSetChanged();
    }

    /**
     * A fresh HotReadObserver per call means each unread tap sends one type-4 broadcast once the
     * request is subscribed.
     */
    private void markRead(String unid){
        HotReadObserver observer = new HotReadObserver(MessageHotAdapter.this);
        ApiClient.getInstance().setNewsRead(observer, unid);
    }

    /**
     * Holds every view a row needs, so binding does no further lookups; for either comment kind,
     * binding leaves exactly one of originImage and originText visible.
     */
    class MessageHotViewHolder extends RecyclerView.ViewHolder {
        ImageView headImage, originImage;
        TextView usernameText, timeText, commentText, originText, actionText;
        RelativeLayout layout;
        CircleImageView unreadDot;

        public MessageHotViewHolder(@NonNull View itemView) {
            super(itemView);
            originImage = itemView.findViewById(R.id.message_hot_origin_img);
            originText = itemView.findViewById(R.id.message_hot_origin_text);
            headImage = itemView.findViewById(R.id.message_hot_head);
            usernameText = itemView.findViewById(R.id.message_hot_username);
            actionText = itemView.findViewById(R.id.message_hot_action);
            commentText = itemView.findViewById(R.id.message_hot_comment);
            timeText = itemView.findViewById(R.id.message_hot_time);
            layout = itemView.findViewById(R.id.message_hot_layout);
            unreadDot = itemView.findViewById(R.id.message_hot_unread);
        }
    }
}
