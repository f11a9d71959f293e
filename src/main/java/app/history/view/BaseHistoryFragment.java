/*
 * Shared views and paging state for the two history lists. Subclasses bind these fields in
 * onCreateView, and the observers in this package read and write page, showingEmpty and the
 * layouts directly.
 */
package app.history.view;

import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

public abstract class BaseHistoryFragment extends Fragment {

    protected RefreshLayout refreshLayout;
    protected RecyclerView recyclerView;
    protected LinearLayout contentHolder;
    protected ConstraintLayout errorLayout, emptyLayout, loadingLayout;
    /**
     * This is the one-based page to request next. Refresh sets it to 1 and load-more raises it.
     * The observers lower it after a failure, but never below 1.
     */
    protected int page = 1;
    protected boolean showingEmpty = false;

    /**
     * Ends whichever gesture is running, refresh or load-more. In any other state nothing is
     * finished.
     */
    protected void stopRefreshing() {
        if (refreshLayout.getState() == RefreshState.Refreshing) {
            refreshLayout.finishRefresh();
        } else if (refreshLayout.getState() == RefreshState.Loading) {
            refreshLayout.finishLoadMore();
        }
    }

    public boolean isShowingEmpty() {
        return showingEmpty;
    }

    // number of entries currently selected in the adapter
    public abstract int getItemCount();

    public abstract void stopLoading();

    public abstract void startLoading();

    public abstract void clearHistory();

    public abstract void deleteSelected();

}
