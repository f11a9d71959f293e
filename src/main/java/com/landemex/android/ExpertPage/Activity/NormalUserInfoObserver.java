/*
 * Fills the user profile page from one user-info response. onSubscribe shows the loading view and
 * hides the content and error views. onNext either shows the error view when the data is missing,
 * or fills the counts, follow state, name, keyword tags, avatar, first video page and the ask and
 * share buttons, and wires click handlers that read the same bean. onComplete hides the loading
 * view and reveals the content unless onNext found no data. Keywords and videos are written into
 * lists owned by the activity, and NormalUserVideosObserver appends later video pages to the same
 * list.
 */
package com.landemex.android.ExpertPage.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.view.View;

import com.landemex.android.AskPage.Activity.AskActivity;
import com.landemex.android.R;
import com.landemex.android.SubmitPage.ImageDetailActivity;
import com.landemex.android.UserFunctionPage.PhoneLoginActivity;
import com.landemex.android.Utils.GsonBean.NormalUserBean;
import com.landemex.android.Utils.ItemModels.ImageViewInfo;
import com.landemex.android.Utils.Utility.AppPreferences;
import com.landemex.android.Utils.Utility.CryptoUtil;
import com.landemex.android.Utils.Utility.LandemexApplication;
import com.landemex.android.Utils.Utility.AppUtils;
import com.landemex.android.VideoPage.Activity.VideoPageActivity;
import com.previewlibrary.GPreviewBuilder;
import com.xieyangzhe.utils.StringUtils;

import com.bumptech.glide.Glide;
import app.widget.dialog.DialogButtonListener;
import app.widget.dialog.DialogActionListener;
import app.widget.dialog.DialogHelper;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Arrays;
import java.util.Iterator;

/**
 * 专家页基本信息的订阅者
 */
class NormalUserInfoObserver implements Observer<NormalUserBean> {

    /**
     * Activity whose views, adapters and lists this observer writes to.
     */
    final NormalUserPageActivity activity;

    /** Set when the response carries no data and the error view is shown instead. */
    private boolean noData;

    /**
     * @param activity 依附的活动
     */
    NormalUserInfoObserver(NormalUserPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        // Only the loading view is visible until onNext and onComplete, or onError, decide what
        // replaces it.
        activity.loadingLayout.setVisibility(View.VISIBLE);
        activity.infoContainer.setVisibility(View.GONE);
        activity.errorLayout.setVisibility(View.GONE);
    }

