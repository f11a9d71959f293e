/*
 * Runs a fling as a self-reposting runnable: each run clamps the elapsed time to duration, maps it
 * to an interpolated offset toward targetX/targetY, pans and recenters the view, stores post's
 * result in flingRunning, and calls onFlingFinished once the duration is reached.
 */
package com.landemex.android.IM.pickerimage.view;

class AnimateFlingRunnable
implements Runnable {
    final float duration;
    float lastX = 0.0f;
    float lastY = 0.0f;
    final long startTime;
    final float targetX;
    final float targetY;
    final BaseZoomableImageView view;

    AnimateFlingRunnable(BaseZoomableImageView baseZoomableImageView, float duration, long startTime, float targetX, float targetY) {
        this.view = baseZoomableImageView;
        this.duration = duration;
        this.startTime = startTime;
        this.targetX = targetX;
        this.targetY = targetY;
    }

    @Override
    public void run() {
        long now = System.currentTimeMillis();
        float elapsed = Math.min(this.duration, now - this.startTime);
        float x = this.view.interpolate(elapsed, 0.0f, this.targetX, this.duration);
        float y = this.view.interpolate(elapsed, 0.0f, this.targetY, this.duration);
        // Panning by the change since lastX/lastY keeps the total pan equal to the current offset,
        // so offsets of 40 then 70 pan by 40 then 30.
        this.view.panBy(x - this.lastX, y - this.lastY);
        this.view.center(true, true, false);
        this.lastX = x;
        this.lastY = y;
        if (elapsed < this.duration) {
            this.view.flingRunning = this.view.post(this);
            return;
        }
        this.view.onFlingFinished();
    }
}
