/*
 * Shows the signed-in user's profile from AppPreferences as setting rows and lets each row be
 * edited. onCreate binds the views, fills the rows from preferences and then builds the toolbar,
 * which also creates loadingDialog. Text edits open a dialog whose confirm handler validates the
 * input and sends it through ApiClient with an observer holding this activity. Title, keyword and
 * phone instead start picker activities whose results return through onActivityResult, matched by
 * request and result code pairs. The expertTag level read at load blocks edits to real name,
 * company and title.
 */
package com.landemex.android.UserFunctionPage;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.widget.ImageView;

import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;
import cn.finalteam.rxgalleryfinal.utils.PermissionCheckUtils;

import com.landemex.android.R;
import com.landemex.android.UserInfoPage.Activity.SelectKeywordActivity;
import com.landemex.android.UserInfoPage.Activity.SelectTitleActivity;
import com.landemex.android.UserInfoPage.Activity.UserFeedbackActivity;
import com.landemex.android.Utils.Layout.CenterInsideImageTarget;
import com.landemex.android.Utils.Layout.EditInfoComplexDialog;
import com.landemex.android.Utils.Layout.EditInfoDialog;
import com.landemex.android.Utils.Layout.ShortTextEditDialog;
import com.landemex.android.Utils.Layout.LoadingDialog;
import com.landemex.android.Utils.Layout.MySettingItem;
import com.landemex.android.Utils.Layout.PasswordEditDialog;
import com.landemex.android.Utils.Utility.AppPreferences;
import com.landemex.android.Utils.Utility.LandemexApplication;
import com.xieyangzhe.utils.StringUtils;
import com.xieyangzhe.utils.ToastUtils;
import com.yalantis.ucrop.model.AspectRatio;

import com.bumptech.glide.Glide;
import app.widget.dialog.DialogButtonListener;
import app.widget.dialog.DialogActionListener;
import app.widget.dialog.DialogHelper;

import app.net.api.ApiClient;

import java.util.HashMap;
import java.util.Map;

public class EditUserActivity extends AppCompatActivity {

    private Toolbar toolbar;
    private MySettingItem headItem, usernameItem, passwordItem;
    MySettingItem titleItem;
    MySettingItem realNameItem;
    MySettingItem keywordItem;
    MySettingItem companyItem;
    MySettingItem emailItem;
    MySettingItem phoneItem;
    ImageView headImageView;

    private String username;


    /**
     * Prefix for head image paths stored without a scheme; see loadUserInfo.
     */
    private static final String baseUrl = "https://www.portal.example";
    private String headUrl;
    String realName;
    private String description;
    private String keywords;
    private String jobTitle;
    String email;
    String telephone;
    String company;
    /**
     * Created in initToolbar, after loadUserInfo, so it is null until onCreate finishes. It is
     * package-private, like realName or email, so other classes in this package can reach it.
     */
    LoadingDialog loadingDialog;
    /**
     * Cached once in loadUserInfo and read by isEditLocked. A change to the stored value after
     * onCreate is not seen until the activity is recreated.
     */
    private int expertTag;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each branch needs both its request code and the picker's own result code. Keyword uses
        // 888 and 233, title 666 and 333, and phone 777 and 234. Only the row text changes here;
        // preferences are not written.
        if (requestCode == 888 && resultCode == 233) {
            String keyword = data.getStringExtra("keyword");
            if (keyword == null || keyword.equals("")) {
                // An empty keyword returns the row to its blue placeholder rather than showing
                // blank text.
                markIncomplete(keywordItem);
                return;
            }
            keywordItem.setRightText(keyword);
            keywordItem.setRightTextColor(Color.GRAY);
        } else if (requestCode == 666 && resultCode == 333) {
            String title = data.getStringExtra("title");
            if (title == null || title.equals("")) {
                markIncomplete(titleItem);
                return;
            }
            titleItem.setRightText(title);
            titleItem.setRightTextColor(Color.GRAY);
        } else if (requestCode == 777 && resultCode == 234) {
            String phone = data.getStringExtra("telephone");
            // Unlike keyword and title, the phone value is shown as returned, with no empty check.
            phoneItem.setRightText(phone);
            phoneItem.setRightTextColor(Color.GRAY);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_user);

