/*
 * Keeps its EditInfoDialog and, after each edit, asks ApiClient.checkCompanies for matches using a
 * fresh CompanyListObserver and empty list.
 */
package com.landemex.android.Utils.Layout;

import android.text.Editable;
import android.text.TextWatcher;

import app.net.api.ApiClient;

import java.util.ArrayList;

/**
 * Looks up company suggestions for each edit; CompanyListObserver fills the dialog's list.
 */
class CompanyNameWatcher implements TextWatcher {
    final EditInfoDialog editDialog;

    CompanyNameWatcher(EditInfoDialog dialog) {
        editDialog = dialog;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs on every edit, including clearing the field, in which case the empty string is
        // sent.
        ApiClient.getInstance().checkCompanies(new CompanyListObserver(this, new ArrayList()), s.toString());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
