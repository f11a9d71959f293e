/*
 * Backs the tabbed message screen. A static titles list gives the page count and tab labels, and
 * getItem creates the fragment for each position in a fixed order: system notices, followers,
 * comments, likes, then chat. The second constructor builds labels with unread counts taken from a
 * UserNewsBean and from the IM client's unread chat total. instantiateItem and destroyItem keep
 * tags holding one tag per page that is currently created.
 */
package app.message.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import cn.jpush.im.android.api.JMessageClient;

import com.landemex.android.IM.activity.fragment.ChatFragment;
import com.landemex.android.Utils.GsonBean.UserNewsBean;

import app.message.fragment.CommentFragment;
import app.message.fragment.FollowFragment;
import app.message.fragment.LikeFragment;
import app.message.fragment.SystemMessageFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息页面的滑动适配器
 */

public class MessagePagerAdapter extends FragmentPagerAdapter {



    private FragmentManager fragmentManager;

    private UserNewsBean userNews;

    /**
     * Tags of the pages that are currently created: each is added in instantiateItem and removed
     * in destroyItem.
     */
    private List<String> tags = new ArrayList<>();

    // 按 "android:switcher:容器id:条目id" 的格式生成Fragment标签
    private static String makeTag(int viewId, long id) {
        // Matches the tag FragmentPagerAdapter gives the fragments it adds, so an entry can be
        // passed to findFragmentByTag. For example, container id 7 and item id 2 give
        // "android:switcher:7:2".
        return "android:switcher:" + viewId + ":" + id;
    }

    /**
     * Static, so it is shared by every instance, and each constructor replaces it with a new list;
     * getCount and getPageTitle read whichever list was set last.
     */
    public static ArrayList<String> titles;

    /**
     * Builds the five labels without counts, in getItem's order.
     */
    public MessagePagerAdapter(FragmentManager fm) {
        super(fm);
        titles = new ArrayList<>();
        titles.add("通知");
        titles.add("粉丝");
        titles.add("评论");
        titles.add("赞");
        titles.add("聊天");
    }

    /**
     * Appends rather than replaces, so it must run on an empty titles list, as the second
     * constructor does. The titles follow getItem's order. Counts above 0 go in brackets, e.g. 3
     * likes gives "赞(3)".
     */
    public void updateTitles(UserNewsBean userNews) {
        if (userNews.getData().getSystem().size() > 0) {
            titles.add("通知" + "(" + userNews.getData().getSystem().size() + ")");
        } else {
            titles.add("通知");
        }

        if (userNews.getData().getFollow().size() > 0) {
            titles.add("粉丝" + "(" + userNews.getData().getFollow().size() + ")");
        } else {
            titles.add("粉丝");
        }

        if (userNews.getData().getComment().size() > 0) {
            titles.add("评论" + "(" + userNews.getData().getComment().size() + ")");
        } else {
            titles.add("评论");
        }

        if (userNews.getData().getLike().size() > 0) {
            titles.add("赞" + "(" + userNews.getData().getLike().size() + ")");
        } else {
            titles.add("赞");
        }

        // The chat count comes from the IM client rather than from userNews, and is read here,
        // when the titles are built, so it is not refreshed later by this adapter.
        if (JMessageClient.getAllUnReadMsgCount()>0) {
            titles.add("聊天" + "(" + JMessageClient.getAllUnReadMsgCount() + ")");
        } else {
            titles.add("聊天");
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        // getItemId defaults to the position, so this rebuilds the same tag that instantiateItem
        // added for this page.
        tags.remove(makeTag(container.getId(), getItemId(position)));
    }

    @Override
    public int getCount() {
        // Five in both constructors, matching getItem's four fixed cases plus the chat default.
        return titles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Records the tag before the superclass creates or reattaches the fragment.
        tags.add(makeTag(container.getId(), getItemId(position)));
        return super.instantiateItem(container, position);
    }


    public MessagePagerAdapter(FragmentManager fm, UserNewsBean userNews) {
        super(fm);
        this.userNews = userNews;
        fragmentManager = fm;
        titles = new ArrayList<>();
        // Runs on the new empty list, so the five labels appended are the only entries.
        updateTitles(userNews);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return SystemMessageFragment.newInstance();
            case 1:
                return FollowFragment.newInstance();
            case 2:
                return CommentFragment.newInstance();
            case 3:
                return LikeFragment.newInstance();
            default:
                // Any position from 4 up gets a new ChatFragment built with its plain constructor.
                return new ChatFragment();
        }
    }


}
