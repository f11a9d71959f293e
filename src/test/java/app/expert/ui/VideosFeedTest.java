package app.expert.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.landemex.android.HomePage.Activity.MainActivity;
import com.landemex.android.JobTestBase;
import com.landemex.android.R;
import com.landemex.android.Utils.Utility.VideoPlayerManager;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.video.adapter.VideoTabPagerAdapter;

/** Area B, the home feed: channels and inline play (jobs 9, 10). */
public class VideosFeedTest extends JobTestBase {

    static RecyclerView shownList(MainActivity home) {
        ViewPager pager = home.findViewById(R.id.vp_main);
        View page = ((VideoTabPagerAdapter) pager.getAdapter()).getPrimaryFragment().getView();
        RecyclerView list = page.findViewById(R.id.rv_content);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    @Test
    public void feedPlaysInline() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> shownList(home).getAdapter().getItemCount() > 0);
        RecyclerView list = shownList(home);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        row.findViewById(R.id.video_button_play).performClick();
        AliyunVodPlayerView player = VideoPlayerManager.getInstance().getPlayerView();
        await(player::isPlaying);
        assertEquals(row.findViewById(R.id.adapter_super_video), player.getParent());
        assertTrue(player.getMediaInfo() != null);
    }
}
