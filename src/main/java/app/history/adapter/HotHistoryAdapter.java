/*
 * Binds hotspot history records into a RecyclerView timeline, with rows grouped under a
 * viewing-time header that appears only where an item's record time differs from the previous
 * item's. Each bind first hides the three content layouts, then switches on the item's hotType
 * string to one of four bind methods. Types 0 and 1 fill the nine-picture grid through
 * HotImageGridAdapter or HotImageGridListAdapter, while the other handled types fill the card
 * layout and open WebActivity when the row is tapped. Edit mode shows per-row checkboxes whose
 * checked hids gather in selectedHids, which setEditMode(false) empties. Before they launch the
 * image preview, the grid adapters call back into collectImageRects.
 */
package app.history.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.landemex.android.HomePage.Activity.WebActivity;
import com.landemex.android.HotPage.Activity.HotOriginActivity;
import com.landemex.android.R;
import com.landemex.android.Utils.GsonBean.HotspotHistoryBean;
import com.landemex.android.Utils.ItemModels.ImageViewInfo;
import com.landemex.android.Utils.MyNineGridImageView.MyNineGridImageView;
import com.landemex.android.Utils.MyNineGridImageView.NineGridAdapter;
import com.landemex.android.Utils.Utility.AppUtils;
import com.landemex.android.Utils.Utility.LandemexApplication;
import com.umeng.analytics.MobclickAgent;
import com.xieyangzhe.utils.StatusBarUtils;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * 热点历史时间线适配器
 */
public class HotHistoryAdapter extends RecyclerView.Adapter<HotHistoryAdapter.HotHistoryViewHolder> {
    /**
     * Source context for every Intent that the title and row click listeners start; the grid
     * adapters use the context handed to them instead.
     */
    private Context context;
    private List<HotspotHistoryBean.DataBean> dataList;

    private boolean editMode;
    /**
     * Checked hids, kept by hid rather than by position so a checkbox's state survives scrolling
     * and rebinding. Two items that share a hid therefore share one checked state.
     */
    private HashSet<String> selectedHids;

    /**
     * Row callback from setOnItemClickListener; it is attached at bind time, so rows already on
     * screen pick it up only when they are rebound.
     */
    private OnItemClickListener listener; // 定义点击事件监听器
    public interface OnItemClickListener {
        void onItemClick(int position); // 定义点击事件回调方法
    }
    private final String baseUrl = "https://www.app.example"; // 基础 URL

    public HotHistoryAdapter(Context context) {
        this.context = context;
        selectedHids = new HashSet<>();
    }

    /**
     * Turning edit mode off drops every selection, so re-entering it starts with nothing checked;
     * either way the full refresh rebinds every row to show or hide its checkbox.
     */
    public void setEditMode(boolean isEditMode) {
        this.editMode = isEditMode;
        if (!isEditMode) {
            selectedHids.clear(); // 清空选中状态
        }
        notifyDataSetChanged(); // 更新界面
    }

    /**
     * Returns the live set itself, so callers see later changes and their own edits show up on the
     * next bind.
     */
    public HashSet<String> getSelectedHids() {
        return selectedHids;
    }

    /**
     * Keeps the caller's list by reference and rebinds everything; a null list makes getItemCount
     * report 0, so no row is bound.
     */
    public void setData(List<HotspotHistoryBean.DataBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }


    @Override
    public HotHistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hot_history, parent, false);
        return new HotHistoryViewHolder(view);
    }

    public List<HotspotHistoryBean.DataBean> getDataList() {
        return dataList;
    }

    @Override
    public void onBindViewHolder(HotHistoryViewHolder holder, int position) {
        HotspotHistoryBean.DataBean item = dataList.get(position);

        // 隐藏所有布局，避免显示上一个item的布局
        holder.weiboLayout.setVisibility(View.GONE);
        holder.wechatLayout.setVisibility(View.GONE);
        holder.originLayout.setVisibility(View.GONE);
        // Only the card bind methods set a row click listener, so clearing it here keeps a
        // recycled holder from opening the previous card's link when it now shows an original or
        // image post.
        holder.rootLayout.setOnClickListener(null);
        // 根据 viewTime 判断是否显示 viewTimeLayout
        if (position > 0 && item.getRecordTime().equals(dataList.get(position - 1).getRecordTime())) {
            // 当前的 viewTime 与前一个 item 的 viewTime 相同，隐藏 viewTimeLayout
            holder.viewTimeLayout.setVisibility(View.GONE);
        } else {
            // 当前的 viewTime 与前一个 item 的 viewTime 不同，显示 viewTimeLayout
            holder.viewTimeLayout.setVisibility(View.VISIBLE);
            // Example: record times "a", "a", "b" at positions 0, 1, 2 show headers at 0 and 2
            // only; position 0 always gets one because there is no earlier item. A null record
            // time at any position above 0 throws from equals.
            holder.viewTimeText.setText("观看时间：" + item.getRecordTime());
        }

        // 根据是否为编辑模式设置复选框的可见性
        if (editMode) {
            holder.checkBoxLayout.setVisibility(View.VISIBLE);
            // The old listener is detached before setChecked because the box may come from a
            // recycled row, and its listener would otherwise add or remove the previous item's hid
            // while the state is being restored.
            holder.checkBox.setOnCheckedChangeListener(null);
            // 根据 hid 判断是否在 selectedHids 集合中来设置 checkbox 的选中状态
            if (selectedHids.contains(item.getHid())) {
                holder.checkBox.setChecked(true);
            } else {
                holder.checkBox.setChecked(false);
            }

            // 为 holder.checkBox 设置监听器
            holder.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                // The lambda captures this bind's item, so toggling the box changes only that
                // item's hid in the set.
                if (isChecked) {
                    selectedHids.add(item.getHid());
                } else {
                    selectedHids.remove(item.getHid());
                }
            });
        } else {
            holder.checkBoxLayout.setVisibility(View.GONE);
        }

        // Codes "2" and "3" share the card bind, "4" uses the same card layout, and any other code
        // leaves all three content layouts hidden so only the header and checkbox show. A null
        // hotType throws NullPointerException from the string switch.
        switch (item.getHotType()) {
            case "0":
                bindOriginItem(holder, item);
                break;
            case "1":
                bindImageHotItem(holder, item);
                break;
            case "2":
                bindWechatItem(holder, item);
                break;
            case "3":
                bindWechatItem(holder, item);
                break;
            case "4":
                bindWeiboItem(holder, item);
                break;
            default:
                break;
        }

        // 设置点击事件监听器
        if (listener != null) {
            // The position is fixed when the row is bound; the callback receives that value even
            // if the list shifts later without a rebind.
            holder.itemView.setOnClickListener(v -> listener.onItemClick(position));
        }
    }

    /**
     * Copies each grid thumbnail's on-screen rectangle into the matching ivList entry, shifting
     * top and bottom by the same StatusBarUtils.getStatusBarHeight() amount so the height is unchanged. ivList
     * needs at least as many entries as the grid has children, or get(i) throws
     * IndexOutOfBoundsException.
     */
    void collectImageRects(List<ImageViewInfo> ivList, HotHistoryViewHolder holder) {
        int n = holder.imagesGrid.getChildCount();
        for (int i = 0; i < n; i++) {
            View thumbView = holder.imagesGrid.getChildAt(i);
            Rect bounds = new Rect();
            // A missing child leaves bounds at all zeros, and the status bar shift below still
            // applies to it.
            if (thumbView != null) {
                ((ImageView) thumbView).getGlobalVisibleRect(bounds);
            }
            bounds.top += StatusBarUtils.getStatusBarHeight();
            bounds.bottom += StatusBarUtils.getStatusBarHeight();
            ivList.get(i).setBounds(bounds);
            ivList.get(i).setUrl(ivList.get(i).getUrl());
        }
    }

    /**
     * Fills the original-post layout with an optional title, a grid of every location's image
     * whatever its type, and the time and click rate. Tapping the title logs a "hotspot_detail"
     * analytics event carrying hid and description, then opens HotOriginActivity for that hid.
     */
    private void bindOriginItem(HotHistoryViewHolder holder, HotspotHistoryBean.DataBean item) {
        holder.originLayout.setVisibility(View.VISIBLE);

        if (item.getHotDescription() == null || item.getHotDescription().equals("")) {
            // 如果标题为空，隐藏标题
            holder.originTitle.setVisibility(View.GONE);
        } else {
            // 否则，显示标题
            holder.originTitle.setVisibility(View.VISIBLE);
            holder.originTitle.setText(item.getHotDescription().replace("http", " http"));
        }
        // 初始化图片适配器
        if (item.getLocations() == null || item.getLocations().isEmpty()) {
            // 如果图片默认为空，隐藏图片布局
            holder.imagesGrid.setVisibility(View.GONE);
        } else {
            // 否则，显示图片布局
            holder.imagesGrid.setVisibility(View.VISIBLE);
            int gap = AppUtils.dpToPx(5);
            holder.imagesGrid.setGap(gap);
            // A new grid adapter is made on each bind and tied to this holder; with no locations,
            // the holder keeps the adapter from its previous bind, if it had one.
            holder.imageAdapter = new HotImageGridAdapter(this, holder);
        }
        // The holder's list is reused across binds, so it is cleared before refilling; with null
        // locations it stays empty.
        holder.imageInfos.clear();
        if (item.getLocations() != null) {
            for(int i = 0 ; i < item.getLocations().size(); i++) {
                String url = item.getLocations().get(i).getHotLocation();
                ImageViewInfo ivi = new ImageViewInfo(url);
                holder.imageInfos.add(ivi);
            }
        }

        holder.imagesGrid.setAdapter(holder.imageAdapter);
        holder.imagesGrid.setImagesData(holder.imageInfos);
        holder.originTime.setText(item.getHotTime());
        holder.originClickRate.setText(item.getClickRate());

        holder.originTitle.setOnClickListener(v -> {
            HashMap<String, String> map = new HashMap<>();
            map.put("hid", item.getHid());  // key 为需要统计的参数名

            String detail = item.getHotDescription();
            map.put("detail", detail);    // key 为需要统计的参数名
            MobclickAgent.onEvent(LandemexApplication.getAppContext(), "hotspot_detail", map);

            Intent intent = new Intent(context, HotOriginActivity.class);
            intent.putExtra("hid", item.getHid());
            context.startActivity(intent);
        });
    }
    /**
     * Shows the shared card layout rather than weiboLayout. A type-1 location gives the cover
     * image; type 3 with order 1 gives the video link and any other type 3 the source link. Later
     * matches overwrite earlier ones, so the last of each kind wins. The loop reads getLocations
     * directly, so a null list throws.
     */
    private void bindWeiboItem(HotHistoryViewHolder holder, HotspotHistoryBean.DataBean item) {
        holder.wechatLayout.setVisibility(View.VISIBLE);

        String imageLocation = null;
        String videoLocation = null;
        String sourceLocation = null;
        for (HotspotHistoryBean.DataBean.LocationsBean location : item.getLocations()) {
            if (location.getLocationType() == 1) {
                imageLocation = location.getHotLocation(); // 封面图地址
            } else if (location.getLocationType() == 3) {
                if (location.getLocationOrder() == 1) {
                    videoLocation = location.getHotLocation();
                } else {
                    sourceLocation = location.getHotLocation();
                }
            }
        }
        Glide.with(LandemexApplication.getAppContext())
                .load(imageLocation)
                .centerCrop()
                .thumbnail(0.1f)
                .placeholder(R.color.colorLightGrey)
                .into(holder.wechatImage);
        holder.wechatTitle.setText(item.getHotDescription());

        // 点击事件
        String finalVideoLocation = videoLocation;
        String finalSourceLocation = sourceLocation;
        // The video link travels as "URL" and the source link as "URL_TRANS"; either stays null
        // when no matching location exists.
        holder.rootLayout.setOnClickListener(view -> {
            Intent intent = new Intent();
            intent.setClass(context, WebActivity.class);
            intent.putExtra("URL", finalVideoLocation);
            intent.putExtra("URL_TRANS", finalSourceLocation);
            intent.putExtra("hid", item.getHid());
            context.startActivity(intent);
        });

        holder.wechatTime.setText(item.getHotTime());
        holder.wechatClickRate.setText(item.getClickRate());
    }
    /**
     * Same card layout as the type "4" path, but every type-3 location counts as the link to open,
     * with the last one winning and no split by order.
     */
    private void bindWechatItem(HotHistoryViewHolder holder, HotspotHistoryBean.DataBean item) {
        holder.wechatLayout.setVisibility(View.VISIBLE);

        String imageLocation = null;
        String sourceLocation = null;
        for (HotspotHistoryBean.DataBean.LocationsBean location : item.getLocations()) {
            if (location.getLocationType() == 1) {
                imageLocation = location.getHotLocation(); // 封面图地址
            } else if (location.getLocationType() == 3) {
                sourceLocation = location.getHotLocation(); // 跳转地址
            }
        }
        Glide.with(LandemexApplication.getAppContext())
                .load(imageLocation)
                .centerCrop()
                .thumbnail(0.1f)
                .placeholder(R.color.colorLightGrey)
                .into(holder.wechatImage);
        holder.wechatTitle.setText(item.getHotDescription());

        // 点击事件
        String finalSourceLocation = sourceLocation;
        holder.rootLayout.setOnClickListener(view -> {
            Intent intent = new Intent();
            intent.setClass(context, WebActivity.class);
            intent.putExtra("URL", finalSourceLocation);
            intent.putExtra("hid", item.getHid());
            context.startActivity(intent);
        });

        holder.wechatTime.setText(item.getHotTime());
        holder.wechatClickRate.setText(item.getClickRate());
    }
    private void bindImageHotItem(HotHistoryViewHolder holder, HotspotHistoryBean.DataBean item) {
        // Cleared first because this layout is shared with original posts, whose title opens
        // HotOriginActivity; here the title gets a listener only when a weibo link is found.
        holder.originTitle.setOnClickListener(null);
        holder.originLayout.setVisibility(View.VISIBLE);

        if (item.getHotDescription() == null || item.getHotDescription().equals("")) {
            // 如果标题为空，隐藏标题
            holder.originTitle.setVisibility(View.GONE);
        } else {
            // 否则，显示标题
            holder.originTitle.setVisibility(View.VISIBLE);
            holder.originTitle.setText(item.getHotDescription());
        }

        // 初始化图片适配器
        if (item.getLocations() == null || item.getLocations().isEmpty()) {
            // 如果图片默认为空，隐藏图片布局
            holder.imagesGrid.setVisibility(View.GONE);
        } else {
            // 否则，显示图片布局
            holder.imagesGrid.setVisibility(View.VISIBLE);
            int gap = AppUtils.dpToPx(5);
            holder.imagesGrid.setGap(gap);
            // Cleared only on this branch; with no locations the grid is hidden and the holder's
            // list keeps the entries from its previous bind.
            holder.imageInfos.clear();

            String videoLocation = "";
            for(int i = 0 ; i < item.getLocations().size(); i++) {
                String url = item.getLocations().get(i).getHotLocation();
                if (!url.contains("https://m.weibo.cn")) {
                    ImageViewInfo ivi = new ImageViewInfo(url);
                    holder.imageInfos.add(ivi);
                } else {
                    videoLocation = url;
                }
            }
            if (!videoLocation.equals("")) {
                String finalVideoLocation = videoLocation;

                holder.originTitle.setOnClickListener(view -> {
                    Intent intent = new Intent();
                    intent.setClass(context, WebActivity.class);
                    intent.putExtra("URL", finalVideoLocation);
                    intent.putExtra("hid", item.getHid());
                    context.startActivity(intent);
                });
            }
            // This adapter previews holder.imageInfos, the full list, not only the images the grid
            // shows.
            holder.imageAdapter = new HotImageGridListAdapter(this, holder);
        }
        holder.imagesGrid.setAdapter(holder.imageAdapter);
        // subList is a view of the holder's list, so the shown entries are the same objects the
        // preview later reads; with five images the grid shows the first three while the preview
        // still pages through all five.
        if (holder.imageInfos.size() > 3) {
            // 仅展示三张图片
            holder.imagesGrid.setImagesData(holder.imageInfos.subList(0, 3));
        } else {
            holder.imagesGrid.setImagesData(holder.imageInfos);
        }
        holder.originTime.setText(item.getHotTime());
        holder.originClickRate.setText(item.getClickRate());
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Child views are looked up once per inflated row. The fields are package-visible because the
     * grid adapters and collectImageRects reach imagesGrid and imageInfos directly.
     */
    class HotHistoryViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout wechatLayout;
        ImageView wechatImage;
        TextView wechatTitle;
        TextView wechatTime, wechatClickRate;
        ImageView wechatVerifiedIcon;
        TextView wechatName;
        /**
         * Replaced by the original and image bind methods when the item has locations; otherwise
         * it keeps the value from the last bind.
         */
        NineGridAdapter<ImageViewInfo> imageAdapter;
        /**
         * Image entries for the item currently bound, refilled by the original and image binds and
         * read by the grid adapters' preview.
         */
        List<ImageViewInfo> imageInfos = new ArrayList<>();

        LinearLayout weiboLayout;
        ImageView weiboImage;
        TextView weiboTime;
        LinearLayout originLayout;
        TextView originTitle;
        MyNineGridImageView<ImageViewInfo> imagesGrid;
        TextView originTime, originClickRate;
        RelativeLayout viewTimeLayout;
        TextView viewTimeText;
        LinearLayout checkBoxLayout;
        CheckBox checkBox;
        RelativeLayout rootLayout;
        ImageView originVerifiedIcon;
        TextView originName;

        public HotHistoryViewHolder(View itemView) {
            super(itemView);
            rootLayout = itemView.findViewById(R.id.expert_hot_history_layout);
            checkBox = itemView.findViewById(R.id.expert_hot_history_checkbox);
            imagesGrid = itemView.findViewById(R.id.expert_hot_history_origin_nine_pics);
            checkBoxLayout = itemView.findViewById(R.id.layout_checkbox_hot_history);

            wechatLayout = itemView.findViewById(R.id.expert_hot_history_wechat_layout);
            wechatImage = itemView.findViewById(R.id.expert_hot_history_wechat_image);
            wechatTitle = itemView.findViewById(R.id.expert_hot_history_wechat_title);
            wechatTime = itemView.findViewById(R.id.expert_hot_history_wechat_time);

            weiboLayout = itemView.findViewById(R.id.expert_hot_history_weibo_layout);
            weiboImage = itemView.findViewById(R.id.expert_hot_history_weibo_image);
            weiboTime = itemView.findViewById(R.id.expert_hot_history_weibo_time);

            originLayout = itemView.findViewById(R.id.expert_hot_history_origin_layout);
            originTitle = itemView.findViewById(R.id.expert_hot_history_origin_title);
            originTime = itemView.findViewById(R.id.expert_hot_history_origin_time);

            viewTimeLayout = itemView.findViewById(R.id.hot_history_view_time_layout);
            viewTimeText = itemView.findViewById(R.id.hot_history_view_time);

            wechatClickRate = itemView.findViewById(R.id.expert_hot_history_wechat_click_rate_text);
            originClickRate = itemView.findViewById(R.id.expert_hot_history_origin_click_rate_text);

            originVerifiedIcon = itemView.findViewById(R.id.expert_hot_history_origin_v);
            originName = itemView.findViewById(R.id.expert_hot_history_origin_name);

            wechatVerifiedIcon = itemView.findViewById(R.id.expert_hot_history_wechat_v);
            wechatName = itemView.findViewById(R.id.expert_hot_history_wechat_name);
            // The verified icons and names are hidden once here, and no bind method shows them
            // again.
            originVerifiedIcon.setVisibility(View.GONE);
            originName.setVisibility(View.GONE);
            wechatVerifiedIcon.setVisibility(View.GONE);
            wechatName.setVisibility(View.GONE);
        }
    }
}
