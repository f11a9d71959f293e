/*
 * Feeds a RecyclerView with expert team members, binding each row's photo, name, title, optional
 * badge, keyword text, ask button and follow button from the list given to the constructor or to
 * setTeams. Tapping the row opens the expert page. The ask button opens AskActivity, or a login
 * dialog for a tourist. Follow taps change the button look at once, before the server answers,
 * then send the request through ApiClient with an observer that holds the same holder and bean.
 * For unfollow, UnfollowObserver clears the bean's followed flag on success and puts the followed
 * look back on failure.
 */
package app.expert.follow;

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
import com.landemex.android.R;
import com.landemex.android.UserFunctionPage.PhoneLoginActivity;
import com.landemex.android.Utils.GsonBean.ExpertTeamBean;
import com.landemex.android.Utils.Utility.AppPreferences;
import com.landemex.android.Utils.Utility.LandemexApplication;
import com.landemex.android.Utils.Utility.AppUtils;

import com.xieyangzhe.utils.StringUtils;

import com.bumptech.glide.Glide;
import app.net.api.ApiClient;
import app.widget.dialog.DialogActionListener;
import app.widget.dialog.DialogButtonListener;
import app.widget.dialog.DialogHelper;

import java.util.ArrayList;
import java.util.List;

public class ExpertTeamAdapter extends RecyclerView.Adapter<ExpertTeamAdapter.TeamViewHolder> {

    private final String baseUrl = "https://www.expert-site.example";

    /**
     * Backing list read by getItemCount and onBindViewHolder; the adapter keeps the caller's list
     * itself, so it must not be null or getItemCount throws.
     */
    List<ExpertTeamBean.DataBean> expertTeams;

    /**
     * Replaces the whole list reference and redraws every row; no diff is computed.
     */
    public void setTeams(List<ExpertTeamBean.DataBean> expertTeams) {
        this.expertTeams = expertTeams;
        notifyDataSetChanged();
    }

    /**
     * Activity context used to start activities and build the dialog; images load through the
     * application context instead.
     */
    private Context context;

    public ExpertTeamAdapter(Context context, List<ExpertTeamBean.DataBean> expertTeams) {
        this.context = context;
        this.expertTeams = expertTeams;
    }

    /**
     * Starts with an empty list, so no rows show until setTeams is called.
     */
    public ExpertTeamAdapter(Context context) {
        this.context = context;
        this.expertTeams = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return expertTeams.size();
    }

    class TeamViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        TextView keywordView;
        ImageView headImage;
        RelativeLayout clickArea;
        ImageView vBadge;
        TextView followButton;
        RelativeLayout detailLayout;
        TextView keywordText;
        TextView placeholder;
        LinearLayout askButton;

