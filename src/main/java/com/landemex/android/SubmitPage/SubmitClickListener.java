/*
 * Throttled submit handler for the upload screen. It checks that both proof images were chosen,
 * then sends either a claim request or an identity-proof request through ApiClient.
 */
package com.landemex.android.SubmitPage;

import android.view.View;

import app.net.api.ApiClient;

import com.landemex.android.Utils.Utility.ThrottledClickListener;
import com.xieyangzhe.utils.StringUtils;
import com.xieyangzhe.utils.ToastUtils;

class SubmitClickListener extends ThrottledClickListener {

    final UploadIDActivity activity;

    SubmitClickListener(UploadIDActivity uploadIDActivity) {
        super();
        activity = uploadIDActivity;
    }

    @Override
    public void onThrottledClick(View v) {
        // pendingValue holds the ID image and pendingName the work image, each filled by its crop
        // callback; the ID check runs first.
        if (StringUtils.isEmpty(activity.pendingValue))
            ToastUtils.showShort("请上传您的身份证明");
        else if (StringUtils.isEmpty(activity.pendingName))
            ToastUtils.showShort("请上传您的工作证明");
        else if (activity.isClaim) {
            // In claim mode, the invite code from the text field and the activity's productId are
            // sent along with both images.
            String inviteCode = activity.inviteCodeEdit.getText().toString();
            ExpertSubmitObserver observer = new ExpertSubmitObserver(this);
            ApiClient.getInstance().submitClaimProof(observer, activity.pendingValue,
                    activity.pendingName, activity.productId, inviteCode);
        }
        else {
            // The observer takes this listener and reaches the activity through it.
            SubmitVerifyObserver observer = new SubmitVerifyObserver(this);
            ApiClient.getInstance().submitIdentityProof(observer, activity.pendingValue, activity.pendingName);
        }
    }
}
