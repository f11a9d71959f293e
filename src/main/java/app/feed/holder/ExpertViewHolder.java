/*
 * Binds one expert row of a feed list: name sized to its width, badges, verification icon, photo,
 * follow button, ask button and a popup menu. Following works by two routes that share the model's
 * followed flag. The button calls followExpert or unfollowExpert, which switch the button at once
 * and let FollowExpertSubscriber or UnfollowExpertSubscriber undo that on failure or set the flag
 * on success. The popup calls enableExpertChange or disableExpertChange with their own observers.
 * Both click handlers read the flag when clicked, not at bind time.
 */
package app.feed.holder;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.landemex.android.AskPage.Activity.AskActivity;
import com.landemex.android.ExpertPage.Activity.ExpertPageActivity;
import com.landemex.android.R;
import com.landemex.android.UserFunctionPage.PhoneLoginActivity;
import com.landemex.android.Utils.GsonBean.ExpertBean;
import com.landemex.android.Utils.Layout.BadgeHelper;
import com.landemex.android.Utils.Layout.ExpertPopupWindow;
import com.landemex.android.Utils.Utility.AppPreferences;
import com.landemex.android.Utils.Utility.AppUtils;
import com.landemex.android.Utils.Utility.LandemexApplication;

import com.xieyangzhe.utils.StringUtils;

import app.net.api.ApiClient;

import com.bumptech.glide.Glide;
import app.widget.dialog.DialogHelper;

import java.util.ArrayList;
import java.util.List;

public class ExpertViewHolder extends BaseViewHolder<ExpertBean.DataBean.DataListBean> {

    private TextView nameView;
    private TextView keywordView;
    private TextView descriptionView;
    /**
     * Package-private so the follow subscribers can set the button back after a failed request.
     */
    TextView followButton;
    private RelativeLayout detailLayout;
    private ImageView vIcon;
    private ImageView headView;
    private LinearLayout askButton;
    private LinearLayout clickLayout;
    /**
     * Prefix for photo paths that do not contain "http".
     */
    private final String baseUrl = "https://www.portal.example";
    private ImageView moreButton;
    /**
     * Replaced with a new popup on each bind by bindViews.
     */
    ExpertPopupWindow actionHelper;
    public ExpertViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * 取消关注专家
     */

    private void unfollowExpert(String pid, ExpertBean.DataBean.DataListBean expertBean) {

        // The button switches before the request is sent; the model's followed flag changes only
        // when UnfollowExpertSubscriber gets a successful reply.
        followButton.setBackgroundResource(R.drawable.follow_button);
        followButton.setText("+ 关注");
        followButton.setTextColor(Color.parseColor("#FFFFFF"));
        UnfollowExpertSubscriber observer = new UnfollowExpertSubscriber(this,expertBean);
        ApiClient.getInstance().unfollowExpert(observer, pid);
    }

    private void disableExpertChange(String pid, ExpertBean.DataBean.DataListBean expertBean) {
        // Marks the popup as not followed before the request; UnfollowObserver receives the reply.
        actionHelper.setFollowed(false);
        UnfollowObserver observer = new UnfollowObserver(this, expertBean);
        ApiClient.getInstance().unfollowExpert(observer, pid);

    }





    /**
     * 读取专家信息
     */

