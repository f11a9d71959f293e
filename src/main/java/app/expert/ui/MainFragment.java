/*
 * Builds the main video screen: a ViewPager of tabs bound to a SlidingTabLayout, a search entry, a
 * toolbar GIF that starts or stops the floating player service, and a category picker for editing
 * the user's channels. All setup happens in onCreateView, which also starts the requests whose
 * Observer classes write back into allItems and selectedItems. Some of those observers rebuild the
 * pager through the package-private viewPager and tabLayout fields. While the picker is open,
 * selectedItems carries three fixed channels at its head, which the OK and dismiss listeners
 * remove again.
 */
package app.expert.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;
import com.landemex.android.FloatPlayer.FloatWindowPermission;
import com.landemex.android.FloatPlayer.FloatWindowService;
import com.landemex.android.R;
import com.landemex.android.SearchPage.Activity.SearchPageActivity;
import com.landemex.android.Utils.GsonBean.PostSelectItemBean;
import com.landemex.android.Utils.ItemModels.SelectableItem;
import com.landemex.android.Utils.Layout.CategorySelectDialog;
import com.landemex.android.Utils.Layout.LoadingDialog;
import com.landemex.android.Utils.Utility.AppPreferences;
import com.landemex.android.Utils.Utility.LocalDataStore;
import com.landemex.android.Utils.Utility.VideoPlayerManager;
import com.xieyangzhe.utils.ServiceUtils;
import com.xieyangzhe.utils.ToastUtils;

import app.net.api.ApiClient;
import app.video.adapter.VideoTabPagerAdapter;

import app.widget.dialog.DialogHelper;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.AutoSize;

import pl.droidsonroids.gif.GifImageView;

/**
 * Current container for first level horizontal scrolling list
 */
public class MainFragment extends Fragment {
    /**
     * Package-private so SelectedCourseSubscriber can set a new adapter and reselect the tab.
     */
    ViewPager
            viewPager;
    private ImageView videoCatButton;
    SlidingTabLayout tabLayout;
    /**
     * Channels the user picked, loaded from LocalDataStore; from opening the picker until its OK
     * or dismiss it also holds the three fixed entries at indices 0 to 2.
     */
    ArrayList<SelectableItem> selectedItems = new ArrayList<>();
    /**
     * Every channel the picker can offer, filled by CourseListSubscriber.
     */
    ArrayList<SelectableItem> allItems = new ArrayList<>();
    /**
     * Created once with the fragment and reused for every opening; its listeners are set in
     * onCreateView.
     */
    CategorySelectDialog catPicker = new CategorySelectDialog();
    LoadingDialog loadingDialog;
    int selectedPosition = -1;
    /**
     * When true, the next dismiss keeps selectedItems as it is; the dismiss listener sets it back
     * to false, so it covers one dismissal only.
     */
    boolean skipReset;
    private RelativeLayout searchLayout;
    /**
     * Read from preferences in onCreateView; decides whether channels are fetched from the server
     * on start and whether picker changes are posted back.
     */
    private boolean loggedIn;
    /**
     * Holds the pager adapter's primary fragment, read right after the adapter is set in
     * onCreateView.
     */
    VideoListFragment pageAdapter;
    private GifImageView toolBarGif;


    public MainFragment() {
    }

    //Listen for course item tree
    @Deprecated
    private void subscribeCourseTree() {
        CourseTreeSubscriber observer = new CourseTreeSubscriber(this);
        ApiClient.getInstance().getCourseItems(observer);
    }

    //Listen for course item list
    private void subscribeCourseList() {
        CourseListSubscriber observer = new CourseListSubscriber(this);
        ApiClient.getInstance().getVideoItems(observer);
    }

    @Deprecated
    private void subscribeSelectedCourses() {
        SelectedCourseSubscriber observer = new SelectedCourseSubscriber(this);
        ApiClient.getInstance().getSelectedCourseItems(observer);
    }

    /**
     * Listen for media channels
     */
    private void loadUserChannels() {
        CourseItemsObserver observer = new CourseItemsObserver(this);
        ApiClient.getInstance().getSelectedVideoItems(observer);
    }

    @Override
    public void onResume() {
        super.onResume();

        // A picker left showing when the fragment resumes is closed, so the user comes back to the
        // tabs.
        if (catPicker != null && catPicker.isVisible())
            catPicker.dismiss();
    }

    //Return current view pager
    public ViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
        // Called before inflating so the inflated views use a density scaled to a 410 dp wide
        // design.
        AutoSize.autoConvertDensity(getActivity(), 410f, true);
        View view = inflater.inflate(R.layout.fragment_main, container, false);
        tabLayout = view.findViewById(R.id.main_top_title);
        searchLayout = view.findViewById(R.id.main_search);