    @Override
    public void onNext(final NormalUserBean bean) {
        // Missing data shows the error view, and noData stops onComplete from revealing the
        // content container afterwards.
        if (bean.getData() == null) {
            noData = true;
            activity.showErrorView();
        } else {
            /* 设置实数关注数和被关注数 */
            if (bean.getData().getFanNum() == null) {
                // Counts arrive as strings, and a null count is shown as "0".
                activity.followerText.setText("0");
            } else {
                activity.followerText.setText(bean.getData().getFanNum());
            }

            if (bean.getData().getFollowNum() == null) {
                activity.followingText.setText("0");
            } else {
                activity.followingText.setText(bean.getData().getFollowNum());
            }

            /* 设置关注状态 */
            if (bean.getData().isFollowed()) {
                // At load time the button style follows the server's followed flag.
                activity.followButton.setBackgroundResource(R.drawable.follow_button_pressed);
                activity.followButton.setText("已关注");
                activity.followButton.setTextColor(Color.parseColor("#FFFFFF"));
            } else {
                activity.followButton.setBackgroundResource(R.drawable.follow_button);
                activity.followButton.setText("+ 关注");
                activity.followButton.setTextColor(Color.parseColor("#FFFFFF"));
            }

            /* 设置关注点击事件 */
            activity.followButton.setOnClickListener(view -> {
                // The flag is read when the button is clicked, not when the page loads, so once a
                // follow or unfollow reply updates the bean, the next click takes the other
                // branch.
                if (bean.getData().isFollowed()) {
                    activity.showUnfollowed(bean.getData().getUid(), bean);
                } else {
                    activity.showFollowed(bean.getData().getUid(), bean);
                }
            });

            /* 设置基本信息 */

            activity.nameText.setText(bean.getData().getRealName());

            activity.toolbarTitle.setText(bean.getData().getRealName());
            activity.keywordText.setText(bean.getData().getCompany() + " " + bean.getData().getTitle());
            // The toolbar title shrinks in steps by the width from AppUtils.countWidth: up to 32
            // keeps the layout's size, 33 to 40 gives 16sp, and above 40 gives 14sp; for example,
            // a width of 36 gives 16sp.
            int nameWidth = AppUtils.countWidth(bean.getData().getRealName());
            if (nameWidth > 32 && nameWidth <= 40) {
                activity.toolbarTitle.setTextSize(16f);
            } else if (nameWidth > 40) {
                activity.toolbarTitle.setTextSize(14f);
            }

            /* 更新关键词列表 */
            if (bean.getData().getKeywords() == null || bean.getData().getKeywords().isEmpty()) {
                // When the keyword list is absent or empty, the space-separated keyword string is
                // used instead; "a  b" splits on single spaces into "a", "" and "b", and the loop
                // below drops the empty piece.
                if (bean.getData().getKeyword() != null && !bean.getData().getKeyword().equals("")) {
                    activity.keywords.addAll(Arrays.asList(bean.getData().getKeyword().split(" ")));
                }
            } else {
                activity.keywords.addAll(bean.getData().getKeywords());
            }
            // Removing through the iterator drops entries that are empty or only spaces, such as
            // "" or "  ", without a concurrent-modification error.
            Iterator<String> it = activity.keywords.iterator();
            while (it.hasNext()) {
                String keyword = it.next();
                if (keyword.equals("") || keyword.replace(" ", "").equals("")) {
                    it.remove();
                }
            }
            // The edit entry is added before the emptiness check, so an owner always gets the
            // keyword area.
            if (bean.getData().isOwner()) {
                activity.keywords.add("添加/编辑");
            }
            /* 如果关键词为空，关键词区域不显示 */
            if (activity.keywords.isEmpty()) {
                activity.keywordLayout.setVisibility(View.GONE);
                activity.lineText.setVisibility(View.GONE);
            } else {
                activity.lineText.setVisibility(View.VISIBLE);
                activity.keywordLayout.setVisibility(View.VISIBLE);
                // A new adapter is built each time the keyword area is shown, and it is fed the
                // activity's keyword list.
                activity.keywordAdapter = activity.new KeywordAdapter();
                activity.keywordAdapter.setData(activity.keywords);
                activity.keywordLayout.setAdapter(activity.keywordAdapter);
            }

            /* 滑动时调整标题透明度 */
            activity.appBar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, i) -> activity.toolbarTitle.setAlpha((float) ((0 - i) / 255.0)));

            /* 加载头像 */
            final String photoUrl;
            // A photo location containing "http" is used as it is; otherwise it is treated as a
            // path and appended to the fixed site address, so "/img/a.png" becomes that address
            // followed by "/img/a.png".
            if (bean.getData().getPhotoLocation().contains("http")) {
                photoUrl = bean.getData().getPhotoLocation();
            } else {
                photoUrl = "https://www.demoapp.example" + bean.getData().getPhotoLocation();
            }
            // Glide loads through the application context, shows a grey color while loading and a
            // fallback image if loading fails.
            Glide.with(LandemexApplication.getAppContext()).load(photoUrl).placeholder(R.color.colorLightGrey).error(R.drawable.im_pub_no_image).into(activity.headImage);

            activity.headImage.setOnClickListener(view -> {
                final String url;
                // The URL is rebuilt at click time with the same rule as the avatar load above.
                if (bean.getData().getPhotoLocation().contains("http")) {
                    url = bean.getData().getPhotoLocation();
                } else {
                    url = "https://www.demoapp.example" + bean.getData().getPhotoLocation();
                }
                ImageViewInfo info = new ImageViewInfo(url);
                // The activity gets the image info first; then the preview library opens
                // ImageDetailActivity on that single image at index 0, with dragging off and dot
                // indicators.
                activity.showImagePreview(info);
                GPreviewBuilder.from(activity)
                        .to(ImageDetailActivity.class)
                        .setSingleFling(true)
                        .setDrag(false)
                        .setCurrentIndex(0)
                        .setType(GPreviewBuilder.IndicatorType.Dot)
                        .setSingleData(info)
                        .start();
            });

