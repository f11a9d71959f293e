/*
 * Backs a RecyclerView list of a user's hotspot posts, with an optional select mode. Each bind
 * hides the three content layouts, restores the checkbox from selectedIds, and then picks a layout
 * by hotType. Type "1" uses bindWeibo, "2" and "3" use bindWechat, "4" uses bindLocationOrdered,
 * and "0" uses bindOrigin, which fills a nine-picture grid through HotImageAdapter; any other type
 * leaves all three layouts hidden. Checkbox listeners add and remove hid strings in selectedIds, a
 * set shared with callers through selectAll, setSelectMode and the getter. collectImageRects
 * measures grid cells for the preview opened from HotImageAdapter.
 */
package app.hotspot.ui;

import android.app.Activity;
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

import com.aliyun.vodplayerview.utils.ScreenUtils;
import com.landemex.android.HotPage.Activity.HotOriginActivity;
import com.landemex.android.R;
import com.landemex.android.UserInfoPage.Activity.UserHotspotActivity;
import com.landemex.android.Utils.GsonBean.UserHotspotBean;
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

public class HotspotAdapter extends RecyclerView.Adapter<HotspotAdapter.HotspotViewHolder> {
    private Context context;
    private List<UserHotspotBean.DataBean> items;

    /**
     * While true, every row shows a checkbox tied to selectedIds; switching it off empties the
     * set.
     */
    private boolean selectMode;
    /**
     * hid strings of the checked rows; only the one-argument constructor creates it, otherwise it
     * comes from setSelectedIds, and every selection method needs it.
     */
    private HashSet<String> selectedIds;

    /**
     * items may be null, which getItemCount reports as zero rows.
     */
    public HotspotAdapter(Context context, List<UserHotspotBean.DataBean> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * The list starts with no rows until setItems supplies them.
     */
    public HotspotAdapter(Context context) {
        this.context = context;
        selectedIds = new HashSet<>();
    }

    public List<UserHotspotBean.DataBean> getItems() {
        return items;
    }

    /**
     * notifyDataSetChanged rebinds every visible row, because nothing finer is known about the
     * change.
     */
    public void setItems(List<UserHotspotBean.DataBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Needs non-null items; each hid is added, duplicates are absorbed by the set, and the rebind
     * makes every checkbox show as checked.
     */
    public void selectAll() {
        for (UserHotspotBean.DataBean item : items) {
            selectedIds.add(item.getHid());
        }
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public HotspotViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_expert_hot_new, parent, false);
        return new HotspotViewHolder(view);
    }

    private void bindOrigin(HotspotViewHolder holder, UserHotspotBean.DataBean model) {
        holder.originLayout.setVisibility(View.VISIBLE);
        // Both null and empty descriptions hide the title.
        if (model.getHotDescription() == null || model.getHotDescription().equals("")) {
            holder.originTitle.setVisibility(View.GONE);
        } else {
            holder.originTitle.setVisibility(View.VISIBLE);
            holder.originTitle.setText(model.getHotDescription().replace("http", " http"));
        }

        if (model.getLocations() == null || model.getLocations().isEmpty()) {
            holder.nineGrid.setVisibility(View.GONE);
        } else {
            holder.nineGrid.setVisibility(View.VISIBLE);
            //设置九宫格中图片的间隔
            holder.nineGrid.setGap(AppUtils.dpToPx(5));
            //设置图片加载器
            holder.gridAdapter = new HotImageAdapter(this, holder);
        }

        // The holder is reused across rows, so its image list is cleared before it is refilled
        // from this model.
        holder.imageInfos.clear();
        if (model.getLocations() != null) {
            for (int i = 0; i < model.getLocations().size(); i++) {
                String location = model.getLocations().get(i).getHotLocation();
                ImageViewInfo info = new ImageViewInfo(location);
                holder.imageInfos.add(info);
            }
        }
        // The adapter is set even when the grid is hidden, in which case the holder keeps whatever
        // adapter it had before.
        holder.nineGrid.setAdapter(holder.gridAdapter);
        holder.nineGrid.setImagesData(holder.imageInfos);

        holder.originTime.setText(model.getHotTime());
        // Appending "" passes a String, so setText treats the rate as text whatever its type.
        holder.originClickRate.setText(model.getClickRate() + "");
    }

    private void bindWechat(HotspotViewHolder holder, UserHotspotBean.DataBean model) {
        holder.wechatLayout.setVisibility(View.VISIBLE);
        String wechatImage = null;
        // locations must be non-null; the image comes from the last location of type 1, and with
        // none, null goes to Glide.
        for (UserHotspotBean.DataBean.LocationsBean location : model.getLocations()) {
            if (location.getLocationType() == 1) {
                wechatImage = location.getHotLocation();
            } else if (location.getLocationType() == 3) {
                location.getHotLocation();
            }
        }
        // Loading with the application context ties the request to the application's lifecycle
        // rather than this row's activity.
        Glide.with(LandemexApplication.getAppContext())
                .load(wechatImage)
                .centerCrop()
                .thumbnail(0.1f)
                .placeholder(R.color.colorLightGrey)
                .into(holder.wechatImage);

        holder.wechatTitle.setText(model.getHotDescription());

        holder.wechatTime.setText(model.getHotTime());
        holder.wechatClickRate.setText(model.getClickRate() + "");
    }

    private void bindWeibo(HotspotViewHolder holder, UserHotspotBean.DataBean model) {
        holder.weiboLayout.setVisibility(View.VISIBLE);

        String weiboImage = null;
        int imageHeight = 0, imageWidth = 0;
        // As in bindWechat, locations must be non-null and the last type-1 location wins; its
        // height and width arrive as Objects that are cast to String and parsed.
        for (UserHotspotBean.DataBean.LocationsBean location : model.getLocations()) {
            if (location.getLocationType() == 1) {
                weiboImage = location.getHotLocation();
                // A failed cast or parse leaves one or both sizes at 0, and the resize below is
                // then skipped.
                try {
                    imageHeight = Integer.parseInt((String) location.getHeight());
                    imageWidth = Integer.parseInt((String) location.getWidth());
                } catch (Exception ignored) {
                }
            } else if (location.getLocationType() == 3) {
                location.getHotLocation();
            }
        }

        if (weiboImage != null) {
            Glide.with(LandemexApplication.getAppContext())
                    .load(weiboImage)
                    .placeholder(R.color.colorLightGrey)
                    .into(holder.weiboImage);

            // Adaptive height for weibo image
            if (imageHeight > 0 && imageWidth > 0) {
                // The height keeps the image's aspect ratio across the screen width minus 15dp: a
                // 600x800 image on a 1080 px screen where 15dp is 45 px gets 600/800*1035 =
                // 776.25, truncated to 776. context must be an Activity for ScreenUtils.
                ViewGroup.LayoutParams params = holder.weiboImage.getLayoutParams();
                params.height = (int) ((double)imageHeight / imageWidth
                        * (ScreenUtils.getWidth((Activity) context) - AppUtils.dpToPx(15))
                );
                holder.weiboImage.setLayoutParams(params);
            }
        }

        holder.weiboTime.setText(model.getHotTime());
        holder.originClickRate.setText(model.getClickRate() + "");
    }

    /**
     * Leaving select mode drops all selections; entering it keeps any set passed in earlier.
     */
    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
        if (!selectMode) {
            selectedIds.clear();
        }
        notifyDataSetChanged();
    }

