package com.landemex.android.Utils.Layout;

import android.view.View;

/**
 * Toggles the owning setting item when it is clicked.
 */
class SettingClickListener implements View.OnClickListener {
    final MySettingItem setting;

    SettingClickListener(MySettingItem setting) {
        this.setting = setting;
    }

    @Override
    public void onClick(View view) {
        this.setting.toggle();
    }
}
