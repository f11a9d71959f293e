/*
 * Handles the create-folder response for CollectionMainActivity. On code "1" it asks the activity
 * to reload the whole folder list; otherwise it shows the server message in a toast.
 */
package com.landemex.android.UserInfoPage.UserCollectionPage.Activity;

import com.landemex.android.Utils.GsonBean.CollectionBean;
import com.xieyangzhe.utils.ToastUtils;


import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class CreateFolderObserver implements Observer<CollectionBean> {
    final CollectionMainActivity activity;

    CreateFolderObserver(CollectionMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(CollectionBean collectionBean) {
        if (collectionBean.getCode().equals("1")) {
            // Reloading, rather than inserting the folder locally, means the list comes entirely
            // from the server response.
            activity.loadFolders();
        } else {
            ToastUtils.show(collectionBean.getMsg());
        }
    }

    @Override
    public void onError(Throwable e) {
        ToastUtils.show("请检查网络后重试");
    }

    @Override
    public void onComplete() {

    }
}
