/*
 * Renders a followed-users list as RecyclerView rows. setData supplies the list, and
 * onBindViewHolder fills each cached FollowingViewHolder with name, badges, avatar, verification
 * mark and buttons. Clicking the follow button reads the bean's current follow state and routes to
 * followUser or unfollowUser. Those flip the button's look at once and then send the API request
 * with an observer built from this adapter, the holder and the bean. The avatar and name open a
 * profile page, and the ask button opens the question screen, or a login prompt for tourists.
 */
package app.hotspot.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.landemex.android.AskPage.Activity.AskActivity;
import com.landemex.android.ExpertPage.Activity.ExpertPageActivity;
import com.landemex.android.ExpertPage.Activity.NormalUserPageActivity;
import com.landemex.android.R;
import com.landemex.android.UserFunctionPage.PhoneLoginActivity;
import com.landemex.android.Utils.GsonBean.FollowingListBean;
import com.landemex.android.Utils.Layout.BadgeHelper;
import com.landemex.android.Utils.Utility.AppPreferences;
import com.landemex.android.Utils.Utility.LandemexApplication;
import com.landemex.android.Utils.Utility.AppUtils;
import com.xieyangzhe.utils.StringUtils;

import app.net.api.ApiClient;
import com.bumptech.glide.Glide;
import app.widget.dialog.DialogHelper;

import java.util.ArrayList;
import java.util.List;

public class FollowingAdapter extends RecyclerView.Adapter<FollowingAdapter.FollowingViewHolder> {
    private final String baseUrl = "https://www.expert-site.example";
    /**
     * Held by reference from setData, so changes the caller makes to this list show up on the next
     * bind or refresh.
     */
    private List<FollowingListBean.DataBean> followingList;
    private Context context;

    public FollowingAdapter(Context context, boolean editMode) {
        this.context = context;
    }

