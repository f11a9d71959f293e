/*
 * Shows a list of experts in a RecyclerView, one row per DataListBean, and turns row taps into
 * profile, follow, unfollow and ask actions. setExpertList posts a copy of the list and a refresh
 * to the looper. onBindViewHolder then renders each bean: it passes badge items and the
 * highlighted name span to BadgeHelper, and picks a V image from company status or title level.
 * Follow and unfollow taps change the button at once and send the request through ApiClient. The
 * reply goes to an observer built from this adapter, the button and the bean.
 */
package app.home.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Pair;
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
import com.landemex.android.Utils.GsonBean.SearchPeopleNewBean;
import com.landemex.android.Utils.Layout.BadgeHelper;
import com.landemex.android.Utils.Utility.AppPreferences;
import com.landemex.android.Utils.Utility.LandemexApplication;
import com.xieyangzhe.utils.StringUtils;

import com.bumptech.glide.Glide;
import app.net.api.ApiClient;
import app.widget.dialog.DialogButtonListener;
import app.widget.dialog.DialogActionListener;
import app.widget.dialog.DialogHelper;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.AutoSize;

public class ExpertListAdapter extends RecyclerView.Adapter<ExpertListAdapter.ExpertViewHolder>{

    /**
     * Holds the list last posted by setExpertList; it stays null until then, and getItemCount
     * reports 0 for null.
     */
    private List<SearchPeopleNewBean.DataBean.DataListBean> expertList;
    private Context context;

    class ExpertViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        TextView keywordView;
        TextView descriptionView;
        TextView followButton;
        ImageView headImage;
        LinearLayout clickLayout;
        ImageView vBadgeImage;
        RelativeLayout detailLayout;
        ImageView moreButton;
        LinearLayout askLayout;

        /**
         * Prefix for photo locations that do not contain "http"; it is joined to them as-is, with
         * no separator.
         */
        private final String baseUrl = "https://www.site.example";


