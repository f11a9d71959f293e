package com.xieyangzhe.utils;

import android.content.Intent;

public class IntentLauncher {

    /** Starts the intent from the activity on top, so no new task is needed. */
    public static void start(Intent intent) {
        ActivityStack.getTopActivity().startActivity(intent);
    }
}
