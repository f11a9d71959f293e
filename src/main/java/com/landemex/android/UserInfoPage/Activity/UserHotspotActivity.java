/*
 * Shows the user's hotspot posts from getMyHotspotPage in a paged, pull-to-refresh RecyclerView.
 * From there the user can delete selected posts, clear them all, or start a new post. onCreate
 * finds the views, then setupListeners wires the adapter and buttons and starts the first load
 * with the loading dialog shown. Requests go through ApiClient to HotspotListObserver,
 * HotspotDeleteObserver and HotspotClearObserver, each built with this activity. The
 * package-private fields such as hotspots, hotspotAdapter and the layouts are reachable from those
 * classes.
 */
package com.landemex.android.UserInfoPage.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.landemex.android.R;
import com.landemex.android.SubmitPage.ApplyExpertActivity;
import com.landemex.android.SubmitPage.SubmitHotActivity;
import com.landemex.android.Utils.GsonBean.UserHotspotBean;
import com.landemex.android.Utils.Layout.LoadingDialog;
import com.landemex.android.Utils.Utility.AppPreferences;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xieyangzhe.utils.ToastUtils;
import app.widget.dialog.DialogActionListener;
import app.widget.dialog.DialogButtonListener;
import app.widget.dialog.DialogHelper;
import app.widget.dialog.list.ListDialog;
import app.widget.dialog.list.MenuItem;

