/*
 * Lets the user send an error correction about an expert. The screen shows the expert's photo,
 * name, title and badge from the intent extras, takes text and up to three images, and submits
 * them with the expert's uid. imageList backs the nine-grid view and ends with a placeholder entry
 * whose url is "R.drawable.hot_add", which draws the add button. Code that counts, measures or
 * uploads images therefore skips that entry. pickImages removes the placeholder before opening the
 * gallery, and collectImageRects measures the thumbnails on screen.
 */
package com.landemex.android.UserFunctionPage;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.landemex.android.R;
import com.landemex.android.Utils.ItemModels.ImageViewInfo;
import com.landemex.android.Utils.Layout.LoadingDialog;
import com.landemex.android.Utils.MyNineGridImageView.MyNineGridImageView;
import com.landemex.android.Utils.MyNineGridImageView.NineGridAdapter;
import com.landemex.android.Utils.Utility.LandemexApplication;
import com.xieyangzhe.utils.StatusBarUtils;
import com.xieyangzhe.utils.StringUtils;
import com.xieyangzhe.utils.ToastUtils;

import app.net.api.ApiClient;

import com.bumptech.glide.Glide;
import app.widget.dialog.DialogButtonListener;
import app.widget.dialog.DialogActionListener;
import app.widget.dialog.DialogHelper;

import java.util.ArrayList;
import java.util.List;

public class CorrectActivity extends AppCompatActivity {
    private ImageView expertHeadImage;
    private ImageView expertVImage;
    private TextView expertNameText;
    private TextView expertTitleText;
    private EditText contentEditText;
    TextView countText;
    private Toolbar toolbar;
    TextView submitButton;
    MyNineGridImageView nineGridImageView;
    private final String baseUrl = "https://www.sample-site.example";
    private NineGridAdapter<ImageViewInfo> imageAdapter;
    List<ImageViewInfo> imageList = new ArrayList<>();
    LoadingDialog loadingDialog;

    private String uid;

