/*
 * Turns a company search response into suggestion rows under CompanyNameWatcher's edit dialog and
 * lets a tap copy a suggestion into the dialog's text field. The results list comes from the
 * caller and is shared by the adapter and the click handler, so any clearing between searches is
 * the caller's job.
 */
package com.landemex.android.Utils.Layout;

import com.landemex.android.R;
import com.landemex.android.UserFunctionPage.adapter.PredictListAdapter;
import com.landemex.android.Utils.GsonBean.CompanyListBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

/**
 * Fills the suggestion list of CompanyNameWatcher's dialog from a company search response.
 * Subscription and errors are ignored.
 */
class CompanyListObserver implements Observer<CompanyListBean> {
    final CompanyNameWatcher owner;
    final ArrayList results;

    CompanyListObserver(CompanyNameWatcher dialog, ArrayList list) {
        owner = dialog;
        results = list;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(CompanyListBean companyListBean) {
        PredictListAdapter adapter;
        // A null or empty data list leaves the previous adapter, list and click handler untouched.
        if (companyListBean.getData() == null || companyListBean.getData().isEmpty()) {
        } else {
            for (CompanyListBean.DataBean companyListBeanDataset : companyListBean.getData()) {
                // Names are appended without clearing, so results holds whatever the caller left
                // in it plus this response's companies.
                results.add(companyListBeanDataset.getCompany());
            }
            // A new adapter over the same shared list is set on every non-empty response.
            adapter = new PredictListAdapter(owner.editDialog.getContext(), R.layout.item_input_list, results);
            owner.editDialog.listView.setAdapter(adapter);
            owner.editDialog.listView.setFocusable(true);
            owner.editDialog.listView.setOnItemClickListener((parent, v, position, id) -> {
                // The tapped name becomes the dialog's subtitle and its field text, and the cursor
                // is moved to the end of it.
                owner.editDialog.subtitle = (String) results.get(position);
                owner.editDialog.editText.setText(owner.editDialog.subtitle);
                owner.editDialog.editText.setSelection(owner.editDialog.editText.length());
            });
        }
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
    }
}