        public TeamViewHolder(View itemView) {
            super(itemView);
            this.nameText = itemView.findViewById(R.id.text_follow_name);
            this.keywordView = itemView.findViewById(R.id.text_follow_keyword);
            this.headImage = itemView.findViewById(R.id.image_follow_head);
            this.clickArea = itemView.findViewById(R.id.follow_click_layout);
            this.vBadge = itemView.findViewById(R.id.image_follow_v);
            this.followButton = itemView.findViewById(R.id.team_button_follow);
            this.detailLayout = itemView.findViewById(R.id.team_detail);
            this.keywordText = itemView.findViewById(R.id.team_keyword);
            this.placeholder = itemView.findViewById(R.id.team_placeholder);
            this.askButton = itemView.findViewById(R.id.team_button_ask);
        }
    }

    @Override
    public TeamViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_user_team, parent, false);
        return new TeamViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TeamViewHolder holder, int position) {
        final ExpertTeamBean.DataBean teamBean = expertTeams.get(position);
        holder.nameText.setText(teamBean.getPName());
        holder.keywordView.setText(teamBean.getTitle());
        // Photo values containing "http" are used as they are; any other value is treated as a
        // site path and prefixed with baseUrl, so "/img/a.jpg" becomes baseUrl + "/img/a.jpg".
        String location;
        if (teamBean.getPhotoLocation().contains("http")) {
            location = teamBean.getPhotoLocation();
        } else {
            location = baseUrl + teamBean.getPhotoLocation();
        }
        Glide.with(LandemexApplication.getAppContext())
                .load(location)
                .placeholder(R.drawable.im_pub_no_image)
                .into(holder.headImage);

        // Opens the expert's page, passing the member's PID under the "pID" key.
        holder.clickArea.setOnClickListener(v -> {
            Intent intent = new Intent(context, ExpertPageActivity.class);
            intent.putExtra("pID", teamBean.getPID());
            context.startActivity(intent);
        });
        // Levels above 61 show the badge and set vFlag to 1, which AskActivity later receives: a
        // level parsing to 62 gives 1, one parsing to 61 gives 0.
        int vFlag;
        if (AppUtils.parseInt(teamBean.getTitleLevel()) > 61) {
            vFlag = 1;
            holder.vBadge.setVisibility(View.VISIBLE);
            holder.vBadge.setImageResource(R.drawable.v_tri);
        } else {
            vFlag = 0;
            holder.vBadge.setVisibility(View.GONE);
        }
        // The stored uid, or an empty string when none is saved, is compared with the member's PID
        // to decide whether the ask button appears.
        String uid = (String)AppPreferences.getInstance().get("uid", "");
        // users cannot ask themselves
        if (StringUtils.equals(uid,teamBean.getPID())) {
            holder.askButton.setVisibility(View.GONE);
        } else {
            holder.askButton.setVisibility(View.VISIBLE);
        }
        int finalVFlag = vFlag;
        // The tourist flag is read when the button is tapped, not at bind time, so a login made
        // after binding takes effect without rebinding.
        holder.askButton.setOnClickListener(v -> {
            Boolean isTourist = (Boolean) AppPreferences.getInstance().get("tourist", false);
            if (isTourist) {
                // Tourists get a dialog whose positive button opens PhoneLoginActivity and whose
                // negative button only dismisses it.
                new DialogHelper.Builder(context)
                        .setMessage("游客状态不能提问")
                        .setPositiveButton("去登录", (DialogActionListener) dialog -> context.startActivity(new Intent(context, PhoneLoginActivity.class)))
                        .setNegativeButton("取消", (DialogButtonListener) dialog -> dialog.dismiss())
                        .create()
                        .show();

            }
            else {
                Intent intent = new Intent(context, AskActivity.class);
                intent.putExtra("name", teamBean.getPName());
                // The title extra joins company and title with one space; head passes the raw
                // photo location, not the prefixed URL built above.
                intent.putExtra("title", teamBean.getCompany() + " " + teamBean.getTitle());
                intent.putExtra("head", teamBean.getPhotoLocation());
                intent.putExtra("vFlag", finalVFlag);
                intent.putExtra("uid", teamBean.getPID());
                context.startActivity(intent);
            }
        });

        // A null or empty keyword hides the detail block and shows the placeholder; otherwise the
        // keyword is shown after two tabs and a space.
        if (teamBean.getKeyword() == null || teamBean.getKeyword().equals("")) {
            holder.detailLayout.setVisibility(View.GONE);
            holder.placeholder.setVisibility(View.VISIBLE);
        } else {
            holder.detailLayout.setVisibility(View.VISIBLE);
            holder.placeholder.setVisibility(View.GONE);
            holder.keywordText.setText("\t\t " + teamBean.getKeyword());
        }

        // The button look mirrors the bean's followed flag at bind time; both states use white
        // text and differ only in background and label.
        if (teamBean.isFollowed()) {
            holder.followButton.setBackgroundResource(R.drawable.follow_button_pressed);
            holder.followButton.setText("已关注");
            holder.followButton.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            holder.followButton.setBackgroundResource(R.drawable.follow_button);
            holder.followButton.setText("+ 关注");
            holder.followButton.setTextColor(Color.parseColor("#FFFFFF"));
        }
        // The bean's flag, not the current button look, decides between follow and unfollow.
        holder.followButton.setOnClickListener(v -> {
            if (teamBean.isFollowed()) {
                unfollow(teamBean.getPID(), teamBean, holder);
            } else {
                follow(teamBean.getPID(), teamBean, holder);

            }
        });
    }

    /**
     * Shows the followed look before any reply, then sends the follow request;
     * FollowExpertObserver gets this adapter, the holder and the bean so the reply can be applied
     * to them.
     */
    private void follow(String pID, ExpertTeamBean.DataBean teamBean, TeamViewHolder holder) {
        holder.followButton.setBackgroundResource(R.drawable.follow_button_pressed);
        holder.followButton.setText("已关注");
        holder.followButton.setTextColor(Color.parseColor("#FFFFFF"));
        FollowExpertObserver observer = new FollowExpertObserver(this, holder, teamBean);
        ApiClient.getInstance().addFollowExpert(observer, pID);
    }

    /**
     * Shows the unfollowed look before any reply. UnfollowObserver sets the bean's flag to false
     * on success, and it restores the followed look when the server returns code "-1" or the call
     * fails.
     */
    private void unfollow(String pID, ExpertTeamBean.DataBean teamBean, TeamViewHolder holder) {
        holder.followButton.setBackgroundResource(R.drawable.follow_button);
        holder.followButton.setText("+ 关注");
        holder.followButton.setTextColor(Color.parseColor("#FFFFFF"));
        UnfollowObserver observer = new UnfollowObserver(this, holder, teamBean);

        ApiClient.getInstance().unfollowExpert(observer, pID);
    }


}
