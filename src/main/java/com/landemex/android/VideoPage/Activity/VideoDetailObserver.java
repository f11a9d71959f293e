/*
 * Receives the video detail response for the page and sets up the screen from it. A "-1" code or a
 * request error builds the tab pager with no detail. Any other code stores the data on the
 * activity. It then either loads playback (play auth, captions, auto-start) when the view status
 * allows it, or hides the player behind a lock layout whose tap opens a dialog for the reason.
 * Every path ends by hiding the loading layout, attaching the pager adapter and tab strip, and
 * selecting the page given by pageId.
 */
package com.landemex.android.VideoPage.Activity;

import android.content.Intent;
import android.view.View;

import com.landemex.android.SubmitPage.ApplyExpertActivity;
import com.landemex.android.UserFunctionPage.PhoneLoginActivity;
import com.landemex.android.Utils.GsonBean.VideoDetailBean;
import com.landemex.android.Utils.Utility.LandemexApplication;

import com.bumptech.glide.Glide;
import app.widget.dialog.DialogButtonListener;
import app.widget.dialog.DialogActionListener;
import app.widget.dialog.DialogHelper;

import app.course.adapter.VideoPagerAdapter;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class VideoDetailObserver implements Observer<VideoDetailBean> {
    final VideoPageActivity activity;

    VideoDetailObserver(VideoPageActivity activity) {
        this.activity = activity;
    }

    public void onComplete() {}

    /**
     * Mirrors the "-1" branch of onNext, so the tabs still appear when the request fails.
     */
    public void onError(Throwable e) {
        e.printStackTrace();
        // Normally videoDetail is still null here, so the living flag is false.
        this.activity.pagerAdapter = new VideoPagerAdapter(this.activity.getSupportFragmentManager(), this.activity.videoId, this.activity.courseId, null, this.activity, this.activity.videoDetail != null && this.activity.videoDetail.isLiving());
        this.activity.loadingLayout.setVisibility(View.GONE);
        // The adapter is set before the tab strip is bound and before setCurrentItem, so pageId
        // selects a page of the new adapter.
        this.activity.viewPager.setAdapter(this.activity.pagerAdapter);
        this.activity.tabLayout.setViewPager(this.activity.viewPager);
        this.activity.viewPager.setCurrentItem(this.activity.pageId);
    }

    public void onNext(VideoDetailBean bean) {

        // A "-1" code is treated like a failure: videoDetail is not replaced, so any detail kept
        // from earlier still decides the living flag.
        if (bean.getCode().equals("-1")) {
            this.activity.pagerAdapter = new VideoPagerAdapter(this.activity.getSupportFragmentManager(), this.activity.videoId, this.activity.courseId, null, this.activity, this.activity.videoDetail != null && this.activity.videoDetail.isLiving());
            this.activity.loadingLayout.setVisibility(View.GONE);
            this.activity.viewPager.setAdapter(this.activity.pagerAdapter);
            this.activity.tabLayout.setViewPager(this.activity.viewPager);
            this.activity.viewPager.setCurrentItem(this.activity.pageId);
        } else {
            // The back button gets its finish listener only here; the failure paths leave it
            // without one.
            this.activity.backButton.setOnClickListener(view -> this.activity.finish());
            // videoDetail must be set before anything below reads it, including
            // collapseTabIfLiving and the pager adapter.
            this.activity.videoDetail = bean.getData();
            // A missing view status counts as not viewable and leads to the lock layout.
            if (this.activity.videoDetail.getViewStatus() != null && this.activity.videoDetail.getViewStatus().isViewable()) {
                if (this.activity.playerView.getControlView() != null)
                    this.activity.playerView.getControlView().setTittle(this.activity.videoDetail.getVideoName());
                this.activity.applyExtraInfo(this.activity.videoDetail);
                // For a live video, loadPlayAuth plays the stream straight away; otherwise it
                // requests play auth, which PlayAuthObserver applies.
                this.activity.loadPlayAuth(this.activity.videoDetail.getVideoLocation());
                this.activity.collapseTabIfLiving();
                if (this.activity.videoDetail.getCaptionLocation() != null && !this.activity.videoDetail.getCaptionLocation().equals("")) {
                    // A caption without a source flag defaults to "1", so the third argument to
                    // setCaption is false; only "0" makes it true.
                    if (this.activity.videoDetail.getVideoFromFlag() == null)
                        this.activity.videoDetail.setVideoFromFlag("1");
                    this.activity.playerView.setCaption(true, this.activity.videoDetail.getCaptionLocation(), this.activity.videoDetail.getVideoFromFlag().equals("0"));
                } else {
                    this.activity.playerView.setCaption(false, false);
                }

                // Starts playback as soon as the player reports it is prepared, without waiting
                // for a tap.
                this.activity.playerView.setOnPreparedListener(()-> {
                    this.activity.playerView.start();
                });
            } else {
                // INVISIBLE keeps the container's space so the layout does not shift.
                this.activity.playerContainer.setVisibility(View.INVISIBLE);
                // Made clickable so that taps are handled by the lock layout's listener below.
                this.activity.lockLayout.setVisibility(View.VISIBLE);
                this.activity.lockLayout.setClickable(true);
                // The cover picture is loaded with the application context rather than the
                // activity.
                Glide.with(LandemexApplication.getAppContext()).load(this.activity.videoDetail.getVideoPicLocation()).into(this.activity.coverImage);
                // Tapping the lock layout explains why the video cannot be watched and offers the matching action.
                this.activity.lockLayout.setOnClickListener(view -> {
                    // The view status is read again at tap time; without one the tap is ignored.
                    if (this.activity.videoDetail.getViewStatus() == null)
                        return;
                    String unviewableType = this.activity.videoDetail.getViewStatus().getUnviewableType();

                    // Maps types "1" to "4" onto cases 0 to 3. Any other value leaves typeIndex at -1,
                    // and the tap does nothing.
                    byte typeIndex = -1;
                    switch (unviewableType) {
                        case "1":
                            typeIndex = 0;
                            break;
                        case "2":
                            typeIndex = 1;
                            break;
                        case "3":
                            typeIndex = 2;
                            break;
                        case "4":
                            typeIndex = 3;
                            break;
                    }
                    switch (typeIndex) {
                        case 0:
                            // Case 0 shows the server message plus an HTML line with the video
                            // price; the positive button calls requestVideoAuth.
                            new DialogHelper.Builder(this.activity)
                                    .setMessage(this.activity
                                            .videoDetail.getViewStatus().getUnviewableMsg() + "<br />现需支付<font color='#0098ff'>" + this.activity
                                            .videoDetail.getVideoPrice() + "酷币</font>可观看")
                                    .setPositiveButton("支付", (DialogActionListener) (dialog -> this.activity.requestVideoAuth()))
                                    .setNegativeButton("取消", (DialogButtonListener) (dialog -> dialog.dismiss()))
                                    .create().show();
                            break;
                        case 1:
                            // Case 1 offers a button that opens ApplyExpertActivity.
                            new DialogHelper.Builder(this.activity)
                                    .setMessage(this.activity.videoDetail.getViewStatus().getUnviewableMsg())
                                    .setPositiveButton("去认证", (DialogActionListener) (dialog -> {
                                this.activity.startActivity(new Intent(this.activity, ApplyExpertActivity.class));
                            })).setNegativeButton("取消", (DialogButtonListener) (dialog -> dialog.dismiss()))
                                    .create().show();
                            break;
                        case 2:
                            // Case 2 ignores the server message, shows a fixed text and offers a
                            // button that opens PhoneLoginActivity.
                            new DialogHelper.Builder(this.activity)
                                    .setMessage("通过认证的从业者才可以观看该视频")
                                    .setPositiveButton("去登录", (DialogActionListener) (dialog -> {
                                this.activity.startActivity(new Intent(this.activity, PhoneLoginActivity.class));
                            })).setNegativeButton("取消", (DialogButtonListener) (dialog -> dialog.dismiss()))
                                    .create().show();
                            break;
                        case 3:
                            // Case 3 only shows the server message with a single dismiss button.
                            new DialogHelper.Builder(this.activity)
                                    .setMessage(this.activity
                                            .videoDetail.getViewStatus().getUnviewableMsg())
                                    .setPositiveButton("确定", (DialogActionListener) (dialog -> dialog.dismiss()))
                                    .create().show();
                            break;
                    }
                });
            }
            // Unlike the failure paths, the adapter here gets the full detail and its living flag,
            // so videoDetail must be non-null.
            this.activity.pagerAdapter = new VideoPagerAdapter(this.activity.getSupportFragmentManager(), this.activity.videoId, this.activity.courseId, this.activity.videoDetail, this.activity, this.activity
                    .videoDetail.isLiving());
            this.activity.loadingLayout.setVisibility(View.GONE);
            this.activity.viewPager.setAdapter(this.activity.pagerAdapter);
            this.activity.tabLayout.setViewPager(this.activity.viewPager);
            this.activity.viewPager.setCurrentItem(this.activity.pageId);
        }
    }

    public void onSubscribe(Disposable d) {}
}
