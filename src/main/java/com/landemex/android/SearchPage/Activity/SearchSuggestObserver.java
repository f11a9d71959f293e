/*
 * Fills SearchPageActivity's hotPageList with input suggestions from the server, using
 * PredictAdapter with the item_input_list row layout. A "-1" code and errors are ignored. Tapping
 * a suggestion strips its font markup, puts the text into keyword and the search box, and starts a
 * search.
 */
package com.landemex.android.SearchPage.Activity;

import android.view.View;
import android.widget.AdapterView;

import com.landemex.android.R;
import com.landemex.android.Utils.GsonBean.SearchRecBean;

import app.home.adapter.PredictAdapter;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class SearchSuggestObserver implements Observer<SearchRecBean> {

    final SearchPageActivity activity;

    SearchSuggestObserver(SearchPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(final SearchRecBean t) {

        if (!t.getCode().equals("-1")) {
            final PredictAdapter adapter = new PredictAdapter(activity, R.layout.item_input_list, t.getData());
            activity.hotPageList.setAdapter(adapter);
            activity.hotPageList.setFocusable(true);
            // The click listener is replaced on each response, so a tap always indexes into the
            // newest suggestion list.
            activity.hotPageList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    // strip the highlight markup from the suggestion
                    activity.keyword = t.getData().get(position).replace("</font>", "").replace("<font color='#0098ff'>", "").trim();

                    // keyword is set before doSearch runs. For example, "<font
                    // color='#0098ff'>ab</font>c" becomes "abc".
                    activity.searchEditText.setText(activity.keyword);
                    activity.doSearch();

                }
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
