/*
 * Collects a feedback, a question or a new-practitioner request as text plus up to three images,
 * and sends it through ApiClient. The intent extras read in initData choose the mode and with it
 * the title, the hint or a prefilled text. imageList is shared by the nine-grid, the gallery
 * picker and the upload step. While editing, it ends with a placeholder entry whose url is the
 * string R.drawable.hot_add. uploadImages skips that entry and sends the rest to
 * uploadFeedbackPictures. submitFeedback sends the text and a list of image strings to
 * addFeedback, prefixed by mode.
 */
package com.landemex.android.UserInfoPage.Activity;

import android.app.Dialog;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.landemex.android.R;
import com.landemex.android.Utils.ItemModels.ImageViewInfo;
import com.landemex.android.Utils.Layout.LoadingDialog;
import com.landemex.android.Utils.MyNineGridImageView.MyNineGridImageView;
import com.landemex.android.Utils.MyNineGridImageView.NineGridAdapter;
import com.xieyangzhe.utils.StatusBarUtils;

import app.net.api.ApiClient;
import app.widget.dialog.DialogActionListener;
import app.widget.dialog.DialogButtonListener;
import app.widget.dialog.DialogHelper;
import cn.finalteam.rxgalleryfinal.RxGalleryFinal;

import java.util.ArrayList;
import java.util.List;

public class UserFeedbackActivity extends AppCompatActivity
{
    private boolean addExpert;
    private boolean isCompany;
    boolean isAsk;
    
    private String expertName; 
    
    private String expertCompany;
    
    private Toolbar toolbar;
    
    List<ImageViewInfo> imageList = new ArrayList<>();
    MyNineGridImageView<ImageViewInfo> nineGrid;
    private NineGridAdapter<ImageViewInfo> adapter;
    EditText editText;
    TextView textNum;
    RelativeLayout submitButton;
    
    LoadingDialog loadingDialog;

