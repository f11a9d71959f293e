/*
 * Lists the user's collection folders and lets the user create new ones. onResume calls
 * loadFolders, whose CollectionFolderObserver fills the shared adapter and recyclerView fields.
 * The add button opens a name dialog, and createFolder sends the name with a CreateFolderObserver
 * that calls loadFolders again on success. The list therefore always comes back from the server
 * instead of being edited locally.
 */
package com.landemex.android.UserInfoPage.UserCollectionPage.Activity;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import com.landemex.android.R;
import com.xieyangzhe.utils.ToastUtils;

import app.net.api.ApiClient;
import app.expert.list.CollectionFolderAdapter;
import app.widget.dialog.DialogHelper;

public class CollectionMainActivity extends AppCompatActivity {
    private Toolbar toolbar;
    RecyclerView recyclerView;

    /**
     * Null until the first successful folder response, when CollectionFolderObserver creates and
     * attaches it.
     */
    CollectionFolderAdapter adapter;

    private void bindViews() {
        toolbar = findViewById(R.id.toolbar_user_collection);
        recyclerView = findViewById(R.id.collection_list);
        // The layout manager is set here, before any adapter exists, so the list can lay out as
        // soon as the observer attaches one.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        findViewById(R.id.add_dir).setOnClickListener(v -> showCreateFolderDialog());
    }

    final void loadFolders() {
        ApiClient.getInstance().getCollectFolders(new CollectionFolderObserver(this));
    }

    private void setupToolbar() {
        toolbar.setTitle("我的收藏");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.back);
        toolbar.setNavigationOnClickListener(v -> {
            finish();
        });
    }

    private void showCreateFolderDialog() {
        Dialog dialog;

        DialogHelper.Builder builder = new DialogHelper.Builder(this)
                .setTitle("新建文件夹")
                .setMessage("")
                .setPositiveButton("确认", dh -> {

                })
                .setNegativeButton("取消", dh -> {
                    dh.dismiss();
                })
                .setInput("请输入收藏夹名称（15字以内）", (dh, input) -> {
                    // The limit counts String.length(), that is, UTF-16 units. A 15-character name
                    // is sent and the dialog closes; a 16-character name gets a toast and the
                    // dialog stays open for editing.
                    if (input.length() <= 15) {
                        createFolder(input);
                        dh.dismiss();
                    } else {
                        ToastUtils.show("请勿超过15字");
                    }
                });

        dialog = builder.create();
        dialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collrction_main);
        bindViews();
        setupToolbar();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume brings the list up to date after returning from a folder
        // screen.
        loadFolders();
    }

    private void createFolder(String folderName) {
        ApiClient.getInstance().createCollectFolder(folderName, new CreateFolderObserver(this));
    }
}
