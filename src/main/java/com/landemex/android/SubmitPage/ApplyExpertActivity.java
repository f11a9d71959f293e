/*
 * Screen where the user completes avatar, real name and company and then sends an expert
 * application, with an optional invite code. onCreate binds the views, copies the stored head,
 * realname and company preferences into fields and draws the avatar, name and button state.
 * onResume shows the loading dialog and asks for the expert status through ExpertStatusObserver.
 * Each edit is sent through ApiClient with an observer built around this activity, and the
 * package-visible refresh methods redraw rows and the apply button from the fields. Sending needs
 * isReady, which also requires isExpert.
 */
package com.landemex.android.SubmitPage;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;
import cn.finalteam.rxgalleryfinal.utils.PermissionCheckUtils;

import com.bumptech.glide.Glide;
import com.landemex.android.R;
import com.landemex.android.Utils.Layout.CenterInsideImageTarget;
import com.landemex.android.Utils.Layout.EditInfoComplexDialog;
import com.landemex.android.Utils.Layout.EditInfoDialog;
import com.landemex.android.Utils.Layout.ShortTextEditDialog;
import com.landemex.android.Utils.Layout.LoadingDialog;
import com.landemex.android.Utils.Utility.AppPreferences;
import com.landemex.android.Utils.Utility.LandemexApplication;
import com.xieyangzhe.utils.StringUtils;
import com.xieyangzhe.utils.ToastUtils;
import com.yalantis.ucrop.model.AspectRatio;

import app.net.api.ApiClient;

import java.util.HashMap;
import java.util.Map;

/**
 * Application to become a certified practitioner: avatar, real name, company and the identity
 * check must all be done before the application can be sent.
 */
public class ApplyExpertActivity extends AppCompatActivity {

    /**
     * Prepended to avatar paths that contain no "http", e.g. "/img/a.png" becomes baseUrl +
     * "/img/a.png".
     */
    private static final String baseUrl = "https://www.portal.example";

    LoadingDialog loadingDialog;
    ImageView avatarView;
    View avatarSection, realNameSection, identityLayout, identityButton, actionButton, applyButton;
    TextView actionText, identityText, editEmailView, statusText;
    private TextView realNameText, companyText, tipsText;
    private EditText inviteEdit;

