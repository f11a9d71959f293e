/*
 * Hosts the expert page. A SlidingTabLayout is bound to a ViewPager backed by FollowPagerAdapter.
 * The page also has a search entry, a toolbar gif that starts or stops a floating-window service,
 * and a category button that opens a CategoryPickDialog to edit the channel bar. Channels start
 * from LocalDataStore's expert items. The user's selection is requested when that list is empty or
 * the user is logged in, and the full list is requested on every view creation. onResume rechecks
 * the login status so that a later login fetches the user's channels once.
 */
package app.expert.ui;

import android.app.Dialog;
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
import com.landemex.android.FloatPlayer.FloatWindowService;
import com.landemex.android.FloatPlayer.FloatWindowPermission;
import com.landemex.android.HomePage.Activity.MainActivity;
import com.landemex.android.R;
import com.landemex.android.SearchPage.Activity.SearchPageActivity;
import com.landemex.android.Utils.GsonBean.PostSelectItemBean;
import com.landemex.android.Utils.ItemModels.ItemInfo;
import com.landemex.android.Utils.Layout.CategoryPickDialog;
import com.landemex.android.Utils.Layout.LoadingDialog;
import com.landemex.android.Utils.Utility.AppPreferences;
import com.landemex.android.Utils.Utility.LocalDataStore;
import com.xieyangzhe.utils.ServiceUtils;
import com.xieyangzhe.utils.ToastUtils;

import app.widget.dialog.DialogActionListener;
import app.widget.dialog.DialogButtonListener;
import app.widget.dialog.DialogHelper;
import app.video.adapter.FollowPagerAdapter;
import app.net.api.ApiClient;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.AutoSize;

import pl.droidsonroids.gif.GifImageView;

public class ExpertFragment extends Fragment {

    SlidingTabLayout tabLayout;

    /**
     * While the picker is open, index 0 holds a "关注" placeholder that the category button inserts
     * and the confirm and dismiss listeners remove.
     */
    ArrayList<ItemInfo> channels = new ArrayList<>();
    /**
     * Passed to the picker as the full list of choosable channels.
     */
    ArrayList<ItemInfo> savedChannels = new ArrayList<>();
    ViewPager viewPager;
    LoadingDialog channelFragment;
    CategoryPickDialog channelEditor = new CategoryPickDialog();
    private boolean loggedIn;
    private ImageView categoryButton;
    /**
     * When true, the picker's dismiss listener skips removing index 0. The listener clears it
     * after every dismiss.
     */
    boolean suppressRemove;
    private RelativeLayout searchLayout;
    private GifImageView toolbarGif;

    private void loadChannelList() {
        PeopleObserver observer = new PeopleObserver(this);
        ApiClient.getInstance().getPeopleItems(observer);
    }

    private void loadUserChannels() {
        SelectedItemsObserver observer = new SelectedItemsObserver(this);
        ApiClient.getInstance().getSelectedPeopleItems(observer);
    }

    public ExpertFragment() {
    }

