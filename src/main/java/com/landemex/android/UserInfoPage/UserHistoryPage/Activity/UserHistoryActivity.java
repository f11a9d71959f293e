/*
 * Shows the history tabs and drives their delete mode. The delete button swaps itself for a bar of
 * select-all, delete and cancel buttons, and calls startLoading() on the adapter's primary
 * fragment. Cancel and both confirmed actions swap the bar back and call stopLoading(). Deleting
 * selected items is refused with a toast when getItemCount() is 0; otherwise it asks for
 * confirmation first. HistoryPageChangeListener resets these controls on every page change.
 */
package com.landemex.android.UserInfoPage.UserHistoryPage.Activity;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.landemex.android.R;
import com.xieyangzhe.utils.ToastUtils;

import app.history.adapter.HistoryPagerAdapter;
import app.history.view.BaseHistoryFragment;

import app.widget.dialog.DialogHelper;

public class UserHistoryActivity extends AppCompatActivity {
    /**
     * deleteLayout, deleteButton and line are package-private because HistoryPageChangeListener
     * toggles them.
     */
    LinearLayout                deleteLayout;
    RelativeLayout              deleteButton;
    TextView                    line;
    private Toolbar             toolbar;
    private SlidingTabLayout    tabLayout;
    private ViewPager           viewPager;
    private RelativeLayout      selectAllButton;
    private RelativeLayout      doDeleteButton;
    private RelativeLayout      cancelButton;
    /**
     * Every button handler reaches the current page through this adapter's getPrimaryFragment(),
     * cast to BaseHistoryFragment.
     */
    private HistoryPagerAdapter historyAdapter;

    private void bindViews() {
        toolbar = findViewById(R.id.toolbar_user_history);
        tabLayout = findViewById(R.id.user_hostory_page_title);
        viewPager = findViewById(R.id.vp_user_history_page);
        deleteButton = findViewById(R.id.user_history_button_delete);
        deleteLayout = findViewById(R.id.user_history_delete_layout);
        selectAllButton = findViewById(R.id.user_history_button_select_all);
        doDeleteButton = findViewById(R.id.user_history_button_do_delete);
        cancelButton = findViewById(R.id.user_history_button_cancel);
        line = findViewById(R.id.user_history_line);
    }

    private void setListeners() {

        deleteButton.setOnClickListener(v -> {
            deleteButton.setVisibility(View.GONE);
            deleteLayout.setVisibility(View.VISIBLE);
            ((BaseHistoryFragment) historyAdapter.getPrimaryFragment()).startLoading();
        });

        cancelButton.setOnClickListener(v -> {
            deleteButton.setVisibility(View.VISIBLE);
            deleteLayout.setVisibility(View.GONE);
            ((BaseHistoryFragment) historyAdapter.getPrimaryFragment()).stopLoading();
        });

        doDeleteButton.setOnClickListener(v -> {
            // The count check runs before the dialog, so an empty selection never reaches
            // deleteSelected().
            if (((BaseHistoryFragment) historyAdapter.getPrimaryFragment()).getItemCount() == 0) {
                ToastUtils.show("请至少选择一个要删除的项目");
                return;
            }

            new DialogHelper.Builder(this)
                    .setMessage("确定删除？")
                    .setPositiveButton("确定", dialog -> {
                        ((BaseHistoryFragment) historyAdapter.getPrimaryFragment()).deleteSelected();
                        ((BaseHistoryFragment) historyAdapter.getPrimaryFragment()).stopLoading();

                        deleteButton.setVisibility(View.VISIBLE);
                        deleteLayout.setVisibility(View.GONE);
                    })
                    .setNegativeButton("取消", Dialog::dismiss)
                    .create().show();
        });

        // After confirmation, this handler calls clearHistory() on the primary fragment instead of
        // marking items. It then leaves delete mode the same way a confirmed delete does.
        selectAllButton.setOnClickListener(v -> {
            new DialogHelper.Builder(this)
                    .setMessage("确定删除全部历史记录？")
                    .setPositiveButton("确定", dialog -> {
                        ((BaseHistoryFragment) historyAdapter.getPrimaryFragment()).clearHistory();
                        ((BaseHistoryFragment) historyAdapter.getPrimaryFragment()).stopLoading();

                        deleteButton.setVisibility(View.VISIBLE);
                        deleteLayout.setVisibility(View.GONE);
                    })
                    .setNegativeButton("取消", Dialog::dismiss)
                    .create().show();
        });

        // setOnPageChangeListener replaces any earlier listener instead of adding one.
        viewPager.setOnPageChangeListener(new HistoryPageChangeListener(this));
    }

    private void initView() {
        toolbar.setTitle("历史记录");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.back);
        toolbar.setNavigationOnClickListener(v -> finish());

        historyAdapter = new HistoryPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(historyAdapter);
        tabLayout.setViewPager(viewPager);
        tabLayout.setUnderlineColor(Color.parseColor("#1A000000"));
        tabLayout.setUnderlineGravity(Gravity.BOTTOM);
        tabLayout.setUnderlineHeight(1f);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_history);

        // bindViews() must run first, since initView() and setListeners() dereference the bound
        // views.
        bindViews();
        initView();
        setListeners();
    }

    /**
     * Hides the same controls that HistoryPageChangeListener hides for an empty page and leaves
     * deleteLayout as it is.
     */
    public void hideEditControls() {
        deleteButton.setVisibility(View.GONE);
        line.setVisibility(View.GONE);
    }
}
