/*
 * Handles the reply to the add-expert request on the activity's screen. The loading dialog is
 * shown when the subscription starts and is dismissed on completion or on error. A code of "-1"
 * shows the server's message as a toast. Any other code opens a success dialog: its first button
 * resets the form fields, the item labels and both head images so another expert can be entered,
 * and its second button closes the activity.
 */
package com.landemex.android.UserInfoPage.AddExpertPage;

import com.landemex.android.R;
import com.landemex.android.Utils.GsonBean.AddExpertBean;
import com.xieyangzhe.utils.ToastUtils;

import com.bumptech.glide.Glide;
import app.widget.dialog.DialogButtonListener;
import app.widget.dialog.DialogActionListener;
import app.widget.dialog.DialogHelper;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

class AddExpertObserver implements Observer<AddExpertBean> {
    final AddExpertActivity activity;

    AddExpertObserver(AddExpertActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {
        activity.loadingDialog.show();
    }

    @Override
    public void onNext(AddExpertBean addExpertBean) {
        // The code is compared as a string, and every value other than "-1" counts as success; a
        // null code would throw a NullPointerException here.
        if (addExpertBean.getCode().equals("-1")) {
            // Appending "" turns a null message into the text "null" instead of passing null to
            // the toast.
            ToastUtils.show(addExpertBean.getMsg() + "");
        } else {
            new DialogHelper.Builder(activity)
                    .setMessage("添加成功")
                    .setPositiveButton("继续添加", (DialogActionListener) dialog -> {
                        // The list fields get new empty lists rather than having the old ones
                        // cleared, so any earlier reference to an old list keeps its contents.
                        activity.name = "";
                        activity.introduction = "";
                        activity.company = "";
                        activity.titles = new ArrayList<>();
                        activity.keywords = new ArrayList<>();
                        activity.groupName = "";
                        activity.groupPage = "";
                        activity.groupIntroduction = "";
                        activity.groupKeywords = new ArrayList<>();
                        activity.nameItem.setRightText("");
                        activity.companyItem.setRightText("");
                        activity.titleItem.setRightText("");
                        activity.headItem.setRightText("");
                        activity.keywordItem.setRightText("");
                        activity.groupNameItem.setRightText("");
                        activity.groupPageItem.setRightText("");
                        activity.groupHeadItem.setRightText("");
                        activity.groupKeywordItem.setRightText("");
                        // Each head image is reset to the light grey colour resource, which also
                        // serves as its placeholder and error image.
                        Glide.with(activity).load(R.color.colorLightGrey).placeholder(R.color.colorLightGrey).error(R.color.colorLightGrey).into(activity.individualHeadImage);
                        Glide.with(activity).load(R.color.colorLightGrey).error(R.color.colorLightGrey).placeholder(R.color.colorLightGrey).into(activity.groupHeadImage);
                    })
                    .setNegativeButton("确定", (DialogButtonListener) dialog -> activity.finish())
                    .create().show();
        }
    }

    @Override
    public void onError(Throwable e) {
        // RxJava does not call onComplete after onError, so the dialog has to be dismissed here as
        // well.
        e.printStackTrace();
        ToastUtils.show("网络异常，请重试");
        activity.loadingDialog.dismiss();
    }

    @Override
    public void onComplete() {
        activity.loadingDialog.dismiss();
    }
}
