/*
 * Shows the user's profile page. It wires each menu row and button to the screen it opens, fills
 * counts, verification status, name and avatar from values cached in AppPreferences, and refreshes
 * from the server on each resume. onCreateView inflates the layout, binds views and click handlers
 * in bindViews, then paints the cached data with bindUserInfo. onResume then calls
 * ApiClient.getUserInfo and hands the reply to UserInfoObserver along with the root view. Avatar
 * work is split across the gallery picker in pickAvatar, the picture upload in requestUserInfo and
 * the profile update in updateHeadPhoto, each reporting to its own observer class. Many actions
 * check the "tourist" flag when tapped and offer a login dialog instead.
 */
package app.expert.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;
import cn.finalteam.rxgalleryfinal.utils.PermissionCheckUtils;

import app.net.api.ApiClient;

import com.landemex.android.R;
import com.landemex.android.AskPage.Activity.UserQuestionActivity;
import com.landemex.android.ExpertPage.Activity.ExpertPageActivity;
import com.landemex.android.SubmitPage.ApplyExpertActivity;
import com.landemex.android.UserFunctionPage.EditUserActivity;
import com.landemex.android.UserFunctionPage.PhoneLoginActivity;
import com.landemex.android.UserFunctionPage.UserInviteActivity;
import com.landemex.android.UserInfoPage.Activity.UserDataActivity;
import com.landemex.android.UserInfoPage.Activity.UserFeedbackActivity;
import com.landemex.android.UserInfoPage.Activity.UserFollowerActivity;
import com.landemex.android.UserInfoPage.Activity.UserFollowingActivity;
import com.landemex.android.UserInfoPage.Activity.UserHotspotActivity;
import com.landemex.android.UserInfoPage.Activity.UserSettingActivity;
import com.landemex.android.UserInfoPage.UserAccountPage.UserAccountActivity;
import com.landemex.android.UserInfoPage.UserCollectionPage.Activity.CollectionMainActivity;
import com.landemex.android.UserInfoPage.UserContributionPage.Activity.UserContributionActivity;
import com.landemex.android.UserInfoPage.UserDataPage.Activity.UserDataNewActivity;
import com.landemex.android.UserInfoPage.UserHistoryPage.Activity.UserHistoryActivity;
import com.landemex.android.UserInfoPage.VideoDownloadPage.VideoDownloadActivity;
import com.landemex.android.Utils.Layout.BadgeView;
import com.landemex.android.Utils.Layout.LoadingDialog;
import com.landemex.android.Utils.Layout.MySettingItem;
import com.landemex.android.Utils.Utility.AppPreferences;
import com.landemex.android.Utils.Utility.AppVersion;
import com.umeng.analytics.MobclickAgent;
import com.xieyangzhe.utils.StringUtils;
import com.yalantis.ucrop.model.AspectRatio;

import com.squareup.picasso.Picasso;
import app.widget.dialog.DialogButtonListener;
import app.widget.dialog.DialogActionListener;
import app.widget.dialog.DialogHelper;

import java.util.HashMap;
import java.util.Map;

import me.jessyan.autosize.AutoSize;

public class UserCenterFragment extends Fragment {

    /**
     * Unlike the private views, the package-private ones can be reached from other classes in
     * app.expert.ui, including the observer classes that are handed this fragment.
     */
    TextView nameText;
    ImageView headImage;
    MySettingItem settingOne, settingThree;
    private MySettingItem settingTwo, settingFour, settingFive, settingEight;
    private RelativeLayout bookmarkButton, historyButton, downloadButton, editButton;
    private RelativeLayout infoTmpLayout;
    private MySettingItem settingTen;

    private TextView signButton;


    RelativeLayout messageButton;

    private LinearLayout loginLayout;
    LinearLayout statusLayout;
    private LinearLayout followLayout;
    private LinearLayout followerLayout;
    LinearLayout statusClickLayout;
    private LinearLayout followClickLayout;
    private LinearLayout followerClickLayout;

    TextView authInfoText;
    TextView followInfoText;
    TextView followerInfoText;

    ImageView authIcon;

    MySettingItem settingSix;
    MySettingItem settingSeven;
    MySettingItem settingNine;
    LoadingDialog loadingDialog;
    /**
     * Badge laid over infoTmpLayout. It is created in bindViews with a count of zero.
     */
    BadgeView badgeView;