        initViews();
        loadUserInfo();
        initToolbar();
    }


    private void initViews() {
        toolbar = findViewById(R.id.toolbar_user_edit);
        headItem = findViewById(R.id.edit_user_info_item_one);
        usernameItem = findViewById(R.id.edit_user_info_item_two);
        realNameItem = findViewById(R.id.edit_user_info_item_three);
        companyItem = findViewById(R.id.edit_user_info_item_four);
        titleItem = findViewById(R.id.edit_user_info_item_five);
        phoneItem = findViewById(R.id.edit_user_info_item_six);
        keywordItem = findViewById(R.id.edit_user_info_item_seven);
        emailItem = findViewById(R.id.edit_user_info_item_eight);
        headImageView = findViewById(R.id.user_edit_head);
        passwordItem = findViewById(R.id.edit_user_info_item_password);


        headItem.setmOnMySettingItemClick(msi -> {
            // This reads expertTag fresh from preferences instead of the cached field, and blocks
            // only level 1. A verified user at level 3 can still change the photo.
            if ((int) AppPreferences.getInstance().get("expertTag", 0) == 1) {
                new DialogHelper.Builder(EditUserActivity.this).setMessage("认证中，暂不能修改审核所需信息")
                        .setNegativeButton("确定", (DialogButtonListener) d -> d.dismiss()).create().show();
                return;
            }
            pickHeadImage();
        });
        usernameItem.setmOnMySettingItemClick(msi -> {
            ToastUtils.show("用户名不能修改");
        });
        realNameItem.setmOnMySettingItemClick(msi -> {
            if (isEditLocked())
                return;
            ShortTextEditDialog realNameDialog = new ShortTextEditDialog();
            realNameDialog.setHint("请输入您的姓名");
            realNameDialog.setInitialText(realName);
            realNameDialog.setOkListener(() -> saveRealName(realNameDialog));
            realNameDialog.setCancelListener(realNameDialog::dismiss);
            realNameDialog.show(getSupportFragmentManager());
        });
        companyItem.setmOnMySettingItemClick(msi -> {
            if (isEditLocked())
                return;
            EditInfoDialog editInfoDialog = new EditInfoDialog();
            editInfoDialog.setHint("请输入您的工作单位");
            editInfoDialog.setText2(company);
            editInfoDialog.setOkListener(() -> saveCompany(editInfoDialog));
            editInfoDialog.setCancelListener(editInfoDialog::dismiss);
            editInfoDialog.setMode(1);
            editInfoDialog.show(getSupportFragmentManager());
        });
        titleItem.setmOnMySettingItemClick(msi -> {
            if (isEditLocked())
                return;
            Intent intent = new Intent(EditUserActivity.this, SelectTitleActivity.class);
            startActivityForResult(intent, 666);
            overridePendingTransition(R.anim.bottom_in, R.anim.bottom_silent);
        });
        // The keyword, email, phone and password rows are not gated by expertTag at all.
        keywordItem.setmOnMySettingItemClick(msi -> {
            Intent intent = new Intent(EditUserActivity.this, SelectKeywordActivity.class);
            startActivityForResult(intent, 888);
            overridePendingTransition(R.anim.bottom_in, R.anim.bottom_silent);
        });
        emailItem.setmOnMySettingItemClick(msi -> {
            EditInfoComplexDialog editInfoComplexDialog = new EditInfoComplexDialog();
            editInfoComplexDialog.setMode(1);
            editInfoComplexDialog.setHint("请输入您的新邮箱");
            editInfoComplexDialog.setConfirmListener(() -> saveEmail(editInfoComplexDialog));
            editInfoComplexDialog.setCancelListener(() -> editInfoComplexDialog.dismiss());
            editInfoComplexDialog.show(getSupportFragmentManager());
        });
        phoneItem.setmOnMySettingItemClick(msi -> {
            Intent intent = new Intent(EditUserActivity.this, UpdatePhoneNumberActivity.class);
            startActivityForResult(intent, 777);
            overridePendingTransition(R.anim.bottom_in, R.anim.bottom_silent);
        });
        passwordItem.setmOnMySettingItemClick(msi -> {
            new PasswordEditDialog().show(getSupportFragmentManager());
        });
    }

    private void loadUserInfo() {
        username = (String) AppPreferences.getInstance().get("username", "");
        realName = (String) AppPreferences.getInstance().get("realname", "");
        headUrl = (String) AppPreferences.getInstance().get("head", "");
        company = (String) AppPreferences.getInstance().get("company", "");
        description = (String) AppPreferences.getInstance().get("description", "");
        // stored keywords use "\u534d" as separator; show it as a space
        keywords = ((String) AppPreferences.getInstance().get("keywords", "")).replace("\u534d", " ");
        // Falls back to the single "keyword" value, the key written at login, when no "keywords"
        // list is stored.
        if (keywords == null || keywords.equals(""))
            keywords = (String) AppPreferences.getInstance().get("keyword", "");
        // getString is called without a default, so jobTitle may be null; the check below covers
        // both null and empty.
        jobTitle = AppPreferences.getInstance().getString("title");
        email = (String) AppPreferences.getInstance().get("email", "");
        telephone = (String) AppPreferences.getInstance().get("telephone", "");
        expertTag = (int) AppPreferences.getInstance().get("expertTag", 0);

        usernameItem.setRightText(username);
        if (realName == null || realName.equals("")) {
            markIncomplete(realNameItem);
        } else {
            realNameItem.setRightText(realName);
        }
        if (email == null || email.equals("")) {
            markIncomplete(emailItem);
        } else {
            emailItem.setRightText(email);
        }
        if (company == null || company.equals("")) {
            markIncomplete(companyItem);
        } else {
            companyItem.setRightText(company);
        }
        if (keywords == null || keywords.equals("")) {
            markIncomplete(keywordItem);
        } else {
            keywordItem.setRightText(keywords);
        }
        if (jobTitle == null || jobTitle.equals("")) {
            markIncomplete(titleItem);
        } else {
            titleItem.setRightText(jobTitle);
        }
        if (telephone == null || telephone.equals("")) {
            markIncomplete(phoneItem);
        } else {
            phoneItem.setRightText(telephone);
        }
        passwordItem.setRightText("******");
        String head = headUrl.contains("http") ? headUrl : baseUrl + headUrl;
        // The load uses the application context rather than this activity, and the placeholder
        // shows until the bitmap arrives.
        Glide.with(LandemexApplication.getAppContext())
                .load(head)
                .asBitmap()
                .fitCenter()
                .placeholder(R.drawable.im_pub_no_image)
                .into(new CenterInsideImageTarget(headImageView));

    }

    private void saveRealName(ShortTextEditDialog realNameDialog) {
        // Trimming first means a name of only spaces counts as empty.
        String newRealName = realNameDialog.getText().trim();
        if (newRealName.equals("")) {
            ToastUtils.show("姓名/昵称不能为空");
            return;
        }
        // Names beginning with either reserved prefix are refused with a dialog instead of a
        // toast, and nothing is sent.
        if (newRealName.startsWith("游客") || newRealName.startsWith("用户")) {
            new DialogHelper.Builder(this).setMessage("修改姓名或昵称不能以“用户”或“游客”开头，请重新输入")
                    .setPositiveButton("确定", (DialogActionListener) Dialog::dismiss).create().show();
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("realName", newRealName);
        // The observer is given the new name and the open dialog so it can act on both once the
        // server replies.
        UpdateRealNameObserver updateRealNameObserver = new UpdateRealNameObserver(EditUserActivity.this, newRealName, realNameDialog);
        ApiClient.getInstance().updateUserMsg(updateRealNameObserver, params);
    }

    private void saveCompany(EditInfoDialog editInfoDialog) {
        String newCompany = editInfoDialog.getInputText().trim();
        // The input is trimmed before the emptiness check, so only the trimmed company is sent.
        if (StringUtils.isEmpty(newCompany)) {
            ToastUtils.show("请输入您的工作单位");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("company", newCompany);
        UpdateCompanyObserver observer = new UpdateCompanyObserver(this, newCompany, editInfoDialog);
        ApiClient.getInstance().updateUserMsg(observer, params);
    }

    private void initToolbar() {
        toolbar.setTitle("个人中心");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.back);
        toolbar.setNavigationOnClickListener(v -> finish());
        // loadingDialog lives here rather than in initViews, so it exists only after this last
        // step of onCreate.
        loadingDialog = new LoadingDialog(this, R.style.CustomDialog);

    }

    /**
     * Sends an already uploaded image location as "photoLocation"; reloadHead is the step that
     * uploads the local file.
     */
    final void updateHeadPhoto(String head) {
        Map<String, Object> params = new HashMap<>();
        params.put("photoLocation", head);
        UserUpdateObserver observer = new UserUpdateObserver(this, head);
        ApiClient.getInstance().updateUserMsg(observer, params);
    }


    private void pickHeadImage() {
        Log.d("EditUserActivity258", "selectHead:----");
        // Permission is checked with request code 103; if it is not granted, the gallery does not
        // open from this call.
        if (PermissionCheckUtils.checkReadExternalPermission(EditUserActivity.this, "", 103)) {
            // Single selection with cropping fixed to a 1:1 ratio, so the head image is always
            // square.
            cn.finalteam.rxgalleryfinal.RxGalleryFinal
                    .with(EditUserActivity.this).image().radio().crop()
                    .cropAspectRatioOptions(0, new AspectRatio[]{new AspectRatio("1:1", 10, 10)})
                    .imageLoader(ImageLoaderType.GLIDE)
                    .subscribe(new PickImageSubscriber(this))
                    .openGallery();
            // The checked-image listener is set on a shared RxGalleryListener instance after
            // openGallery, and a new ResultCallback replaces any earlier one.
            cn.finalteam.rxgalleryfinal.ui.RxGalleryListener.getInstance().setRadioImageCheckedListener(new ResultCallback(this));
        }
    }


    /**
     * Uploads the picked local path through ApiClient.uploadUserPicture, and UploadPicObserver
     * receives the server reply.
     */
    final void reloadHead(String headUrl) {
        UploadPicObserver observer = new UploadPicObserver(this);
        ApiClient.getInstance().uploadUserPicture(observer, headUrl);
    }

    private void saveKeyword(ShortTextEditDialog keywordDialog) {
        // The text is sent as entered, with no trimming or empty check, under the key "keyword".
        String newKeyword = keywordDialog.getText();
        Map<String, Object> params = new HashMap<>();
        params.put("keyword", newKeyword);
        UpdateKeywordObserver updateKeywordObserver = new UpdateKeywordObserver(EditUserActivity.this, newKeyword, keywordDialog);
        ApiClient.getInstance().updateUserMsg(updateKeywordObserver, params);
    }

    /**
     * Every empty profile value shown on this screen goes through here, so the placeholder text
     * and blue color stay the same everywhere.
     */
    final void markIncomplete(MySettingItem item) {
        item.setRightText("待完善");
        item.setRightTextColor(Color.parseColor("#109EFF"));
    }


    private void saveTitle(EditInfoDialog editInfoDialog) {
        // The title from the dialog is sent untrimmed under the key "title" with a
        // UserUpdateSubscriber.
        String title = editInfoDialog.getInputText();
        Map<String, Object> params = new HashMap<>();
        params.put("title", title);
        UserUpdateSubscriber subscriber = new UserUpdateSubscriber(EditUserActivity.this, title, editInfoDialog);
        ApiClient.getInstance().updateUserMsg(subscriber, params);
    }

    private void saveEmail(EditInfoComplexDialog editInfoComplexDialog) {
        String email = editInfoComplexDialog.getMainText().trim();
        String verification = editInfoComplexDialog.getSecondText();
        // The checks stop at the first failure. An address without "@", including an empty one,
        // gets the format toast before the empty-email check runs, and the verification code is
        // tested last.
        if (!email.contains("@")) {
            ToastUtils.show("请输入正确的邮箱格式");
        } else if (StringUtils.isEmpty(email)) {
            ToastUtils.show("请输入邮箱");
        } else if (StringUtils.isEmpty(verification)) {
            ToastUtils.show("请输入验证码");
        } else {
            EmailUpdateSubscriber emailUpdateSubscriber = new EmailUpdateSubscriber(EditUserActivity.this, email, editInfoComplexDialog);
            ApiClient.getInstance().updateEmail(emailUpdateSubscriber, email, verification);
        }
    }

    /**
     * Sends the phone number and verification code through ApiClient.updatePhone without checking
     * either one locally.
     */
    private void savePhone(EditInfoComplexDialog editInfoComplexDialog) {
        String phone = editInfoComplexDialog.getMainText();
        String verification = editInfoComplexDialog.getSecondText();
        PhoneUpdateObserver phoneUpdateObserver = new PhoneUpdateObserver(EditUserActivity.this, phone, editInfoComplexDialog);
        ApiClient.getInstance().updatePhone(phoneUpdateObserver, phone, verification);
    }

    // expertTag 1: verification pending, 3: verified; both block editing
    private boolean isEditLocked() {
        // Level 0 and any value not listed, such as 2, return false. Level 3 also offers a button
        // that opens UserFeedbackActivity.
        switch (expertTag) {
            case 0:
                return false;
            case 1:
                new DialogHelper.Builder(EditUserActivity.this).setMessage("认证中，暂不能修改审核所需信息")
                        .setNegativeButton("确定", (DialogButtonListener) d -> d.dismiss()).create().show();
                return true;
            case 3:
                new DialogHelper.Builder(EditUserActivity.this).setMessage("已认证，需联系客服修改")
                        .setPositiveButton("前往", (DialogActionListener) d -> startActivity(new Intent(EditUserActivity.this, UserFeedbackActivity.class)))
                        .setNegativeButton("取消", (DialogButtonListener) d -> d.dismiss()).create().show();
                return true;
        }
        return false;
    }


}
