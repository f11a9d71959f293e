// Stand-in for ZoomPreviewPicture 2.x (not served by any registry): pages through the given images, one
// BasePhotoFragment each; a subclass's setContentLayout() is laid over the pages. Back (or a tap, with
// setSingleFling) calls transformOut(), which closes it.
package com.previewlibrary;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;

import com.previewlibrary.enitity.IThumbViewInfo;
import com.previewlibrary.view.BasePhotoFragment;

import java.util.ArrayList;
import java.util.List;

public class GPreviewActivity extends FragmentActivity {
    static final String KEY_IMAGES = "imagePaths", KEY_POSITION = "position", KEY_SINGLE_FLING = "isSingleFling";
    private final List<BasePhotoFragment> fragments = new ArrayList<>();
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<IThumbViewInfo> infos = getIntent().getParcelableArrayListExtra(KEY_IMAGES);
        for (IThumbViewInfo info : infos) {
            fragments.add(BasePhotoFragment.getInstance(info, getIntent().getBooleanExtra(KEY_SINGLE_FLING, false)));
        }
        FrameLayout root = new FrameLayout(this);
        viewPager = new ViewPager(this);
        viewPager.setId(View.generateViewId());
        root.addView(viewPager);
        if (setContentLayout() != 0) {
            getLayoutInflater().inflate(setContentLayout(), root);
        }
        setContentView(root);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        viewPager.setCurrentItem(getIntent().getIntExtra(KEY_POSITION, 0));
    }

    @Override
    protected void onDestroy() {
        ZoomMediaLoader.getInstance().getLoader().clearMemory(this);
        super.onDestroy();
    }

    public int setContentLayout() {
        return 0;
    }

    public List<BasePhotoFragment> getFragments() {
        return fragments;
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public void transformOut() {
        // Finishes at once; the library's transformOut first animates the image back to its
        // thumbnail's getBounds() rectangle.
        finish();
    }

    @Override
    public void onBackPressed() {
        transformOut();
    }
}
