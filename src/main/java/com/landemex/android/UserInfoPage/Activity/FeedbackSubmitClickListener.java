/*
 * Checks the feedback form when submit is pressed and chooses between uploading pictures first and
 * sending the text alone.
 */
package com.landemex.android.UserInfoPage.Activity;

import android.view.View;

import com.landemex.android.Utils.ItemModels.ImageViewInfo;
import com.xieyangzhe.utils.ToastUtils;

import java.util.ArrayList;

/**
 * Submit: empty text is refused; with pictures they are uploaded first, otherwise the text is sent
 * at once.
 */
class FeedbackSubmitClickListener implements View.OnClickListener {
    final UserFeedbackActivity activity;

    FeedbackSubmitClickListener(UserFeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // trim makes text that is only whitespace count as empty.
        if (activity.editText.getText().toString().trim().isEmpty()) {
            ToastUtils.show("请输入内容");
            return;
        }
        // The first entry that is not the add marker is enough to start the upload; a list that is
        // empty or holds only the marker falls through.
        for (ImageViewInfo info : activity.imageList) {
            if (!info.getUrl().equals("R.drawable.hot_add")) {
                activity.uploadImages();
                return;
            }
        }
        // When there are no pictures, an empty list is passed as the picture URLs.
        activity.submitFeedback(new ArrayList<>());
    }
}