    @Override
    public void onResume() {
        super.onResume();
        if (channelEditor != null && channelEditor.isVisible()) {
            channelEditor.dismiss();
        }
        if ((Boolean) AppPreferences.getInstance().get("login_status", Boolean.FALSE) && !loggedIn) {
            loadUserChannels();
            loggedIn = true;
        }
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AutoSize.autoConvertDensity(getActivity(), 410, true);
        final View view = inflater.inflate(R.layout.fragment_expert, container, false);
        tabLayout = view.findViewById(R.id.expert_top_title);
        viewPager = view.findViewById(R.id.vp_expert);
        searchLayout = view.findViewById(R.id.main_search);
        channelFragment = new LoadingDialog(getContext(), R.style.CustomDialog);

        // ViewPager keeps up to 7 pages on each side of the current one alive instead of
        // recreating them.
        viewPager.setOffscreenPageLimit(7);

        // Snapshot of the login state when the view is created; onResume() compares with it to detect
        // a later login.
        loggedIn = (Boolean) AppPreferences.getInstance().get("login_status", Boolean.FALSE);

        toolbarGif = view.findViewById(R.id.tool_bar_gif);
        toolbarGif.setOnClickListener(v -> {
            // The gif works as a toggle: if the service is running, a dialog asks before stopping
            // it; otherwise the overlay permission is checked first.
            if (ServiceUtils.isServiceRunning(FloatWindowService.class)) {
                new DialogHelper.Builder(getContext())
                        .setMessage("确定关闭IC电台？")
                        .setPositiveButton("确定", (DialogActionListener) (selfDialog -> ServiceUtils.stopService(FloatWindowService.class)))
                        .setNegativeButton("取消", (DialogButtonListener) Dialog::dismiss)
                        .create()
                        .show();
            } else {
                if (!FloatWindowPermission.hasPermission(getContext())) {
                    new DialogHelper.Builder(getContext())
                            .setMessage("IC电台功能需要悬浮窗权限，请开启后再试")
                            .setPositiveButton("去设置", (DialogActionListener) (Dialog ->
                                    FloatWindowPermission.requestPermission(getContext(), f -> {
                                        // The service starts only when the permission callback
                                        // reports that permission was granted.
                                        if (f) {
                                            getContext().startService(new Intent(getContext(), FloatWindowService.class));
                                        }
                            })))
                            .setNegativeButton("取消", (DialogButtonListener) Dialog::dismiss)
                            .create()
                            .show();
                } else {
                    getContext().startService(new Intent(getContext(), FloatWindowService.class));
                }
            }
        });

        searchLayout.setOnClickListener(v -> {
                Intent intent = new Intent(getContext(), SearchPageActivity.class);
                intent.putExtra("type", 3);
                startActivity(intent);
        });
        categoryButton = view.findViewById(R.id.expert_cat_button);
        //小分类选择框
        categoryButton.setOnClickListener(v -> {
            // Each tap prepends the placeholder again before the list is handed to the picker as
            // its selected items.
            channels.add(0, new ItemInfo("关注"));
            channelEditor.setSelectedItems(channels);
            channelEditor.setAllItems(savedChannels);
            channelEditor.setOnConfirmListener(() -> {
                //Ensure at least 1 channel is selected
                if (channels.size() < 2) {
                    ToastUtils.show("请至少保留一个频道");
                    return;
                }
                channels.remove(0);
                if (loggedIn) {
                    List<PostSelectItemBean.ItemsBean> selectedHotspots = new ArrayList<>();
                    for (int i = 0; i < channels.size(); i++) {
                        ItemInfo item = channels.get(i);
                        // Each entry holds 3, the channel id parsed as an int, and its 1-based
                        // position. For example, [A(id 7), B(id 9)] gives (3,7,1) and (3,9,2). A
                        // non-numeric id throws NumberFormatException.
                        selectedHotspots.add(new PostSelectItemBean.ItemsBean(3, Integer.valueOf(item.getItemid()), i + 1));
                    }
                    PostSelectItemBean postSelectItemBean = new PostSelectItemBean(selectedHotspots);
                    String postString = new Gson().toJson(postSelectItemBean);
                    UpdateObserver observer = new UpdateObserver(this);
                    ApiClient.getInstance().updateSelectItem(observer, postString);
                }
            });
            channelEditor.setOnCancelListener(() -> {
                // Cancel swaps in the picker's original list instead of editing the current one.
                channels = channelEditor.getOriginalItems();
                channelEditor.dismiss();
            });
            channelEditor.setOnDismissListener(() -> {
                // A list of one entry or fewer is left as it is.
                if (channels.size() > 1) {
                    if (!suppressRemove) {
                        channels.remove(0);
                    }
                }
                suppressRemove = false;
            });
            // The host activity must be a MainActivity for this cast to succeed.
            channelEditor.show(((MainActivity) getContext()).getSupportFragmentManager());
        });

        viewPager.setAdapter(new FollowPagerAdapter(getFragmentManager()));
        tabLayout.setViewPager(viewPager);
        viewPager.setCurrentItem(1);

        // Load saved channel bar
        channels = (ArrayList<ItemInfo>) LocalDataStore.getInstance().getExpertItems();

        // The user's channels are fetched when nothing is stored locally or the user was already
        // logged in at creation.
        if (channels.isEmpty() || loggedIn) {
            loadUserChannels();
        }
        loadChannelList();

        return view;
    }

    /**
     * Compares the lists position by position using getItem() only. A null list or different sizes
     * gives false, and two empty lists give true.
     */
    boolean channelsEqual(List<ItemInfo> channel1, List<ItemInfo> channel2) {
        if (channel1 == null || channel2 == null || channel1.size() != channel2.size()) {
            return false;
        }

        for (int i = 0; i < channel1.size(); i++) {
            if (!channel1.get(i).getItem().equals(channel2.get(i).getItem())) {
                return false;
            }
        }
        return true;
    }
}
