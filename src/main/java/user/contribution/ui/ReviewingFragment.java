/*
 * Shows the user's contributions under review and lets them be deleted in bulk, as the other two
 * lists do, plus refreshReviewing, which swaps in new data from outside. The bean arrives through
 * newInstance and onCreate; onCreateView binds the views, chooses the empty view or an
 * adapter-backed list and wires delete mode. Confirming a delete sends a request per selected id
 * to ReviewingDeleteObserver and filters the local list without waiting. refreshReviewing reuses
 * or rebuilds the adapter and sets every visibility, so it can bring the list back after it
 * emptied.
 */
package user.contribution.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.landemex.android.R;
import com.landemex.android.Utils.GsonBean.UserContributionBean;
import com.xieyangzhe.utils.ToastUtils;

import ui.contribution.adapter.ReviewingAdapter;
import app.widget.dialog.DialogActionListener;
import app.widget.dialog.DialogButtonListener;
import app.widget.dialog.DialogHelper;
import app.net.api.ApiClient;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * 个人投稿待审核列表
 */
public class ReviewingFragment extends Fragment {

    /**
     * Replaced by refreshReviewing and after each confirmed delete, where the new bean keeps only
     * the reviewing list.
     */
    private UserContributionBean userContribution;

    private RecyclerView recyclerView;
    /**
     * Null until a non-empty list arrives in onCreateView or refreshReviewing.
     */
    private ReviewingAdapter adapter;

    /**
     * 删除按钮
     */
    private RelativeLayout deleteButton;
    /**
     * 进入删除模式时显示的操作区域
     */
    private LinearLayout deleteLayout;
    /**
     * 选择全部按钮（删除列表中）
     */
    private RelativeLayout selectAllButton;
    /**
     * 确认删除按钮（删除列表中）
     */
    private RelativeLayout confirmDeleteButton;
    /**
     * 取消按钮（删除列表中）
     */
    private RelativeLayout cancelButton;
    /**
     * 列表为空时显示
     */
    private ConstraintLayout emptyView;
    /**
     * 底部区域
     */
    private RelativeLayout bottomBar;
    /**
     * 分割线
     */
    private TextView divider;

