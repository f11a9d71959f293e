/*
 * Records which IM user name and app key pairs have logged in on this device, as "name@appKey"
 * strings in one set in private preferences. getUser returns an entry only for a pair saved
 * earlier, and save adds its pair.
 */
package com.landemex.android.IM.database;

import android.content.Context;
import android.content.SharedPreferences;

import com.landemex.android.Utils.Utility.LandemexApplication;

import java.util.HashSet;
import java.util.Set;

/**
 * 在本机登录过极光IM的用户（用户名 + appKey）
 */
public class UserEntry {
    private static final String PREFS = "im_users";
    private final String userName;
    private final String appKey;

    public UserEntry(String userName, String appKey) {
        this.userName = userName;
        this.appKey = appKey;
    }

    private static SharedPreferences prefs() {
        return LandemexApplication.getAppContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static UserEntry getUser(String userName, String appKey) {
        // Returns null when the pair was never saved; for example user "a" with key "k" is found
        // only if "a@k" is in the set.
        return prefs().getStringSet("users", new HashSet<>()).contains(userName + "@" + appKey) ? new UserEntry(userName, appKey) : null;
    }

    public void save() {
        // Copied into a new set before adding, because the set from getStringSet must not be
        // changed in place; adding a pair already present leaves the set as it was.
        Set<String> users = new HashSet<>(prefs().getStringSet("users", new HashSet<>()));
        users.add(userName + "@" + appKey);
        prefs().edit().putStringSet("users", users).apply();
    }
}
