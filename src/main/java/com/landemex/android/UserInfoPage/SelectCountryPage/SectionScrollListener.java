/*
 * Scrolls the list when the index bar reports a new letter. It asks the attached adapter, which
 * must implement SectionIndexer, for the first row of that section. With a LinearLayoutManager,
 * that row is brought to the top with zero offset. Any other layout manager leaves the list
 * unscrolled.
 */
package com.landemex.android.UserInfoPage.SelectCountryPage;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.SectionIndexer;

import com.landemex.android.Utils.Layout.recycler.IndexBar;

class SectionScrollListener implements IndexBar.OnIndexChangedListener {
    final SelectCountryActivity activity;

    SectionScrollListener(SelectCountryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onIndexChanged(RecyclerView recyclerView, int sectionIndex) {
        SectionIndexer adapter = (SectionIndexer) recyclerView.getAdapter();
        int position = adapter.getPositionForSection(sectionIndex);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) manager).scrollToPositionWithOffset(position, 0);
        }
    }
}