        public ExpertViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.text_expert_name);
            keywordView = (TextView) itemView.findViewById(R.id.text_expert_keyword);
            descriptionView = (TextView) itemView.findViewById(R.id.expert_description);
            followButton = (TextView) itemView.findViewById(R.id.button_expert_follow);
            headImage = (ImageView) itemView.findViewById(R.id.image_expert_head);
            clickLayout = (LinearLayout) itemView.findViewById(R.id.expert_click_layout);
            vBadgeImage = (ImageView) itemView.findViewById(R.id.image_expert_v);
            detailLayout = (RelativeLayout) itemView.findViewById(R.id.layout_expert_detail);
            moreButton = (ImageView) itemView.findViewById(R.id.expert_button_more);
            askLayout = itemView.findViewById(R.id.button_expert_ask);
        }
    }

    public ExpertListAdapter(Context context) {
        super();
        this.context=context;
    }

    /**
     * 关注专家
     * @param pid       专家id
     * @param bean      专家bean
     * @param followView    关注按钮视图
     */
    private void followExpert(String pid, SearchPeopleNewBean.DataBean.DataListBean bean, TextView followView){
        // The followed look is shown before the request is sent, so the tap shows at once; the
        // observer receives the reply.
        followView.setBackgroundResource(R.drawable.follow_button_pressed);
        followView.setText("已关注");
        followView.setTextColor( Color.parseColor("#FFFFFF"));
        FollowObserver observer = new FollowObserver(this, followView, bean);
        ApiClient.getInstance().addFollowExpert(observer, pid);
    }

    /**
     * 取消关注专家
     *  @param pid       专家id
     * @param bean      专家bean
     * @param followView    关注按钮视图
     */
    private void unfollowExpert(String pid, SearchPeopleNewBean.DataBean.DataListBean bean, TextView followView){
        // The unfollowed look is shown at once. FollowExpertObserver restores the followed look if
        // the server returns code "-1" or message "error", or if the request fails. Only on
        // success does it clear the bean's followed flag.
        followView.setBackgroundResource(R.drawable.follow_button);
        followView.setText("+ 关注");
        followView.setTextColor( Color.parseColor("#FFFFFF"));
        FollowExpertObserver observer = new FollowExpertObserver(this, followView, bean);
        ApiClient.getInstance().unfollowExpert(observer, pid);
    }

    /**
     * Returns the adapter's own list, which reflects a setExpertList call only after its posted
     * task has run.
     */
    public List<SearchPeopleNewBean.DataBean.DataListBean> getExpertList() {
        return expertList;
    }

    @Override
    public int getItemCount() {
        return expertList==null?0:expertList.size();
    }

    public void setExpertList(List<SearchPeopleNewBean.DataBean.DataListBean> expertList) {
        // A copy of the new list and the refresh are posted together to this thread's looper and
        // run after the current message, so the caller's later changes to its list wait for the
        // next call. The calling thread must have a Looper.
        List<SearchPeopleNewBean.DataBean.DataListBean> copy = new ArrayList<>(expertList);
        new Handler().post(() -> {
            this.expertList = copy;
            notifyDataSetChanged();
        });

    }

    @Override
    public ExpertViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Applies AutoSize density conversion to the activity, with 410 as the size basis, before
        // inflating the row; the cast fails if the context is not an Activity.
        AutoSize.autoConvertDensity(((Activity) context),410,true);
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_expert,parent,false);
        return new ExpertViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ExpertViewHolder holder, int position) {
        SearchPeopleNewBean.DataBean.DataListBean bean = expertList.get(position);
        int tag = (int)AppPreferences.getInstance().get("expertTag", 0);
        holder.nameView.setText(Html.fromHtml(bean.getPName()));
        if (!bean.isIsCompany()) {
            // Finds the highlighted span in the rendered name. The start is the opening tag's
            // position in the raw name; the end is the position of "</font>" once the opening tag
            // is removed. For "<font color='#0098ff'>Li</font> Wei" this gives 0 and 2, covering
            // "Li" in the shown "Li Wei". A name with no highlight gives 0 and 0.
            int start_index = bean.getPName().indexOf("<font color='#0098ff'>");
            int end_index = bean.getPName().replace("<font color='#0098ff'>", "").indexOf("</font>");
            if (start_index < 0) start_index = 0;
            if (end_index < 0) end_index = 0;
            Pair<Integer, Integer> nameIndexes = new Pair<>(start_index, end_index);
            if (bean.getBadges() != null && !bean.getBadges().isEmpty()) {
                List<BadgeHelper.BadgeItem> badgeList = new ArrayList<>();
                for (SearchPeopleNewBean.DataBean.DataListBean.BadgesBean badgeBean : bean.getBadges()) {
                    // Badge ids 1 to 12 select the BadgeItem constant at index id minus 1, so id 3
                    // gives the third constant; other ids are skipped.
                    if (badgeBean.getUbid() > 0 && badgeBean.getUbid() < 13) {
                        badgeList.add(BadgeHelper.BadgeItem.values()[badgeBean.getUbid() - 1]);
                    }
                }
                // The array is sized to the kept badges, so skipped ids leave no empty slots.
                BadgeHelper.BadgeItem[] badgeArray = new BadgeHelper.BadgeItem[badgeList.size()];
                BadgeHelper.appendBadges(holder.nameView, context, nameIndexes, badgeList.toArray(badgeArray));
            }
        }
        // 显示专家V标识
        int vFlag = 0; // 0表示无标识,1表示高级别专家标识,2表示企业标识
        int level = 0;
        // A missing or non-numeric title level leaves level at 0, which shows no V image for a
        // person.
        try {
            level = Integer.parseInt(bean.getTitleLevel());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Visibility is reset on each bind because a recycled holder may have hidden the image for
        // an earlier row.
        holder.vBadgeImage.setVisibility(View.VISIBLE);
        if (bean.isIsCompany()) {
            vFlag = 2;
            holder.vBadgeImage.setImageResource(R.drawable.v_blue);
            holder.keywordView.setText(Html.fromHtml(bean.getKeyword()));
            holder.detailLayout.setVisibility(View.GONE);
        } else {
            // Title levels above 61 show v_tri and set vFlag to 1; a level of 61 or below,
            // including the default 0, hides the image.
            if (level > 61) {
                vFlag = 1;
                holder.vBadgeImage.setImageResource(R.drawable.v_tri);
            } else{
                holder.vBadgeImage.setVisibility(View.GONE);
            }

            // The description block is shown only for a non-empty keyword. A person's subtitle is
            // the company and title joined by a space.
            if (bean.getKeyword()!=null&&!bean.getKeyword().equals("")){
                holder.detailLayout.setVisibility(View.VISIBLE);
            } else holder.detailLayout.setVisibility(View.GONE);
            holder.keywordView.setText(Html.fromHtml(bean.getCompany() + " " + bean.getTitle()));
            holder.descriptionView.setText(Html.fromHtml("&nbsp;&nbsp;&nbsp;&nbsp;" + bean.getKeyword()));
        }
        // 设置专家头像
        String expertHeadImage;
        // A photo location containing "http" anywhere is used as a full URL; otherwise it is
        // prefixed with baseUrl.
        if (bean.getPhotoLocation().contains("http")) {
            expertHeadImage =  bean.getPhotoLocation();
        } else {
            expertHeadImage =  holder.baseUrl + bean.getPhotoLocation();
        }

        Glide.with(LandemexApplication.getAppContext()).load(expertHeadImage).placeholder(R.color.colorLightGrey).error(R.drawable.im_pub_no_image).into(holder.headImage);


        holder.clickLayout.setOnClickListener(v -> {
            Intent intent = new Intent(context, ExpertPageActivity.class);
            intent.putExtra("pID", bean.getPID());
            context.startActivity(intent);
        });
        if (bean.isFollowed()){
            holder.followButton.setBackgroundResource(R.drawable.follow_button_pressed);
            holder.followButton.setText("已关注");
            holder.followButton.setTextColor( Color.parseColor("#FFFFFF"));
        } else {
            holder.followButton.setBackgroundResource(R.drawable.follow_button);
            holder.followButton.setText("+ 关注");
            holder.followButton.setTextColor( Color.parseColor("#FFFFFF"));
        }

        holder.followButton.setOnClickListener(v -> {
            // The followed flag is read at tap time rather than bind time, so a tap after a
            // successful unfollow sends a follow.
            if (bean.isFollowed()){
                unfollowExpert(bean.getPID(), bean, holder.followButton);
            } else {
                followExpert(bean.getPID(), bean, holder.followButton);
            }
        });
        // 不能向自己提问
        if (StringUtils.equals((String)AppPreferences.getInstance().get("uid", ""), bean.getPID()))
            holder.askLayout.setVisibility(View.GONE);
        else
            holder.askLayout.setVisibility(View.VISIBLE);
        // A final copy is needed because the lambda can capture only effectively final locals;
        // AskActivity gets 0, 1 or 2 under "vFlag".
        int finalVFlag = vFlag;
        holder.askLayout.setOnClickListener(v -> {
            // A tourist session, as stored in preferences, gets a login prompt instead of the ask
            // page.
            if ((boolean)AppPreferences.getInstance().get("tourist", false)){
                new DialogHelper.Builder(context)
                        .setMessage("游客状态不能提问")
                        .setPositiveButton("去登录", (DialogActionListener) dialog -> {
                            context.startActivity(new Intent(context, PhoneLoginActivity.class));
                        })
                        .setNegativeButton("取消", (DialogButtonListener) Dialog::dismiss)
                        .create()
                        .show();
            }else {
                Intent intent = new Intent(context, AskActivity.class);
                // Highlight tags are stripped from the name, company and title so AskActivity
                // receives plain text; the photo location is passed as stored, without the baseUrl
                // prefix.
                intent.putExtra("name", bean.getPName().replace("<font color='#0098ff'>", "").replace("</font>", ""));
                intent.putExtra("title", bean.getCompany().replace("<font color='#0098ff'>", "").replace("</font>", "")
                        + " " + bean.getTitle().replace("<font color='#0098ff'>", "").replace("</font>", ""));
                intent.putExtra("head", bean.getPhotoLocation());
                intent.putExtra("vFlag", finalVFlag);
                intent.putExtra("uid", bean.getPID());
                context.startActivity(intent);
            }

        });
    }


}
