/*
 * Callbacks for the start, the updates and the end of a zoom.
 */
package com.landemex.android.IM.pickerimage.view;

public interface ZoomListener {
    public void onStart();

    public void onUpdate();

    public void onEnd();
}
