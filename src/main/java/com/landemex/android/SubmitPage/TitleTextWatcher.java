/*
 * Trims the title field in place after each edit, cutting everything past the 30th character and
 * telling the user why.
 */
package com.landemex.android.SubmitPage;

import android.text.Editable;
import android.text.TextWatcher;

import com.xieyangzhe.utils.ToastUtils;

/**
 * Keeps the video title within 30 characters.
 */
class TitleTextWatcher implements TextWatcher {
    final SubmitVideoActivity activity;

    TitleTextWatcher(SubmitVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > 30) {
            // Deleting inside afterTextChanged runs this watcher again, but that second pass sees
            // a length of 30 and stops; a 35-character paste ends at 30 characters with one toast.
            s.delete(30, s.length());
            ToastUtils.show("标题请保持在30个字符内！");
        }
    }
}
