/*
 * Runs a zoom as a self-reposting runnable that calls zoomTo about a fixed focus point until the
 * duration is reached; no finish callback is made.
 */
package com.landemex.android.IM.pickerimage.view;

class AnimateZoomRunnable
implements Runnable {
    final float duration;
    final float focusX;
    final float focusY;
    final long startTime;
    final float startZoom;
    final float zoomDelta;
    final BaseZoomableImageView view;

    AnimateZoomRunnable(BaseZoomableImageView baseZoomableImageView, float duration, long startTime, float startZoom, float zoomDelta, float focusX, float focusY) {
        this.view = baseZoomableImageView;
        this.duration = duration;
        this.startTime = startTime;
        this.startZoom = startZoom;
        this.zoomDelta = zoomDelta;
        this.focusX = focusX;
        this.focusY = focusY;
    }

    @Override
    public void run() {
        long now = System.currentTimeMillis();
        float elapsed = Math.min(this.duration, now - this.startTime);
        // zoomDelta is a rate per millisecond: with startZoom 1, zoomDelta 0.005 and duration 200,
        // the zoom reaches 1 + 0.005 × 200 = 2, and the clamp stops it there.
        float zoom = this.startZoom + this.zoomDelta * elapsed;
        this.view.zoomTo(zoom, this.focusX, this.focusY);
        if (elapsed < this.duration) {
            this.view.post(this);
        }
    }
}
