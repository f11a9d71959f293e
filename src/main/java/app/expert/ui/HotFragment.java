/*
 * Shows the hot-content screen: a sliding tab bar bound to a ViewPager, a search entry, a toolbar
 * GIF that starts or stops the floating radio service, and a button that opens a channel-editing
 * dialog. The channel list starts from the locally stored hotspot items, and then network requests
 * are started whose observers receive this fragment. While the dialog is open, three fixed tabs
 * sit at the front of `channels`. The OK, cancel and dismiss listeners strip or restore those
 * tabs, and OK posts the remaining order to the server when the user is logged in.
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
import com.landemex.android.FloatPlayer.FloatWindowPermission;
import com.landemex.android.FloatPlayer.FloatWindowService;
import com.landemex.android.R;
import com.landemex.android.SearchPage.Activity.SearchPageActivity;
import com.landemex.android.Utils.GsonBean.PostSelectItemBean;
import com.landemex.android.Utils.ItemModels.ItemModel;
import com.landemex.android.Utils.Layout.CategoryDialog;
import com.landemex.android.Utils.Layout.LoadingDialog;
import com.landemex.android.Utils.Utility.AppPreferences;
import com.landemex.android.Utils.Utility.LocalDataStore;
import com.xieyangzhe.utils.ServiceUtils;
import com.xieyangzhe.utils.ToastUtils;

import app.net.api.ApiClient;
import app.video.adapter.HotTabPagerAdapter;
import app.widget.dialog.DialogButtonListener;
import app.widget.dialog.DialogActionListener;
import app.widget.dialog.DialogHelper;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.AutoSize;

import pl.droidsonroids.gif.GifImageView;

public class HotFragment extends Fragment {
    SlidingTabLayout tabLayout;
    ViewPager viewPager;
    private ImageView catButton;
    /**
     * The user's channels in display order; while the category dialog is open, the first three
     * entries are the fixed tabs added by the category button.
     */
    ArrayList<ItemModel> channels = new ArrayList<>();
    /**
     * Handed to the dialog as the pool of all categories the user can pick from.
     */
    ArrayList<ItemModel> recommendChannels = new ArrayList<>();
    CategoryDialog channelManager = new CategoryDialog();
    /**
     * True once the selected channels have been requested for the current login, so that onResume
     * asks only once.
     */
    boolean loggedIn;
    LoadingDialog loadingDialog;
    private RelativeLayout searchLayout;
    private GifImageView toolbarGif;
    /**
     * When true, the next dismissal of the dialog keeps the front three entries; each dismissal
     * resets it to false.
     */
    boolean suppressTrim;

    private void loadChannels() {
        HotspotChannelObserver observer = new HotspotChannelObserver(this);
        ApiClient.getInstance().getHotspotItems(observer);
    }

    private void loadUserInfo() {
        SelectedHotspotObserver s = new SelectedHotspotObserver(this);
        ApiClient.getInstance().getSelectedHotspotItems(s);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A channel dialog left open while the fragment was paused is closed on return.
        if (channelManager != null && channelManager.isVisible()) {
            channelManager.dismiss();
        }
        // This covers a login that happened after the view was built; onCreateView sets the flag
        // for a login that already existed.
        if ((boolean)AppPreferences.getInstance().get("login_status", false) && !loggedIn) {
            loadUserInfo();
            loggedIn = true;
        }
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Adapts screen density so that this layout is sized against a 410 dp design, measured on
        // width.
        AutoSize.autoConvertDensity(getActivity(), (float) 410, true);
        View view = inflater.inflate(R.layout.fragment_hot, container, false);

        tabLayout = view.findViewById(R.id.hot_top_title);
        viewPager = view.findViewById(R.id.vp_hot);
        catButton = view.findViewById(R.id.hot_cat_button);
        searchLayout = view.findViewById(R.id.main_search);
        toolbarGif = view.findViewById(R.id.tool_bar_gif);
        loadingDialog = new LoadingDialog(getContext(), R.style.CustomDialog);

        // There are three branches: a running service asks for confirmation to stop; a granted
        // overlay permission starts the service at once; otherwise the user is sent to grant the
        // permission, and the service starts only if it is granted.
        toolbarGif.setOnClickListener(tbview -> {
            if (ServiceUtils.isServiceRunning(FloatWindowService.class)) {
                new DialogHelper.Builder(getContext()).setMessage("确定关闭IC电台？")
                        .setPositiveButton("确定", (DialogActionListener) dialog -> ServiceUtils.stopService(FloatWindowService.class))
                        .setNegativeButton("取消", (DialogButtonListener) Dialog::dismiss).create().show();
            }
            else if (FloatWindowPermission.hasPermission(getContext())) {
                getContext().startService(new Intent(getContext(), FloatWindowService.class));
            }
            else {
                new DialogHelper.Builder(getContext()).setMessage("IC电台功能需要悬浮窗权限，请开启后再试").setPositiveButton("去设置", (DialogActionListener) dialog ->
                    FloatWindowPermission.requestPermission(getContext(), resultOk -> {
                        if (resultOk) {
                            getContext().startService(new Intent(getContext(), FloatWindowService.class));
                        }
                    })
                ).setNegativeButton("取消", (DialogButtonListener) Dialog::dismiss).create().show();
            }
        });

        // Keeps up to seven pages on each side of the current one alive, so switching tabs does
        // not rebuild them.
        viewPager.setOffscreenPageLimit(7);
        // Sets the flag here so `onResume()` does not fetch again for a login that already existed.
        loggedIn = (boolean)AppPreferences.getInstance().get("login_status", false);

        searchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), SearchPageActivity.class);

                intent.putExtra("type", 1);
                startActivity(intent);
            }
        });

        // After the three add(0) calls, the front of the list reads "关注", "推荐", "热点" at indexes 0,
        // 1 and 2. The OK and dismiss listeners strip these again, so every opening must end in
        // one of them or the list grows with each click.
        catButton.setOnClickListener(v -> {
            channels.add(0, new ItemModel("热点"));
            channels.add(0, new ItemModel("推荐"));
            channels.add(0, new ItemModel("关注"));

            channelManager.setSelectedCategories(channels);
            channelManager.setAllCategories(recommendChannels);

            channelManager.show(getActivity().getSupportFragmentManager());
        });

        channelManager.setOkListener(() -> {
            // A size below four means only the three fixed tabs are left, so at least one real
            // channel is required.
            if (channels.size() < 4) {
                ToastUtils.show("请至少保留一个频道");
                return;
            }
            channels.remove(0);
            channels.remove(0);
            channels.remove(0);
            if (loggedIn) {
                List<PostSelectItemBean.ItemsBean> itemsList = new ArrayList<>();
                for (int i = 0; i < channels.size(); ++i) {
                    ItemModel model = channels.get(i);
                    // Positions are 1-based, so the first remaining channel is sent as 1.
                    // Integer.valueOf throws NumberFormatException if an item id is not numeric
                    // once spaces are removed.
                    itemsList.add(new PostSelectItemBean.ItemsBean(4,
                            Integer.valueOf(model.getItemid().replace(" ", "")), i + 1));
                }
                PostSelectItemBean postSelectItemBean = new PostSelectItemBean(itemsList);
                String jsonBody = new Gson().toJson(postSelectItemBean);
                ChannelUpdateObserver observer = new ChannelUpdateObserver(this);
                ApiClient.getInstance().updateSelectItem(observer, jsonBody);
            }
        });

        channelManager.setCancelListener(() -> {
            // Takes the dialog's original list back, dropping any edits made while it was open.
            channels = channelManager.getOriginCategories();
            channelManager.dismiss();
        });

        channelManager.setDismissListener(() -> {
            // A size above two guarantees that three elements exist to remove.
            if (channels.size() > 2 && !suppressTrim) {
                channels.remove(0);
                channels.remove(0);
                channels.remove(0);
            }
            suppressTrim = false;
        });

        viewPager.setAdapter(new HotTabPagerAdapter(getFragmentManager()));
        tabLayout.setViewPager(viewPager);
        // The screen opens on the second tab rather than the first.
        viewPager.setCurrentItem(1);

        // The cast requires the store to return an ArrayList; any other List type fails here.
        channels = (ArrayList<ItemModel>)LocalDataStore.getInstance().getHotspotItems();

        if (loggedIn) {
            loadUserInfo();
        }
        loadChannels();

        return view;
    }

    /**
     * Compares only getItem() values, pairwise and in order. A null list gives false, and the same
     * items in a different order also differ, so ["A","B"] against ["B","A"] is false.
     */
    final boolean isSameChannels(List<ItemModel> l1, List<ItemModel> l2) {
        if (l1 == null || l2 == null) {
            return false;
        }

        if (l1.size() != l2.size()) {
            return false;
        }

        for (int i = 0; i < l1.size(); ++i) {
            if (!l1.get(i).getItem().equals(l2.get(i).getItem())) {
                return false;
            }
        }

        return true;
    }
}
