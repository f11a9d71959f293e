/*
 * A text view that measures device-wide traffic from TrafficStats totals in one chosen direction.
 * getNetSpeed returns the bytes sent (UP) or received (DOWN) since its previous call and moves
 * that direction's baseline forward. start and startWithDirection post updateTask on handler at
 * once, stop removes it, and onDraw copies speedText into the view.
 */
package com.landemex.android.Utils.Layout;

import android.content.Context;
import android.graphics.Canvas;
import android.net.TrafficStats;
import android.os.Handler;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class NetSpeedTextView extends AppCompatTextView
{
    private SpeedDirection direction = SpeedDirection.UP;
    /**
     * Set at construction, so the first reading covers everything since the view was created;
     * switching direction leaves the other baseline where it was.
     */
    private long lastTxBytes = TrafficStats.getTotalTxBytes();
    private long lastRxBytes = TrafficStats.getTotalRxBytes();
    String speedText;
    boolean paused;

    int interval = 1;
    Handler handler = new SpeedHandler(this);
    Runnable updateTask = new SpeedUpdater(this);

    public enum SpeedDirection {
        UP,
        DOWN
    }

    public NetSpeedTextView(Context context) {
        super(context);
    }

    final int getNetSpeed() {
        long speed = 0;
        if (direction == SpeedDirection.UP) {
            speed = TrafficStats.getTotalTxBytes() - lastTxBytes;
            lastTxBytes = TrafficStats.getTotalTxBytes();
        }
        else {
            speed = TrafficStats.getTotalRxBytes() - lastRxBytes;
            lastRxBytes = TrafficStats.getTotalRxBytes();
        }
        // interval is 1, so this is the raw byte delta narrowed to int: 2,048 bytes since the last
        // call returns 2048.
        return (int) (speed / interval);
    }

    public void stop() {
        handler.removeCallbacks(updateTask);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        setText(speedText);
    }

    public void setPause(boolean paused) {
        this.paused = paused;
    }

    public void setType(SpeedDirection direction) {
        this.direction = direction;
    }

    public void start() {
        handler.postDelayed(updateTask, 0);
    }

    public void startWithDirection(SpeedDirection direction) {
        setType(direction);
        handler.postDelayed(updateTask, 0);
    }

    public NetSpeedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NetSpeedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
