/*
 * Screen for posting a text update with up to nine pictures. selectedImages backs the nine-grid
 * and normally ends with a placeholder entry whose url is "R.drawable.hot_add". choosePhotos drops
 * that trailing entry before opening the gallery, whose picks go to GalleryResultConsumer.
 * fillImageInfo sets screen bounds on preview items, and submitPost strips the placeholder before
 * sending the text and picture urls through ApiClient. The submit button sits inside the toolbar,
 * so initViews looks it up there.
 */
package com.landemex.android.SubmitPage;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.net.api.ApiClient;

import cn.finalteam.rxgalleryfinal.utils.PermissionCheckUtils;

import com.landemex.android.R;
import com.landemex.android.Utils.ItemModels.ImageViewInfo;
import com.landemex.android.Utils.Layout.LoadingDialog;
import com.landemex.android.Utils.MyNineGridImageView.MyNineGridImageView;
import com.landemex.android.Utils.MyNineGridImageView.NineGridAdapter;
import com.xieyangzhe.utils.StatusBarUtils;
import com.xieyangzhe.utils.ToastUtils;

import app.widget.dialog.DialogButtonListener;
import app.widget.dialog.DialogActionListener;
import app.widget.dialog.DialogHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 发表动态
 */
public class SubmitHotActivity extends AppCompatActivity {
    private Toolbar toolbar;
    private EditText contentInput;

    /**
     * Package-visible, so same-package classes given this activity, such as HotImageGridAdapter
     * and GalleryResultConsumer, can reach the grid, the list and the dialog.
     */
    TextView submitButton;
    MyNineGridImageView<ImageViewInfo> imageGrid;
    LoadingDialog loadingDialog;
    private NineGridAdapter<ImageViewInfo> adapter;

    /**
     * Holds the chosen images plus a trailing placeholder; while the placeholder is present, the
     * real pictures number size() - 1.
     */
    List<ImageViewInfo> selectedImages = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_hot);
        initViews();
        setListeners();
    }

    /**
     * 初始化
     */
    private void initViews() {
        toolbar = findViewById(R.id.toolbar_submit_hot);
        submitButton = toolbar.findViewById(R.id.submit_hot_button);
        imageGrid = findViewById(R.id.submit_hot_nine);
        contentInput = findViewById(R.id.submit_hot_edit_text);
        loadingDialog = new LoadingDialog(this, R.style.CustomDialog);
    }

    /**
     * 设置监听器
     */
    private void setListeners() {
        toolbar.setTitle("动态发表");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.back);
        toolbar.setNavigationOnClickListener((v) -> {
            // size() > 1 means there is at least one real picture besides the placeholder. With
            // pictures or text the user must confirm before leaving; otherwise the screen closes
            // at once.
            if (selectedImages.size() > 1 || contentInput.getText().length() > 0)
                new DialogHelper.Builder(this)
                        .setMessage("确定退出？将删除已编辑的内容")
                        .setPositiveButton("确定", (DialogActionListener) dialog -> {
                            finish();
                        })
                        .setNegativeButton("取消", (DialogButtonListener) dialog -> {
                            dialog.dismiss();
                        })
                        .create()
                        .show();
            else
                finish();
        });

        imageGrid.setGap(10);

        submitButton.setOnClickListener(v -> {
            // Text is required and pictures alone are refused; once text exists the next test
            // holds, so every post with text is submitted.
            if (contentInput.getText().length() == 0)
                ToastUtils.showShort("请输入文字");
            else if (selectedImages.size() > 1 || contentInput.getText().length() > 0) {
                submitPost(contentInput.getText().toString());
            }
        });

        adapter = new HotImageGridAdapter(this);
        imageGrid.setAdapter(adapter);
        // The placeholder is added here, after the adapter is set, so the grid starts with only
        // this entry.
        selectedImages.add(new ImageViewInfo("R.drawable.hot_add"));
        imageGrid.setImagesData(selectedImages);
    }

    final void choosePhotos() {
        // 103 is the request code passed to the permission check; the gallery opens only when the
        // check returns true.
        if (PermissionCheckUtils.checkReadExternalPermission(this, "", 103)) {
            // Removes the trailing entry, the placeholder, so the limit counts only real pictures:
            // 3 pictures plus the placeholder drop from size 4 to 3, and maxSize becomes 6.
            if (selectedImages.size() > 0)
                selectedImages.remove(selectedImages.size() - 1);
            cn.finalteam.rxgalleryfinal.RxGalleryFinal.with(this)
                    .image()
                    .multiple()
                    .maxSize(9 - selectedImages.size())
                    .imageLoader(cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType.GLIDE)
                    .subscribe(new GalleryResultConsumer(this))
                    .openGallery();
        }
    }

    final void fillImageInfo(List<ImageViewInfo> list) {
        int childCount = imageGrid.getChildCount();

        // With a trailing placeholder the last child is excluded, so 4 children give 3 bounds.
        if (selectedImages.get(selectedImages.size() - 1).getUrl().equals("R.drawable.hot_add"))
            childCount = childCount - 1;

        for (int i = 0; i < childCount; i++) {
            View itemview = imageGrid.getChildAt(i);
            Rect rect = new Rect();
            // A missing child leaves an empty Rect, which is still offset and assigned.
            if (itemview != null) {
                ImageView imageView = (ImageView) itemview;
                imageView.getGlobalVisibleRect(rect);
            }

            // Both edges are moved down by the status bar height.
            rect.top = rect.top + StatusBarUtils.getStatusBarHeight();
            rect.bottom = rect.bottom + StatusBarUtils.getStatusBarHeight();
            // Items in list are matched to grid children by index, so list needs at least
            // childCount entries.
            list.get(i).setBounds(rect);
            list.get(i).setUrl(list.get(i).getUrl());
        }
    }

    /**
     * 发表动态
     *
     * @param content 动态文本
     */
    private void submitPost(String content) {
        List<String> pics = new ArrayList<>();
        for (ImageViewInfo image : selectedImages) {
            // Only real picture urls are sent; the placeholder string is skipped.
            if (!image.getUrl().equals("R.drawable.hot_add"))
                pics.add(image.getUrl());
        }
        AddHotspotObserver observer = new AddHotspotObserver(this);
        ApiClient.getInstance().addHotspot(observer, content, pics);
    }
}
