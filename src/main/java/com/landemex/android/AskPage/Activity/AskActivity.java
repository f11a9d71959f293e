/*
 * Builds the screen for asking an expert a question. It reads the head image, name, title, uid and
 * verification flag from the launching intent and shows them. It then collects the question text,
 * up to three images, an agreement checkbox and a coin reward. The images list uses the string
 * "R.drawable.hot_add" as an add-button entry at its end, and AskImageAdapter edits that list and
 * refreshes imageGrid. Server replies come back through QuestionMsgObserver,
 * QuestionSelectedObserver and AskSubmitObserver, which write into the package-visible fields.
 */
package com.landemex.android.AskPage.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.landemex.android.HomePage.Activity.WebActivity;
import com.landemex.android.R;
import com.landemex.android.Utils.ItemModels.ImageViewInfo;
import com.landemex.android.Utils.Layout.LoadingDialog;
import com.landemex.android.Utils.MyNineGridImageView.MyNineGridImageView;
import com.landemex.android.Utils.MyNineGridImageView.NineGridAdapter;
import com.landemex.android.Utils.Utility.LandemexApplication;
import com.umeng.analytics.MobclickAgent;

import com.xieyangzhe.utils.StatusBarUtils;
import com.xieyangzhe.utils.StringUtils;
import com.xieyangzhe.utils.ToastUtils;

