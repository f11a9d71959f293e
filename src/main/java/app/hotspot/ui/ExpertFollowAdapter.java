/*
 * Binds follower entries into rows with avatar, badged name, verification icon, details, a follow
 * toggle and an ask button. The toggle is optimistic: follow and unfollow repaint the button first
 * and then send the request with an AddFollowObserver or UnfollowObserver. That observer flips the
 * bean's followed flag on success or repaints the button back on failure. Every bind rebuilds the
 * row from the bean, so the bean's flag, not the button, is the lasting state. Taps open a
 * profile, the ask screen or a login prompt through the adapter's context.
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
import com.landemex.android.Utils.GsonBean.FollowerListBean;
import com.landemex.android.Utils.Layout.BadgeHelper;
import com.landemex.android.Utils.Utility.AppPreferences;
import com.landemex.android.Utils.Utility.AppUtils;
import com.landemex.android.Utils.Utility.LandemexApplication;

import com.xieyangzhe.utils.StringUtils;

import app.net.api.ApiClient;
import com.bumptech.glide.Glide;
import app.widget.dialog.DialogButtonListener;
import app.widget.dialog.DialogActionListener;
import app.widget.dialog.DialogHelper;

import java.util.ArrayList;
import java.util.List;

public class ExpertFollowAdapter extends RecyclerView.Adapter<ExpertFollowAdapter.ExpertFollowViewHolder> {

    /**
     * Host prefix joined to relative photo paths when building avatar URLs.
     */
    private final String baseUrl = "https://www.site.example";
    /**
     * Null until setItems is called; getItemCount then reports zero, so no row is bound.
     */
    private List<FollowerListBean.DataBean> items;
    private Context context;


    private ExpertClickListener itemClickListener;

    public ExpertFollowAdapter(Context context) {
        this.context = context;
    }

    /**
     * Shows the unfollowed look at once, and UnfollowObserver either confirms it by clearing the
     * bean's flag or restores the followed look if the request fails.
     */
    private void unfollow(String uid, FollowerListBean.DataBean bean, ExpertFollowViewHolder holder) {
        holder.followButton.setBackgroundResource(R.drawable.follow_button);
        holder.followButton.setText("+ 关注");
        holder.followButton.setTextColor(Color.parseColor("#FFFFFF"));

        UnfollowObserver observer = new UnfollowObserver(this, holder, bean);
        ApiClient.getInstance().unfollowExpert(observer, uid);
    }

    public List<FollowerListBean.DataBean> getItems() {
        return items;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void setItems(List<FollowerListBean.DataBean> items) {

        this.items = items;

        notifyDataSetChanged();
    }

    @Override
    public ExpertFollowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_follow, parent, false);
        return new ExpertFollowViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(ExpertFollowViewHolder holder, int position) {

        final FollowerListBean.DataBean bean = items.get(position);

        // Holders are reused across positions, so the button is repainted from the bean on every
        // bind instead of keeping the previous row's look.
        if(bean.isFollowed()) {
            holder.followButton.setBackgroundResource(R.drawable.follow_button_pressed);
            holder.followButton.setText("已关注");
            holder.followButton.setTextColor(Color.parseColor("#FFFFFF"));
        }else {
            holder.followButton.setBackgroundResource(R.drawable.follow_button);
            holder.followButton.setText("+ 关注");
            holder.followButton.setTextColor(Color.parseColor("#FFFFFF"));
        }

        // The flag is read when the button is tapped, not at bind time, so the tap sees any change
        // the observers made after this bind.
        holder.followButton.setOnClickListener(v -> {
            if(bean.isFollowed()) unfollow(bean.getUid(),bean, holder);
            else follow(bean.getUid(), bean,holder);

        });

        holder.nameText.setText(bean.getRealName());

        // Companies get no badges. Badge ids 1 to 12 map to BadgeItem by position, so ubid 3 takes
        // values()[2], while 0 and anything from 13 up are dropped.
        if (bean.getBadges() != null && !bean.isCompany()) {
            List<BadgeHelper.BadgeItem> badges = new ArrayList<>();
            for (FollowerListBean.DataBean.BadgesBean b : bean.getBadges()) {
                if (b.getUbid() > 0 && b.getUbid() < 13)
                    badges.add(BadgeHelper.BadgeItem.values()[b.getUbid() - 1]);
            }
            BadgeHelper.appendBadges(holder.nameText, context, null, badges.toArray(new BadgeHelper.BadgeItem[badges.size()]));
        }

        // A path such as "/img/a.jpg" has no "http" and becomes baseUrl + "/img/a.jpg", while a
        // full address is used unchanged. Only this resolved url is loaded; the ask screen later
        // receives the raw path.
        String url = bean.getPhotoLocation().contains("http")? bean.getPhotoLocation() : baseUrl + bean.getPhotoLocation();

        // Company rows show their keyword in the keyword line and hide the detail block. Other
        // rows show company and title there and put the keyword in the description.
        if(bean.isCompany()) {
            holder.detailLayout.setVisibility(View.GONE);
            holder.keywordText.setText(bean.getKeyword());
        }else {
            holder.keywordText.setText(bean.getCompany() + " " + bean.getTitle());
            holder.descriptionText.setText("\t\t " + bean.getKeyword());
            // The block is shown first and hidden again below when the keyword is null, empty or
            // made only of spaces. Only spaces are stripped, so a keyword made of tabs still
            // shows.
            holder.detailLayout.setVisibility(View.VISIBLE);
            // 简介为空
            if(bean.getKeyword() == null || bean.getKeyword().equals("") || bean.getKeyword().replaceAll(" ", "").equals(""))
                holder.detailLayout.setVisibility(View.GONE);
        }

        // The placeholder colour shows while loading, and the no-image drawable replaces the
        // avatar if loading fails.
        Glide.with(LandemexApplication.getAppContext()).load(url)
                .placeholder(R.color.colorLightGrey)
                .error(R.drawable.im_pub_no_image)
                .into(holder.avatarImage);

        holder.clickLayout.setOnClickListener( v -> {


            // An expert flag above zero opens the expert page with the id under "pID". Any other
            // value opens the normal user page with the id under "uid".
            if (AppUtils.parseInt(bean.getExpertFlag())>0) {
                Intent intent = new Intent(context, ExpertPageActivity.class);
                intent.putExtra("pID", bean.getUid());
                context.startActivity(intent);
            } else {
                Intent intent = new Intent(context, NormalUserPageActivity.class);
                intent.putExtra("uid", bean.getUid());
                context.startActivity(intent);
            }

        });


        // vFlag is passed to the ask screen and records which verification icon the row shows: 0
        // for none, 1 for the tri icon, 2 for the blue icon.
        int vFlag = 0;
        int level = 0;
        try
        {
            // A titleLevel that fails to parse, such as "abc", leaves level at 0 after printing
            // the trace, and that later hides the icon for non-company experts.
            level = Integer.parseInt(bean.getTitleLevel());
        }catch (Exception e)
        {
            e.printStackTrace();
        }

        // Experts that are companies always get the blue icon and vFlag 2. Other experts need a
        // level above 61, so 62 gives vFlag 1, while 61 hides the icon and keeps vFlag 0.
        if (AppUtils.parseInt(bean.getExpertFlag())>0) {
            holder.vIcon.setVisibility(View.VISIBLE);

            if(bean.isCompany())
            {
                vFlag = 2;
                holder.vIcon.setImageResource(R.drawable.v_blue);
            }

            else
            {
                if(level>61)
                {
                    vFlag = 1;
                    holder.vIcon.setImageResource(R.drawable.v_tri);
                }
                else
                {
                    holder.vIcon.setVisibility(View.GONE);
                }
            }

        } else {
            holder.vIcon.setVisibility(View.GONE);
        }

        // Users cannot ask themselves
        if(StringUtils.equals((String)AppPreferences.getInstance().get("uid", ""), bean.getUid())) {
            holder.askButton.setVisibility(View.GONE);
        } else {
            holder.askButton.setVisibility(View.VISIBLE);
        }

        // The lambda below needs an effectively final copy, because vFlag is assigned in several
        // branches.
        int finalVFlag = vFlag;
        holder.askButton.setOnClickListener(v -> {
            // The tourist preference defaults to false, so a missing entry is treated as a
            // logged-in user.
            if ((Boolean) AppPreferences.getInstance().get("tourist", (boolean) false)) {
                // Tourists get a dialog whose positive button opens phone login and whose negative
                // button only dismisses it, and no ask screen opens.
                DialogHelper.Builder builder = new DialogHelper.Builder(context);
                builder.setMessage("游客状态不能提问")
                        .setPositiveButton("去登录", (DialogActionListener) dialog -> {
                            context.startActivity(new Intent(context, PhoneLoginActivity.class));
                        })
                        .setNegativeButton("取消", (DialogButtonListener) Dialog::dismiss)
                        .create().show();
            }else {
                Intent intent = new Intent(context, AskActivity.class);
                intent.putExtra("name", bean.getRealName());
                intent.putExtra("title", bean.getCompany() + " " + bean.getTitle());
                intent.putExtra("head", bean.getPhotoLocation());
                intent.putExtra("vFlag", finalVFlag);
                intent.putExtra("uid", bean.getUid());
                context.startActivity(intent);
            }


        });


    }



    public void setOnItemClickListener(ExpertClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface ExpertClickListener {
        void onItemClick(int position);
    }

    class ExpertFollowViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        ImageView avatarImage;
        LinearLayout clickLayout;

        ImageView vIcon;
        TextView followButton;
        TextView keywordText;

        TextView descriptionText;
        RelativeLayout detailLayout;

        LinearLayout askButton;

        boolean selected;

        public ExpertFollowViewHolder(View view) {
            super(view);
            nameText = view.findViewById(R.id.text_expert_name);
            avatarImage = view.findViewById(R.id.image_expert_head);
            clickLayout = view.findViewById(R.id.expert_click_layout);
            vIcon = view.findViewById(R.id.image_expert_v);
            followButton = view.findViewById(R.id.button_expert_follow);
            keywordText = view.findViewById(R.id.text_expert_keyword);
            descriptionText = view.findViewById(R.id.expert_description);
            detailLayout = view.findViewById(R.id.layout_expert_detail);
            askButton = view.findViewById(R.id.button_expert_ask);

        }
    }

    /**
     * Shows the followed look before the request returns. AddFollowObserver then sets the bean's
     * flag on success or restores the unfollowed look on failure.
     */
    private void follow(String uid, FollowerListBean.DataBean bean, ExpertFollowViewHolder holder) {

        holder.followButton.setBackgroundResource(R.drawable.follow_button_pressed);
        holder.followButton.setText("已关注");
        holder.followButton.setTextColor(Color.parseColor("#FFFFFF"));

        AddFollowObserver observer = new AddFollowObserver(this, holder, bean);
        ApiClient.getInstance().addFollowExpert(observer, uid);

    }

}