    private void bindExpert(ExpertBean.DataBean.DataListBean expertBean) {
        int badgeCode=(int)AppPreferences.getInstance().get("expertTag",0);
        // Views are looked up on every bind, before any of them is used below.
        bindViews();

        clickLayout.setOnClickListener(view -> {
            Intent intent=new Intent(itemView.getContext(), ExpertPageActivity.class);
            intent.putExtra("pID",expertBean.getPID());
            itemView.getContext().startActivity(intent);
        });

        nameView.setText(expertBean.getPName());
        // Text size steps down with width: above 30 gives 13 dip, 27 to 30 gives 15, and 26 or
        // less gives 17; e.g. a width of 28 gives 15.
        int length = AppUtils.countWidth(expertBean.getPName());

        if (length > 30) {
            nameView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        } else if (length > 26) {
            nameView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        } else {
            nameView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
        }
        if (!expertBean.isIsCompany()) {
            List<BadgeHelper.BadgeItem> list = new ArrayList<>();
            // Only persons get badges. Ids 1 to 12 map to BadgeItem.values()[id - 1], so id 3
            // becomes the third constant; other ids are skipped.
            for (ExpertBean.DataBean.DataListBean.BadgesBean badgeBean : expertBean.getBadges()) {
                if (badgeBean.getUbid() > 0 && badgeBean.getUbid() < 13)
                    list.add(BadgeHelper.BadgeItem.values()[badgeBean.getUbid() - 1]);
            }
            BadgeHelper.BadgeItem[] items = new BadgeHelper.BadgeItem[list.size()];
            BadgeHelper.appendBadges(nameView, itemView.getContext(), null, list.toArray(items));
        }
        int titleScore;
        try {
            // A null or non-numeric title level counts as 0, which hides the V icon for a person.
            titleScore = Integer.parseInt(expertBean.getTitleLevel());
        } catch (Exception e) {
            e.printStackTrace();
            titleScore = 0;
        }

        // vFlag ends as 2 for a company, 1 for a person scoring above 61 and 0 otherwise, and is
        // passed to AskActivity; e.g. level "62" gives 1 and "61" gives 0.
        int vFlag = 0;
        // Reset to visible on each bind; only the low-score branch hides it again.
        vIcon.setVisibility(View.VISIBLE);

        if (expertBean.isIsCompany()) {
            vIcon.setImageResource(R.drawable.v_blue);
            // Companies show their keyword in the keyword line and hide the detail block.
            keywordView.setText(expertBean.getKeyword());
            detailLayout.setVisibility(View.GONE);
            vFlag = 2;
        } else {

            if (titleScore > 61) {
                vIcon.setImageResource(R.drawable.v_tri);
                vFlag = 1;
            } else {
                vIcon.setVisibility(View.GONE);
                vFlag = 0;
            }
            // The detail block is hidden when the keyword is null, empty or only spaces; other
            // whitespace such as tabs still counts as text.
            if (expertBean.getKeyword()==null||expertBean.getKeyword().equals("")||expertBean.getKeyword().replace(" ","").equals("")){
                detailLayout.setVisibility(View.GONE);
            }
            else {
                detailLayout.setVisibility(View.VISIBLE);
            }
            // Persons show company and title in the keyword line, and the keyword goes to the
            // description after two tab characters.
            keywordView.setText(expertBean.getCompany() + " " + expertBean.getTitle());
            descriptionView.setText("\t\t" + expertBean.getKeyword());
        }
        // Paths containing "http" anywhere are used as they are; others get baseUrl in front, e.g.
        // "/a.jpg" becomes baseUrl + "/a.jpg". Glide gets the application context, so the load
        // follows the application lifecycle rather than an activity's.
        String url = expertBean.getPhotoLocation().contains("http") ? expertBean.getPhotoLocation() : baseUrl + expertBean.getPhotoLocation();
        Glide
                .with(LandemexApplication.getAppContext())
                .load(url)
                .placeholder(R.color.colorLightGrey)
                .error(R.drawable.im_pub_no_image)
                .into(headView);


        // Both branches set background, text and color, so nothing from an earlier bind stays on
        // the button.
        if(expertBean.isFollowed()) {
            followButton.setBackgroundResource(R.drawable.follow_button_pressed);
            followButton.setText("已关注");
            followButton.setTextColor(Color.parseColor("#FFFFFF"));
        }
        else{
            followButton.setBackgroundResource(R.drawable.follow_button);
            followButton.setText("+ 关注");
            followButton.setTextColor(Color.parseColor("#FFFFFF"));

        }
        followButton.setOnClickListener(view -> {
            // The flag is read when clicked, so it reflects any change the subscribers made since
            // this bind.
            if (expertBean.isFollowed()) {
               unfollowExpert(expertBean.getPID(),expertBean);
            } else {
                followExpert(expertBean.getPID(),expertBean);
            }
        });
        // The ask button is hidden on the row whose id matches the current user's stored uid.
        if (StringUtils.equals((String)AppPreferences.getInstance().get("uid",""),expertBean.getPID())){
            askButton.setVisibility(View.GONE);
        } else {
            askButton.setVisibility(View.VISIBLE);
        }

        // The popup's 关注 acts on the same model flag as the follow button.
        actionHelper.setFollowed(expertBean.isFollowed());
        actionHelper.setFollowListener(() -> {
            if (expertBean.isFollowed()) {
                disableExpertChange(expertBean.getPID(), expertBean);
            } else {
                enableExpertChange(expertBean.getPID(), expertBean);
            }
        });
        moreButton.setOnClickListener(v -> {
            // Shows the popup anchored to the tapped button.
            actionHelper.showAt(v);

        });
        // vFlag is reassigned above, so the lambda needs this effectively final copy.
        final int flag=vFlag;
        askButton.setOnClickListener(view -> {
            // Visitors get a dialog offering the phone login screen and never reach AskActivity.
            if ((boolean) AppPreferences.getInstance().get("tourist", false)) {
                new DialogHelper.Builder(itemView.getContext())
                        .setMessage("游客状态不能提问")
                        .setPositiveButton("去登录", dialog -> itemView.getContext().startActivity(new Intent(itemView.getContext(), PhoneLoginActivity.class)))
                        .setNegativeButton("取消", Dialog::dismiss)
                        .create()
                        .show();
                return;
            }
            Intent intent = new Intent(itemView.getContext(), AskActivity.class);
            // Strips the highlight font tags, e.g. "<font color='#0098ff'>abc</font>" becomes
            // "abc"; the title below is built like the keyword line, company then title.
            intent.putExtra("name", expertBean.getPName().replace("<font color='#0098ff'>","").replace("</font>",""));
            intent.putExtra("title", expertBean.getCompany().replace("<font color='#0098ff'>","").replace("</font>","") + " " + expertBean.getTitle().replace("<font color='#0098ff'>","").replace("</font>",""));
            // The photo path is passed raw, without the baseUrl prefix used for the row's own
            // image.
            intent.putExtra("head", expertBean.getPhotoLocation());
            intent.putExtra("vFlag", flag);
            intent.putExtra("uid", expertBean.getPID());
            itemView.getContext().startActivity(intent);
        });





    }

