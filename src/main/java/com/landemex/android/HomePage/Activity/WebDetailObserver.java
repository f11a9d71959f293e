/*
 * Receives one hotspot-detail response for a WebActivity and copies its like, collect and comment
 * state into that activity's fields. It then picks the page URL and translation URL from the
 * response's location list and loads the page. onSubscribe swaps the three action layouts for
 * spinners, and onNext only fills fields and loads the page. onError and onComplete then run the
 * same rendering, so the counts, colors and comment button shown are whatever the fields hold when
 * the stream ends, whether or not onNext ran.
 */
package com.landemex.android.HomePage.Activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import com.landemex.android.HotPage.Activity.HotCommentActivity;
import com.landemex.android.R;
import com.landemex.android.Utils.GsonBean.HotDetailBean;
import com.landemex.android.Utils.Utility.AppUtils;
import com.xieyangzhe.utils.StringUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class WebDetailObserver implements Observer<HotDetailBean> {

    /**
     * Views of this activity are touched directly in every callback, so the subscription must
     * deliver on the Android main thread.
     */
    final WebActivity activity;

    WebDetailObserver(WebActivity activity) {
        this.activity = activity;
    }

    /**
     * Runs before any response arrives: it hides the collect, like and comment layouts and shows
     * their spinners until onError or onComplete swaps them back.
     */
    @Override
    public void onSubscribe(Disposable d) {
        activity.collectProgress.setVisibility(View.VISIBLE);
        activity.likeProgress.setVisibility(View.VISIBLE);
        activity.commentProgress.setVisibility(View.VISIBLE);

        activity.layoutCollect.setVisibility(View.GONE);
        activity.layoutLike.setVisibility(View.GONE);
        activity.layoutComment.setVisibility(View.GONE);
    }

    @Override
    public void onNext(HotDetailBean bean) {
        // A code of "-1" leaves every field untouched, so the later render shows the activity's
        // previous values and no page is loaded.
        if (!bean.getCode().equals("-1")) {
            activity.liked = bean.getData().isLiked();
            activity.collected = bean.getData().isCollect();
            activity.likeNum = AppUtils.parseInt(bean.getData().getLikeNum());
            // The comment count is the size of the comment list in this response, not a separate
            // counter field.
            activity.commentNum = bean.getData().getComments().size();

            // Locations are searched only when the activity has no URL yet; a preset URL skips
            // both lookups and the page load below.
            if (activity.url == null || activity.url.equals("")) {
                // Each location of type "3" is matched by order: "0" or "1" gives the page URL and
                // "2" gives the translation URL. Later matches overwrite earlier ones, so orders
                // [1 → A, 0 → B, 2 → C] end with url B and translateUrl C.
                for (HotDetailBean.DataBean.LocationsBean location : bean.getData().getLocations()) {
                    if ((StringUtils.equals(location.getLocationType(), "3") && StringUtils.equals(location.getLocationOrder(), "1")) || (StringUtils.equals(location.getLocationOrder(), "0") && StringUtils.equals(location.getLocationType(), "3")))
                        activity.url = location.getHotLocation();
                    if (StringUtils.equals(location.getLocationType(), "3") && StringUtils.equals(location.getLocationOrder(), "2"))
                        activity.translateUrl = location.getHotLocation();
                    // The translate menu item is shown once a non-empty translation URL is known,
                    // but only if the options menu already exists.
                    if (activity.translateUrl != null && !activity.translateUrl.equals("") && activity.menu != null) {
                        activity.menu.findItem(R.id.translate).setVisible(true);
                    }
                }

                // Loading and recording history happen only when a URL was found; with no match
                // the WebView stays empty.
                if (activity.url != null && !activity.url.equals("")) {
                    activity.webView.loadUrl(activity.url);
                    activity.recordHistory();
                    // The placeholder text is shown for every loaded URL except those containing
                    // "weibo".
                    if (!activity.url.contains("weibo"))
                        activity.placeholderText.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Same rendering as onComplete, so a failed request still shows counts and colors from the
     * current fields and brings back the action layouts instead of leaving the spinners visible.
     */
    @Override
    public void onError(Throwable e) {
        activity.likeText.setText(activity.likeNum + "");
        activity.commentText.setText(activity.commentNum + "");
        // The comment button opens HotCommentActivity for the current hotspot id with request code
        // 333, so its result returns to this activity's result handling.
        activity.commentButton.setOnClickListener((View view) -> {
            Intent commentsActivity = new Intent(activity, HotCommentActivity.class);
            commentsActivity.putExtra("hid", activity.hid);
            activity.startActivityForResult(commentsActivity, 333);
        });

        // Liked and collected states use the accent color; otherwise the icon and the text are
        // grey #666666.
        if (activity.liked) {
            activity.likeImage.setColorFilter(activity.getResources().getColor(R.color.colorAccent));
            activity.likeText.setTextColor(activity.getResources().getColor(R.color.colorAccent));
        } else {
            activity.likeImage.setColorFilter(Color.parseColor("#666666"));
            activity.likeText.setTextColor(Color.parseColor("#666666"));
        }

        if (activity.collected) {
            activity.collectImage.setColorFilter(activity.getResources().getColor(R.color.colorAccent));
            activity.collectText.setTextColor(activity.getResources().getColor(R.color.colorAccent));
        } else {
            activity.collectImage.setColorFilter(Color.parseColor("#666666"));
            activity.collectText.setTextColor(Color.parseColor("#666666"));
        }

        activity.collectProgress.setVisibility(View.GONE);
        activity.likeProgress.setVisibility(View.GONE);
        activity.commentProgress.setVisibility(View.GONE);

        activity.layoutCollect.setVisibility(View.VISIBLE);
        activity.layoutLike.setVisibility(View.VISIBLE);
        activity.layoutComment.setVisibility(View.VISIBLE);
    }

    /**
     * Normal end of the stream after onNext: it renders the fields just filled and swaps the
     * spinners back to the action layouts.
     */
    @Override
    public void onComplete() {
        activity.likeText.setText(activity.likeNum + "");
        activity.commentText.setText(activity.commentNum + "");
        activity.commentButton.setOnClickListener((View view) -> {
            Intent commentsActivity = new Intent(activity, HotCommentActivity.class);
            commentsActivity.putExtra("hid", activity.hid);
            activity.startActivityForResult(commentsActivity, 333);
        });

        if (activity.liked) {
            activity.likeImage.setColorFilter(activity.getResources().getColor(R.color.colorAccent));
            activity.likeText.setTextColor(activity.getResources().getColor(R.color.colorAccent));
        } else {
            activity.likeImage.setColorFilter(Color.parseColor("#666666"));
            activity.likeText.setTextColor(Color.parseColor("#666666"));
        }

        if (activity.collected) {
            activity.collectImage.setColorFilter(activity.getResources().getColor(R.color.colorAccent));
            activity.collectText.setTextColor(activity.getResources().getColor(R.color.colorAccent));
        } else {
            activity.collectImage.setColorFilter(Color.parseColor("#666666"));
            activity.collectText.setTextColor(Color.parseColor("#666666"));
        }

        activity.collectProgress.setVisibility(View.GONE);
        activity.likeProgress.setVisibility(View.GONE);
        activity.commentProgress.setVisibility(View.GONE);

        activity.layoutCollect.setVisibility(View.VISIBLE);
        activity.layoutLike.setVisibility(View.VISIBLE);
        activity.layoutComment.setVisibility(View.VISIBLE);
    }
}
