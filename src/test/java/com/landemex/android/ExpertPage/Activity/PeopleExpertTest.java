package com.landemex.android.ExpertPage.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.landemex.android.HomePage.Activity.MainActivity;
import com.landemex.android.JobTestBase;
import com.landemex.android.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import backend.PeopleRecords;

/** People jobs: expert lists and follows, profile pages, follower lists, sharing. */
public class PeopleExpertTest extends JobTestBase {

    /** The first shown view with this id whose row (up to three parents above) shows the text. */
    static View find(View v, int id, String rowText) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v.getId() == id && (rowText == null || text(v.getParent(), rowText))) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = find(g.getChildAt(i), id, rowText);
                if (f != null) return f;
            }
        }
        return null;
    }

    static boolean text(Object p, String s) {
        for (int up = 0; up < 4 && p instanceof View; up++, p = ((View) p).getParent()) {
            if (hasText((View) p, s)) return true;
        }
        return false;
    }

    /** Whether a shown TextView within v contains s. */
    static boolean hasText(View v, String s) {
        if (v.getVisibility() != View.VISIBLE) return false;
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(s)) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (hasText(((ViewGroup) v).getChildAt(i), s)) return true;
            }
        }
        return false;
    }

    static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    @Test
    public void browseExpertsAndFollowOne() {
        logIn("13800000001", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab_expert).performClick();
        await(() -> find(root(main), R.id.button_expert_follow, "陈教授") != null);
        TextView follow = (TextView) find(root(main), R.id.button_expert_follow, "陈教授");
        follow.performClick();
        await(() -> PeopleRecords.follows(server, "1", "11"));
        assertEquals("已关注", follow.getText().toString());
    }

    @Test
    public void expertProfileShowsTabsAndVideos() {
        logIn("13800000001", "123456");
        Activity page = Robolectric.buildActivity(ExpertPageActivity.class,
                new Intent().putExtra("pID", "11")).setup().get();
        await(() -> hasText(page.findViewById(R.id.expert_page_name), "陈教授"));
        assertTrue(hasText(page.findViewById(R.id.expert_page_title), "视频2"));
        // The video tab lists the expert's videos
        ((ViewPager) page.findViewById(R.id.vp_expert_page)).setCurrentItem(1);
        await(() -> hasText(root(page), "城市规划入门"));
    }
}
