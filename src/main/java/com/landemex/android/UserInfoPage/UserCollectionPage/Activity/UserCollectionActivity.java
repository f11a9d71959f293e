/*
 * Shows one collection folder, whose id and name arrive as intent extras, as tabbed pages that
 * CollectionPagerAdapter supplies for that folder id. onCreate runs bindViews, setupPopupMenu,
 * setupTabs and setupListeners in that order: the popup is anchored to a button found by
 * bindViews, and the listeners act on the pager adapter that setupTabs creates. The delete entry
 * puts the current page's fragment into selection mode and shows a bar to delete the selected
 * items, clear all, or cancel; FolderPageChangeListener resets that mode on page changes. The
 * popup menu leads to renaming or deleting the folder through ApiClient calls, each with its own
 * observer.
 */
package com.landemex.android.UserInfoPage.UserCollectionPage.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.landemex.android.R;
import com.xieyangzhe.utils.ToastUtils;

import app.net.api.ApiClient;
import app.expert.list.CollectionPagerAdapter;
import app.collection.fragment.BaseListFragment;
import app.widget.dialog.DialogHelper;

public class UserCollectionActivity extends AppCompatActivity {
    private String folderId;
    /**
     * Package-private so that RenameFolderObserver can replace it after a successful rename; the
     * rename dialog shows it as its message.
     */
    String folderName;
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private ImageButton newDirButton;
    private Menu menu;
    private PopupMenu popupMenu;
    private CollectionPagerAdapter pagerAdapter;

    /**
     * These views are package-private because FolderPageChangeListener and RenameFolderObserver
     * change their visibility or title directly.
     */
    Toolbar toolbar;
    RelativeLayout deleteButton;
    TextView lineView;
    LinearLayout deleteLayout;

    private RelativeLayout selectAllButton, doDeleteButton, cancelButton;

    private void bindViews() {
        toolbar = findViewById(R.id.toolbar_user_collection);
        tabLayout = findViewById(R.id.user_collection_page_title);
        viewPager = findViewById(R.id.vp_user_collection_page);
        lineView = findViewById(R.id.user_collection_line);
        deleteButton = findViewById(R.id.user_collection_button_delete);
        deleteLayout = findViewById(R.id.user_collection_delete_layout);
        selectAllButton = findViewById(R.id.user_collection_button_select_all);
        doDeleteButton = findViewById(R.id.user_collection_button_do_delete);
        cancelButton = findViewById(R.id.user_collection_button_cancel);
        newDirButton = findViewById(R.id.new_dir_btn);
        // popupMenu is still null when this listener is set. setupPopupMenu creates it next in
        // onCreate, before any click can arrive.
        newDirButton.setOnClickListener(v -> {
            popupMenu.show();
        });
    }

    private void setupListeners() {
        deleteButton.setOnClickListener(v -> {
            // Enters selection mode: the delete entry hides, the action bar appears, and the
            // current fragment's adapter is set busy.
            deleteButton.setVisibility(View.GONE);
            deleteLayout.setVisibility(View.VISIBLE);

            ((BaseListFragment) pagerAdapter.getCurrentFragment()).setAdapterBusy();
        });

        cancelButton.setOnClickListener(v -> {
            deleteButton.setVisibility(View.VISIBLE);
            deleteLayout.setVisibility(View.GONE);
            ((BaseListFragment) pagerAdapter.getCurrentFragment()).setAdapterIdle();
        });

        doDeleteButton.setOnClickListener(v -> {
            // The current fragment's getItemCount() decides what happens: 0 shows a toast and no
            // dialog, and any other count asks for confirmation first.
            if (((BaseListFragment) pagerAdapter.getCurrentFragment()).getItemCount() == 0) {
                ToastUtils.show("请至少选择一个要删除的项目");
            } else {
                Dialog dialog;

                DialogHelper.Builder builder = new DialogHelper.Builder(this)
                        .setMessage("确定取消收藏？")
                        .setPositiveButton("确定", dh -> {
                            ((BaseListFragment) pagerAdapter.getCurrentFragment()).deleteSelected();

                            ((BaseListFragment) pagerAdapter.getCurrentFragment()).setAdapterIdle();
                            // After the delete, the fragment goes back to idle and the controls
                            // return to browsing mode, as they do when cancelling.
                            deleteButton.setVisibility(View.VISIBLE);
                            deleteLayout.setVisibility(View.GONE);
                        })
                        .setNegativeButton("取消", dh -> {
                            dh.dismiss();
                        });

                dialog = builder.create();
                dialog.show();
            }
        });

        selectAllButton.setOnClickListener(v -> {
            Dialog dialog;
            // This action asks for confirmation and then calls clearCollections on the current
            // page's fragment instead of marking items selected; the controls then return to
            // browsing mode, as after a single delete.
            DialogHelper.Builder builder = new DialogHelper.Builder(this)
                    .setMessage("确定取消全部收藏？")
                    .setPositiveButton("确定", dh -> {
                        ((BaseListFragment) pagerAdapter.getCurrentFragment()).clearCollections();

                        ((BaseListFragment) pagerAdapter.getCurrentFragment()).setAdapterIdle();
                        deleteButton.setVisibility(View.VISIBLE);
                        deleteLayout.setVisibility(View.GONE);

                    })
                    .setNegativeButton("取消", dh -> {
                        dh.dismiss();
                    });

            dialog = builder.create();
            dialog.show();
        });

        // The page listener leaves selection mode on every page change, so a pending selection
        // never carries over to another tab.
        viewPager.setOnPageChangeListener(new FolderPageChangeListener(this));
    }

