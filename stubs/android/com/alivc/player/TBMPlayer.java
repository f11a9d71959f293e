// Stand-in for the Aliyun player SDK 3.x encryption helper (not served by any registry): no decryption; keys are empty.
package com.alivc.player;

import android.content.Context;

public class TBMPlayer {
    public static void setEncryptFile(String path, Context context) {
    }

    public static void setDownloadMode(String mode) {
    }

    public static String getKey(String playToken, String keyId, String keyVersion) {
        return "";
    }

    public static int getCircleCount(String playToken, String keyId, String extra) {
        return 10;
    }
}