    @Override
    public void bind(ExpertBean.DataBean.DataListBean item) {
        bindExpert(item);

    }

    private void bindViews() {
        nameView = (TextView) findView(R.id.text_expert_name);
        keywordView = (TextView) findView(R.id.text_expert_keyword);
        descriptionView = (TextView) findView(R.id.expert_description);
        followButton = (TextView) findView(R.id.button_expert_follow);
        detailLayout=(RelativeLayout)findView(R.id.layout_expert_detail);
        vIcon=(ImageView)findView(R.id.image_expert_v);
        headView=(ImageView)findView(R.id.image_expert_head);
        moreButton=(ImageView)findView(R.id.expert_button_more);
        askButton=(LinearLayout)findView(R.id.button_expert_ask);
        clickLayout=(LinearLayout) findView(R.id.expert_click_layout);
        // The popup is rebuilt here, so each bind sets follow state and listener on a fresh
        // instance.
        actionHelper = new ExpertPopupWindow(itemView.getContext());
    }

    private void followExpert(String pid, ExpertBean.DataBean.DataListBean expertBean) {

        // The button shows followed at once; FollowExpertSubscriber sets it back on failure and
        // sets the model flag on success.
        followButton.setBackgroundResource(R.drawable.follow_button_pressed);
        followButton.setText("已关注");
        followButton.setTextColor(Color.parseColor("#FFFFFF"));
        FollowExpertSubscriber observer=new FollowExpertSubscriber(this,expertBean);

        ApiClient.getInstance().addFollowExpert(observer,pid);

    }

    private void enableExpertChange(String pid, ExpertBean.DataBean.DataListBean expertBean) {
        // Marks the popup as followed before the request; FollowObserver receives the reply.
        actionHelper.setFollowed(true);
        FollowObserver observer=new FollowObserver(this,expertBean);
        ApiClient.getInstance().addFollowExpert(observer,pid);

    }









}
