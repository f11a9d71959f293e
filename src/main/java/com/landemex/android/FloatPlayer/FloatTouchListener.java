/*
 * Drags the floating player's collapsed view and its menu, then snaps the view to the nearer side
 * of the screen. On touch down it records where the finger sits inside the view, the status bar
 * height and a timestamp on the owning FloatWindowManager. Each move repositions the collapsed
 * view on both axes and the menu vertically. On release it picks the left or right side from the
 * view's centre, flips the menu's gravity, placeholders and arrow icon to match, and animates the
 * x position there. The return value decides whether the release is consumed or passed on as a
 * click.
 */
package com.landemex.android.FloatPlayer;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.landemex.android.R;
import com.landemex.android.Utils.Utility.AppUtils;

class FloatTouchListener implements View.OnTouchListener {

    /**
     * Touch point inside the view at down time; it is subtracted from raw screen coordinates so
     * the grabbed point stays under the finger.
     */
    int downX;
    int downY;
    int targetX;
    int statusBarHeight;
    boolean moved;

    final FloatWindowManager owner;
    final Context context;

    FloatTouchListener(FloatWindowManager owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) event.getX();
                downY = (int) event.getY();

                int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
                // If the resource is not found, the height keeps its previous value, which starts
                // at 0.
                if (resourceId > 0) {
                    statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
                }
                owner.timestamp = System.currentTimeMillis();
                moved = false;
                break;

            case MotionEvent.ACTION_MOVE:
                /*
                 * 用悬浮球的xy，定位图标的位置
                 */
                owner.collapsedParams.x = (int) (event.getRawX() - downX);
                owner.collapsedParams.y = (int) (event.getRawY() - downY - statusBarHeight);

                // The menu follows only vertically; its horizontal place comes from its gravity.
                owner.menuParams.y = (int) (event.getRawY() - downY - statusBarHeight);

                owner.updateCollapsedLayout();
                owner.updateMenuLayout();
                moved = true;
                // Every move is consumed.
                return true;

            case MotionEvent.ACTION_UP:

                /* 松开后悬浮窗口移动到边框 */
                if (owner.collapsedParams.x + owner.collapsedView.getMeasuredWidth() / 2 >= owner.windowManager.getDefaultDisplay().getWidth() / 2) {
                    /* 右侧 */
                    targetX = owner.windowManager.getDefaultDisplay().getWidth() - owner.collapsedView.getMeasuredWidth() - AppUtils.dpToPx(10);
                    // The right side wins when the view's centre is at or past the screen
                    // midpoint; on a 1080 px screen a 100 px view at x 500 has its centre at 550,
                    // at or past 540, so it goes to 980 minus 10dp.
                    owner.menuContainer.setGravity(Gravity.END);
                    owner.leftPlaceholder.setVisibility(View.GONE);
                    owner.rightPlaceholder.setVisibility(View.VISIBLE);
                    owner.actionImage.setImageResource(R.drawable.ios_next);
                } else {
                    /* 左侧 */
                    targetX = AppUtils.dpToPx(10);
                    // The left side puts the view 10dp from the left edge.
                    owner.menuContainer.setGravity(Gravity.START);
                    owner.leftPlaceholder.setVisibility(View.VISIBLE);
                    owner.rightPlaceholder.setVisibility(View.GONE);
                    owner.actionImage.setImageResource(R.drawable.ios_back);
                }
                // The duration in ms equals the distance in pixels, so a 300 px snap takes 300 ms.
                final ValueAnimator animator = ValueAnimator.ofInt(owner.collapsedParams.x, targetX).setDuration(Math.abs(owner.collapsedParams.x - targetX));
                animator.setInterpolator(new AccelerateDecelerateInterpolator());
                animator.addUpdateListener(animation -> {
                    owner.collapsedParams.x = (int) animation.getAnimatedValue();
                    owner.updateCollapsedLayout();
                });
                // After the snap starts, the release is consumed only if the finger moved and
                // either the timestamp is 0 or more than 200 ms have passed since down; a quick
                // drag under 200 ms returns false, so the view's click can still fire.
                animator.start();

                /* 拖动过时消费该事件 */
                return (owner.timestamp == 0 && moved) || (System.currentTimeMillis() - owner.timestamp > 200 && moved);
            default:
                break;
        }
        return false;
    }
}
