/*
 * Receives the folder list response for CollectionMainActivity and writes it into the activity's
 * RecyclerView adapter, or shows the server message in a toast when the code is not "1".
 */
package com.landemex.android.UserInfoPage.UserCollectionPage.Activity;

import com.landemex.android.Utils.GsonBean.CollectionFolderBean;
import com.xieyangzhe.utils.ToastUtils;

import app.expert.list.CollectionFolderAdapter;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class CollectionFolderObserver implements Observer<CollectionFolderBean> {
    final CollectionMainActivity activity;

    CollectionFolderObserver(CollectionMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(CollectionFolderBean collectionFolderBean) {
        if (collectionFolderBean.getCode().equals("1")) {
            // The adapter is created and attached on the first successful response only; later
            // reloads, such as after creating a folder, reuse it and just replace its folders.
            if (activity.adapter == null) {
                activity.adapter = new CollectionFolderAdapter(activity);
                activity.recyclerView.setAdapter(activity.adapter);
            }
            activity.adapter.setFolders(collectionFolderBean.getData());
            activity.adapter.notifyDataSetChanged();
        } else {
            ToastUtils.show(collectionFolderBean.getMsg());
        }
    }

    @Override
    public void onError(Throwable e) {
        // Any network or parsing failure gets the same network-check toast, and the list keeps
        // whatever it showed before.
        ToastUtils.show("请检查网络后重试");
    }

    @Override
    public void onComplete() {

    }
}