import com.bumptech.glide.Glide;
import app.ask.adapter.QuestionSelectedAdapter;
import app.net.api.ApiClient;
import app.widget.dialog.DialogActionListener;
import app.widget.dialog.DialogHelper;
import app.widget.dialog.DialogButtonListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AskActivity extends AppCompatActivity {
    private Toolbar toolbar;
    private EditText editText;//提问内容输入框
    TextView countView;

    //图片选择九宫格
    List<ImageViewInfo> images = new ArrayList<>();
    /**
     * Package-visible so AskImageAdapter can refresh it after a deletion and so fillImageRects can
     * read its child image views.
     */
    MyNineGridImageView<ImageViewInfo> imageGrid;
    private NineGridAdapter<ImageViewInfo> imageAdapter;

    private ImageView expertHeadView;
    private ImageView expertVerifiedView;
    private TextView nameView;
    private TextView titleView;
    @SuppressWarnings("FieldCanBeLocal")
    private String questionTitle;//问题标题

    @SuppressWarnings("FieldCanBeLocal")
    private String uid;//用户uid

    LoadingDialog loadingDialog;//提交时加载
    //提交按钮
    TextView submitButton;
    private CheckBox checkBox;//同意协议勾选
    @SuppressWarnings("FieldCanBeLocal")
    TextView messageView;

    @SuppressWarnings("FieldCanBeLocal")
    private String headUrl;
    @SuppressWarnings("FieldCanBeLocal")
    private String userName;
    private int vFlag;//0:无v标志 1、2:不同的v图标
    /**
     * Prefix for head image paths that contain no "http". For example, "/img/a.png" becomes this
     * base followed by "/img/a.png".
     */
    private final String baseUrl = "https://www.questions.example";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ask);
        findViews();
        readIntentExtras();
        setupViews();
    }

    /**
     * Some of the fields filled here are declared further down the class. The submit button is
     * looked up inside the toolbar, not the whole layout.
     */
    private void findViews(){
        toolbar = (Toolbar) findViewById(R.id.toolbar_ask);
        expertHeadView = (ImageView) findViewById(R.id.ask_expert_head);
        expertVerifiedView = (ImageView) findViewById(R.id.ask_expert_v);
        nameView = (TextView) findViewById(R.id.ask_name);
        titleView = (TextView) findViewById(R.id.ask_title);
        editText = (EditText) findViewById(R.id.ask_edit_text);
        countView = (TextView) findViewById(R.id.ask_count);
        imageGrid = (MyNineGridImageView) findViewById(R.id.ask_nine);
        checkBox = (CheckBox) findViewById(R.id.ask_check);
        agreementView = (TextView) findViewById(R.id.ask_text);
        submitButton = (TextView) toolbar.findViewById(R.id.submit_ask_button);
        recyclerView = (RecyclerView) findViewById(R.id.ask_rv);
        coinMoreView = (TextView) findViewById(R.id.ask_coin_more);
        coinLessView = (TextView) findViewById(R.id.ask_coin_less);
        coinEditText = (EditText) findViewById(R.id.ask_edit);
        messageView = (TextView) findViewById(R.id.ask_message);
    }

    /**
     * QuestionMsgObserver writes the returned hint into messageView, but only when the reply code
     * is "1".
     */
    private void loadUserInfo() {
        QuestionMsgObserver observer = new QuestionMsgObserver(this);
        ApiClient.getInstance().addQuestionMsg(observer, uid);
    }

    /**
     * Each missing or empty string extra becomes "", so the contains check and string joins in
     * setupViews never meet null. vFlag defaults to 0, which hides the verified icon.
     */
    private void readIntentExtras(){
        Intent intent = getIntent();
        this.headUrl = intent.getStringExtra("head");
        if (StringUtils.isEmpty(headUrl)){
            headUrl = "";
        }
        this.userName = intent.getStringExtra("name");
        if (StringUtils.isEmpty(userName)){
            userName = "";
        }
        this.questionTitle = intent.getStringExtra("title");
        if (StringUtils.isEmpty(questionTitle)){
            questionTitle = "";
        }
        this.uid = intent.getStringExtra("uid");
        if (StringUtils.isEmpty(uid)){
            uid = "";
        }
        this.vFlag = intent.getIntExtra("vFlag", 0);
    }

    //初始设置（顶栏设置以及头像、姓名等内容设置）
    private void setupViews(){
        //设置标题栏
        toolbar.setTitle("向TA提问");
        setSupportActionBar(toolbar);
        //增加返回按钮
        toolbar.setNavigationIcon(R.drawable.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks for confirmation when text was typed or the grid holds more than the add
                // marker. For example, one picked image plus the marker gives size 2, which shows
                // the dialog.
                if (images.size() > 1 || editText.getText().length() > 0){
                    new DialogHelper.Builder(AskActivity.this).setMessage("确定退出？将删除已编辑的内容").setPositiveButton("确定", (DialogActionListener) dialog -> finish()).setNegativeButton("取消", (DialogButtonListener) Dialog::dismiss).create().show();
                }else {
                    finish();
                }
            }
        });
        // Tapping the agreement text toggles the checkbox as well, not only the box itself.
        agreementView.setOnClickListener(v -> checkBox.setChecked(!checkBox.isChecked()));

        // Any path containing "http" anywhere is used as given. An empty path becomes the base URL
        // alone, and the error drawable covers a failed load.
        if (!headUrl.contains("http")){
            headUrl = baseUrl + headUrl;
        }
        //加载头像图片 默认颜色 加载失败显示图片
        Glide.with(LandemexApplication.getAppContext())
                .load(this.headUrl)
                .placeholder(R.color.colorLightGrey)
                .error(R.drawable.im_pub_no_image)
                .into(expertHeadView);
        //设置问题标题名字
        titleView.setText(questionTitle);
        nameView.setText(userName);

        //根据v标志设置相应的v图标
        switch (vFlag) {
            // Values other than 0, 1 and 2 match no case and leave the icon as the layout defines
            // it.
            case 0:
                expertVerifiedView.setVisibility(View.GONE);
                break;
            case 1:
                expertVerifiedView.setImageResource(R.drawable.v_tri);
                break;
            case 2:
                expertVerifiedView.setImageResource(R.drawable.v_blue);
                break;
        }

        //创建加载Dialog
        loadingDialog = new LoadingDialog(this, R.style.CustomDialog);

        //监听edittext
        editText.addTextChangedListener(new AskTextWatcher(this));

        //领答支持多张图片
        imageGrid.setGap(10);
        // The adapter keeps this activity so it can reach images, imageGrid and pickImages.
        imageAdapter = new AskImageAdapter(AskActivity.this);
        imageGrid.setAdapter(imageAdapter);
        // The grid starts with only the add-button entry, so its first tap opens the picker.
        images.add(new ImageViewInfo("R.drawable.hot_add"));
        imageGrid.setImagesData(images);

        //提交提问
        submitButton.setOnClickListener(v -> {
            // Only length is checked, so text made of spaces is still submitted.
            if (editText.getText().length() > 0) {
                submitQuestion(editText.getText().toString());
            } else {
                ToastUtils.show("提问内容不能为空");
            }
        });

        //加载选中的热点
        hotspotAdapter = new QuestionSelectedAdapter();
        //线性布局 方向：横向
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setAdapter(hotspotAdapter);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Each hotspot click logs a "hotspot_detail" analytics event keyed by its hid, then opens
        // WebActivity with the same URL and hid.
        hotspotAdapter.setOnItemClickListener((url, target) -> {
            HashMap<String, String> kv = new HashMap<>();
            kv.put("hid", target);
            MobclickAgent.onEvent(LandemexApplication.getAppContext(), "hotspot_detail", kv);
            Intent intent = new Intent();
            intent.setClass(this, WebActivity.class);
            intent.putExtra("URL", url);
            intent.putExtra("hid", target);
            startActivity(intent);
        });
        // QuestionSelectedObserver fills hotspotAdapter when the reply arrives, unless the reply
        // code is "-1".
        loadSelectedQuestions();

        //调整悬赏酷币数
        coinMoreView.setOnClickListener(v -> {
            // Empty or non-numeric text counts as 0, and the value stops at 9999. For example,
            // "abc" becomes 1 and "9999" stays 9999.
            String s = coinEditText.getText().toString();
            int i = 0;
            try {
                i = Integer.valueOf(s);
            } catch (Exception ignored) {
            }
            if (i < 9999) {
                i = i + 1;
            }
            coinEditText.setText("" + i);
        });

        coinLessView.setOnClickListener(v -> {
            // The value never goes below 0. For example, "0", "abc" and "-5" all give "0", while
            // "3" gives "2".
            String s = coinEditText.getText().toString();
            int i = 0;
            try {
                i = Integer.valueOf(s);
            } catch (Exception ignored) {
            }
            if (i >= 1) {
                i = i - 1;
            } else {
                i = 0;
            }
            coinEditText.setText("" + i);
        });

        //加载用户提问提示消息
        loadUserInfo();
    }

    /**
     * AskImageAdapter calls this only when the tapped entry is the trailing add marker, so the
     * removal drops the marker. After that, maxSize counts only real images. For example, two
     * images plus the marker leaves size 2, so the picker allows 1 more. AskImagePickSubscriber
     * receives the result.
     */
    final void pickImages(){//选择图片
        if (images.size() > 0){
            images.remove(images.size() - 1);//删去最后一个图片
        }
        cn.finalteam.rxgalleryfinal.RxGalleryFinal.with(this)//指定图片选择器
                .image()//图片
                .multiple()
                .maxSize(3 - images.size())//限制图片
                //指定图片加载器
                .imageLoader(cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType.GLIDE)
                .subscribe(new AskImagePickSubscriber(AskActivity.this))
                .openGallery();//显示图片
    }

    /**
     * Stores each shown image's on-screen rectangle in the matching list entry, moved down by the
     * status bar height, so the preview can animate from it. When the activity's list ends with
     * the add marker, that grid child is left out of the count. The list passed in must have at
     * least as many entries as the children counted. A null child leaves an empty Rect that is
     * only shifted.
     */
    final void fillImageRects(List<ImageViewInfo> imageInfoString){
        int childAmount = imageGrid.getChildCount();
        if (images.get(images.size() - 1).getUrl().equals("R.drawable.hot_add")){//是否存在右下横加号按钮，有则减去
            childAmount --;
        }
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

    @SuppressWarnings("FieldCanBeLocal")
    private TextView agreementView;

    /**
     * 热点相关变量与方法
     */
    QuestionSelectedAdapter hotspotAdapter;
    private RecyclerView recyclerView;

    /**
     * The hotspot list arrives asynchronously, and the horizontal RecyclerView shows whatever the
     * adapter receives.
     */
    private void loadSelectedQuestions(){
        QuestionSelectedObserver observer = new QuestionSelectedObserver(this);
        ApiClient.getInstance().getQuestionHotspots(observer);
    }

    /**
     * 提交提问
     * @param s 提问内容
     */
    private void submitQuestion(String s){
        // Only real picked images are sent, and the add-marker entry is skipped.
        List<String> urls = new ArrayList<>();
        for (ImageViewInfo imageViewInfo : images){
            if (!imageViewInfo.getUrl().equals("R.drawable.hot_add")){
                urls.add(imageViewInfo.getUrl());
            }
        }
        // Empty or non-numeric coin text counts as 0. Only a typed negative number, such as "-3",
        // is rejected with a toast.
        int i = 0;
        coinText = coinEditText.getText().toString();
        try {
            i = Integer.valueOf(coinText);
        } catch (Exception ignored) {
        }
        if (i < 0) {
            ToastUtils.show("请输入大于或等于0的酷币数");
            return;
        }
        AskSubmitObserver observer = new AskSubmitObserver(this);
        // Sends the text, uid, agreement state, image URLs and coin count as a string.
        // AskSubmitObserver handles the reply using loadingDialog and submitButton.
        ApiClient.getInstance().addQuestion(observer, s, uid, checkBox.isChecked(), urls, i + "");
    }

    /**
     * 悬赏酷币
     */
    private TextView coinLessView, coinMoreView;
    private EditText coinEditText;
    private String coinText;
}
