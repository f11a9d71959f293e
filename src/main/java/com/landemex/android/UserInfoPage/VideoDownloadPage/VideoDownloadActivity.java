package com.landemex.android.UserInfoPage.VideoDownloadPage;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.aliyun.vodplayerview.download.DownloadView;
import com.landemex.android.R;

/**
 * My downloads: the download manager's list view, shown here while the page is open.
 */
public class VideoDownloadActivity extends AppCompatActivity {
    private DownloadView downloadView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_download);
        Toolbar toolbar = findViewById(R.id.toolbar_video_download);
        toolbar.setTitle("我的下载");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.back);
        toolbar.setNavigationOnClickListener(v -> finish());

        downloadView = VideoDownloadManager.getInstance().getDownloadView();
        ((FrameLayout) findViewById(R.id.video_download_container)).addView(downloadView);
    }

    @Override
    protected void onDestroy() {
        // The view lives on in the manager, so it is handed back free for the next visit.
        ((ViewGroup) downloadView.getParent()).removeView(downloadView);
        super.onDestroy();
    }
}
