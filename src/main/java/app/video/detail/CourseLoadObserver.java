/*
 * Builds the course tab's list from a course-detail response. onNext() flattens the response into
 * one mixed list on the fragment: the course itself, then a title row and the videos of each
 * category, then the optional related-video and related-course sections. It then makes a
 * CourseAdapter wired to CourseItemClickListener and scrolls near the current video. onSubscribe()
 * shows the loading layout and onComplete() or onError() hides it.
 */
package app.video.detail;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.landemex.android.Utils.GsonBean.CourseDetailNewBean;
import com.xieyangzhe.stickyrecyclerview.StickyHeaderDecoration;

import app.course.adapter.CourseAdapter;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

class CourseLoadObserver implements Observer<CourseDetailNewBean> {

    final VideoCourseFragment fragment;

    CourseLoadObserver(VideoCourseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNext(final CourseDetailNewBean data) {
        // A code of "-1" shows the error layout and a null data field the empty layout; in both
        // cases no list is built.
        if (data.getCode().equals("-1"))
            fragment.errorLayout.setVisibility(View.VISIBLE);
        else if (data.getData() == null) fragment.emptyLayout.setVisibility(View.VISIBLE);
        else {
            CourseDetailNewBean.DataBean dataBean = data.getData();
            fragment.courseList = new ArrayList<>();
            fragment.courseList.add(dataBean);
            // Sections follow getCats() order, each after a header row; e.g. cats [A, B] give
            // course, A, A's videos, B, B's videos.
            for (String key : dataBean.getCats()) {
                fragment.courseList.add(
                        new CourseDetailNewBean.DataBean.CourseTitleBean(key));
                fragment.courseList.addAll(dataBean.getVideoItemList(key));
            }
            // Each related section is added, under its own header, only when present and
            // non-empty.
            if (dataBean.getRelatedVideo() != null && !dataBean.getRelatedVideo().isEmpty()) {
                fragment.courseList.add(
                        new CourseDetailNewBean.DataBean.CourseTitleBean("相关视频"));
                fragment.courseList.addAll(dataBean.getRelatedVideo());
            }
            if (dataBean.getChilds() != null && !dataBean.getChilds().isEmpty()) {
                fragment.courseList.add(
                        new CourseDetailNewBean.DataBean.CourseTitleBean("相关课程"));
                fragment.courseList.addAll(dataBean.getChilds());
            }
            LinearLayoutManager courseLinearLayoutManager =
                    new LinearLayoutManager(fragment.getContext());
            fragment.courseRecyclerView.setLayoutManager(courseLinearLayoutManager);
            fragment.playlistAdapter =
                    new CourseAdapter(fragment.courseList, fragment.courseId, fragment.videoId);
            fragment.playlistAdapter.setItemClickListener(new CourseItemClickListener(CourseLoadObserver.this));
            try {
                // Searches backwards for the row of the current video: type 1 rows are course
                // videos, type 2 rows related videos. With no match the loop ends at -1.
                int videoId = fragment.courseList.size() - 1;
                for (; videoId >= 0; videoId--) { //定位
                    CourseDetailNewBean.CourseData item = fragment.courseList.get(videoId);
                    if (item.getType() == 1 &&
                            ((CourseDetailNewBean.DataBean.VideoItemBean) item).getvID()
                                    .equals(fragment.videoId)) {
                        break;
                    } else if (item.getType() == 2 &&
                            ((CourseDetailNewBean.DataBean.RelatedVideoBean) item).getVID()
                                    .equals(fragment.videoId)) {
                        break;
                    }
                }
                // Scrolls so the row before the match is at the top; a match at index 2 or lower
                // needs no scroll. E.g. a match at 7 scrolls to 6.
                if (videoId > 2) fragment.courseRecyclerView.scrollToPosition(videoId - 1);
            } catch (Exception e) {
                // Any exception in the search, such as a null video id on a row, is printed and
                // only skips the scroll; the adapter is still set below.
                e.printStackTrace();
            }
            fragment.courseRecyclerView.setAdapter(fragment.playlistAdapter);
            fragment.courseRecyclerView.addItemDecoration(new StickyHeaderDecoration());
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        fragment.loadingLayout.setVisibility(View.VISIBLE);
        fragment.errorLayout.setVisibility(View.GONE);
        fragment.emptyLayout.setVisibility(View.GONE);
    }

    @Override
    public void onError(Throwable e) {
        // A network failure hides the loading layout and shows the error layout.
        fragment.loadingLayout.setVisibility(View.GONE);
        e.printStackTrace();
        fragment.errorLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onComplete() {
        fragment.loadingLayout.setVisibility(View.GONE);
    }
}
