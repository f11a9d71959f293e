/*
 * Empty package-private class with only a no-argument constructor and no state.
 */
package com.landemex.android.IM.pickerimage.view;

class ZoomHelper {
    ZoomHelper() {
    }
}