            /* 更新视频列表 */
            activity.videos.clear();

            // The list was cleared just above, so here videos are loaded only when the code is not
            // "-1".
            if (!bean.getCode().equals("-1") || !activity.videos.isEmpty()) {
                if (bean.getData().getVideos().isEmpty() && activity.videos.isEmpty()) {
                    // With no videos, pull-to-refresh and load-more are both turned off, so the
                    // page offers no paging.
                    activity.refreshLayout.setEnableRefresh(false);
                    activity.refreshLayout.setEnableLoadMore(false);
                } else {
                    activity.videos.addAll(bean.getData().getVideos());
                    activity.videoAdapter.setVideos(activity.videos);
                    // The handler indexes into the activity's list when clicked, so videos that
                    // NormalUserVideosObserver appends later open correctly too; it passes vid,
                    // the course as a string and pageId 0.
                    activity.videoAdapter.setListener(i -> {
                        Bundle bundle = new Bundle();
                        bundle.putString("vid", activity.videos.get(i).getVID());
                        bundle.putString("cid", "" + activity.videos.get(i).getCourse());
                        bundle.putInt("pageId", 0);
                        Intent intent = new Intent(activity, VideoPageActivity.class);
                        intent.putExtras(bundle);
                        activity.startActivity(intent);
                    });
                }
            }

            /* 发起提问 */
            String userId = (String) AppPreferences.getInstance().get("uid", "");
            // The stored uid defaults to an empty string; when it equals this profile's uid the
            // viewer is on their own page, and the ask button is hidden.
            if (StringUtils.equals(userId, bean.getData().getUid())) {
                activity.askButton.setVisibility(View.GONE);
            }

            activity.askButton.setOnClickListener(view -> {
                // The tourist flag defaults to false; a tourist gets a dialog that offers the
                // phone login screen instead of the ask screen.
                if ((Boolean) AppPreferences.getInstance().get("tourist", false)) {
                    /* 游客状态下提示去登录 */
                    new DialogHelper.Builder(activity)
                            .setMessage("游客状态不能提问")
                            .setPositiveButton("去登录", (DialogActionListener) dialog -> activity.startActivity(new Intent(activity, PhoneLoginActivity.class)))
                            .setNegativeButton("取消", (DialogButtonListener) Dialog::dismiss)
                            .create()
                            .show();
                } else {
                    Intent intent = new Intent(activity, AskActivity.class);
                    intent.putExtra("name", bean.getData().getRealName());
                    intent.putExtra("title", bean.getData().getCompany() + " " + bean.getData().getTitle());
                    // The ask screen receives the raw photo location, not the expanded URL built
                    // above.
                    intent.putExtra("head", bean.getData().getPhotoLocation());
                    intent.putExtra("vFlag", 0);
                    intent.putExtra("uid", bean.getData().getUid());
                    activity.startActivity(intent);
                }
            });

            /* 发起分享 */
            activity.shareButton.setOnClickListener(view -> {
                Intent intent = new Intent(activity, ExpertShareActivity.class);
                // The share link is the activity's shareUrl followed by the encrypted uid, while
                // the name and uid extras come from the activity's own fields rather than from
                // this bean.
                intent.putExtra("URL", activity.shareUrl + CryptoUtil.encryptText(bean.getData().getUid()));
                intent.putExtra("name", activity.userName);
                intent.putExtra("uid", activity.userId);
                activity.startActivity(intent);
            });
        }
    }

    @Override
    public void onError(Throwable e) {
        // RxJava does not call onComplete after onError, so the content container stays hidden
        // after a failure.
        e.printStackTrace();
        activity.showErrorView();
    }

    @Override
    public void onComplete() {
        activity.loadingLayout.setVisibility(View.GONE);
        // When onNext found no data, the error view stays on screen in place of the content.
        if (!noData) {
            activity.infoContainer.setVisibility(View.VISIBLE);
        }
    }

}
