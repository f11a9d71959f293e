/*
 * Mutable picker settings, defaulting to visible, mode 0, the back icon and null text.
 */
package com.landemex.android.IM.pickerimage.view;

import com.landemex.android.R;

public class PickerOptions {
    public boolean visible = true;
    public String text;
    public int mode;
    public int iconRes = R.drawable.back;

    public PickerOptions() {
        this.mode = 0;
    }
}