        viewPager = view.findViewById(R.id.vp_main);
        // Keeps up to seven pages on each side of the current one alive, so moving between tabs
        // does not rebuild their fragments.
        viewPager.setOffscreenPageLimit(7);
        loadingDialog = new LoadingDialog(getContext(), R.style.CustomDialog);
        toolBarGif = view.findViewById(R.id.tool_bar_gif);
        toolBarGif.setOnClickListener(v -> {

            // Tapping while the floating service runs only asks whether to stop it; the return
            // keeps the code below from starting it again.
            if (ServiceUtils.isServiceRunning(FloatWindowService.class)) {
                new DialogHelper.Builder(getContext())
                        .setMessage("确定关闭IC电台？")
                        .setPositiveButton("确定", dialog -> ServiceUtils.stopService(FloatWindowService.class))
                        .setNegativeButton("取消", Dialog::dismiss)
                        .create()
                        .show();
                return;
            }
            if (FloatWindowPermission.hasPermission(getContext())) {
                try {
                    // Releases the inline player view, if one exists, before the service starts;
                    // any failure is only printed, so the start still goes ahead.
                    if (VideoPlayerManager.getInstance().getPlayerView() != null) {
                        VideoPlayerManager.getInstance().getPlayerView().release();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Intent intent = new Intent(getContext(), FloatWindowService.class);
                getContext().startService(intent);
            } else {
                // Without overlay permission, the dialog leads to the permission request and
                // starts the service only if the callback reports it allowed.
                new DialogHelper.Builder(getContext())
                        .setMessage("IC电台功能需要悬浮窗权限，请开启后再试")
                        .setPositiveButton("去设置", dialog -> FloatWindowPermission.requestPermission(getContext(), allow -> {
                            if (allow) {
                                Intent intent = new Intent(getContext(), FloatWindowService.class);
                                getContext().startService(intent);
                            }
                        }))
                        .setNegativeButton("取消", Dialog::dismiss)
                        .create()
                        .show();
            }

        });
        searchLayout.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), SearchPageActivity.class);
            intent.putExtra("type", 2);
            startActivity(intent);
        });
        // The preference is stored as a Boolean; it is false when unset.
        loggedIn = (boolean) AppPreferences.getInstance().get("login_status", false);
        selectedItems = (ArrayList<SelectableItem>) LocalDataStore.getInstance().getCourseItems();
        // Channels come from the server when nothing is stored locally or the user is logged in;
        // the full list is requested in every case.
        if (selectedItems.isEmpty() || loggedIn) {

            loadUserChannels();
        }
        subscribeCourseList();
        videoCatButton = view.findViewById(R.id.video_cat_button);
        videoCatButton.setOnClickListener(v -> {
            // Adding at index 0 in this order leaves 关注, 推荐, 最新 as entries 0, 1 and 2, ahead of
            // the user's own channels.
            selectedItems.add(0, new SelectableItem("最新"));
            selectedItems.add(0, new SelectableItem("推荐"));
            selectedItems.add(0, new SelectableItem("关注"));
            catPicker.setSelectedItems(selectedItems);
            catPicker.setAllItems(allItems);
            catPicker.show(getActivity().getSupportFragmentManager());
        });
        catPicker.setOnOkListener(() -> {
            // Fewer than four entries means only the three fixed ones remain, so at least one user
            // channel must be kept before anything is saved.
            if (selectedItems.size() < 4) {
                ToastUtils.showShort("请至少保留一个频道");
                return;
            }
            // Strips the fixed entries so only user channels are posted.
            selectedItems.remove(0);
            selectedItems.remove(0);
            selectedItems.remove(0);
            if (loggedIn) {
                List<PostSelectItemBean.ItemsBean> items = new ArrayList<>();
                // Each channel is posted as type 5 with its numeric id and a 1-based position;
                // e.g. ids "12" and "7" become (5, 12, 1) and (5, 7, 2). Integer.valueOf throws if
                // an id is not a decimal number.
                for (int i = 0; i < selectedItems.size(); i++) {
                    SelectableItem item = selectedItems.get(i);
                    items.add(new PostSelectItemBean.ItemsBean(5, Integer.valueOf(item.getItemid()), i + 1));
                }
                PostSelectItemBean postBody = new PostSelectItemBean(items);
                String jsonBody = new Gson().toJson(postBody);
                UpdateSelectObserver observer = new UpdateSelectObserver(this);
                ApiClient.getInstance().updateSelectItem(observer, jsonBody);
            }
        });

        catPicker.setOnCancelListener(() -> {
            // Puts back the list the picker kept from before editing, replacing the field's
            // reference.
            selectedItems = catPicker.getOriginalItems();
            catPicker.dismiss();
        });
        catPicker.setOnDismissListener(() -> {
            // The three leading entries are removed only if the list has more than two items and
            // skipReset is false.
            if (selectedItems.size() > 2 && !skipReset) {
                selectedItems.remove(0);
                selectedItems.remove(0);
                selectedItems.remove(0);
            }
            skipReset = false;
        });

        VideoTabPagerAdapter pageAdapter = new VideoTabPagerAdapter(getFragmentManager(), getActivity());
        viewPager.setAdapter(pageAdapter);
        // Bound after setAdapter so the tab strip works from the adapter just set.
        tabLayout.setViewPager(viewPager);
        // Opens on the second tab.
        viewPager.setCurrentItem(1);
        // Taken right after setCurrentItem, from the adapter just set on the pager.
        this.pageAdapter = (VideoListFragment) ((VideoTabPagerAdapter) viewPager.getAdapter()).getPrimaryFragment();
        // Reloaded from LocalDataStore after setup; the listeners above read the field through
        // this, so they use whatever list it holds when they run.
        selectedItems = (ArrayList<SelectableItem>) LocalDataStore.getInstance().getCourseItems();
        // The listener gets the fragment itself so it can reach its fields.
        viewPager.setOnPageChangeListener(new VideoPageChangeListener(this));

        return view;
    }


}
