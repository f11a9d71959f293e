/*
 * Request observer for QuestionDetailActivity: on subscribe it shows the loading bar and hides the
 * content, onNext fills the question, expert and answer views, and onComplete hides the loading
 * bar and reveals the content only if onNext accepted a response. A response with code "-1" or no
 * data only toasts its message, and onError hides the loading bar with a network toast, so in both
 * cases the content stays hidden.
 */
package com.landemex.android.AskPage.Activity;

import android.content.Intent;
import android.view.View;

import com.bumptech.glide.Glide;
import com.landemex.android.ExpertPage.Activity.ExpertPageActivity;
import com.landemex.android.ExpertPage.Activity.NormalUserPageActivity;
import com.landemex.android.R;
import com.landemex.android.Utils.GsonBean.QuestionDetailBean;
import com.landemex.android.Utils.ItemModels.ImageViewInfo;
import com.landemex.android.Utils.Utility.AppUtils;
import com.landemex.android.Utils.Utility.LandemexApplication;
import com.xieyangzhe.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Fills the question detail screen: the question, the answering expert and the answer with its
 * images. The content shows once the request completes.
 */
class QuestionDetailObserver implements Observer<QuestionDetailBean> {
    final QuestionDetailActivity activity;
    /**
     * Set only by an accepted onNext; onComplete reads it to decide whether the content appears.
     */
    private boolean loaded;

    QuestionDetailObserver(QuestionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {
        activity.loadingBar.setVisibility(View.VISIBLE);
        activity.contentLayout.setVisibility(View.GONE);
    }

    @Override
    public void onNext(QuestionDetailBean bean) {
        // Returns before loaded is set, so onComplete keeps the content hidden; getCode must not
        // be null, as equals is called on it.
        if (bean.getCode().equals("-1") || bean.getData() == null) {
            // The "" prefix turns a null message into the text "null" instead of passing null.
            ToastUtils.show("" + bean.getMsg());
            return;
        }
        QuestionDetailBean.DataBean data = bean.getData();
        loaded = true;
        activity.titleView.setText("问：" + data.getQuestion());
        QuestionDetailBean.DataBean.ExpertBean expert = data.getExpert();
        if (expert != null) {
            activity.nameView.setText(expert.getRealName());
            // A null photo path becomes empty; a path without "http" gets the site's base address
            // prepended, while a full address is used as it is.
            String photo = expert.getPhotoLocation() == null ? "" : expert.getPhotoLocation();
            Glide.with(LandemexApplication.getAppContext())
                    .load((photo.contains("http") ? "" : "https://www.site.example") + photo)
                    .placeholder(R.color.colorLightGrey)
                    .error(R.drawable.im_pub_no_image)
                    .into(activity.expertHeadView);
            // Same badge rule as the question lists: company first, then title level above 61.
            boolean isExpert = AppUtils.parseInt(expert.getExpertFlag()) > 0;
            // Company experts get v_blue whatever their level; e.g. expertFlag "1", titleLevel
            // "70", not a company gives v_tri, and expertFlag "0" hides the badge.
            if (isExpert && expert.isIsCompany()) {
                activity.expertVerifiedView.setImageResource(R.drawable.v_blue);
            } else if (isExpert && AppUtils.parseInt(expert.getTitleLevel()) > 61) {
                activity.expertVerifiedView.setImageResource(R.drawable.v_tri);
            } else {
                activity.expertVerifiedView.setVisibility(View.GONE);
            }
            activity.expertLayout.setOnClickListener(v -> {
                // Experts open ExpertPageActivity with the uid under "pID"; other users open
                // NormalUserPageActivity with it under "uid".
                Intent intent = new Intent(activity, isExpert ? ExpertPageActivity.class : NormalUserPageActivity.class);
                intent.putExtra(isExpert ? "pID" : "uid", expert.getUid());
                activity.startActivity(intent);
            });
        }
        if (data.getAnswer() != null) {
            activity.answerView.setText("答：" + data.getAnswer().getAnswer());
            activity.timeView.setText("回答时间：" + data.getAnswer().getAnswerTime());
            // The shared list is cleared before refilling so a repeated response does not double
            // the images; the grid gets the list even when it is empty.
            activity.images.clear();
            if (data.getAnswer().getLocations() != null) {
                for (String image : data.getAnswer().getLocations()) {
                    activity.images.add(new ImageViewInfo(image));
                }
            }
            activity.imageGrid.setImagesData(activity.images);
        } else {
            // Without an answer only the question time is shown; the answer text and image grid
            // are left untouched.
            activity.timeView.setText("提问时间：" + data.getQuestionTime());
        }
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        ToastUtils.show("网络出错，请重试");
        activity.loadingBar.setVisibility(View.GONE);
    }

    @Override
    public void onComplete() {
        activity.loadingBar.setVisibility(View.GONE);
        if (loaded) {
            activity.contentLayout.setVisibility(View.VISIBLE);
        }
    }
}
