package com.landemex.android.IM.utils;

/**
 * Has no members beyond a package-private no-argument constructor.
 */
class EmptyHelper {
    EmptyHelper() {
    }
}