    /**
     * The bean is stored under "data", the key onCreate reads back.
     */
    public static ReviewingFragment newInstance(UserContributionBean data) {
        Bundle args = new Bundle();
        args.putSerializable("data", data);
        ReviewingFragment fragment = new ReviewingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 更新审核中列表
     *
     * @param data 新数据
     */
    public void refreshReviewing(UserContributionBean data) {
        // Uses the views bound in onCreateView, so it must be called after the view exists. Unlike
        // the delete path, it sets all four visibilities on both branches, so a list that became
        // empty can be shown again.
        userContribution = data;
        if (data.getData().getReviewing().isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            bottomBar.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            bottomBar.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
            // A new adapter is built when none exists or the recycler holds another, e.g. after
            // the view is recreated from an empty list the new recycler has no adapter while the
            // field still holds the old one; otherwise the existing adapter gets the new items and
            // a full change notification.
            if (adapter == null || recyclerView.getAdapter() != adapter) {
                adapter = new ReviewingAdapter(getContext(), data.getData().getReviewing());
                LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
                recyclerView.setAdapter(adapter);
                recyclerView.setLayoutManager(layoutManager);
            } else {
                adapter.setItems(data.getData().getReviewing());
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // onCreateView reads this field directly, so the fragment must be created through
            // newInstance.
            userContribution = (UserContributionBean) getArguments().getSerializable("data");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_contribution_reviewing, container, false);
        recyclerView = view.findViewById(R.id.user_contribution_reviewing_recycler);
        deleteButton = view.findViewById(R.id.user_contrib_reviewing_button_delete);
        deleteLayout = view.findViewById(R.id.user_contrib_reviewing_delete_layout);
        selectAllButton = view.findViewById(R.id.user_contrib_reviewing_button_select_all);
        confirmDeleteButton = view.findViewById(R.id.user_contrib_reviewing_button_do_delete);
        cancelButton = view.findViewById(R.id.user_contrib_reviewing_button_cancel);
        emptyView = view.findViewById(R.id.user_contrib_reviewing_empty);
        bottomBar = view.findViewById(R.id.user_contrib_reviewing_bottom);
        divider = view.findViewById(R.id.user_contrib_reviewing_line);

        // An empty list keeps the empty view and hides the bottom bar and divider, leaving the
        // adapter unset; otherwise the list is bound to a vertical adapter.
        if (userContribution.getData().getReviewing().isEmpty()) {
            bottomBar.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            adapter = new ReviewingAdapter(getContext(), userContribution.getData().getReviewing());
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(layoutManager);
        }

        // Every newly created view starts outside delete mode.
        deleteButton.setVisibility(View.VISIBLE);
        deleteLayout.setVisibility(View.GONE);
        // Entering delete mode swaps the delete button for the action area and switches the
        // adapter to edit mode; cancel swaps back.
        deleteButton.setOnClickListener(v -> {
            deleteButton.setVisibility(View.GONE);
            deleteLayout.setVisibility(View.VISIBLE);
            adapter.setEditMode(true);
        });
        cancelButton.setOnClickListener(v -> {
            deleteButton.setVisibility(View.VISIBLE);
            deleteLayout.setVisibility(View.GONE);
            adapter.setEditMode(false);
        });
        confirmDeleteButton.setOnClickListener(v -> {
            // Nothing selected means a toast and no dialog.
            if(adapter.getSelectedIds().isEmpty()) {
                ToastUtils.show("请至少选中一个视频");
                return;
            }
            DialogHelper dialogHelper = new DialogHelper.Builder(getContext())
                    .setMessage("确定删除？")
                    .setPositiveButton("确定", (DialogButtonListener) dialog -> {
                        // Deletes are sent first and not awaited; the list below is filtered
                        // regardless of their outcome.
                        HashSet<String> selectedIds = adapter.getSelectedIds();
                        deleteSelected(selectedIds);
                        // Reviewing items are matched on their nested video's VID; e.g. items p, q
                        // with selection {q} leave p.
                        List<UserContributionBean.DataBean.ReviewingBean> tempList = new ArrayList<>();
                        for (UserContributionBean.DataBean.ReviewingBean bean : userContribution.getData().getReviewing()) {
                            if (!selectedIds.contains(bean.getVideo().getVID())) {
                                tempList.add(bean);
                            }
                        }
                        // The new bean holds only the filtered reviewing list, so later confirms
                        // filter the shortened list.
                        UserContributionBean tempContribution = new UserContributionBean();
                        UserContributionBean.DataBean data = new UserContributionBean.DataBean();
                        data.setReviewing(tempList);
                        tempContribution.setData(data);
                        userContribution = tempContribution;
                        adapter.setItems(tempList);
                        deleteButton.setVisibility(View.VISIBLE);
                        deleteLayout.setVisibility(View.GONE);
                        adapter.setEditMode(false);
                        // Emptying the list hides the recycler, bottom bar and divider and shows
                        // the empty view; refreshReviewing can later undo this.
                        if (userContribution.getData().getReviewing() == null
                                || userContribution.getData().getReviewing().isEmpty()) {
                            emptyView.setVisibility(View.VISIBLE);
                            bottomBar.setVisibility(View.GONE);
                            divider.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.GONE);
                        }
                    })
                    .setNegativeButton("取消", (DialogActionListener) Dialog::dismiss)
                    .create();
            dialogHelper.show();
        });
        // Select-all state lives in the adapter and is read by the next confirm.
        selectAllButton.setOnClickListener(v -> {
            adapter.selectAll();
        });

        return view;
    }

    /**
     * 调用 API 删除选中视频
     *
     * @param ids 选中视频 id 集合
     */
    private void deleteSelected(HashSet<String> ids) {
        // One observer serves every request, so each failure gives its own toast; no request is
        // sent for an empty set.
        ReviewingDeleteObserver observer = new ReviewingDeleteObserver(this);
        for (String id : ids) {
            ApiClient.getInstance().deleteContributedVideo(observer, id);
        }
    }
}
