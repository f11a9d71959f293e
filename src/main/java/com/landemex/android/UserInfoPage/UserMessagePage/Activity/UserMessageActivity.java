/*
 * Sets up the message screen: a toolbar, a ViewPager with MessagePagerAdapter, and tabs bound to
 * it. Unread counts from the "msg_num" extra are kept in msgNum. MessageReadReceiver and
 * ReadAllObserver change msgNum and then call refreshTitles, which writes the counts into the
 * adapter's static titles list. The receiver is registered for local broadcasts in onCreate and
 * unregistered in onDestroy.
 */
package com.landemex.android.UserInfoPage.UserMessagePage.Activity;

import android.content.IntentFilter;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.landemex.android.R;
import com.landemex.android.Utils.GsonBean.UserInfoBean;
import com.landemex.android.Utils.Utility.AppUtils;

import app.message.adapter.MessagePagerAdapter;
import app.net.api.ApiClient;

/**
 * The message tabs: notices, new fans, comments, likes and chat. Unread counts come with the
 * "msg_num" extra and go down as messages are read; "page" picks the first tab shown.
 */
public class UserMessageActivity extends AppCompatActivity {
    private MessagePagerAdapter pagerAdapter;
    /**
     * Held so onDestroy can unregister the same instance that onCreate registered.
     */
    private MessageReadReceiver readReceiver;
    /**
     * Shared with the receiver and the read-all observer. It is null when the extra is missing,
     * and then no counts are ever shown.
     */
    UserInfoBean.DataBean.NewsNumMsgBean msgNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_message);
        Toolbar toolbar = findViewById(R.id.toolbar_user_message);
        ViewPager viewPager = findViewById(R.id.user_message_pager);
        TabLayout tabLayout = findViewById(R.id.user_message_tabs);

        toolbar.setTitle("消息");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.back);
        toolbar.setNavigationOnClickListener(v -> finish());

        pagerAdapter = new MessagePagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        msgNum = (UserInfoBean.DataBean.NewsNumMsgBean) getIntent().getSerializableExtra("msg_num");
        // Titles are refreshed only after the adapter is set and the tabs are bound, so
        // notifyDataSetChanged reaches the tab layout.
        refreshTitles();
        // The "page" extra arrives as a string and is converted by AppUtils.parseInt into the tab
        // index.
        viewPager.setCurrentItem(AppUtils.parseInt(getIntent().getStringExtra("page")));

        readReceiver = new MessageReadReceiver(this);
        LocalBroadcastManager.getInstance(this).registerReceiver(readReceiver, new IntentFilter("my.broadcast.user.message"));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_user_message, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.user_message_read_all) {
            // The counts and titles change only when the observer receives a success response, not
            // when the menu item is tapped.
            ApiClient.getInstance().setAllNewsRead(new ReadAllObserver(this));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(readReceiver);
        super.onDestroy();
    }

    /**
     * Tab titles carry the unread counts above 0, e.g. "赞(3)".
     */
    final void refreshTitles() {
        if (msgNum == null)
            return;
        // Only indices 0 to 3 are rewritten. Because titles is a static field, the change is
        // shared by every MessagePagerAdapter instance.
        MessagePagerAdapter.titles.set(0, title("通知", msgNum.getSystemNum()));
        MessagePagerAdapter.titles.set(1, title("粉丝", msgNum.getFollowNum()));
        MessagePagerAdapter.titles.set(2, title("评论", msgNum.getCommentNum()));
        MessagePagerAdapter.titles.set(3, title("赞", msgNum.getLikeNum()));
        pagerAdapter.notifyDataSetChanged();
    }

    private String title(String name, int count) {
        // For example, a getSystemNum() of 12 gives "通知(12)", while 0 or below gives "通知".
        return count > 0 ? name + "(" + count + ")" : name;
    }
}