    @Override
    public FollowingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_follow, parent, false);
        return new FollowingViewHolder(view);
    }

    /**
     * Swaps the whole list and redraws every row, even when only a few items changed.
     */
    public void setData(List<FollowingListBean.DataBean> videoList) {
        this.followingList = videoList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // With no list set yet, the adapter reports zero rows instead of failing.
        return followingList == null ? 0 : followingList.size();
    }

    @Override
    public void onBindViewHolder(FollowingViewHolder holder, int position) {
        FollowingListBean.DataBean data = followingList.get(position);
        if (data.isFollowed()) {
            holder.followButton.setBackgroundResource(R.drawable.follow_button_pressed);
            holder.followButton.setText("已关注");
            holder.followButton.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            holder.followButton.setBackgroundResource(R.drawable.follow_button);
            holder.followButton.setText("+ 关注");
            holder.followButton.setTextColor(Color.parseColor("#FFFFFF"));
        }
        // The follow state is read when the click happens, not at bind time, so the action tracks
        // whatever the bean says at that moment.
        holder.followButton.setOnClickListener(v -> {
            if (data.isFollowed()) {
                unfollowUser(data.getUid(), data, holder);
            } else {
                followUser(data.getUid(), data, holder);
            }
        });
        holder.nameView.setText(data.getRealName());
        if (data.getBadges() != null && !data.isCompany()) {
            List<BadgeHelper.BadgeItem> itemList = new ArrayList<>();
            // Badge ids 1..12 map onto the badge enum in order
            for (FollowingListBean.DataBean.BadgesBean bean : data.getBadges()) {
                // Ids outside 1..12 are skipped; for example ubid 3 picks values()[2], while 0 or
                // 13 adds nothing.
                if (bean.getUbid() > 0 && bean.getUbid() < 13)
                    itemList.add(BadgeHelper.BadgeItem.values()[bean.getUbid() - 1]);
            }
            BadgeHelper.BadgeItem[] itemArray = new BadgeHelper.BadgeItem[itemList.size()];
            BadgeHelper.appendBadges(holder.nameView, context, null, itemList.toArray(itemArray));
        }
        // Relative paths get the site prefix; for example "/img/a.jpg" becomes baseUrl +
        // "/img/a.jpg", while anything containing "http" is used as is.
        String headPhotoUrl = data.getPhotoLocation().contains("http") ? data.getPhotoLocation() : baseUrl + data.getPhotoLocation();
        // Company rows always hide the detail block and show only the keyword line; person rows
        // show company plus title, with the keyword as the description.
        if (data.isCompany()) {
            holder.detailLayout.setVisibility(View.GONE);
            holder.keywordView.setText(data.getKeyword());
        } else {
            holder.keywordView.setText(data.getCompany() + " " + data.getTitle());
            holder.descView.setText("\t\t " + data.getKeyword());
            holder.detailLayout.setVisibility(View.VISIBLE);
            // Hides the detail block when the keyword is null, empty or only spaces; for example "
            // " turns into "" after removing spaces, so it is hidden. Tabs are not stripped.
            if (data.getKeyword() == null || data.getKeyword().equals("") || data.getKeyword().replaceAll(" ", "").equals(""))
                holder.detailLayout.setVisibility(View.GONE);
        }
        // Glide is given the application context rather than the row's context; a grey placeholder
        // shows while loading and a fallback image on error.
        Glide.with(LandemexApplication.getAppContext()).load(headPhotoUrl).placeholder(R.color.colorLightGrey).error(R.drawable.im_pub_no_image).into(holder.headView);
        holder.clickLayout.setOnClickListener(v -> {
            // A positive expert flag opens the expert page with the id under "pID"; any other
            // value opens the normal user page with it under "uid".
            if (AppUtils.parseInt(data.getExpertFlag()) > 0) {
                Intent intent = new Intent(context, ExpertPageActivity.class);
                intent.putExtra("pID", data.getUid());
                context.startActivity(intent);
            } else {
                Intent intent = new Intent(context, NormalUserPageActivity.class);
                intent.putExtra("uid", data.getUid());
                context.startActivity(intent);
            }
        });
        // An unparsable or missing title level leaves expertLevel at 0, which later counts as
        // unverified.
        int expertLevel = 0;
        try {
            expertLevel = Integer.parseInt(data.getTitleLevel());
        } catch (Exception ignored) {
        }
        // 2 = verified company, 1 = senior expert, 0 = no verification mark
        int vFlag = 1;
        // Traced: an expert company gets v_blue and 2; an expert person with level "62" keeps 1
        // and v_tri; one with level "61" or "abc" gets 0 and no icon; any non-expert gets 0.
        if (AppUtils.parseInt(data.getExpertFlag()) > 0) {
            holder.vIcon.setVisibility(View.VISIBLE);
            if (data.isCompany()) {
                holder.vIcon.setImageResource(R.drawable.v_blue);
                vFlag = 2;
            } else {
                if (expertLevel > 61)
                    holder.vIcon.setImageResource(R.drawable.v_tri);
                else {
                    holder.vIcon.setVisibility(View.GONE);
                    vFlag = 0;
                }
            }
        } else {
            holder.vIcon.setVisibility(View.GONE);
            vFlag = 0;
        }
        // The logged-in uid comes from preferences and defaults to "", so with no stored uid the
        // ask button stays visible for every row.
        String uid = (String) AppPreferences.getInstance().get("uid", "");
        // Users cannot ask themselves a question
        if (StringUtils.equals(uid, data.getUid())) {
            holder.askButton.setVisibility(View.GONE);
        } else {
            holder.askButton.setVisibility(View.VISIBLE);
        }
        // Copied into an effectively final local so the click lambda below can capture it.
        int finalVFlag = vFlag;
        holder.askButton.setOnClickListener(v -> {
            // The tourist flag is read at click time, so logging in after binding takes effect
            // without a rebind.
            if ((Boolean) AppPreferences.getInstance().get("tourist", false)) {
                new DialogHelper.Builder(context).setMessage("游客状态不能提问")
                        .setPositiveButton("去登录", dialog -> {
                            Intent intent = new Intent(context, PhoneLoginActivity.class);
                            context.startActivity(intent);
                        }).setNegativeButton("取消", Dialog::dismiss)
                        .create().show();
            } else {
                Intent intent = new Intent(context, AskActivity.class);
                intent.putExtra("name", data.getRealName());
                intent.putExtra("title", data.getCompany() + " " + data.getTitle());
                intent.putExtra("head", data.getPhotoLocation());
                intent.putExtra("vFlag", finalVFlag);
                intent.putExtra("uid", data.getUid());
                context.startActivity(intent);
            }
        });
    }

    private ItemClickListener itemClickListener;

    /**
     * Caches the row's child views once per inflated layout, so binding avoids repeated
     * findViewById lookups.
     */
    class FollowingViewHolder extends RecyclerView.ViewHolder {
        ImageView headView;
        TextView nameView;
        TextView keywordView;
        TextView descView;
        ImageView vIcon;
        TextView followButton;
        RelativeLayout detailLayout;
        LinearLayout askButton;
        LinearLayout clickLayout;
        boolean followed;

        public FollowingViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.text_expert_name);
            headView = itemView.findViewById(R.id.image_expert_head);
            clickLayout = itemView.findViewById(R.id.expert_click_layout);
            vIcon = itemView.findViewById(R.id.image_expert_v);
            followButton = itemView.findViewById(R.id.button_expert_follow);
            keywordView = itemView.findViewById(R.id.text_expert_keyword);
            descView = itemView.findViewById(R.id.expert_description);
            detailLayout = itemView.findViewById(R.id.layout_expert_detail);
            askButton = itemView.findViewById(R.id.button_expert_ask);
        }
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * The button switches to the unfollowed look before the request is sent; the request result
     * goes to the observer, which is given the holder and the bean.
     */
    private void unfollowUser(String uid, FollowingListBean.DataBean data, FollowingViewHolder holder) {
        holder.followButton.setBackgroundResource(R.drawable.follow_button);
        holder.followButton.setText("+ 关注");
        holder.followButton.setTextColor(Color.parseColor("#FFFFFF"));
        UnfollowingObserver unfollowingObserver = new UnfollowingObserver(this, holder, data);
        ApiClient.getInstance().unfollowExpert(unfollowingObserver, uid);
    }

    /**
     * Mirror of unfollowUser: shows the followed look first, then sends the add-follow request
     * with an observer tied to this holder and bean.
     */
    private void followUser(String uid, FollowingListBean.DataBean data, FollowingViewHolder holder) {
        holder.followButton.setBackgroundResource(R.drawable.follow_button_pressed);
        holder.followButton.setText("已关注");
        holder.followButton.setTextColor(Color.parseColor("#FFFFFF"));
        AddFollowingObserver unfollowingObserver = new AddFollowingObserver(this, holder, data);
        ApiClient.getInstance().addFollowExpert(unfollowingObserver, uid);
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }
}
