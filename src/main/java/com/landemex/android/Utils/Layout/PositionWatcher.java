/*
 * Keeps its EditInfoDialog and, after each edit, asks ApiClient.checkTitles for matches, passing a
 * new TitleListObserver built with this watcher and an empty list.
 */
package com.landemex.android.Utils.Layout;

import android.text.Editable;
import android.text.TextWatcher;

import app.net.api.ApiClient;

import java.util.ArrayList;

/**
 * Looks up title suggestions for each edit; TitleListObserver fills the dialog's list.
 */
class PositionWatcher implements TextWatcher {
    final EditInfoDialog editDialog;

    PositionWatcher(EditInfoDialog dialog) {
        editDialog = dialog;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Fires on every change, even when the field is emptied, sending an empty string.
        ApiClient.getInstance().checkTitles(new TitleListObserver(this, new ArrayList()), s.toString());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