    public HashSet<String> getSelectedIds() {
        return selectedIds;
    }

    /**
     * Replaces the set without rebinding, so visible checkboxes change only at their next bind.
     */
    public void setSelectedIds(HashSet<String> selectedIds) {
        this.selectedIds = selectedIds;
    }

    @Override
    public void onViewRecycled(HotspotViewHolder holder) {
        super.onViewRecycled(holder);
        // The listener is removed before unchecking, so recycling a row does not remove its hid
        // from selectedIds.
        holder.checkbox.setOnCheckedChangeListener(null);
        holder.checkbox.setChecked(false);
    }

    @Override
    public void onBindViewHolder(HotspotViewHolder holder, int position) {
        final UserHotspotBean.DataBean dataBean = items.get(position);
        // Logs a "hotspot_detail" analytics event with hid and description, then opens
        // HotOriginActivity with request code 1; context must be a UserHotspotActivity for the
        // cast.
        holder.hotLayout.setOnClickListener(v -> {
            HashMap<String, String> map = new HashMap<>();
            map.put("hid", dataBean.getHid());
            map.put("detail", dataBean.getHotDescription());
            MobclickAgent.onEvent(context, "hotspot_detail", map);

            Intent detail = new Intent(context, HotOriginActivity.class);
            detail.putExtra("hid", dataBean.getHid());
            detail.putExtra("hotType", dataBean.getHotType());
            ((UserHotspotActivity)context).startActivityForResult(detail, 1);
        });
        // A reused holder may still show another row's layout, so all three layouts are hidden
        // before the matching one is shown.
        holder.weiboLayout.setVisibility(View.GONE);
        holder.wechatLayout.setVisibility(View.GONE);
        holder.originLayout.setVisibility(View.GONE);

        if (selectMode) {
            holder.checkboxLayout.setVisibility(View.VISIBLE);

            // The checked state is restored before the new listener is attached, so restoring it
            // does not write back to selectedIds.
            if (selectedIds.contains(dataBean.getHid())) {
                holder.checkbox.setChecked(true);
            } else {
                holder.checkbox.setChecked(false);
            }

            holder.checkbox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    selectedIds.add(dataBean.getHid());
                } else {
                    selectedIds.remove(dataBean.getHid());
                }
            });
        } else {
            holder.checkboxLayout.setVisibility(View.GONE);
        }

        // getHotType must be non-null, because switching on a null String throws
        // NullPointerException.
        switch (dataBean.getHotType()) {
            case "1": {
                bindWeibo(holder, dataBean);
                break;
            }
            case "2":
            case "3": {
                bindWechat(holder, dataBean);
                break;
            }
            case "4": {
                bindLocationOrdered(holder, dataBean);
                break;
            }
            case "0": {
                bindOrigin(holder, dataBean);
                break;
            }
        }
        // position is captured at bind time, so a click reports the position this row had when it
        // was last bound.
        if (listener != null) {
            holder.itemView.setOnClickListener(v -> {
                listener.onItemClick(position);
            });
        }
    }


    /**
     * Fills the same layout as bindWechat and takes the last type-1 location as its image;
     * locations must be non-null.
     */
    private void bindLocationOrdered(HotspotViewHolder holder, UserHotspotBean.DataBean model) {
        holder.wechatLayout.setVisibility(View.VISIBLE);
        String wechatImage = null;
        for (UserHotspotBean.DataBean.LocationsBean location : model.getLocations()) {
            if (location.getLocationType() == 1) {
                wechatImage = location.getHotLocation();
            } else if (location.getLocationType() == 3) {
                if (location.getLocationOrder() == 1) {
                    location.getHotLocation();
                } else {
                    location.getHotLocation();
                }
            }
        }

        Glide.with(LandemexApplication.getAppContext())
                .load(wechatImage)
                .centerCrop()
                .thumbnail(0.1f)
                .placeholder(R.color.colorLightGrey)
                .into(holder.wechatImage);

        holder.wechatTitle.setText(model.getHotDescription());

        holder.wechatTime.setText(model.getHotTime());
        holder.wechatClickRate.setText(model.getClickRate() + "");
    }

    /**
     * Records the on-screen bounds of each grid image, shifted by the status bar height.
     * @param list
     * @param holder
     */
    void collectImageRects(List<ImageViewInfo> list, HotspotViewHolder holder) {
        // Cell i is paired with list entry i, so the list needs at least as many entries as the
        // grid has children.
        int childCount = holder.nineGrid.getChildCount();
        for(int i = 0;i<childCount;i++){
            View view = holder.nineGrid.getChildAt(i);
            Rect bounds = new Rect();
            // A missing child leaves an empty Rect, which still receives the status bar offset
            // below.
            if(view != null){
                ((ImageView)view).getGlobalVisibleRect(bounds);
            }
            // Top and bottom move down by the same amount, so each rect keeps its height.
            bounds.top += StatusBarUtils.getStatusBarHeight();
            bounds.bottom += StatusBarUtils.getStatusBarHeight();

            list.get(i).setBounds(bounds);
            list.get(i).setUrl(list.get(i).getUrl());
        }
    }

    /**
     * Each view is looked up once here; bindOrigin fills in gridAdapter later, and imageInfos is
     * reused across binds.
     */
    class HotspotViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout hotLayout;
        CheckBox checkbox;
        LinearLayout checkboxLayout;

        RelativeLayout wechatLayout;
        ImageView wechatImage;
        TextView wechatTitle;
        TextView wechatTime;
        TextView wechatClickRate;

        LinearLayout weiboLayout;
        ImageView weiboImage;
        TextView weiboTime;

        NineGridAdapter<ImageViewInfo> gridAdapter;
        LinearLayout originLayout;
        MyNineGridImageView<ImageViewInfo> nineGrid;
        TextView originTitle;
        TextView originTime;
        TextView originClickRate;

        List<ImageViewInfo> imageInfos = new ArrayList<>();

        public HotspotViewHolder (View itemView) {
            super(itemView);

            hotLayout = (RelativeLayout)itemView.findViewById(R.id.expert_hot_layout);
            checkbox = (CheckBox)itemView.findViewById(R.id.expert_hot_checkbox);

            /*九宫格控件*/
            nineGrid = (MyNineGridImageView<ImageViewInfo>) itemView.findViewById(R.id.expert_hot_origin_nine_pics);
            checkboxLayout = (LinearLayout)itemView.findViewById(R.id.layout_checkbox_hot);


            wechatLayout = (RelativeLayout)itemView.findViewById(R.id.expert_hot_wechat_layout);
            wechatImage = (ImageView)itemView.findViewById(R.id.expert_hot_wechat_image);
            wechatTitle = (TextView)itemView.findViewById(R.id.expert_hot_wechat_title);
            wechatTime = (TextView)itemView.findViewById(R.id.expert_hot_wechat_time);
            wechatClickRate = (TextView)itemView.findViewById(R.id.expert_hot_wechat_click_rate_text);

            weiboLayout = (LinearLayout)itemView.findViewById(R.id.expert_hot_weibo_layout);
            weiboImage = (ImageView)itemView.findViewById(R.id.expert_hot_weibo_image);
            weiboTime = (TextView)itemView.findViewById(R.id.expert_hot_weibo_time);

            originLayout = (LinearLayout)itemView.findViewById(R.id.expert_hot_origin_layout);
            originTitle = (TextView)itemView.findViewById(R.id.expert_hot_origin_title);
            originTime = (TextView)itemView.findViewById(R.id.expert_hot_origin_time);
            originClickRate = (TextView)itemView.findViewById(R.id.expert_hot_origin_click_rate_text);
        }
    }

    /**
     * Optional; while it is null, binds attach no itemView click handler.
     */
    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

}
