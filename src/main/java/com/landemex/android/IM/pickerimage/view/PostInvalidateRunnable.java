/*
 * Runnable that, when run, asks the zoomable view to redraw through its postInvalidate.
 */
package com.landemex.android.IM.pickerimage.view;

class PostInvalidateRunnable
implements Runnable {
    final BaseZoomableImageView view;

    PostInvalidateRunnable(BaseZoomableImageView baseZoomableImageView) {
        this.view = baseZoomableImageView;
    }

    @Override
    public void run() {
        this.view.postInvalidate();
    }
}
