/*
 * Routes popup menu choices for UserCollectionActivity by item title: the rename title opens the
 * rename dialog, and every other item opens the delete-folder dialog.
 */
package com.landemex.android.UserInfoPage.UserCollectionPage.Activity;

import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;

class FolderMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    final UserCollectionActivity activity;

    FolderMenuItemClickListener(UserCollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getTitle().equals("修改文件夹名")) {
            activity.showRenameDialog();
        } else {
            activity.showDeleteDialog();
        }
        // Returning false reports the click as not consumed; the chosen dialog has already been
        // shown by this point.
        return false;
    }
}
