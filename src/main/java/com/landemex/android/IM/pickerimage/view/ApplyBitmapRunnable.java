/*
 * Deferred setImageBitmap call whose reset flag comes from the view's shouldReset() when it runs,
 * not when it is built.
 */
package com.landemex.android.IM.pickerimage.view;

import android.graphics.Bitmap;

class ApplyBitmapRunnable
implements Runnable {
    final Bitmap bitmap;
    final BaseZoomableImageView view;

    ApplyBitmapRunnable(BaseZoomableImageView baseZoomableImageView, Bitmap bitmap) {
        this.view = baseZoomableImageView;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        this.view.setImageBitmap(this.bitmap, this.view.shouldReset());
    }
}
