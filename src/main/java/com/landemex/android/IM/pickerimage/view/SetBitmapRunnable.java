/*
 * Deferred setImageBitmap call on the zoomable view; unlike ApplyBitmapRunnable, its reset flag is
 * fixed when the runnable is constructed.
 */
package com.landemex.android.IM.pickerimage.view;

import android.graphics.Bitmap;

class SetBitmapRunnable
implements Runnable {
    final Bitmap bitmap;
    final boolean reset;
    final BaseZoomableImageView view;

    SetBitmapRunnable(BaseZoomableImageView baseZoomableImageView, Bitmap bitmap, boolean reset) {
        this.view = baseZoomableImageView;
        this.bitmap = bitmap;
        this.reset = reset;
    }

    @Override
    public void run() {
        this.view.setImageBitmap(this.bitmap, this.reset);
    }
}
