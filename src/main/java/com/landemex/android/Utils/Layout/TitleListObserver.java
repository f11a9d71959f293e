/*
 * Turns a title search response into suggestion rows under PositionWatcher's edit dialog and lets
 * a tap copy a suggestion into the dialog's text field. The results list comes from the caller and
 * is shared by the adapter and the click handler, so any clearing between searches is the caller's
 * job.
 */
package com.landemex.android.Utils.Layout;

import com.landemex.android.R;
import com.landemex.android.UserFunctionPage.adapter.PredictListAdapter;
import com.landemex.android.Utils.GsonBean.TitleListBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

/**
 * Fills the suggestion list of PositionWatcher's dialog from a title search response.
 * Subscription and errors are ignored.
 */
class TitleListObserver implements Observer<TitleListBean> {
    final PositionWatcher owner;
    final ArrayList results;

    TitleListObserver(PositionWatcher dialog, ArrayList list) {
        owner = dialog;
        results = list;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(TitleListBean titleListBean) {
        PredictListAdapter adapter;
        // A null or empty data list leaves the previous adapter, list and click handler untouched.
        if (titleListBean.getData() == null || titleListBean.getData().isEmpty()) {
        } else {
            for (TitleListBean.DataBean titleListBeanDataset : titleListBean.getData()) {
                // Titles are appended without clearing, so results holds whatever the caller left
                // in it plus this response's titles.
                results.add(titleListBeanDataset.getTitle());
            }
            // A new adapter over the same shared list is set on every non-empty response.
            adapter = new PredictListAdapter(owner.editDialog.getContext(), R.layout.item_input_list, results);
            owner.editDialog.listView.setAdapter(adapter);
            owner.editDialog.listView.setFocusable(true);
            owner.editDialog.listView.setOnItemClickListener((parent, v, position, id) -> {
                // The tapped title becomes the dialog's subtitle and its field text, and the
                // cursor is moved to the end of it.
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
