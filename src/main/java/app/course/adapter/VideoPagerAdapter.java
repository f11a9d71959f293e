/*
 * Supplies the tabs of a video detail screen: only an intro tab for live videos, otherwise intro,
 * comments and series course tabs. Fragments are built in getItem from the ids held at that
 * moment, so setVideoId and setCourseId affect only pages created afterwards. instantiateItem and
 * destroyItem keep a position-to-fragment cache of attached pages for callers, and setPrimaryItem
 * records the page currently shown.
 */
package app.course.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.landemex.android.Utils.GsonBean.VideoDetailBean;
import com.landemex.android.VideoPage.Activity.VideoPageActivity;

import app.video.detail.CommentFragment;
import app.video.detail.VideoCourseFragment;
import app.video.detail.VideoIntroFragment;

public class VideoPagerAdapter extends FragmentStatePagerAdapter {

    private String[] titles;
    private String courseId, videoId;
    private Context activity;
    /**
     * Holds the most recently created series fragment and is replaced each time page 2 is rebuilt.
     */
    public VideoCourseFragment seriesFragment;
    private SparseArray<Fragment> fragmentCache;
    private VideoDetailBean.DataBean videoDetail;
    private Fragment currentFragment;

    public VideoPagerAdapter(FragmentManager fm, String videoId, String courseId, final VideoDetailBean.DataBean videoDetail, VideoPageActivity activity, boolean isLive) {
        super(fm);
        if (isLive) {
            this.titles = new String[]{"简介"};
        } else {
            this.titles = new String[]{"简介", "评论", "系列课程"};
        }
        this.videoId = videoId;
        this.courseId = courseId;
        this.videoDetail = videoDetail;
        this.activity = activity;
        // Sized to the tab count, which is 1 for live and 3 otherwise.
        fragmentCache = new SparseArray<>(getCount());
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public Fragment getCachedFragment(int position) {
        return fragmentCache.get(position);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.destroyItem(container, position, object);
        // Removed after the parent detaches the page, so the cache holds only attached fragments.
        fragmentCache.remove(position);
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The parent returns either a fragment restored from saved state or a new one from
        // getItem. Caching here covers both cases, which getItem alone would miss.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragmentCache.put(position, fragment);
        return fragment;
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Recorded on each call, so getPrimaryFragment returns the latest page made primary, or
        // null before the first call.
        currentFragment = (Fragment) object;
        super.setPrimaryItem(container, position, object);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 1:
                return CommentFragment.newInstance(videoId);
            case 2:
                seriesFragment = VideoCourseFragment.newInstance(courseId, videoId, activity);
                return seriesFragment;
            // Position 0 and any position without its own case get the intro page, built from the
            // video id and details.
            default:
                return VideoIntroFragment.newInstance(videoId, videoDetail);
        }
    }

    public Fragment getPrimaryFragment() {
        return currentFragment;
    }
}