    /**
     * Set from preferences in onCreate, with "" when a key is absent; the casts assume these keys
     * hold strings.
     */
    String avatarUrl, realName, company;
    /**
     * Field default is false; it gates isReady and whether refreshEmail shows the email view.
     */
    boolean isExpert;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_expert);
        Toolbar toolbar = findViewById(R.id.toolbar_apply_expert);
        tipsText = findViewById(R.id.apply_expert_tips);
        avatarSection = findViewById(R.id.apply_expert_avatar_section);
        avatarView = findViewById(R.id.apply_expert_avatar);
        realNameSection = findViewById(R.id.apply_expert_name_section);
        realNameText = findViewById(R.id.apply_expert_name);
        companyText = findViewById(R.id.apply_expert_company);
        identityButton = findViewById(R.id.apply_expert_identity_row);
        identityLayout = findViewById(R.id.apply_expert_identity_layout);
        identityText = findViewById(R.id.apply_expert_identity_text);
        actionButton = findViewById(R.id.apply_expert_action);
        actionText = findViewById(R.id.apply_expert_action_text);
        editEmailView = findViewById(R.id.apply_expert_email);
        inviteEdit = findViewById(R.id.apply_expert_invite);
        applyButton = findViewById(R.id.apply_expert_apply);
        statusText = findViewById(R.id.apply_expert_status);
        loadingDialog = new LoadingDialog(this, R.style.CustomDialog);

        toolbar.setTitle("申请认证");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.back);
        toolbar.setNavigationOnClickListener(v -> finish());

        avatarUrl = (String) AppPreferences.getInstance().get("head", "");
        realName = (String) AppPreferences.getInstance().get("realname", "");
        company = (String) AppPreferences.getInstance().get("company", "");

        avatarView.setOnClickListener(v -> openAvatarPicker());
        realNameSection.setOnClickListener(v -> editRealName());
        findViewById(R.id.apply_expert_company_section).setOnClickListener(v -> editCompany());
        editEmailView.setOnClickListener(v -> editEmail());
        applyButton.setOnClickListener(v -> {
            if (isReady()) {
                // The invite code is trimmed and may be empty; isReady does not look at it.
                ApiClient.getInstance().applyExpert(new ApplyExpertObserver(this), inviteEdit.getText().toString().trim());
            } else {
                ToastUtils.show("请先完善以上信息");
            }
        });
        // Company, email and tips are not drawn by this call.
        refreshInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read again on every return, so a finished identity check shows at once.
        loadingDialog.show();
        ApiClient.getInstance().toExpertMessage(new ExpertStatusObserver(this));
    }

    private boolean isReady() {
        // All three values must be non-empty and isExpert true; e.g. avatar and name set but
        // company "" gives false.
        return !StringUtils.isEmpty(avatarUrl) && !StringUtils.isEmpty(realName) && !StringUtils.isEmpty(company) && isExpert;
    }

    private void showValue(TextView view, String value) {
        // An empty value shows a blue prompt text instead; a filled one is shown in grey.
        if (StringUtils.isEmpty(value)) {
            view.setText("待完善");
            view.setTextColor(Color.parseColor("#109EFF"));
        } else {
            view.setText(value);
            view.setTextColor(Color.GRAY);
        }
    }

    /**
     * Redraws the rows first, then the submit state through refreshUserInfo.
     */
    final void refreshInfo() {
        refreshAvatarView();
        refreshRealNameView();
        refreshUserInfo();
    }

    /**
     * Runs after the avatar or the real name changed.
     */
    final void refreshUserInfo() {
        refreshSubmitState();
    }

    final void refreshAvatarView() {
        // Uses the application context, so the load is tied to the app lifecycle and not to this
        // activity. An avatarUrl with "http" anywhere in it is loaded as is; anything else is
        // joined to baseUrl.
        Glide.with(LandemexApplication.getAppContext())
                .load(avatarUrl.contains("http") ? avatarUrl : baseUrl + avatarUrl)
                .asBitmap()
                .fitCenter()
                .placeholder(R.drawable.im_pub_no_image)
                .error(R.drawable.im_pub_no_image)
                .into(new CenterInsideImageTarget(avatarView));
    }

    final void refreshRealNameView() {
        showValue(realNameText, realName);
    }

    /**
     * refreshInfo does not call this.
     */
    final void refreshCompany() {
        showValue(companyText, company);
    }

    final void refreshEmail() {
        String email = (String) AppPreferences.getInstance().get("email", "");
        editEmailView.setText(email);
        // The view is only made visible here, never hidden, so once shown it stays shown until
        // something else hides it.
        if (isExpert && !StringUtils.isEmpty(email))
            editEmailView.setVisibility(View.VISIBLE);
    }

    final void refreshSubmitState() {
        boolean ready = isReady();
        // Ready gives the ripple background and white status text; otherwise grey background and
        // grey text.
        if (ready)
            applyButton.setBackgroundResource(R.drawable.ripple_add_video);
        else
            applyButton.setBackgroundResource(R.color.colorGrey);
        statusText.setTextColor(ready ? Color.WHITE : Color.parseColor("#999999"));
    }

    /**
     * expertTag 1: the application is being reviewed; 2: it was turned down.
     */
    final void refreshTips() {
        int expertTag = (int) AppPreferences.getInstance().get("expertTag", 0);
        // Any other tag, including the default 0, hides the tip; the text is then still set to the
        // failure message but stays hidden.
        tipsText.setVisibility(expertTag == 1 || expertTag == 2 ? View.VISIBLE : View.GONE);
        tipsText.setText(expertTag == 1 ? "正在认证中，请耐心等待" : "审核失败");
    }

    final void openAvatarPicker() {
        // When the check returns false, the gallery is not opened here.
        if (PermissionCheckUtils.checkReadExternalPermission(this, "", 103)) {
            // Single-image pick with cropping limited to a square 1:1 ratio, loaded through Glide;
            // the result goes to ApplyExpertPickerCallback.
            cn.finalteam.rxgalleryfinal.RxGalleryFinal
                    .with(this).image().radio().crop()
                    .cropAspectRatioOptions(0, new AspectRatio[]{new AspectRatio("1:1", 10, 10)})
                    .imageLoader(ImageLoaderType.GLIDE)
                    .subscribe(new ApplyExpertPickerCallback(this))
                    .openGallery();
            cn.finalteam.rxgalleryfinal.ui.RxGalleryListener.getInstance().setRadioImageCheckedListener(new ApplyExpertUploadCallback(this));
        }
    }

    final void uploadPicture(String path) {
        ApiClient.getInstance().uploadUserPicture(new UploadUserPicObserver(this), path);
    }

    final void submitHeadUrl(String url) {
        Map<String, Object> params = new HashMap<>();
        params.put("photoLocation", url);
        // The server field is photoLocation; url is also handed to HeadUpdateObserver, and
        // avatarUrl is not changed here.
        ApiClient.getInstance().updateUserMsg(new HeadUpdateObserver(this, url), params);
    }

    private void editRealName() {
        ShortTextEditDialog dialog = new ShortTextEditDialog();
        dialog.setHint("请输入您的姓名");
        dialog.setInitialText(realName);
        dialog.setOkListener(() -> {
            String name = dialog.getText().trim();
            // A name that is empty after trim is refused with a toast, and the dialog is not
            // dismissed here.
            if (name.equals("")) {
                ToastUtils.show("姓名/昵称不能为空");
                return;
            }
            Map<String, Object> params = new HashMap<>();
            params.put("realName", name);
            // The trimmed name and the dialog go to RealNameUpdateObserver; realName itself is not
            // changed here.
            ApiClient.getInstance().updateUserMsg(new RealNameUpdateObserver(this, name, dialog), params);
        });
        dialog.setCancelListener(dialog::dismiss);
        dialog.show(getSupportFragmentManager());
    }

    private void editCompany() {
        EditInfoDialog dialog = new EditInfoDialog();
        dialog.setHint("请输入您的工作单位");
        dialog.setText2(company);
        dialog.setOkListener(() -> {
            String newCompany = dialog.getInputText().trim();
            // The input is checked after trim, so whitespace alone counts as empty.
            if (StringUtils.isEmpty(newCompany)) {
                ToastUtils.show("请输入您的工作单位");
                return;
            }
            Map<String, Object> params = new HashMap<>();
            params.put("company", newCompany);
            // The company field is not changed here; the new value and the dialog go to
            // CompanySaveObserver.
            ApiClient.getInstance().updateUserMsg(new CompanySaveObserver(this, newCompany, dialog), params);
        });
        dialog.setCancelListener(dialog::dismiss);
        dialog.setMode(1);
        dialog.show(getSupportFragmentManager());
    }

    private void editEmail() {
        EditInfoComplexDialog dialog = new EditInfoComplexDialog();
        dialog.setMode(1);
        dialog.setHint("请输入您的新邮箱");
        dialog.setConfirmListener(() -> {
            String email = dialog.getMainText().trim();
            // Only the presence of "@" is checked, e.g. "a@" passes.
            if (!email.contains("@")) {
                ToastUtils.show("请输入正确的邮箱格式");
            } else if (StringUtils.isEmpty(dialog.getSecondText())) {
                ToastUtils.show("请输入验证码");
            } else {
                // editEmailView is not updated here; the email and the dialog go to
                // EmailSaveObserver.
                ApiClient.getInstance().updateEmail(new EmailSaveObserver(this, email, dialog), email, dialog.getSecondText());
            }
        });
        dialog.setCancelListener(dialog::dismiss);
        dialog.show(getSupportFragmentManager());
    }
}
