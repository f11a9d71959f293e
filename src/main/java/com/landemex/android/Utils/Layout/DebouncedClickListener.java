package com.landemex.android.Utils.Layout;

import android.view.View;

/**
 * <desc>
 *      只有两次点击间隔小于 CLICK_INTERVAL 时才触发回调
 * </desc>
 */
public abstract class DebouncedClickListener implements View.OnClickListener {

    /**
     * This is static, so every instance shares it. A tap on one view within 200 ms of a tap on any
     * other view counts as a quick second click.
     */
    private static long lastClickTime;

    private static final long CLICK_INTERVAL = 200;

    @Override
    public void onClick(View view) {
        long currentClickTime = System.currentTimeMillis();
        // The very first tap never fires, because lastClickTime starts at 0. Taps at 1000 ms and
        // 1150 ms fire on the second tap, while a 250 ms gap does not.
        if(currentClickTime - lastClickTime < CLICK_INTERVAL){
            onDebouncedClick(view);
        }
        // The time is updated on every tap, whether or not the callback fired.
        lastClickTime = currentClickTime;
    }

    /**
     * 与上次点击间隔小于 CLICK_INTERVAL 时回调
     */
    public abstract void onDebouncedClick(View view);

}
