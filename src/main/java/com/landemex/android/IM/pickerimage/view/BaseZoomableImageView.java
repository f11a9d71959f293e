/*
 * Draws a bitmap through two matrices: baseMatrix fits the whole bitmap centred in the view, and
 * suppMatrix carries the user's zoom and pan on top; onDraw uses their product. A pinch calls
 * zoomTo, a double tap posts an animated zoom to 1x or 2x, and a scroll pans and then recentres.
 * Zoom is clamped between 1x and 4x of the fitted size. After each change, center shifts the image
 * so it stays centred on an axis where it is smaller than the view and leaves no gap at either
 * edge where it is larger.
 */
package com.landemex.android.IM.pickerimage.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

/**
 * 可缩放、拖动的图片：双指缩放，双击放大/还原，拖动和甩动平移，图片始终居中不留白边。
 */
public class BaseZoomableImageView extends View {
    private static final float MAX_ZOOM = 4F;

    private final Matrix baseMatrix = new Matrix();
    /**
     * Holds only the user's zoom and pan; its X scale is what getScale reports, with 1 meaning the
     * fitted size.
     */
    private final Matrix suppMatrix = new Matrix();
    private final Matrix displayMatrix = new Matrix();
    /**
     * Scratch array reused by getScale so no array is allocated on each gesture event.
     */
    private final float[] values = new float[9];
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;
    private Bitmap bitmap;
    /**
     * Set from post's return value when a fling is posted, and cleared by onFlingFinished.
     */
    boolean flingRunning;

    public BaseZoomableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomTo(getScale() * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Zoomed in goes back to 1x, otherwise the target is 2x; the rate passed is the
                // gap over 300 ms, so from 1x it is (2 - 1) / 300 per millisecond.
                float target = getScale() > 1F ? 1F : 2F;
                post(new AnimateZoomRunnable(BaseZoomableImageView.this, 300F, System.currentTimeMillis(), getScale(), (target - getScale()) / 300F, e.getX(), e.getY()));
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                panBy(-distanceX, -distanceY);
                center(true, true, false);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // The fling velocity is divided by 4 before it is handed to the animation.
                flingRunning = post(new AnimateFlingRunnable(BaseZoomableImageView.this, 300F, System.currentTimeMillis(), velocityX / 4, velocityY / 4));
                return true;
            }
        });
    }

    public void setImageBitmap(Bitmap bitmap) {
        // With a width of 0 the fit below would map onto an empty rectangle, so the bitmap is
        // deferred through post instead.
        if (getWidth() <= 0) {
            post(new ApplyBitmapRunnable(this, bitmap));
        } else {
            setImageBitmap(bitmap, shouldReset());
        }
    }

    public void setImageBitmap(Bitmap bitmap, boolean reset) {
        // Off the main thread nothing is changed here; the call is posted to the view's queue so
        // the bitmap and matrices are only touched on the UI thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            post(new SetBitmapRunnable(this, bitmap, reset));
            return;
        }
        this.bitmap = bitmap;
        baseMatrix.reset();
        if (bitmap != null) {
            // Fits the bitmap inside the view, keeping its aspect ratio and centring it; for
            // example a 200x100 bitmap in a 400x400 view is scaled by 2 to 400x200 and shifted
            // down by 100.
            baseMatrix.setRectToRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        }
        if (reset) {
            suppMatrix.reset();
        }
        invalidate();
    }

    /**
     * 未放大时换图就回到原始大小，放大时保留缩放。
     */
    boolean shouldReset() {
        return getScale() <= 1F;
    }

    float getScale() {
        suppMatrix.getValues(values);
        // Only the X scale is read, because zoomTo always scales both axes by the same factor.
        return values[Matrix.MSCALE_X];
    }

    /**
     * 缓出插值：t 从 0 到 d 时，结果从 b 变到 b + c。
     */
    float interpolate(float t, float b, float c, float d) {
        // t is normalised to 0..1 and the curve is -c·t(t-2)+b; at t = d/2 it gives b + 0.75c, so
        // three quarters of the change happens in the first half.
        t /= d;
        return -c * t * (t - 2) + b;
    }

    void zoomTo(float scale, float focusX, float focusY) {
        // The requested scale is clamped and then turned into a relative factor, since postScale
        // multiplies the current scale; for example current 2 and requested 6 clamp to 4, giving
        // delta 2.
        scale = Math.max(1F, Math.min(MAX_ZOOM, scale));
        float delta = scale / getScale();
        suppMatrix.postScale(delta, delta, focusX, focusY);
        center(true, true, false);
    }

    void panBy(float dx, float dy) {
        suppMatrix.postTranslate(dx, dy);
    }

    /**
     * 图片比视图小的方向上居中，比视图大的方向上不留白边。
     */
    void center(boolean horizontal, boolean vertical, boolean animate) {
        if (bitmap == null) {
            return;
        }
        RectF rect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        // Maps the bitmap bounds through the base and user matrices to get the drawn rectangle in
        // view coordinates.
        getImageMatrix().mapRect(rect);
        float dx = 0;
        float dy = 0;
        if (horizontal) {
            dx = offset(rect.left, rect.right, getWidth());
        }
        if (vertical) {
            dy = offset(rect.top, rect.bottom, getHeight());
        }
        panBy(dx, dy);
        if (animate) {
            post(new PostInvalidateRunnable(this));
        } else {
            invalidate();
        }
    }

    /**
     * Returns the shift along one axis. A span smaller than the view is centred, e.g. 0..200 in
     * 400 gives (400 - 200) / 2 - 0 = 100. A larger span has a gap at either end closed, e.g.
     * 50..850 gives -50 and -500..300 gives 100; otherwise the result is 0.
     */
    private float offset(float start, float end, int size) {
        if (end - start < size) {
            return (size - (end - start)) / 2 - start;
        }
        if (start > 0) {
            return -start;
        }
        return end < size ? size - end : 0;
    }

    void onFlingFinished() {
        flingRunning = false;
    }

    private Matrix getImageMatrix() {
        // Rebuilt on each call with base first and the user's matrix after it, so zoom and pan act
        // in view coordinates.
        displayMatrix.set(baseMatrix);
        displayMatrix.postConcat(suppMatrix);
        return displayMatrix;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // While a pinch is in progress the gesture detector gets no events, so the pinch does not
        // also pan or fling.
        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, getImageMatrix(), null);
        }
    }
}