    private TextView phoneText;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_feedback);

        initViews();
        initData();
        initPhoneText();
    }

    /**
     * isAsk is checked before addExpert, so if both extras are true the text gets the question
     * prefix.
     */
    final void submitFeedback(List<String> uploadImageList)
    {
        FeedbackSubmitObserver feedbackSubmitObserver = new FeedbackSubmitObserver(this);
        if(isAsk)
        {
            ApiClient.getInstance().addFeedback(feedbackSubmitObserver, uploadImageList, "[提问]" + editText.getText().toString());
        }
        else if(addExpert)
        {
            ApiClient.getInstance().addFeedback(feedbackSubmitObserver, uploadImageList, "[新增从业者]" + editText.getText().toString());
        }
        else
        {
            ApiClient.getInstance().addFeedback(feedbackSubmitObserver, uploadImageList, editText.getText().toString());
        }
    }

    final void uploadImages()
    {

        List<String> stringList = new ArrayList<>();

        for (ImageViewInfo imageViewInfo : imageList) {
            // Skips the placeholder entry; when the list holds only the placeholder, an empty list
            // is uploaded.
            if (!imageViewInfo.getUrl().equals("R.drawable.hot_add")) {
                stringList.add(imageViewInfo.getUrl());
            }
        }
        FeedbackUploadObserver feedbackUploadObserver = new FeedbackUploadObserver(this);
        ApiClient.getInstance().uploadFeedbackPictures(feedbackUploadObserver, stringList);
    }

    private void initViews()
    {
        toolbar = (Toolbar) findViewById(R.id.toolbar_feed_back);
        nineGrid = (MyNineGridImageView) findViewById(R.id.feed_back_nine);
        editText = (EditText) findViewById(R.id.feed_back_edit_text);
        textNum = (TextView) findViewById(R.id.feed_back_text_num);
        submitButton = (RelativeLayout) findViewById(R.id.feed_back_submit);
        phoneText = (TextView) findViewById(R.id.feed_back_phone);
    }

    private void initData() {
        addExpert = getIntent().getBooleanExtra("add_expert", false);
        expertCompany = getIntent().getStringExtra("expertCompany");
        expertName = getIntent().getStringExtra("expertName");
        isCompany = getIntent().getBooleanExtra("isCompany", false);
        isAsk = getIntent().getBooleanExtra("isAsk", false); 
        // Here addExpert wins over isAsk: the new-practitioner title and hint are used and no text
        // is prefilled.
        if (addExpert)
        {
            toolbar.setTitle("新增从业者");
            editText.setHint("请填写您要新增的人（或单位）的姓名/单位/职位等相关信息，如有头像，请同时上传头像");
        }
        else
        {
            if(isAsk)
            {
                findViewById(R.id.feed_call).setVisibility(View.GONE);

                toolbar.setTitle("提问");
                if(expertName != null && expertCompany != null) {
                    // When isCompany is true the company line is left out. The counter shows the
                    // prefilled length over 500, so a 40-character help text shows 40/500.
                    String helpText = !isCompany ?
                            "从业者名称：" + expertName + "\n" + "单位名称：" + expertCompany + "\n" + "您要向Ta提的问题是：\n" :
                            "从业者名称：" + expertName  + "\n" + "您要向Ta提的问题是：\n" ;
                    editText.setText(helpText);
                    textNum.setText(helpText.length() + "/500");
                }

            }
            else
            {
                toolbar.setTitle("反馈");
                if(expertName != null && expertCompany != null) {
                    String helpText = !isCompany ?
                            "从业者名称：" + expertName + "\n" + "单位名称：" + expertCompany + "\n" + "您的纠错建议是：\n" :
                            "从业者名称：" + expertName + "\n" + "您的纠错建议是：\n";
                    editText.setText(helpText);
                    textNum.setText(helpText.length() + "/500");
                }
            }
        }

        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.back);
        toolbar.setNavigationOnClickListener(v -> finish());

        loadingDialog = new LoadingDialog(this, R.style.CustomDialog);

        // This listener replaces the plain finish set above. A list of size one or less holds only
        // the placeholder, so it counts as empty. Any text, including a prefilled help text,
        // brings up the confirm dialog instead of finishing at once.
        toolbar.setNavigationOnClickListener(v ->
        {
            if (imageList.size() <= 1 && editText.getText().length() <= 0)
            {
                finish();
            }
            else
            {
                new DialogHelper.Builder(this)
                        .setMessage("确定退出？将删除已编辑的内容")
                        .setPositiveButton("确定", (DialogButtonListener) dialog -> finish())
                        .setNegativeButton("取消", (DialogActionListener) Dialog::dismiss)
                        .create().show();
            }
        });

        editText.addTextChangedListener(new FeedbackTextWatcher(this));

        nineGrid.setGap(10);
        adapter = new FeedbackImageGridHandler(this);
        nineGrid.setAdapter(adapter);

        // last grid item is the "add image" placeholder
        imageList.add(new ImageViewInfo("R.drawable.hot_add"));

        nineGrid.setImagesData(imageList);
        submitButton.setOnClickListener(new FeedbackSubmitClickListener(this));

    }

    private void initPhoneText()
    {
        phoneText.setText("电话：");
        SpannableString phoneNum = new SpannableString("010-12345678");
        // The span covers the whole number. LinkMovementMethod below is what lets the span receive
        // taps, and long-press handling on the text is turned off.
        phoneNum.setSpan(new ServiceHotlineSpan(this), 0, phoneNum.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        phoneText.append(phoneNum);
        phoneText.append("（工作日9:00 - 18:00）");
        phoneText.setMovementMethod(LinkMovementMethod.getInstance());
        phoneText.setLongClickable(false);
    }
    /**
     * Removes the trailing entry, then limits the picker to the free slots. With two images plus
     * the placeholder, the list drops to 2 and maxSize is 1. With only the placeholder, it drops
     * to 0 and maxSize is 3.
     */
    final void pickImages()
    {
        // drop the "add image" placeholder before picking
        if (imageList.size() > 0)
        {
            imageList.remove(imageList.size() - 1);
        }
        RxGalleryFinal.with(this)
                .image().multiple()
                .maxSize(3 - imageList.size())
                .imageLoader(cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType.GLIDE)
                .subscribe(new FeedbackImagePickHandler(this))
                .openGallery();
    }



    /**
     * Writes the on-screen bounds of each grid thumbnail into the matching stringList entry, in
     * grid order. The placeholder cell is left out when the list ends with it, and stringList
     * needs at least as many entries as the counted cells.
     */
    final void collectImageRects(List<ImageViewInfo> stringList)
    {
        int count = nineGrid.getChildCount();
        if (imageList.get(imageList.size() - 1).getUrl().equals("R.drawable.hot_add"))
        {
            count = count - 1;
        }
        for (int i = 0; i < count; i++)
        {
            View itemView = nineGrid.getChildAt(i);
            Rect bounds = new Rect();
            // A missing child leaves the bounds at zero, so that entry gets only the status-bar
            // offset.
            if (itemView != null)
            {
                final ImageView thumbView = (ImageView) itemView;
                thumbView.getGlobalVisibleRect(bounds);
            }
            // Shifts both edges down by the status-bar height: a top of 300 with a 72-pixel bar
            // becomes 372.
            bounds.top = bounds.top + StatusBarUtils.getStatusBarHeight();
            bounds.bottom = bounds.bottom + StatusBarUtils.getStatusBarHeight();

            stringList.get(i).setBounds(bounds);
            stringList.get(i).setUrl(stringList.get(i).getUrl());
        }
    }
}
