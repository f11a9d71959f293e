/*
 * Base list page for the expert lists. onCreateView inflates a layout holding a RecyclerView, a
 * refresh layout and an error panel, reads optional arguments into fields, lets the subclass
 * install refresh listeners, then wires a vertical list to a FeedRecyclerAdapter. Both
 * onCreateView and setUserVisibleHint call loadIfVisible, so loadData runs at whichever of the two
 * moments comes last, when the view exists and the page is visible. Subclass observers share the
 * package-visible items list, adapter and layouts, and call finishLoading to end the refresh state
 * they started.
 */
package app.expert.ui;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.landemex.android.R;
import com.landemex.android.Utils.ItemModels.ItemInfo;
import com.landemex.android.Utils.ItemModels.ItemModel;
import com.landemex.android.Utils.ItemModels.SelectableItem;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.xieyangzhe.utils.ToastUtils;

import app.model.TypeResolver;
import app.video.adapter.FeedRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.AutoSize;

/**
 * Base for list pages. Data loads once per view lifetime, when the view exists and the page
 * is visible to the user, and onDestroyView() resets this.
 */
public class BaseListFragment extends Fragment {

    protected RecyclerView recyclerView;
    protected RefreshLayout refreshLayout;
    ConstraintLayout errorLayout;

    LinearLayoutManager layoutManager;
    FeedRecyclerAdapter adapter;
    String argument;
    SelectableItem course;
    ItemInfo expert;
    ItemModel hotspot;
    protected boolean viewCreated = false;
    protected boolean dataLoaded = false;
    /**
     * Rows shown by the adapter. Subclasses and their observers clear this list or append to it,
     * then pass it to adapter.setItems.
     */
    List<TypeResolver> items = new ArrayList<>();

    /**
     * 初始化recyclerView
     */
    private void setupRecycler() {
        // 初始化recyclerView
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        // The adapter starts with no items; rows arrive later through adapter.setItems.
        adapter = new FeedRecyclerAdapter(null, getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Loads the page's data; subclasses override it.
     */
    public void loadData() {

    }

    public void onPreload() {

    }

    /**
     * 加载数据当fragment创建之后，而且页面可见之后
     */
    private void loadIfVisible() {
        // setUserVisibleHint can fire before onCreateView, while viewCreated is still false; that
        // call then does nothing and onCreateView's own call loads later. dataLoaded stops a later
        // visibility change from loading a second time.
        if (viewCreated && !dataLoaded && getUserVisibleHint()) {
            loadData();
            dataLoaded = true;
        }
    }


    /**
     * 网络请求异常调用
     */
    public void showNetworkError() {
        ToastUtils.show("网络异常");
    }

    protected void initRefreshListeners() {

    }

    public void autoRefresh() {
        refreshLayout.autoRefresh();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 设置宽适配
        AutoSize.autoConvertDensity(getActivity(), 410, true);
        View view = inflater.inflate(R.layout.fragment_base, container, false);
        recyclerView = view.findViewById(R.id.rv_content);
        refreshLayout = view.findViewById(R.id.bga_container);
        errorLayout = view.findViewById(R.id.fragment_error);
        errorLayout.setVisibility(View.GONE);

        // Each key that is absent leaves its field null; ExpertListFragment reads expert each time
        // a refresh fires.
        Bundle bundle = getArguments();
        if (bundle != null) {
            argument = bundle.getString("ARG");
            course = (SelectableItem) bundle.getSerializable("COURSE");
            expert = (ItemInfo) bundle.getSerializable("EXPERT");
            hotspot = (ItemModel) bundle.getSerializable("HOTSPOT");
        }
        // Listeners are installed before loadIfVisible because a subclass loadData may call
        // autoRefresh, and the refresh callback must already be set when it fires.
        initRefreshListeners();
        setupRecycler();
        viewCreated = true;
        loadIfVisible();

        // Tapping the error panel re-enables pull-to-refresh and starts a refresh, which reruns
        // the subclass refresh listener.
        errorLayout.setOnClickListener(v -> {
            refreshLayout.setEnableRefresh(true);
            refreshLayout.autoRefresh();
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing both flags makes a recreated view load its data again.
        viewCreated = false;
        dataLoaded = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        loadIfVisible();
    }

    /**
     * Ends whichever refresh or load-more is in progress.
     */
    protected void finishLoading() {
        // In any other state neither finish call is made, so calling this after the refresh has
        // already ended does nothing.
        if (refreshLayout.getState() == RefreshState.Refreshing) {
            refreshLayout.finishRefresh();
        } else if (refreshLayout.getState() == RefreshState.Loading) {
            refreshLayout.finishLoadMore();
        }
    }

    public void setCourse(SelectableItem item) {
        this.course = item;
    }

    public void setExpert(ItemInfo expert) {
        this.expert = expert;
    }
}
