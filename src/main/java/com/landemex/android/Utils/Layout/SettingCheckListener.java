/*
 * Forwards a checked-state change on a setting item's button to that item's listener, if one is
 * set, through onToggle.
 */
package com.landemex.android.Utils.Layout;

import android.widget.CompoundButton;

class SettingCheckListener implements CompoundButton.OnCheckedChangeListener {
    final MySettingItem setting;

    SettingCheckListener(MySettingItem setting) {
        this.setting = setting;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (this.setting.listener != null) {
            this.setting.listener.onToggle(isChecked);
        }

    }
}
