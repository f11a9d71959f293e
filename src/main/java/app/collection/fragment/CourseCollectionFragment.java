package app.collection.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.expert.list.CourseCollectionAdapter;
import app.net.api.ApiClient;

import com.landemex.android.R;
import com.landemex.android.Utils.GsonBean.CollectionBean;
import com.landemex.android.Utils.GsonBean.DeleteCourseCollectBean;
import com.landemex.android.Utils.GsonBean.UserCourseCollectionBean;
import com.landemex.android.VideoPage.Activity.VideoPageActivity;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.Observer;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * <p>Description: The collection page to display collected courses. The main functions are as follow:</p>
 *  1) get all collected courses from the Internet by the given user ID;
 *  2) pull down to refresh the list;
 *  3) pull up to load more courses;
 *  4) remove some or all courses by user's choice.
 */
public class CourseCollectionFragment extends BaseListFragment {
    public String userId;

    /**
     * Set by delete observers on success. Cleared once an empty result has hidden the activity's
     * edit controls.
     */
    boolean needRefresh = false;

    CourseCollectionAdapter adapter;
    /**
     * Holds every page loaded since the last pull-down refresh. Observers read it, so it must
     * exist before the first load.
     */
    List<UserCourseCollectionBean.DataBean> courseList;

    public static CourseCollectionFragment newInstance() {
        return new CourseCollectionFragment();
    }

    private void removeCourseCollections() {
        Observer<CollectionBean> observer = new CourseCollectionDeleteObserver(this);
        // Clears every course collection of userId, whatever is selected.
        ApiClient.getInstance().clearCollection(observer, userId, "course");
    }

    private void loadCourseList() {
        Observer<UserCourseCollectionBean> observer = new CourseCollectionObserver(this);
        ApiClient.getInstance().getCollectedCourses(observer, pageIndex, userId);
    }

    @Override
    public int getItemCount() {
        // Counts selected courses, not loaded ones. Returns 0 before onCreateView creates the
        // adapter.
        return adapter == null ? 0 : adapter.getSelectedCourses().size();
    }

    @Override
    public void setAdapterIdle() {
        adapter.setEditMode(false);
    }

    @Override
    public void setAdapterBusy() {
        adapter.setEditMode(true);
    }

    @Override
    public void clearCollections() {
        removeCourseCollections();
        // Edit mode ends at once, before the server replies.
        adapter.setEditMode(false);
    }

    @Override
    public void deleteSelected() {
        // Only the selected IDs are sent. Edit mode ends right after the request is started.
        removeCourses(adapter.getSelectedCourses());
        adapter.setEditMode(false);
    }

    /**
     * Create the view of this collection page. This includes 2 parts:
     * 1) initialize the view fields (RecyclerView, RefreshLayout and the state layouts)
     *
     * 2) add the listeners; the listeners are
     *    2.1) clicking the list item opens the video page;
     *    2.2) pulling down the list refreshes the data;
     *    2.3) pulling up the list loads the next page;
     *    2.4) clicking the error view reloads the list.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_course_collection, container, false);

        recyclerView = rootView.findViewById(R.id.course_collection_container);
        refreshLayout = rootView.findViewById(R.id.course_collection_layout);

        holderLayout = rootView.findViewById(R.id.course_collection_holder);
        errorLayout = rootView.findViewById(R.id.course_collection_error);
        emptyLayout = rootView.findViewById(R.id.course_collection_empty);
        loadingLayout = rootView.findViewById(R.id.course_collection_loading);

        adapter = new CourseCollectionAdapter();

        adapter.setItemClickListener(position -> {
            // The position indexes the adapter's list, which the observer sets from courseList.
            UserCourseCollectionBean.DataBean course = adapter.getCourses().get(position);
            Bundle bundle = new Bundle();
            // String concatenation makes these extras strings even if the getters return numbers
            // or null.
            bundle.putString("vid", "" + course.getVID());
            bundle.putString("cid", "" + course.getCourse());
            bundle.putInt("pageId", 2);

            Intent intent = new Intent(getContext(), VideoPageActivity.class);
            intent.putExtras(bundle);

            startActivity(intent);
        });

        // Created before the first load so the observer has a list to fill.
        courseList = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);

        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(manager);

        // pull down to refresh the recycler view
        refreshLayout.setOnRefreshListener((OnRefreshListener) refreshLayout -> {
            // Restarting at page 1 pairs with the observer clearing courseList while the state is
            // Refreshing.
            pageIndex = 1;
            loadCourseList();
        });

        // pull up to load more
        refreshLayout.setOnLoadMoreListener((OnLoadMoreListener) refreshLayout -> {
            // Incremented before the request, so pageIndex names the page being fetched. After
            // pages 1 and 2, this asks for page 3.
            pageIndex ++;
            loadCourseList();
        });

        // clicking the error view reloads the list
        errorLayout.setOnClickListener(view -> {
            // Retries with the current pageIndex, not necessarily page 1.
            loadCourseList();
            errorLayout.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.VISIBLE);
        });

        // Stays visible until the first reply reaches onComplete or onError.
        loadingLayout.setVisibility(View.VISIBLE);
        // start loading the first batch of data from server
        loadCourseList();
        return rootView;
    }

    private void removeCourses(HashSet<String> courseIds) {
        Observer<DeleteCourseCollectBean> observer = new CourseDeleteObserver(this);
        ApiClient.getInstance().removeCollectedCourses(observer, courseIds);
    }
}
