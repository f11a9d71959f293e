/*
 * Handles the rename response for UserCollectionActivity. It carries the name that was sent,
 * because only the response's code and message are read. On code "1" that name is applied to the
 * activity with a success toast; otherwise the server message is shown.
 */
package com.landemex.android.UserInfoPage.UserCollectionPage.Activity;

import com.landemex.android.Utils.GsonBean.CollectionBean;
import com.xieyangzhe.utils.ToastUtils;


import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class RenameFolderObserver implements Observer<CollectionBean> {
    final UserCollectionActivity activity;
    /**
     * The exact input that passed the dialog's 15-unit check and was sent to the server.
     */
    final String newName;

    RenameFolderObserver(UserCollectionActivity activity, String newName) {
        this.activity = activity;
        this.newName = newName;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(CollectionBean collectionBean) {
        if (collectionBean.getCode().equals("1")) {
            // The toolbar title and the activity's folderName field, which the rename
            // dialog shows, both take the new value.
            activity.folderName = newName;
            activity.toolbar.setTitle(newName);
            ToastUtils.show("修改成功");
        } else {
            ToastUtils.show(collectionBean.getMsg());
        }
    }

    @Override
    public void onError(Throwable e) {
        // On failure the old name stays in the toolbar and in folderName.
        ToastUtils.show("请检查网络后重试");
    }

    @Override
    public void onComplete() {

    }
}