import app.hotspot.ui.HotspotAdapter;
import app.net.api.ApiClient;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public class UserHotspotActivity extends AppCompatActivity {

  private Toolbar toolbar;
  private RecyclerView hotspotList;
  /**
   * The same list is handed to hotspotAdapter through setItems, so changes here are what the
   * adapter is given again.
   */
  List<UserHotspotBean.DataBean> hotspots;
  HotspotAdapter hotspotAdapter;
  RelativeLayout deleteButton;
  private LinearLayout deleteLayout;
  private RelativeLayout selectAllButton;
  private RelativeLayout confirmDeleteButton;
  private RelativeLayout cancelButton;
  private RelativeLayout topButton;
  LinearLayout hotspotHolder;
  LoadingDialog loadingDialog;
  RefreshLayout refreshLayout;
  ConstraintLayout errorLayout;
  ConstraintLayout emptyLayout;
  TextView hotLine;
  /**
   * This is the page number the next loadHotspots call requests. It starts at 1, refresh resets it
   * to 1, and load-more increments it first.
   */
  private int page = 1;

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Request code 1 carries an "id" extra. Every hotspot whose getHid equals it is dropped, and
    // the adapter is given the list again.
    if (requestCode == 1) {
      if (data == null) {
        return;
      }
      String hl_id = data.getStringExtra("id");
      // A missing or empty id leaves the list untouched.
      if (hl_id == null || hl_id.equals("")) { return; }
      // Iterator.remove allows deleting during the walk without a ConcurrentModificationException.
      Iterator<UserHotspotBean.DataBean> i = this.hotspots.iterator();
      while (i.hasNext()) {
        if (i.next().getHid().equals(hl_id)) {
          i.remove();
        }
        this.hotspotAdapter.setItems(this.hotspots);
      }
      // Removing the last item switches the screen to the empty layout.
      if (this.hotspots.isEmpty()) {
        emptyLayout.setVisibility(View.VISIBLE);
        hotspotHolder.setVisibility(View.GONE);
      }
    } else if (requestCode == 233) {
      // Code 233 is the one used when SubmitHotActivity is launched below, so returning from it
      // triggers a refresh, which reloads from page 1.
      refreshLayout.autoRefresh();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_user_hotspot);
    initViews();
    setupListeners();
  }

  private void initViews() {
    toolbar = findViewById(R.id.toolbar_user_hotspot);
    hotspotList = findViewById(R.id.user_hotspot_container);
    deleteButton = findViewById(R.id.user_hot_button_delete);
    deleteLayout = findViewById(R.id.user_hot_delete_layout);
    selectAllButton = findViewById(R.id.user_hot_button_select_all);
    confirmDeleteButton = findViewById(R.id.user_hot_button_do_delete);
    cancelButton = findViewById(R.id.user_hot_button_cancel);
    topButton = findViewById(R.id.user_hotspot_button_top);
    hotspotHolder = findViewById(R.id.user_hotspot_holder);
    refreshLayout = (RefreshLayout) findViewById(R.id.user_hotspot_layout);
    errorLayout = findViewById(R.id.user_hotspot_error);
    emptyLayout = findViewById(R.id.user_hotspot_empty);
    hotLine = findViewById(R.id.user_hot_line);
    // The loading dialog is created here because setupListeners shows it before the first request.
    loadingDialog = new LoadingDialog(this, R.style.CustomDialog);
  }

  private void setupListeners() {
    setSupportActionBar(toolbar);
    toolbar.setNavigationIcon(R.drawable.back);
    toolbar.setNavigationOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View view) {
        finish();
      }
    });
    toolbar.setTitle("");
    // The list and adapter are created before the refresh and load listeners and the first load,
    // which all work on them.
    hotspots = new ArrayList<>();
    hotspotAdapter = new HotspotAdapter(this);
    hotspotAdapter.setItems(hotspots);
    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    hotspotList.setAdapter(hotspotAdapter);
    hotspotList.setLayoutManager(layoutManager);
    refreshLayout.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A refresh starts over from the first page.
        page = 1;
        loadHotspots();
      }
    });
    refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
      @Override
      public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // page is incremented before the request. For example, after the first load page is 1, and
        // one load-more requests page 2.
        page++;
        loadHotspots();
      }
    });
    // This is the resting state: delete button shown, selection bar hidden, and the adapter not in
    // select mode. Cancel and both confirmations return to it.
    deleteButton.setVisibility(View.VISIBLE);
    deleteLayout.setVisibility(View.GONE);
    deleteButton.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View view) {
        deleteButton.setVisibility(View.GONE);
        deleteLayout.setVisibility(View.VISIBLE);
        hotspotAdapter.setSelectMode(true);
      }
    });
    cancelButton.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {

        deleteButton.setVisibility(View.VISIBLE);
        deleteLayout.setVisibility(View.GONE);
        hotspotAdapter.setSelectMode(false);
      }
    });
    confirmDeleteButton.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {

        // With nothing selected, only a toast is shown and no dialog opens.
        if (hotspotAdapter.getSelectedIds().isEmpty()) {
          ToastUtils.showToast("没有选中任何一个动态");
          return;
        }

        new DialogHelper.Builder(UserHotspotActivity.this).setMessage("确定删除？")
            .setPositiveButton("确定", new DialogActionListener() {
              @Override
              public void onAction(Dialog dialog) {
                // The UI leaves select mode right away and does not wait for the delete responses.
                deleteHotspots(hotspotAdapter.getSelectedIds());
                deleteButton.setVisibility(View.VISIBLE);
                deleteLayout.setVisibility(View.GONE);
                hotspotAdapter.setSelectMode(false);
              }
            })
            .setNegativeButton("取消", new DialogButtonListener() {
              @Override
              public void onClick(Dialog dialog) {
                dialog.dismiss();
              }
            })
            .create()
            .show();
      }
    });
    // This button does not select items. After confirmation it clears every hotspot through
    // clearAllHotspots and leaves select mode.
    selectAllButton.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        new DialogHelper.Builder(UserHotspotActivity.this).setMessage("确定清空？")
            .setPositiveButton("确定", new DialogActionListener() {
              @Override
              public void onAction(Dialog dialog) {
                clearAllHotspots();
                deleteButton.setVisibility(View.VISIBLE);
                deleteLayout.setVisibility(View.GONE);
                hotspotAdapter.setSelectMode(false);
              }
            })
            .setNegativeButton("取消", new DialogButtonListener() {
              @Override
              public void onClick(Dialog dialog) {
                dialog.dismiss();
              }
            })
            .create()
            .show();
      }
    });
    topButton.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        // The stored "expertTag" chooses the response, with 0 used when it is unset. A value of 3
        // opens the posting menu and 1 shows a certification-pending message. Any other value
        // offers to start certification.
        if ((int) AppPreferences.getInstance().get("expertTag", 0) == 3) {
          List<MenuItem> itemList = new ArrayList<>();
          itemList.add(new MenuItem(R.drawable.list_item_hot, "快速发表动态"));
          itemList.add(new MenuItem(R.drawable.list_item_long, "发表长文动态"));
          itemList.add(new MenuItem(R.drawable.list_item_live, "从业者自媒体图文直播"));
          new ListDialog.Builder(UserHotspotActivity.this).setItems(itemList)
              .setOnItemClickListener((which, dialog) -> {
                dialog.dismiss();
                if (which == 0) {
                  Intent intent = new Intent(UserHotspotActivity.this, SubmitHotActivity.class);
                  // Code 233 makes onActivityResult refresh the list on return.
                  startActivityForResult(intent, 233);
                } else if (which == 1) {
                  // Menu entries 1 and 2 only show an information dialog and start nothing.
                  new DialogHelper.Builder(UserHotspotActivity.this).setMessage("请前往community.example网站，登录后发表长文动态")
                      .setPositiveButton("确定", new DialogActionListener() {
                        @Override
                        public void onAction(Dialog dialog) {
                          dialog.dismiss();
                        }
                      })
                      .create()
                      .show();
                } else if (which == 2) {
                  new DialogHelper.Builder(UserHotspotActivity.this).setMessage("请前往community.example网站，登录后进行直播")
                      .setPositiveButton("确定", new DialogActionListener() {
                        @Override
                        public void onAction(Dialog dialog) {
                          dialog.dismiss();
                        }
                      })
                      .create()
                      .show();
                }
              })
              .create()
              .show();
        } else if ((int) AppPreferences.getInstance().get("expertTag", 0) == 1) {
          new DialogHelper.Builder(UserHotspotActivity.this).setMessage("从业者认证中")
              .setPositiveButton("确定", new DialogActionListener() {
                @Override
                public void onAction(Dialog dialog) {
                  dialog.dismiss();
                }
              })
              .create()
              .show();

        } else { // 没有发动态权限
          new DialogHelper.Builder(UserHotspotActivity.this).setMessage("只有认证的从业者才能发表动态").setPositiveButton(
              "去认证",
              new DialogActionListener() {
                @Override
                public void onAction(Dialog dialog) {
                  startActivity(new Intent(UserHotspotActivity.this, ApplyExpertActivity.class));
                }
              })
              .setNegativeButton("确定", new DialogButtonListener() {
                @Override
                public void onClick(Dialog dialog) {
                  dialog.dismiss();
                }
              })
              .create()
              .show();
        }
      }
    });
    // Tapping the error layout retries the current page, shows the loading dialog and hides the
    // error layout.
    errorLayout.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        loadHotspots();
        loadingDialog.show();
        errorLayout.setVisibility(View.GONE);
      }
    });
    // This is the first load; page is still 1 here.
    loadingDialog.show();
    loadHotspots();
  }

  private void clearAllHotspots() {
    HotspotClearObserver observer = new HotspotClearObserver(this);
    ApiClient.getInstance().clearHotspots(observer);
  }

  /**
   * Ends whichever animation is running, refresh or load-more, based on the layout's current
   * state. In any other state it does nothing.
   */
  final void finishRefreshOrLoad() {
    if (refreshLayout.getState() == RefreshState.Refreshing) {
      refreshLayout.finishRefresh();
    } else if (refreshLayout.getState() == RefreshState.Loading) {
      refreshLayout.finishLoadMore();
    }
  }

  /**
   * Requests the page number held in page. Its result goes to a new HotspotListObserver.
   */
  private void loadHotspots() {
    HotspotListObserver observer = new HotspotListObserver(this);
    ApiClient.getInstance().getMyHotspotPage(observer, this.page);
  }

  /**
   * Each selected id becomes a separate deleteHotspot call, and all the calls share one
   * HotspotDeleteObserver.
   */
  private void deleteHotspots(HashSet<String> keys) {
    HotspotDeleteObserver observer = new HotspotDeleteObserver(this);
    for (String key : keys) {
      ApiClient.getInstance().deleteHotspot(observer, key);
    }
  }
}
