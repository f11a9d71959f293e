/*
 * The constructor starts the folder request and hands CollectionFolderObserver this instance.
 * show3 builds a single-choice list over adapter and shows it in a dialog, so adapter must hold
 * the folders before show3 runs. Tapping a row checks it. The confirm button passes the checked
 * folder's id to the listener.
 */
package com.landemex.android.Utils.Utility;

import android.app.Dialog;
import android.content.Context;
import android.widget.ListView;

import com.landemex.android.Utils.GsonBean.CollectionFolderBean;

import app.net.api.ApiClient;
import app.video.adapter.FolderListAdapter;
import app.widget.dialog.DialogHelper;

/**
 * Loads the user's collection folders, then shows them for one to be picked; the listener gets
 * the picked folder's id.
 */
public class CollectionSelectDialog {

    public interface OnFolderSelectedListener {
        void onFolderSelected(String folderId);
    }

    final Context context;
    FolderListAdapter adapter;
    private final OnFolderSelectedListener listener;

    public CollectionSelectDialog(Context context, OnFolderSelectedListener listener) {
        this.context = context;
        this.listener = listener;
        ApiClient.getInstance().getCollectFolders(new CollectionFolderObserver(this));
    }

    void show3() {
        ListView listView = new ListView(context);
        listView.setAdapter(adapter);
        // Checks the tapped row and unchecks the rest, so after any tap exactly one folder is
        // checked.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            for (int i = 0; i < adapter.getCount(); i++) {
                adapter.getFolders().get(i).setChecked(i == position);
            }
            adapter.notifyDataSetChanged();
        });
        new DialogHelper.Builder(context)
                .setTitle("选择收藏夹")
                .setContentView(listView)
                .setPositiveButton("确定", dialog -> {
                    // Every checked folder is reported; after a tap that is only the tapped one,
                    // and with none checked the listener is not called.
                    for (CollectionFolderBean.DataBean folder : adapter.getFolders()) {
                        if (folder.isChecked()) {
                            listener.onFolderSelected(folder.getUcfid());
                        }
                    }
                })
                .setNegativeButton("取消", Dialog::dismiss)
                .create()
                .show();
    }
}
