/*
 * Text watcher that caps ShortTextEditDialog's input at 25 characters by trimming the excess,
 * showing a toast and placing the cursor at the end.
 */
package com.landemex.android.Utils.Layout;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

import com.landemex.android.Utils.Utility.LandemexApplication;

class LengthLimitWatcher implements TextWatcher {
    final ShortTextEditDialog owner;

    LengthLimitWatcher(ShortTextEditDialog dialog) {
        owner = dialog;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Pasting 30 characters deletes positions 25 to 30; the setText call fires this watcher
        // again with 25 characters, which passes the check and so does not loop.
        if (s.length() > 25) {
            s.delete(25, s.length());
            Toast.makeText(LandemexApplication.getAppContext(), "请保持在25个字符内！", Toast.LENGTH_SHORT).show();
            owner.editText.setText(s);
            owner.editText.setSelection(25);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }
}
