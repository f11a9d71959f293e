/*
 * Binds follow notifications to rows that show the follower's name, time, avatar and an unread
 * dot, and opens that follower's profile on tap. A tap on an unread item calls markRead, which
 * hands a FansReadObserver to ApiClient.setNewsRead and so triggers a type-1 local broadcast. Read
 * state lives in the beans themselves, so the caller's list and the adapter share it and every
 * rebind reflects taps and markAllRead.
 */
package app.message.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.landemex.android.ExpertPage.Activity.ExpertPageActivity;
import com.landemex.android.ExpertPage.Activity.NormalUserPageActivity;
import com.landemex.android.R;
import com.landemex.android.Utils.GsonBean.UserFollowNewsBean;
import com.landemex.android.Utils.Layout.CenterInsideImageTarget;
import com.landemex.android.Utils.Utility.LandemexApplication;
import com.landemex.android.Utils.Utility.AppUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import app.net.api.ApiClient;

import java.util.List;

public class MessageFansAdapter extends RecyclerView.Adapter<MessageFansAdapter.MessageFansViewHolder> {

    /**
     * Package-private so FansReadObserver can reach it for LocalBroadcastManager; it also starts
     * the profile activities.
     */
    Context context;
    private List<UserFollowNewsBean.DataBean> dataList;
    /**
     * Prefix for avatar paths that do not contain http; no separator is added, so the stored path
     * must supply any slash.
     */
    private final String baseUrl = "https://www.site.example";

    public MessageFansAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // Until setData runs, or after it is given null, the list shows zero rows.
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * Keeps the caller's list reference and redraws every row, so beans changed here are the
     * caller's beans.
     */
    public void setData(List<UserFollowNewsBean.DataBean> dataBeans) {
        dataList = dataBeans;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MessageFansViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_fans, parent, false);
        return new MessageFansViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MessageFansViewHolder holder, int position) {
        // The follow button is hidden on every row.
        holder.followButton.setVisibility(View.GONE);

        UserFollowNewsBean.DataBean dataBean = dataList.get(position);

        holder.usernameText.setText(dataBean.getFollowUser().getRealName());
        holder.timeText.setText(dataBean.getNewsTime());
        // A path containing http anywhere is loaded as given; otherwise baseUrl is prepended, e.g.
        // a stored /a.png is loaded as baseUrl followed by /a.png.
        String url = dataBean.getFollowUser().getPhotoLocation().contains("http") ? dataBean.getFollowUser().getPhotoLocation() :
                baseUrl + dataBean.getFollowUser().getPhotoLocation();
        com.bumptech.glide.Glide.with(LandemexApplication.getAppContext()).load(url).asBitmap().fitCenter()
                .placeholder(R.color.colorLightGrey).error(R.drawable.im_pub_no_image).into(new CenterInsideImageTarget(holder.headImage));

        // A parsed expert flag above zero opens ExpertPageActivity with the uid under key pID;
        // zero or less opens NormalUserPageActivity under key uid.
        if (AppUtils.parseInt(dataBean.getFollowUser().getExpertFlag()) > 0){
//            专家
            holder.layout.setOnClickListener(v -> {
                // Status is set locally at once, so a second tap sends no second request even
                // before the server replies.
                if (!dataBean.getNewsStatus().equals("READED")){
                    markRead(dataBean.getUnid());
                    holder.unreadDot.setVisibility(View.GONE);
                    dataBean.setNewsStatus("READED");
                }
                Intent intent = new Intent(context, ExpertPageActivity.class);
                intent.putExtra("pID", dataBean.getFollowUser().getUid());
                context.startActivity(intent);
            });

        }else {
//            普通用户
            holder.layout.setOnClickListener(v -> {
                if (!dataBean.getNewsStatus().equals("READED")){
                    markRead(dataBean.getUnid());
                    holder.unreadDot.setVisibility(View.GONE);
                    dataBean.setNewsStatus("READED");
                }
                Intent intent = new Intent(context, NormalUserPageActivity.class);
                intent.putExtra("uid", dataBean.getFollowUser().getUid());
                context.startActivity(intent);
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
     * Changes local state only, with no server call, and needs setData to have been given a
     * non-null list.
     */
    public void markAllRead() {
        for (UserFollowNewsBean.DataBean b :
                dataList) {
            b.setNewsStatus("READED");
        }
        notifyDataSetChanged();
    }

    /**
     * Each call builds a new observer, so each request sends its own type-1 broadcast on
     * subscription.
     */
    private void markRead(String unid){
        FansReadObserver observer = new FansReadObserver(MessageFansAdapter.this);
        ApiClient.getInstance().setNewsRead(observer, unid);
    }

    class MessageFansViewHolder extends RecyclerView.ViewHolder {
        TextView usernameText, timeText;
        ImageView headImage;
        Button followButton;
        RelativeLayout layout;
        CircleImageView unreadDot;

        public MessageFansViewHolder(@NonNull View itemView) {
            super(itemView);
            usernameText = itemView.findViewById(R.id.message_fans_username);
            timeText = itemView.findViewById(R.id.message_fans_time);
            followButton = itemView.findViewById(R.id.message_fans_follow);
            headImage = itemView.findViewById(R.id.message_fans_head);
            layout = itemView.findViewById(R.id.message_fans_layout);
            unreadDot = itemView.findViewById(R.id.message_fans_unread);
        }
    }
}
