/*
 * Shows the detail of one question. It takes the question id from the "uqid" extra, or else from
 * the "uqid" query parameter of the launching Uri. It sets up the toolbar and the image grid, then
 * requests the detail, and QuestionDetailObserver fills the package-visible views and layouts.
 * fillImageRects gives QuestionImageAdapter the on-screen bounds it needs before opening a
 * preview.
 */
package com.landemex.android.AskPage.Activity;

import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.landemex.android.R;
import com.landemex.android.Utils.ItemModels.ImageViewInfo;
import com.landemex.android.Utils.MyNineGridImageView.MyNineGridImageView;
import com.landemex.android.Utils.MyNineGridImageView.NineGridAdapter;
import com.landemex.android.Utils.Utility.AppUtils;

import com.xieyangzhe.utils.StatusBarUtils;
import com.xieyangzhe.utils.StringUtils;

import app.net.api.ApiClient;

import java.util.ArrayList;
import java.util.List;

public class QuestionDetailActivity extends AppCompatActivity {
    private Toolbar toolbar;

    TextView titleView;
    NineGridAdapter imageAdapter;
    TextView answerView, nameView, timeView;
    ImageView expertVerifiedView, expertHeadView;
    ProgressBar loadingBar;
    LinearLayout contentLayout, expertLayout;

    @SuppressWarnings("FieldCanBeLocal")
    private String questionId;
    List<ImageViewInfo> images = new ArrayList<>();
    MyNineGridImageView imageGrid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_detail);
        questionId = getIntent().getStringExtra("uqid");

        // The Uri fallback lets links open this screen. If both sources are missing, questionId
        // stays null and is sent as is.
        if (StringUtils.isEmpty(questionId)){
            Uri uri = getIntent().getData();
            if (uri != null){
                questionId = uri.getQueryParameter("uqid");
            }
        }

        // The views must be found before setupToolbar, which also installs the grid adapter.
        // loadDetail runs last, so the request starts with an adapter already in place.
        findViews();
        setupToolbar();
        loadDetail();
    }

    private void findViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar_question_destail);
        titleView = (TextView) findViewById(R.id.ques_detail_title);
        answerView = (TextView) findViewById(R.id.ques_detail_a);
        nameView = (TextView) findViewById(R.id.ques_detail_name);
        timeView = (TextView) findViewById(R.id.ques_detail_time);
        expertVerifiedView = (ImageView) findViewById(R.id.ques_detail_expert_v);
        expertHeadView = (ImageView) findViewById(R.id.ques_detail_expert_head);
        loadingBar = (ProgressBar) findViewById(R.id.ques_detail_loading);
        contentLayout = (LinearLayout) findViewById(R.id.ques_detail_layout);
        expertLayout = (LinearLayout) findViewById(R.id.ques_detail_layout_expert);
        imageGrid = (MyNineGridImageView) findViewById(R.id.ques_detail_nine_a);
    }

    private void loadDetail() {
        // QuestionDetailObserver holds this activity so it can write the result into the views.
        QuestionDetailObserver observer = new QuestionDetailObserver(this);
        ApiClient.getInstance().getQuestionDetail(observer, questionId);
    }

    private void setupToolbar() {
        toolbar.setTitle("查看详情");
        setSupportActionBar(toolbar);
        //增加返回按钮
        toolbar.setNavigationIcon(R.drawable.back);
        toolbar.setNavigationOnClickListener(v -> finish());

        // setupImageGrid installs a new QuestionImageAdapter bound to this grid.
        setupImageGrid(imageGrid, imageAdapter);
    }

    private void setupImageGrid(MyNineGridImageView imageGrid, NineGridAdapter aAdapter) {
        // The 15dp gap is turned into pixels, so the spacing looks the same on every screen
        // density.
        imageGrid.setGap(AppUtils.dpToPx(15));
        imageGrid.setAdapter(new QuestionImageAdapter(this, imageGrid));
    }

    /**
     * Records each grid child's on-screen rectangle, moved down by the status bar height, in the
     * list entry with the same index. Unlike the ask screen, no add marker is excluded. The list
     * must have at least as many entries as the grid has children.
     */
    void fillImageRects(MyNineGridImageView imageGrid, List<ImageViewInfo> imageInfoString){
        int childAmount = imageGrid.getChildCount();
        for (int i = 0; i < childAmount; i++) {
            ImageView imageView = (ImageView) imageGrid.getChildAt(i);
            Rect bounds = new Rect();
            if (imageView != null) {
                imageView.getGlobalVisibleRect(bounds);
            }
            bounds.top = bounds.top + StatusBarUtils.getStatusBarHeight();
            bounds.bottom = bounds.bottom + StatusBarUtils.getStatusBarHeight();

            imageInfoString.get(i).setBounds(bounds);
            imageInfoString.get(i).setUrl(imageInfoString.get(i).getUrl());
        }
    }
}
