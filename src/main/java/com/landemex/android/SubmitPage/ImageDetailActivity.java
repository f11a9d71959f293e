/*
 * Full-screen image preview built on GPreviewActivity, with a transparent status bar and a bottom
 * bar whose button saves the image currently shown. The base class supplies the fragments and the
 * pager. setContentLayout gives it the custom layout, and transformOut hides the bottom bar before
 * the exit transition runs.
 */
package com.landemex.android.SubmitPage;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.landemex.android.R;
import com.landemex.android.Utils.Utility.ImageSaver;
import com.previewlibrary.GPreviewActivity;
import com.previewlibrary.view.BasePhotoFragment;

public class ImageDetailActivity extends GPreviewActivity {
    private ImageView downloadButton;
    @Override
    public void transformOut() {
        //在这里隐藏自己的底部布局
        findViewById(R.id.image_detail_bottom).setVisibility(View.GONE);
        super.transformOut();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // 实现沉浸式状态栏
        Window window = getWindow();
        // Clearing the translucent flags and setting a transparent status bar lets content draw
        // under the bar, while LAYOUT_STABLE keeps the insets steady.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS |
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        downloadButton = findViewById(R.id.image_button_download);

        downloadButton.setOnClickListener(v -> {
            // The URL comes from the fragment at the pager's current index, so the save follows
            // whichever image is on screen.
            new ImageSaver().saveImage(this,
                    ((BasePhotoFragment) getFragments().get(getViewPager().getCurrentItem())).getBeanViewInfo().getUrl());
        });
    }

    @Override
    public int setContentLayout() {
        return R.layout.activity_image_detail;
    }
}
