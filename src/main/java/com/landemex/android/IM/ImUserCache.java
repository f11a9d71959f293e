/*
 * Keeps the IM login username and avatar path in the app's shared preferences under fixed keys,
 * storing an empty string in place of a null path.
 */
package com.landemex.android.IM;

import com.landemex.android.Utils.Utility.AppPreferences;

/**
 * 记住登录极光IM的用户名和头像路径
 */
class ImUserCache {
    static void setCachedUsername(String username) {
        AppPreferences.getInstance().put("im_username", username);
    }

    static void setCachedAvatarPath(String path) {
        AppPreferences.getInstance().put("im_avatar", path == null ? "" : path);
    }
}