    private String headUrl;
    private String expertName;
    private String expertTitle;
    private int vFlag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_correct);
        // Order matters: the views are bound first, the extras are read next, and setupViews needs
        // both.
        initViews();
        readIntentExtras();
        setupViews();
    }

    private void initViews() {
        toolbar = findViewById(R.id.toolbar_correct);
        expertHeadImage = findViewById(R.id.correct_expert_head);
        expertVImage = findViewById(R.id.correct_expert_v);
        expertNameText = findViewById(R.id.correct_name);
        expertTitleText = findViewById(R.id.correct_title);
        contentEditText = findViewById(R.id.correct_edit_text);
        countText = findViewById(R.id.correct_count);
        submitButton = toolbar.findViewById(R.id.submit_correct_button);
        nineGridImageView = findViewById(R.id.correct_nine);
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        headUrl = intent.getStringExtra("head");
        // Missing or empty extras become empty strings, so the later contains and setText calls
        // always get a non-null value.
        if (StringUtils.isEmpty(headUrl)) headUrl = "";

        expertName = intent.getStringExtra("name");
        if (StringUtils.isEmpty(expertName)) expertName = "";

        expertTitle = intent.getStringExtra("title");
        if (StringUtils.isEmpty(expertTitle)) expertTitle = "";

        uid = intent.getStringExtra("uid");
        if (StringUtils.isEmpty(uid)) uid = "";

        // Defaults to 0, which hides the badge.
        vFlag = intent.getIntExtra("vFlag", 0);
    }

    private void setupViews() {
        toolbar.setTitle("纠错");


        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.back);
        toolbar.setNavigationOnClickListener(v -> {
            // More than one entry means at least one real image besides the placeholder. If there
            // is such an image or any typed text, leaving asks for confirmation first.
            if (imageList.size() > 1 || contentEditText.getText().length() > 0) {
                new DialogHelper.Builder(CorrectActivity.this)
                        .setMessage("确定退出？将删除已编辑的内容")
                        .setPositiveButton("确定", (DialogActionListener) (dialog) -> finish())
                        .setNegativeButton("取消", (DialogButtonListener) (dialog) -> dialog.dismiss())
                        .create()
                        .show();
            } else {
                finish();
            }
        });

        // Relative paths get the site base put in front, so "/img/a.png" becomes baseUrl +
        // "/img/a.png".
        if (!headUrl.contains("http")) {
            headUrl = baseUrl + headUrl;
        }
        Glide.with(LandemexApplication.getAppContext()).load(headUrl)
                .placeholder(R.color.colorLightGrey)
                .error(R.drawable.im_pub_no_image)
                .into(expertHeadImage);

        expertTitleText.setText(expertTitle);

        expertNameText.setText(expertName);

        // Values other than 0, 1 and 2 leave the badge as the layout defines it.
        switch (vFlag) {
            case 2:
                expertVImage.setImageResource(R.drawable.v_blue);
                break;
            case 1:
                expertVImage.setImageResource(R.drawable.v_tri);
                break;
            case 0:
                expertVImage.setVisibility(View.GONE);
                break;
        }

        loadingDialog = new LoadingDialog(this, R.style.CustomDialog);
        contentEditText.addTextChangedListener(new CorrectTextWatcher(this));

        nineGridImageView.setGap(10);

        submitButton.setOnClickListener(v -> {
            // Only empty text blocks submission; images are optional.
            if (contentEditText.getText().length() > 0) {
                submitCorrection(contentEditText.getText().toString());
            } else {
                ToastUtils.show("请输入纠错意见");
            }
        });

        imageAdapter = new ImageGridCallback(this);

        nineGridImageView.setAdapter(imageAdapter);

        // the last entry is a placeholder that shows the add button
        imageList.add(new ImageViewInfo("R.drawable.hot_add"));
        nineGridImageView.setImagesData(imageList);
    }

    final void collectImageRects(List<ImageViewInfo> mInfos) {
        int childCount = nineGridImageView.getChildCount();
        // The add cell has no image to measure, so it is left out of the count. For example, two
        // images plus the add cell give 3 children and 2 rects.
        if (imageList.get(imageList.size() - 1).getUrl().equals("R.drawable.hot_add")) {
            childCount -= 1;
        }
        for (int i = 0; i < childCount; i++) {
            View view = nineGridImageView.getChildAt(i);
            Rect bounds = new Rect();
            // A null child leaves the rect empty before the status bar shift. mInfos must hold at
            // least as many entries as the counted children.
            if (view != null) {
                ImageView thumbView = (ImageView) view;
                thumbView.getGlobalVisibleRect(bounds);
            }
            // Both the top and the bottom edge of the global visible rect are moved down by the
            // status bar height.
            bounds.top += StatusBarUtils.getStatusBarHeight();
            bounds.bottom += StatusBarUtils.getStatusBarHeight();
            mInfos.get(i).setBounds(bounds);
            mInfos.get(i).setUrl(mInfos.get(i).getUrl());
        }
    }

    final void pickImages() {
        if (imageList.size() > 0) {
            // The last entry is removed before the gallery opens, so maxSize counts only what
            // remains. One image plus the placeholder leaves 1 entry and allows 2 more, keeping
            // the total at 3.
            imageList.remove(imageList.size() - 1);
        }
        cn.finalteam.rxgalleryfinal.RxGalleryFinal.with(this).image().multiple()
                .maxSize(3 - imageList.size())
                .imageLoader(cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType.GLIDE)
                .subscribe(new GalleryResultObserver(this))
                .openGallery();
    }

    private void submitCorrection(String text) {
        List<String> uploadUrls = new ArrayList<>();

        for (ImageViewInfo view : imageList) {
            // The placeholder is matched by its url and left out. Every other entry's url is
            // uploaded in list order.
            if (!view.getUrl().equals("R.drawable.hot_add")) {
                uploadUrls.add(view.getUrl());
            }
        }

        SubmitCorrectObserver callback = new SubmitCorrectObserver(this);
        ApiClient.getInstance().submitErrorCorrection(callback, uid, text, uploadUrls);
    }
}
