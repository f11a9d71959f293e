/*
 * Expert list page for the one category held in expert. The refresh and load-more listeners pick
 * one of four API calls by expert.getItem(), and each call has its own observer that writes rows
 * into the shared items list. loadData starts the first refresh and registers for EventBus Option
 * events, which update the followed state of matching rows; onDestroyView unregisters. The page
 * field is the counter shared between the listeners and the observers.
 */
package app.expert.ui;

import android.os.Bundle;

import com.landemex.android.Utils.GsonBean.ExpertBean;
import com.landemex.android.Utils.ItemModels.ItemInfo;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import app.entity.Option;
import app.model.TypeResolver;
import app.net.api.ApiClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ExpertListFragment extends BaseListFragment {

    /**
     * Pages start at 1. A refresh resets the page to 1 and load-more increments it before the
     * request. The 最热, 关注 and 最新 observers lower it again when the request errors.
     */
    int page = 1;

    /**
     * 网络加载数据
     */
    @Override
    public void loadData() {
        // autoRefresh fires the refresh listener, which resets page to 1 and requests the first
        // page. Because loadData runs only once per view lifetime, the EventBus registration is
        // not repeated.
        refreshLayout.autoRefresh();
        EventBus.getDefault().register(this);
    }

    /**
     * 下拉刷新和上拉加载控件
     */
    @Override
    protected void initRefreshListeners() {
        refreshLayout.setOnRefreshListener((OnRefreshListener) layout -> {
            // Example: after two load-mores page is 3; a refresh sets it back to 1 before the
            // request.
            page = 1;
            switch (expert.getItem()) {
                case "最热":
                    loadHot(page);
                    break;
                case "关注":
                    loadFollow(page);
                    break;
                case "最新":
                    loadNew(page);
                    break;
                // Any other item name is treated as a category and loaded by expert's item id and
                // cate.
                default:
                    loadCategory(expert.getItemid(), expert.getCate(), page);
            }
        });
        refreshLayout.setOnLoadMoreListener((OnLoadMoreListener) layout -> {
            switch (expert.getItem()) {
                case "最热":
                    // The pre-increment stores the next page number and sends it, so page 1
                    // becomes 2 for this request.
                    loadHot(++page);
                    break;
                case "关注":
                    loadFollow(++page);
                    break;
                case "最新":
                    loadNew(++page);
                    break;
                default:
                    loadCategory(expert.getItemid(), expert.getCate(), ++page);
            }
        });
    }

    public static ExpertListFragment newInstance(ItemInfo expertItem) {
        Bundle args = new Bundle();
        ExpertListFragment fragment = new ExpertListFragment();
        // Stored under the key that BaseListFragment.onCreateView reads back into expert.
        args.putSerializable("EXPERT", expertItem);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns the item name of this list's expert category.
     */
    public String getExpertItem() {
        return expert.getItem();
    }

    @Override
    public void onDestroyView() {
        // The isRegistered check is needed because loadData may never have run. Unregistering
        // happens before super.onDestroyView() resets the flags.
        if (EventBus.getDefault()
                .isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    /**
     * 最热栏目网络请求
     */
    public void loadHot(int page) {
        HotListObserver observer = new HotListObserver(this, page);
        ApiClient.getInstance().getPeoplePage(observer, page);
    }

    /**
     * 关注栏目网络请求
     */
    public void loadFollow(int page) {
        FollowListObserver observer = new FollowListObserver(this, page);
        ApiClient.getInstance().getFollowedPeoplePage(observer, page);
    }

    /**
     * 最新栏目网络请求
     */
    public void loadNew(int page) {
        NewListObserver observer = new NewListObserver(this, page);
        ApiClient.getInstance().getNewPeoplePage(observer, page);
    }


    /**
     * 根据分类获取专家数据
     */
    private void loadCategory(String itemId, String cate, int page) {
        CategoryListObserver observer = new CategoryListObserver(this, page);
        ApiClient.getInstance().getPeoplePageByItem(observer, itemId, cate, page);
    }

    /**
     * 监听关注事件，当关注状态改变时，
     * 改变View数据UI
     *
     * @param option 状态参数
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Option option) {
        // EmptyBean rows fail the instanceof test and are skipped. Every row whose PID equals the
        // option name is updated, including duplicates.
        for (TypeResolver viewObject : items) {
            if (viewObject instanceof ExpertBean.DataBean.DataListBean) {
                ExpertBean.DataBean.DataListBean bean = (ExpertBean.DataBean.DataListBean) viewObject;
                if (bean.getPID().equals(option.getName())) {
                    bean.setFollowed(option.isSelected());
                }
            }
        }
        // The whole list is redrawn because the changed positions are not tracked.
        adapter.notifyDataSetChanged();
    }

    

}
