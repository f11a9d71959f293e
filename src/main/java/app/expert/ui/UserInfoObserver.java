/*
 * Fills the user-center screen from a user-info response. A response with code "-1" changes
 * nothing. Otherwise the user's fields are cached in AppPreferences, message badges and counters
 * are set, and the expert-certification state is derived and rendered. Finally the name, follow
 * counts and head image are shown. Every view it touches belongs to the fragment it holds, and the
 * head image loads through Picasso.
 */
package app.expert.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import cn.jpush.im.android.api.JMessageClient;

import com.landemex.android.R;
import com.landemex.android.SubmitPage.ApplyExpertActivity;
import com.landemex.android.UserFunctionPage.PhoneLoginActivity;
import com.landemex.android.UserInfoPage.Activity.UserFeedbackActivity;
import com.landemex.android.UserInfoPage.UserMessagePage.Activity.UserMessageActivity;
import com.landemex.android.Utils.GsonBean.UserInfoBean;
import com.landemex.android.Utils.Utility.AppPreferences;
import com.landemex.android.Utils.Utility.AppUtils;
import com.xieyangzhe.utils.StringUtils;

import app.widget.dialog.DialogButtonListener;
import app.widget.dialog.DialogActionListener;
import app.widget.dialog.DialogHelper;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class UserInfoObserver implements Observer<UserInfoBean> {
    final UserCenterFragment fragment;
    final View rootView;

    UserInfoObserver(UserCenterFragment fragment, View rootView) {
        this.fragment = fragment;
        this.rootView = rootView;
    }

    @Override
    @SuppressLint("ResourceAsColor")
    public void onNext(UserInfoBean u) {
        // Only "-1" is treated as failure; every other code goes ahead and assumes getData() is
        // non-null.
        if(u.getCode().equals("-1")) {
            return;
        }

        String realname = u.getData().getRealName();
        String headurl = u.getData().getPhotoLocation();
        int follow = u.getData().getFollow();
        int befollow = u.getData().getBefollow();
        String company = u.getData().getCompany();
        String description = u.getData().getDescription();
        String title = u.getData().getTitle();
        String email = u.getData().getEmail();
        String telephone = u.getData().getTelephone();
        String keyword = u.getData().getKeyword();
        String uid = u.getData().getUid();
        String infoStatus = u.getData().getInfoStatus();
        String balance = u.getData().getBalance();
        String questionNum = u.getData().getQuestionNum();
        // Both counters require getNewsNumMsg() to be non-null.
        int hotspotNum = u.getData().getNewsNumMsg().getHotspotNum();
        int videoNum = u.getData().getNewsNumMsg().getVideoNum();

        // The badge adds the server's unread count to the local chat SDK's unread messages, so 3
        // server messages and 2 chat messages show 5.
        fragment.badgeView.setBadgeCount(u.getData().getNewsNum() + JMessageClient.getAllUnReadMsgCount());
        // The listener captures this response, so the message screen receives the counts from the
        // latest reply handled here.
        fragment.messageButton.setOnClickListener(v -> {
            Intent intent = new Intent(fragment.getContext(),
                    UserMessageActivity.class);
            intent.putExtra("msg_num", u.getData().getNewsNumMsg());
            fragment.startActivity(intent);
        });

        // Without a review record, the expert flag decides the tag: a value of 0 or less gives 0
        // and a positive value gives 3. With a review record, its status is used as is, for
        // example 1 while pending. Only values 0 to 3 match the switch below; any other value
        // leaves the status views as they were.
        int expertTag;
        if (u.getData().getToExpert() == null) {
            if (AppUtils.parseInt(u.getData().getExpertFlag()) <= 0) {
                // 未认证
                expertTag = 0;
            }
            else {
                // 认证成功
                expertTag = 3;
            }
        }
        else {
            expertTag = u.getData().getToExpert().getReviewStatus();
        }

        // The head path is cached before the host prefix is added further down, so the stored
        // value keeps the server's form.
        AppPreferences.getInstance().put("realname", realname);
        AppPreferences.getInstance().put("follow", follow);
        AppPreferences.getInstance().put("follower", befollow);
        AppPreferences.getInstance().put("head", headurl);
        AppPreferences.getInstance().put("company", company);
        AppPreferences.getInstance().put("description", description);
        AppPreferences.getInstance().put("title", title);
        AppPreferences.getInstance().put("email", email);
        AppPreferences.getInstance().put("telephone", telephone);
        AppPreferences.getInstance().put("expertTag", expertTag);
        AppPreferences.getInstance().put("keyword", keyword);
        AppPreferences.getInstance().put("uid", uid);
        AppPreferences.getInstance().putStringList("keywords", u.getData().getKeywords());
        AppPreferences.getInstance().putStringList("titles", u.getData().getTitles());
        AppPreferences.getInstance().put("infoStatus", infoStatus);
        AppPreferences.getInstance().put("hotspotNum", hotspotNum);
        AppPreferences.getInstance().put("videoNum", videoNum);
        AppPreferences.getInstance().put("balance", balance);
        AppPreferences.getInstance().put("questionNum", questionNum);
        AppPreferences.getInstance().put("isCompany", u.getData().isCompany());
        AppPreferences.getInstance().put("badgeNum", u.getData().getBadgeNum());
        AppPreferences.getInstance().put("titleLevel", u.getData().getTitleLevel());
        AppPreferences.getInstance().put("inviteMsg", u.getData().getInviteMsg());

        // A zero count shows a blank instead of "0"; a count of 5 shows "5".
        if (hotspotNum == 0) {
            fragment.settingThree.setRightText("");
        }
        else {
            fragment.settingThree.setRightText(hotspotNum + "");
        }

        if (videoNum == 0) {
            fragment.settingOne.setRightText("");
        }
        else {
            fragment.settingOne.setRightText(videoNum + "");
        }

        // Badge, balance and question counts arrive as strings, so emptiness rather than zero
        // decides when the field is blanked.
        if (StringUtils.isEmpty(u.getData().getBadgeNum())) {
            fragment.settingSeven.setRightText("");
        }
        else {
            fragment.settingSeven.setRightText(u.getData().getBadgeNum());
        }

        if (StringUtils.isEmpty(balance)) {
            fragment.settingSix.setRightText("");
        }
        else {
            fragment.settingSix.setRightText(balance);
        }

        if (StringUtils.isEmpty(questionNum)) {
            fragment.settingNine.setRightText("");
        }
        else {
            fragment.settingNine.setRightText(questionNum);
        }

        // States 0 and 2 link to the expert application screen. State 1 removes any click handler,
        // so pending reviews cannot reapply. State 3 explains that certification is final and
        // offers the feedback screen.
        switch (expertTag) {
            case 0:
                fragment.authInfoText.setText("申请认证");
                fragment.authIcon.setImageResource(R.drawable.little_v_1);
                fragment.statusClickLayout.setOnClickListener(v ->
                        fragment.startActivity(new Intent(fragment.getActivity(), ApplyExpertActivity.class))
                );
                fragment.statusLayout.setBackgroundResource(R.drawable.shape_radius_button_not_auth);
                break;
            case 1:
                fragment.authInfoText.setText("认证中");
                fragment.statusClickLayout.setOnClickListener(null);
                fragment.authIcon.setImageResource(R.drawable.little_v_1);
                fragment.statusLayout.setBackgroundResource(R.drawable.shape_radius_button_authing);
                break;
            case 2:
                fragment.authInfoText.setText("审核失败");
                fragment.authIcon.setImageResource(R.drawable.little_v_1);
                fragment.statusClickLayout.setOnClickListener(v ->
                    fragment.startActivity(new Intent(fragment.getActivity(), ApplyExpertActivity.class))
                );
                fragment.statusLayout.setBackgroundResource(R.drawable.shape_radius_button_auth_failed);
                break;
            case 3:
                fragment.statusClickLayout.setOnClickListener(v -> {
                    new DialogHelper.Builder(fragment.getContext())
                            .setMessage("您已经是认证从业者，无法再次认证，如需解除认证，请联系客服解决")
                            .setPositiveButton("前往", (DialogActionListener) dialog -> fragment.startActivity(
                                    new Intent(fragment.getContext(), UserFeedbackActivity.class)
                            ))
                            .setNegativeButton("取消", (DialogButtonListener) Dialog::dismiss).create().show();
                });
                fragment.authInfoText.setText("已认证");
                fragment.authIcon.setImageResource(R.drawable.little_v_2);
                fragment.statusLayout.setBackgroundResource(R.drawable.shape_radius_button_auth_success);
                break;
        }

        // This runs after the switch, so for a tourist it replaces whatever click handler the
        // switch set.
        if ((boolean)AppPreferences.getInstance().get("tourist", false)) {
            fragment.statusClickLayout.setOnClickListener(v -> {
                new DialogHelper.Builder(fragment.getContext()).setMessage("游客状态不能认证从业者")
                        .setPositiveButton("去登录", (DialogActionListener) dialog -> fragment.startActivity(
                                new Intent(fragment.getContext(), PhoneLoginActivity.class)
                        ))
                        .setNegativeButton("取消", (DialogButtonListener) Dialog::dismiss).create().show();
            });
        }

        fragment.nameText.setText(realname);
        fragment.followInfoText.setText("关注：" + follow);
        fragment.followerInfoText.setText("粉丝：" + befollow);
        // Any URL without "http" is treated as a path on the app host and gets the host prefix.
        if (!headurl.contains("http")) {
            headurl = "https://www.app-host.example" + headurl;
        }
        // The context comes from the root view passed in, not from the fragment.
        com.squareup.picasso.Picasso.with(rootView.getContext())
                .load(headurl)
                .placeholder(R.color.colorLightGrey)
                .error(R.drawable.im_pub_no_image)
                .noFade()
                .into(fragment.headImage);
    }

    @Override
    public void onError(Throwable e) {
        // A failed request is only logged; no message is shown and the screen keeps its previous
        // values.
        e.printStackTrace();
    }

    @Override
    public void onComplete() {}

    @Override
    public void onSubscribe(Disposable d) {}
}
