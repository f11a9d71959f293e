/*
 * Holds one app-wide string constant, SIGNED_PARAMS, for static use.
 */
package com.landemex.android.Utils.Utility;

public class AppConstants {

    public static final String SIGNED_PARAMS = "SIGNED_PARAMS_PLACEHOLDER";
}
