/*
 * Receives recommended hot searches for SearchPageActivity and logs the response as JSON. The
 * response is ignored when the code is "-1" or the data is null. If the list differs from the
 * current hotSearchList, as judged by activity.isSameList, it replaces that list. It then gets a
 * fresh SearchTagAdapter on the tag view, the divider is shown, and the list is cached through
 * historyManager under the active searchType. An unchanged list leaves the tag view as it is.
 */
package com.landemex.android.SearchPage.Activity;

import android.view.View;

import com.google.gson.Gson;
import com.landemex.android.Utils.GsonBean.SearchRecommendBean;
import com.xieyangzhe.utils.Logger;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class SearchRecommendObserver implements Observer<SearchRecommendBean> {

    final SearchPageActivity activity;

    SearchRecommendObserver(SearchPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(SearchRecommendBean t) {
        Logger.log("" + new Gson().toJson(t));
        if (!t.getCode().equals("-1") && t.getData() != null) {
            if (!activity.isSameList(activity.hotSearchList, t.getData())) {
                activity.hotSearchList = t.getData();
                activity.hotSearchAdapter = activity.new SearchTagAdapter();
                activity.hotSearchAdapter.setData(activity.hotSearchList);
                activity.hotSearchTags.setAdapter(activity.hotSearchAdapter);
                activity.hotSearchDivider.setVisibility(View.VISIBLE);
                // cache the list for the current search type
                switch (activity.searchType) {
                    // searchType values 1 to 4 are cached as hotspots, videos, experts and
                    // resources. Any other value, such as 0, is shown but not cached.
                    default:
                        break;
                    case 4:
                        activity.historyManager.saveHotResources(activity.hotSearchList);
                        break;
                    case 3:
                        activity.historyManager.saveHotExperts(activity.hotSearchList);
                        break;
                    case 1:
                        activity.historyManager.saveHotHotspots(activity.hotSearchList);
                        break;
                    case 2:
                        activity.historyManager.saveHotVideos(activity.hotSearchList);
                        break;
                }
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }

    @Override
    public void onComplete() {

    }
}
