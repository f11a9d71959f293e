/*
 * Handles the folder-list response for a CollectionSelectDialog: on code "1" it pre-selects the
 * first folder, gives the dialog a new FolderListAdapter over the list and calls the dialog's
 * show3; any other code shows the server message as a toast, and a failed request shows a toast
 * asking to check the network.
 */
package com.landemex.android.Utils.Utility;

import com.landemex.android.Utils.GsonBean.CollectionFolderBean;

import app.video.adapter.FolderListAdapter;
import com.xieyangzhe.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

class CollectionFolderObserver implements Observer<CollectionFolderBean> {
    final CollectionSelectDialog owner;

    CollectionFolderObserver(CollectionSelectDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onSubscribe(Disposable disposable) {

    }

    @Override
    public void onNext(CollectionFolderBean collectionFolderBean) {
        if (collectionFolderBean.getCode().equals("1")) {
            List<CollectionFolderBean.DataBean> data = collectionFolderBean.getData();
            // An empty list still builds the adapter and calls show3, just with nothing checked.
            if (data.size() > 0) {
                data.get(0).setChecked(true);
            }
            owner.adapter = new FolderListAdapter(owner.context, data);
            owner.show3();
        } else {
            ToastUtils.show(collectionFolderBean.getMsg());
        }
    }

    @Override
    public void onError(Throwable throwable) {
        ToastUtils.show("请检查网络后重试");
    }

    @Override
    public void onComplete() {

    }
}
