package app.collection.fragment;

import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * <p>Description: A class defines the abstract basic list fragments.
 * The class defines the common fields which the list fragment has and some abstract method
 * which the subclass should realize, which show that the list fragment has its own items.</p>
 */
public abstract class BaseListFragment extends Fragment {
    protected RecyclerView recyclerView;
    protected RefreshLayout refreshLayout;

    protected LinearLayout holderLayout;
    protected ConstraintLayout errorLayout;
    protected ConstraintLayout emptyLayout;
    protected ConstraintLayout loadingLayout;

    /**
     * Page to request next. Refresh resets it to 1, and load-more increments it before each
     * request.
     */
    protected int pageIndex = 1;
    /**
     * True while the error or empty layout replaces the list. False once a page of items is shown.
     */
    protected boolean noData = false;

    public boolean isNoData() {
        return noData;
    }

    public abstract int getItemCount();
    public abstract void setAdapterIdle();
    public abstract void setAdapterBusy();
    public abstract void clearCollections();
    public abstract void deleteSelected();

    /**
     * Ends whichever gesture the current state shows. Any other state leaves the layout untouched.
     */
    protected void stopRefreshOrLoad() {
        if (refreshLayout.getState() == RefreshState.Refreshing)
            refreshLayout.finishRefresh();
        else if (refreshLayout.getState() == RefreshState.Loading)
            refreshLayout.finishLoadMore();
    }
}
