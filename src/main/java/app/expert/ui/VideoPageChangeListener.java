/*
 * Stops playback when the user moves to another tab of the host's pager. If the position changed
 * and the shared player holds media, it resets through the fragment remembered as pageAdapter and
 * the pager's primary fragment, or straight on the player when none is remembered. It then
 * remembers the primary fragment if it is a VideoListFragment, and always stores the new position.
 */
package app.expert.ui;

import android.support.v4.view.ViewPager;

import app.video.adapter.VideoTabPagerAdapter;

import com.landemex.android.Utils.Utility.VideoPlayerManager;

class VideoPageChangeListener implements ViewPager.OnPageChangeListener {

    final MainFragment host;

    VideoPageChangeListener(MainFragment host) {
        this.host = host;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        if (host.selectedPosition != position) {
            if (VideoPlayerManager.getInstance().getPlayerView() != null && VideoPlayerManager.getInstance().getPlayerView().getMediaInfo() != null) {
                if (host.pageAdapter != null) {
                    host.pageAdapter.resetPlayer();
                    ((VideoListFragment) ((VideoTabPagerAdapter) host.viewPager.getAdapter()).getPrimaryFragment()).resetPlayer();
                } else {
                    VideoPlayerManager.getInstance().getPlayerView().getmAliyunVodPlayer().reset();
                }
                if (((VideoTabPagerAdapter) host.viewPager.getAdapter()).getPrimaryFragment() instanceof VideoListFragment) {
                    host.pageAdapter = (VideoListFragment) ((VideoTabPagerAdapter) host.viewPager.getAdapter()).getPrimaryFragment();
                }
            }
        }
        host.selectedPosition = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