    private void setupTabs() {
        // folderName comes from the intent extra read in onCreate, so the title shows the name the
        // folder had when this screen opened, until a rename succeeds.
        toolbar.setTitle(folderName);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.back);
        toolbar.setNavigationOnClickListener(v -> {
            finish();
        });

        pagerAdapter = new CollectionPagerAdapter(getSupportFragmentManager(), folderId);
        viewPager.setAdapter(pagerAdapter);
        // A limit of 10 keeps up to ten pages on each side of the current one alive, so their
        // fragments stay in the fragment manager that FolderPageChangeListener indexes by
        // position.
        viewPager.setOffscreenPageLimit(10);
        tabLayout.setViewPager(viewPager);

        // #1A000000 is black with alpha 0x1A, about 10% opacity, which gives a faint underline
        // beneath the tabs.
        tabLayout.setUnderlineColor(Color.parseColor("#1A000000"));
        tabLayout.setUnderlineGravity(Gravity.BOTTOM);
        tabLayout.setUnderlineHeight(1);
    }

    final void showRenameDialog() {
        Dialog dialog;
        // The current folder name is shown as the dialog's message, above the name input.
        DialogHelper.Builder builder = new DialogHelper.Builder(this)
                .setTitle("修改文件夹")
                .setMessage(folderName)
                .setPositiveButton("确认", dh -> {

                })
                .setNegativeButton("取消", dh -> {
                    dh.dismiss();
                })
                .setInput("请输入收藏夹名称（15字以内）", (dh, input) -> {
                    // This is the same 15-unit rule as for creating a folder. Longer input keeps
                    // the dialog open with a toast; otherwise the rename request is sent and the
                    // dialog closes before the response arrives.
                    if (input.length() <= 15) {
                        renameFolder(input);

                        dh.dismiss();
                    } else {
                        ToastUtils.show("请勿超过15字");
                    }
                });

        dialog = builder.create();
        dialog.show();
    }

    final void showDeleteDialog() {
        // The platform AlertDialog dismisses itself when either button is pressed, so only the
        // delete button needs an action.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("删除文件夹");
        builder.setMessage("该文件夹下内容将会全部删除");
        builder.setPositiveButton("删除", (dialog, which) -> {
            deleteFolder();
        });
        builder.setNegativeButton("取消", (dialog, which) -> {

        });
        builder.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_collection_new);

        Intent intent = getIntent();
        // The id and name must be read before setupTabs, which uses them for the title and for the
        // pager adapter.
        folderId = intent.getStringExtra("folderId");
        folderName = intent.getStringExtra("folderName");

        bindViews();
        setupPopupMenu();
        setupTabs();
        setupListeners();
    }

    private void deleteFolder() {
        // The response goes to DeleteCollectionObserver, which is given this activity.
        ApiClient.getInstance().deleteCollectFolder(folderId, new DeleteCollectionObserver(this));
    }

    private void setupPopupMenu() {
        this.popupMenu = new PopupMenu(this, newDirButton);
        menu = popupMenu.getMenu();
        getMenuInflater().inflate(R.menu.menu_collection_edit, menu);
        popupMenu.setOnMenuItemClickListener(new FolderMenuItemClickListener(this));
    }

    /**
     * Hides the delete entry and divider, the same pair that the page listener hides for a page
     * with no data.
     */
    public void hideEditControls() {
        deleteButton.setVisibility(View.GONE);
        lineView.setVisibility(View.GONE);
    }

    private void renameFolder(String folderName) {
        // The name goes both into the request and to the observer, which applies it to the screen
        // only after the server confirms the rename.
        ApiClient.getInstance().editCollectFolder(folderId, folderName, new RenameFolderObserver(this, folderName));
    }
}