    /**
     * Prefix added to avatar paths that do not contain "http"; see bindUserInfo.
     */
    private final String baseUrl = "https://www.portal.example";


    /**
     * The gallery opens only when the permission check passes. The crop is fixed at one 1:1 ratio, so
     * chosen avatars are square. PhotoPickCallback is registered after the gallery chain has
     * been built.
     */
    private void pickAvatar(){
        if (PermissionCheckUtils.checkReadExternalPermission(getActivity(),"", 0x67)){
            // Only one image can be chosen (radio) before cropping. The crop options hold a single
            // ratio, selected at index 0. The cropped result is delivered to
            // GalleryResultSubscriber, which is given this fragment.
            cn.finalteam.rxgalleryfinal.RxGalleryFinal.with(getContext())
                    .image()
                    .radio()
                    .crop()
                    .cropAspectRatioOptions(0,new AspectRatio[]{new AspectRatio("1:1", 10.0f,10.0f)})
                    .imageLoader(ImageLoaderType.GLIDE)
                    .subscribe(new GalleryResultSubscriber(this)).openGallery();
            // The listener is set on the shared RxGalleryListener instance and is given this
            // fragment, so a radio pick reports back here as well as through the subscriber above.
            cn.finalteam.rxgalleryfinal.ui.RxGalleryListener.getInstance().setRadioImageCheckedListener(new PhotoPickCallback(this));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // By onResume, onCreateView has returned its view, so getView() gives the inflated root.
        // This runs on every resume, including the first one, which comes right after onCreateView
        // has painted the cached values.
        requestUserProfile(getView());
    }

    /**
     * Must run before bindUserInfo and before the follow listeners in onCreateView, because those
     * use the fields set here. The handlers read "tourist" and "expertTag" from AppPreferences
     * when they are tapped, not when they are bound, so a later login or verification takes effect
     * without rebinding.
     */
    private void bindViews(View view){
        nameText = view.findViewById(R.id.user_info_name);
        loginLayout = view.findViewById(R.id.layout_user_login);
        statusLayout = view.findViewById(R.id.layout_user_info_status);
        followLayout = view.findViewById(R.id.layout_user_info_follow);
        followerLayout = view.findViewById(R.id.layout_user_info_follower);
        statusClickLayout = view.findViewById(R.id.layout_user_info_status_click);
        followClickLayout = view.findViewById(R.id.layout_user_info_follow_click);
        followerClickLayout = view.findViewById(R.id.layout_user_info_follower_click);
        authInfoText = view.findViewById(R.id.text_user_auth_info);
        followInfoText = view.findViewById(R.id.text_user_follow_info);
        followerInfoText = view.findViewById(R.id.text_user_follower_info);
        authIcon = view.findViewById(R.id.image_user_auth_info);


        headImage = view.findViewById(R.id.user_info_head);
        editButton = view.findViewById(R.id.button_userinfo_edit);

        settingOne = view.findViewById(R.id.user_info_item_one);
        settingTwo = view.findViewById(R.id.user_info_item_two);
        settingThree = view.findViewById(R.id.user_info_item_three);
        settingFour = view.findViewById(R.id.user_info_item_four);
        settingFive = view.findViewById(R.id.user_info_item_five);
        settingSix = view.findViewById(R.id.user_info_item_six);
        settingSeven = view.findViewById(R.id.user_info_item_seven);
        settingEight = view.findViewById(R.id.user_info_item_eight);
        settingNine = view.findViewById(R.id.user_info_item_nine);

        bookmarkButton = view.findViewById(R.id.button_userinfo_bookmark);
        historyButton = view.findViewById(R.id.button_userinfo_history);
        messageButton = view.findViewById(R.id.button_userinfo_message);

        infoTmpLayout = view.findViewById(R.id.user_info_tmp);

        downloadButton = view.findViewById(R.id.button_userinfo_download);
        signButton = view.findViewById(R.id.button_sign);

        settingTen = view.findViewById(R.id.user_info_item_ten);


        // The badge is attached to infoTmpLayout and starts at a count of zero.
        badgeView = new BadgeView(getActivity());

        badgeView.setTargetView(infoTmpLayout);
        badgeView.setBadgeCount(0);

        signButton.setOnClickListener(v -> {
            startActivity(new Intent(getContext(), UserFeedbackActivity.class));
        });

        // A guest gets a dialog whose positive button opens PhoneLoginActivity and whose negative
        // button only dismisses it. Anyone else goes straight to UserContributionActivity. The
        // same dialog shape repeats in the guarded handlers below, each with its own message.
        settingOne.setmOnMySettingItemClick(aBoolean -> {
            boolean tourist = (boolean) AppPreferences.getInstance().get("tourist",false);
            if (tourist){
                new DialogHelper.Builder(getContext())
                        .setMessage("游客状态不能上传视频")
                        .setPositiveButton("去登录", (DialogActionListener) dialog -> startActivity(new Intent(getContext(),PhoneLoginActivity.class)))
                        .setNegativeButton("取消", (DialogButtonListener) Dialog::dismiss)
                        .create()
                        .show();
            } else{
                startActivity(new Intent(getContext(), UserContributionActivity.class));
            }
        });
        // There are two gates. Guests are sent toward login first. Of everyone else, only
        // expertTag 3 reaches UserHotspotActivity; tags 0, 1, 2 or any other value get a dialog
        // whose positive button opens ApplyExpertActivity.
        settingThree.setmOnMySettingItemClick(aBoolean -> {
            boolean tourist = (boolean) AppPreferences.getInstance().get("tourist",false);
            if (tourist){
                new DialogHelper.Builder(getContext())
                        .setMessage("游客状态不能发表动态")
                        .setPositiveButton("去登录", (DialogActionListener) dialog -> startActivity(new Intent(getContext(),PhoneLoginActivity.class)))
                        .setNegativeButton("取消", (DialogButtonListener) Dialog::dismiss)
                        .create()
                        .show();
            } else{
                int expertTag = (int) AppPreferences.getInstance().get("expertTag",0);
                if (expertTag == 3){
                    startActivity(new Intent(getContext(), UserHotspotActivity.class));
                } else{
                    new DialogHelper.Builder(getContext())
                            .setMessage("通过认证的从业者才能发表动态")
                            .setPositiveButton("去认证", (DialogActionListener) dialog -> startActivity(new Intent(getContext(),ApplyExpertActivity.class)))
                            .setNegativeButton("取消", (DialogButtonListener) Dialog::dismiss)
                            .create()
                            .show();
                }
            }
        });

        // Tapping the avatar uses the same guest gate as editButton and opens EditUserActivity for
        // non-guests.
        headImage.setOnClickListener(v ->{
            boolean tourist = (boolean) AppPreferences.getInstance().get("tourist",false);
            if (tourist){
                new DialogHelper.Builder(getContext())
                        .setMessage("游客状态不能修改信息")
                        .setPositiveButton("去登录", (DialogActionListener) dialog -> startActivity(new Intent(getContext(),PhoneLoginActivity.class)))
                        .setNegativeButton("取消", (DialogButtonListener) Dialog::dismiss)
                        .create()
                        .show();
            } else{
                startActivity(new Intent(getContext(), EditUserActivity.class));
            }
        });

        // The uid is read before the guest check but is used only on the expertTag 3 path, where
        // it is passed to ExpertPageActivity as the "pID" extra. For example, uid "42" opens
        // ExpertPageActivity with pID "42". A non-guest with any other tag gets the dialog toward
        // ApplyExpertActivity.
        settingFour.setmOnMySettingItemClick(aBoolean -> {
            int expertTag = (int) AppPreferences.getInstance().get("expertTag",0);
            String photoLocation = (String) AppPreferences.getInstance().get("uid","");
            boolean tourist = (boolean) AppPreferences.getInstance().get("tourist",false);
            if (tourist){
                new DialogHelper.Builder(getContext())
                        .setMessage("游客状态不能进行主页维护")
                        .setPositiveButton("去登录", (DialogActionListener) dialog -> startActivity(new Intent(getContext(),PhoneLoginActivity.class)))
                        .setNegativeButton("取消", (DialogButtonListener) Dialog::dismiss)
                        .create()
                        .show();
            } else{
                if (expertTag == 3){
                    // The analytics label is the cached realname, or the default passed here when
                    // no realname is stored.
                    MobclickAgent.onEvent(getContext(),"user_home",(String)AppPreferences.getInstance().get("realname", "游客"));
                    Intent intent = new Intent(getContext(), ExpertPageActivity.class);
                    intent.putExtra("pID",photoLocation);
                    startActivity(intent);
                } else{
                    new DialogHelper.Builder(getContext())
                            .setMessage("通过认证的从业者才可以维护本人主页")
                            .setPositiveButton("去认证", (DialogActionListener) dialog -> startActivity(new Intent(getContext(),ApplyExpertActivity.class)))
                            .setNegativeButton("取消", (DialogButtonListener) Dialog::dismiss)
                            .create()
                            .show();
                }
            }
        });

        // Rows five and eight, the bookmark, history, download and sign buttons, loginLayout and
        // the follow layouts open their screens without any guest check.
        settingFive.setmOnMySettingItemClick(aBoolean -> {
            startActivity(new Intent(getContext(),UserSettingActivity.class));
        });

        bookmarkButton.setOnClickListener(v -> {
            startActivity(new Intent(getContext(), CollectionMainActivity.class));
        });

        historyButton.setOnClickListener(v -> {
            startActivity(new Intent(getContext(), UserHistoryActivity.class));
        });

        downloadButton.setOnClickListener(v -> {
            startActivity(new Intent(getContext(), VideoDownloadActivity.class));
        });

        // Same gate as the avatar tap, written as an early return. The return after show() is what
        // stops a guest from also reaching EditUserActivity.
        editButton.setOnClickListener(v -> {
            boolean tourist = (boolean) AppPreferences.getInstance().get("tourist",false);
            if (tourist){
                new DialogHelper.Builder(getContext())
                        .setMessage("游客状态不能修改信息")
                        .setPositiveButton("去登录", (DialogActionListener) dialog -> startActivity(new Intent(getContext(),PhoneLoginActivity.class)))
                        .setNegativeButton("取消", (DialogButtonListener) Dialog::dismiss)
                        .create()
                        .show();
                return;
            }

            startActivity(new Intent(getActivity(),EditUserActivity.class));

        });

        loginLayout.setOnClickListener(v -> {
            startActivity(new Intent(getActivity(),PhoneLoginActivity.class));
        });


        settingSix.setmOnMySettingItemClick(aBoolean -> {
            boolean tourist = (boolean) AppPreferences.getInstance().get("tourist",false);
            if (tourist){
                new DialogHelper.Builder(getContext())
                        .setMessage("游客状态不能查看我的钱包")
                        .setPositiveButton("去登录", (DialogActionListener) dialog -> startActivity(new Intent(getContext(),PhoneLoginActivity.class)))
                        .setNegativeButton("取消", (DialogButtonListener) Dialog::dismiss)
                        .create()
                        .show();
            } else{
                // The event label is whatever nameText shows at tap time. Before bindUserInfo has
                // set a name, or when the stored name is empty, that is the layout's initial text.
                MobclickAgent.onEvent(getContext(),"my_purse_click", nameText.getText().toString());
                startActivity(new Intent(getContext(),UserAccountActivity.class));
            }
        });

        settingSeven.setmOnMySettingItemClick(aBoolean -> {
            boolean tourist = (boolean) AppPreferences.getInstance().get("tourist",false);
            if (tourist){
                new DialogHelper.Builder(getContext())
                        .setMessage("游客状态不能查看数据和徽章")
                        .setPositiveButton("去登录", (DialogActionListener) dialog -> startActivity(new Intent(getContext(),PhoneLoginActivity.class)))
                        .setNegativeButton("取消", (DialogButtonListener) Dialog::dismiss)
                        .create()
                        .show();
            } else{
                // Labelled the same way as the wallet row: the current text of nameText.
                MobclickAgent.onEvent(getContext(),"my_medal_click", nameText.getText().toString());
                startActivity(new Intent(getContext(),UserDataNewActivity.class));
            }
        });

        settingEight.setmOnMySettingItemClick(aBoolean -> {
            // Sent without a guest check, so guests also log this event.
            MobclickAgent.onEvent(getContext(),"my_data_click", nameText.getText().toString());
            startActivity(new Intent(getContext(),UserDataActivity.class));
        });


        settingNine.setmOnMySettingItemClick(aBoolean -> {
            boolean tourist = (boolean) AppPreferences.getInstance().get("tourist",false);
            if (tourist){
                new DialogHelper.Builder(getContext())
                        .setMessage("游客状态不能进入我的回答")
                        .setPositiveButton("去登录", (DialogActionListener) dialog -> startActivity(new Intent(getContext(),PhoneLoginActivity.class)))
                        .setNegativeButton("取消", (DialogButtonListener) Dialog::dismiss)
                        .create()
                        .show();
            } else{
                // Labelled with the current nameText text, like the other rows.
                MobclickAgent.onEvent(getContext(),"my_ask_click", nameText.getText().toString());
                startActivity(new Intent(getContext(),UserQuestionActivity.class));
            }
        });
        settingTen.setmOnMySettingItemClick(aBoolean -> {
            boolean tourist = (boolean) AppPreferences.getInstance().get("tourist",false);
            if (tourist){
                new DialogHelper.Builder(getContext())
                        .setMessage("游客状态不能进入我的邀请")
                        .setPositiveButton("去登录", (DialogActionListener) dialog -> startActivity(new Intent(getContext(),PhoneLoginActivity.class)))
                        .setNegativeButton("取消", (DialogButtonListener) Dialog::dismiss)
                        .create()
                        .show();
            } else{
                // Labelled with the current nameText text, like the other rows.
                MobclickAgent.onEvent(getContext(),"my_invite_click", nameText.getText().toString());
                startActivity(new Intent(getContext(),UserInviteActivity.class));
            }
        });

    }

    /**
     * Sends the file path through uploadUserPicture, with results going to UploadPhotoObserver.
     */
    final void requestUserInfo(String path){
        UploadPhotoObserver userInfoCallback = new UploadPhotoObserver(this);
        ApiClient.getInstance().uploadUserPicture(userInfoCallback,path);
    }

    /**
     * Paints the page only from AppPreferences, with no network call, so it shows the last stored
     * values. The casts assume each key was stored with the type read here: follow, follower,
     * expertTag, hotspotNum and videoNum as integers, the rest as strings.
     */
    private void bindUserInfo(View view){
        String name = (String) AppPreferences.getInstance().get("realname","");
        String head = (String) AppPreferences.getInstance().get("head","");

        int follow = (int) AppPreferences.getInstance().get("follow",0);
        int follower = (int) AppPreferences.getInstance().get("follower",0);
        int expertTag = (int) AppPreferences.getInstance().get("expertTag",0);

        int hotspotNum = (int) AppPreferences.getInstance().get("hotspotNum",0);
        int videoNum = (int) AppPreferences.getInstance().get("videoNum",0);
        String badgeNum = (String) AppPreferences.getInstance().get("badgeNum","");
        String balance = (String) AppPreferences.getInstance().get("balance","");
        String questionNum = (String) AppPreferences.getInstance().get("questionNum","");
        String infoStatus = (String) AppPreferences.getInstance().get("infoStatus","0");

        // Counts stored as strings are hidden when empty and otherwise shown as stored: "" gives a
        // blank right text and "7" gives "7". The integer counts below are hidden at 0 instead:
        // hotspotNum 0 gives a blank and 12 gives "12".
        if (StringUtils.isEmpty(questionNum)) {
            settingNine.setRightText("");
        } else {
            settingNine.setRightText(""+questionNum);
        }

        if (hotspotNum == 0) {
            settingThree.setRightText("");
        } else {
            settingThree.setRightText(""+hotspotNum);
        }

        if (videoNum == 0) {
            settingOne.setRightText("");
        } else {
            settingOne.setRightText(""+videoNum);
        }

        if (StringUtils.isEmpty(badgeNum)) {
            settingSeven.setRightText("");
        } else {
            settingSeven.setRightText("" + badgeNum);
        }

        if (StringUtils.isEmpty(balance)) {
            settingSix.setRightText("");
        } else {
            settingSix.setRightText("" + balance);
        }

        // expertTag sets the label, icon, background and status tap. Tags 0 and 2 open
        // ApplyExpertActivity, tags 1 and 3 clear the listener, and only tag 3 uses the little_v_2
        // icon. Any other value matches no case and leaves all four as they were before this call.
        switch (expertTag){
            case 0:
                authInfoText.setText("申请认证");
                statusClickLayout.setOnClickListener(v -> {
                    startActivity(new Intent(getContext(),ApplyExpertActivity.class));
                });
                authIcon.setImageResource(R.drawable.little_v_1);
                statusLayout.setBackgroundResource(R.drawable.shape_radius_button_not_auth);
                break;
            case 1:
                authInfoText.setText("认证中");
                // Passing null removes any handler left by an earlier bind, so the status area
                // stops responding in this state.
                statusClickLayout.setOnClickListener(null);
                authIcon.setImageResource(R.drawable.little_v_1);
                statusLayout.setBackgroundResource(R.drawable.shape_radius_button_authing);
                break;
            case 2:
                authInfoText.setText("审核失败");
                statusClickLayout.setOnClickListener(v -> {
                    startActivity(new Intent(getContext(),ApplyExpertActivity.class));
                });
                authIcon.setImageResource(R.drawable.little_v_1);
                statusLayout.setBackgroundResource(R.drawable.shape_radius_button_auth_failed);
                break;
            case 3:
                authInfoText.setText("已认证");
                statusClickLayout.setOnClickListener(null);
                authIcon.setImageResource(R.drawable.little_v_2);
                statusLayout.setBackgroundResource(R.drawable.shape_radius_button_auth_success);
                break;

        }

        // Because this runs after the switch, for a guest it replaces whatever status handler the
        // switch installed. The login dialog therefore applies whatever the value of expertTag.
        if ((boolean) AppPreferences.getInstance().get("tourist",false)){
            statusClickLayout.setOnClickListener(v -> new DialogHelper.Builder(getContext())
                    .setMessage("游客状态不能认证从业者")
                    .setPositiveButton("去登录", (DialogActionListener) dialog -> startActivity(new Intent(getContext(),PhoneLoginActivity.class)))
                    .setNegativeButton("取消", (DialogButtonListener) Dialog::dismiss)
                    .create()
                    .show());
        }




        // An empty name leaves the name, follow and follower texts untouched, so they keep the
        // layout's text or the text from an earlier bind. Otherwise the counts are appended to
        // their labels; for example, follow 3 gives the follow label followed by 3.
        if (!name.equals("")){
            nameText.setText(name);
            followInfoText.setText("关注："+follow);
            followerInfoText.setText("粉丝："+follower);
        }
        if (!head.equals("")){

            // relative avatar paths are resolved against the site root
            if (!head.contains("http")){
                // Example: head "/upload/a.jpg" becomes baseUrl + "/upload/a.jpg". Any value that
                // contains "http" anywhere, not only at the start, is loaded unchanged.
                head = baseUrl + head;
            }

            // Picasso shows a light grey placeholder while loading and im_pub_no_image if the load
            // fails, with no fade-in.
            Picasso.with(view.getContext())
                    .load(head)
                    .placeholder(R.color.colorLightGrey)
                    .error(R.drawable.im_pub_no_image)
                    .noFade()
                    .into(headImage);
        }
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Density adaptation happens before inflate so that the inflated views are measured with
        // the adjusted metrics.
        AutoSize.autoConvertDensity(getActivity(),410,true);
        View view = inflater.inflate(R.layout.fragment_user_new,container,false);
        bindViews(view);

        loadingDialog = new LoadingDialog(getContext(),R.style.CustomDialog);

        // The version check runs three seconds later on the thread that created this Handler.
        // getContext() is evaluated at that moment, not when the task is posted.
        new Handler().postDelayed(() -> AppVersion.check(getContext()),3000);

        // Needs bindViews to have run first, since it writes into the views that bindViews looked
        // up.
        bindUserInfo(view);

        // Only rows one, three and four get gray right-hand text here. The texts themselves were
        // set by bindUserInfo.
        settingOne.setRightTextColor(Color.GRAY);
        settingFour.setRightTextColor(Color.GRAY);
        settingThree.setRightTextColor(Color.GRAY);

        followClickLayout.setOnClickListener(v ->
                {
                    Intent intent = new Intent(getContext(), UserFollowingActivity.class);
                    // Both follow lists receive the literal "me" as user_id rather than the stored
                    // uid, unlike the expert page, which gets the uid.
                    intent.putExtra("user_id","me");
                    startActivity(intent);
                }
        );
        followerClickLayout.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), UserFollowerActivity.class);
            intent.putExtra("user_id","me");
            startActivity(intent);
        });
        return view;
    }


    private void requestUserProfile(View view){
        // The observer gets this fragment and the root view; the server reply is handled there,
        // not in this class.
        UserInfoObserver dataCallback = new UserInfoObserver(this,view);
        ApiClient.getInstance().getUserInfo(dataCallback);
    }


    final void updateHeadPhoto(String photoLocation){
        Map<String,Object> body = new HashMap<>();
        // The body has a single field, photoLocation. HeadUpdateObserver is given the same
        // location along with the server reply.
        body.put("photoLocation",photoLocation);
        HeadUpdateObserver uploadCallback = new HeadUpdateObserver(this,photoLocation);
        ApiClient.getInstance().updateUserMsg(uploadCallback,body);
    }

}
