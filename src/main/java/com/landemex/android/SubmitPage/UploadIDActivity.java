/*
 * Collects an identity image and a work-proof image, and an invite code in claim mode. onCreate
 * reads the "claim" and "pid" extras, finds and sets up the views, and shows the invite-code field
 * only when claim is true. Tapping either image opens RxGalleryFinal as a single-image picker with
 * cropping, each image with its own subscriber and radio-image callback. SubmitClickListener
 * handles the submit button. The package-private fields, including pendingName and pendingValue,
 * are left open to those helper classes.
 */
package com.landemex.android.SubmitPage;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;
import cn.finalteam.rxgalleryfinal.utils.PermissionCheckUtils;

import com.landemex.android.R;
import com.landemex.android.Utils.Layout.LoadingDialog;

public class UploadIDActivity extends AppCompatActivity {

    private Toolbar toolbar;
    private TextView submitButton;
    private TextView instructionText1;
    private TextView instructionText2;
    ImageView idImage;
    ImageView companyImage;
    EditText inviteCodeEdit;
    String productId;
    LoadingDialog loadingDialog;

    String pendingName;
    String pendingValue;

    boolean isClaim = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_id);
        // A missing "claim" extra defaults to false, which hides the invite-code field. A missing
        // "pid" leaves productId null.
        isClaim = getIntent().getBooleanExtra("claim", false);
        productId = getIntent().getStringExtra("pid");
        // initViews must run before setupViews and before the visibility change, because both use
        // the views it finds.
        initViews();
        setupViews();
        if (isClaim) {
            inviteCodeEdit.setVisibility(View.VISIBLE);
        } else {
            inviteCodeEdit.setVisibility(View.GONE);
        }
    }

    private void initViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar_upload_id);
        submitButton = (TextView) findViewById(R.id.submit_upload_id);
        companyImage = (ImageView) findViewById(R.id.image_company);
        idImage = (ImageView) findViewById(R.id.image_id);
        instructionText1 = (TextView) findViewById(R.id.ins_text);
        instructionText2 = (TextView) findViewById(R.id.com_text);
        inviteCodeEdit = (EditText) findViewById(R.id.invite_code);
        loadingDialog = new LoadingDialog(this, R.style.CustomDialog);
    }

    private void setupViews() {
        toolbar.setTitle("验证身份");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.back);
        toolbar.setNavigationOnClickListener(v -> {
            finish();
        });
        idImage.setOnClickListener(v -> {
            pickIdImage();
        });
        companyImage.setOnClickListener(v -> {
            pickCompanyImage();
        });
        // One gray span is shared by both strings and starts at index 6. "1、身份证明" and "2、工作证明"
        // keep the default colour, and everything from the parenthesis on turns gray. With
        // INCLUSIVE at the end, text appended later would also be gray.
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#BBBBBB"));
        SpannableString ss1 = new SpannableString("1、身份证明（如身份证、护照等，姓名和头像不能遮挡，其他信息可以遮挡）");
        ss1.setSpan(colorSpan,6,ss1.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        instructionText1.setText(ss1);
        SpannableString ss2 = new SpannableString("2、工作证明（如名片，工牌，学生卡，在职证明等）");
        ss2.setSpan(colorSpan,6,ss2.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        instructionText2.setText(ss2);
        submitButton.setOnClickListener(new SubmitClickListener(this));
    }

    private void pickCompanyImage() {
        if (PermissionCheckUtils.checkReadExternalPermission(UploadIDActivity.this, "", 103)) {
            cn.finalteam.rxgalleryfinal.RxGalleryFinal.with(this)
                    .image()
                    .radio()
                    .crop()
                    .imageLoader(ImageLoaderType.GLIDE)
                    .subscribe(new WorkCardPickSubscriber(UploadIDActivity.this))
                    .openGallery();
            // The radio-image callback goes to the shared RxGalleryListener instance after the
            // gallery opens. Each image's picker installs its own callback, so the work-card path
            // gets WorkCardImageCallback.
            cn.finalteam.rxgalleryfinal.ui.RxGalleryListener.getInstance().setRadioImageCheckedListener(new WorkCardImageCallback(this));
        }
    }

    /**
     * Mirrors pickCompanyImage, but uses the ID-card subscriber and callback, so the picked image
     * is handled for idImage.
     */
    private void pickIdImage() {
        if (PermissionCheckUtils.checkReadExternalPermission(UploadIDActivity.this, "", 103)) {
            cn.finalteam.rxgalleryfinal.RxGalleryFinal.with(this)
                    .image()
                    .radio()
                    .crop()
                    .imageLoader(ImageLoaderType.GLIDE)
                    .subscribe(new IdCardPickSubscriber(UploadIDActivity.this))
                    .openGallery();
            cn.finalteam.rxgalleryfinal.ui.RxGalleryListener.getInstance().setRadioImageCheckedListener(new IdCardImageCallback(this));
        }
    }
}
