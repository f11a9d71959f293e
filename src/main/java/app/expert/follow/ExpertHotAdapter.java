/*
 * Feeds a RecyclerView with an expert's hotspot posts and picks a layout for each item from its
 * hot type, with an optional checkbox for multi-selection. onBindViewHolder hides the three
 * content sections, sets the checkbox from selectedIds, then hands off to a bind method. Types 0
 * and 1 reveal the origin section and types 2, 3 and 4 reveal the wechat section, and each bind
 * method wires clicks to an activity launch, most of them with an analytics event. Image posts go
 * into a nine-grid whose per-holder adapter calls back into fillImageInfo to record thumbnail
 * bounds before it opens the preview. selectedIds is shared state: checkbox listeners, selectAll,
 * clearSelection and setSelectable all change it, and callers read it live through getSelectedIds.
 */
package app.expert.follow;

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

import com.landemex.android.HotPage.Activity.HotOriginActivity;
import com.landemex.android.R;
import com.landemex.android.Utils.GsonBean.ExpertHotspotBean;
import com.landemex.android.Utils.ItemModels.ImageViewInfo;
import com.landemex.android.Utils.MyNineGridImageView.MyNineGridImageView;
import com.landemex.android.Utils.MyNineGridImageView.NineGridAdapter;
import com.landemex.android.Utils.Utility.AppUtils;
import com.landemex.android.Utils.Utility.LandemexApplication;
import com.xieyangzhe.utils.StatusBarUtils;
import com.umeng.analytics.MobclickAgent;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * 专家动态
 */

public class ExpertHotAdapter extends RecyclerView.Adapter<ExpertHotAdapter.HotViewHolder> {
    private Context context;
    /**
     * Starts empty so getItemCount is 0 before setHotspots; after that it is the caller's list
     * itself, not a copy.
     */
    private List<ExpertHotspotBean.DataBean> hotspots;
    /**
     * When true, each row shows its checkbox. It is read on every bind, so a change takes effect
     * through the notifyDataSetChanged in setSelectable.
     */
    private boolean selectable;
    private HotItemClickListener listener;
    /**
     * Holds the hids of checked items. As a set it keeps one entry when the same item is added
     * twice, for example by selectAll after a manual check. Ids outlive rebinding, so checks
     * survive scrolling.
     */
    private HashSet<String> selectedIds;

    public ExpertHotAdapter(Context context) {
        this.context = context;
        hotspots = new ArrayList<>();
        selectedIds = new HashSet<>();
    }

    /**
     * Adds the hid of every current item, then rebinds all rows so each visible checkbox shows as
     * checked.
     */
    public void selectAll(){
        for (ExpertHotspotBean.DataBean bean:hotspots){
            selectedIds.add(bean.getHid());
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return hotspots.size();
    }

    /**
     * Returns the live set, so later selection changes in the adapter show up in what the caller
     * holds, and changes the caller makes are seen by the adapter.
     */
    public HashSet<String> getSelectedIds() {
        return selectedIds;
    }

    @Override
    public HotViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_expert_hot_new,parent,false);
        return new HotViewHolder(view);
    }

    /**
     * Empties the selection but leaves selectable as it is, so after the rebind the checkboxes
     * stay visible and all unchecked.
     */
    public void clearSelection() {
        selectedIds.clear();
        notifyDataSetChanged();
    }

    /**
     * Turning selection off also drops every selected id, so switching it back on starts with
     * nothing checked. Turning it on keeps any ids already in the set.
     */
    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
        if (!selectable){
            selectedIds.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * Stores the given list itself. The caller's later changes to it reach the screen only after a
     * notify call.
     */
    public void setHotspots(List<ExpertHotspotBean.DataBean> hotspots) {
        this.hotspots = hotspots;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(HotViewHolder holder, int position) {
        ExpertHotspotBean.DataBean item = hotspots.get(position);

        // Holders are reused, so all three sections are hidden first and the bind method for the
        // item's type reveals only its own. A hot type outside 0 to 4 leaves the row with no
        // content section.
        holder.weiboLayout.setVisibility(View.GONE);
        holder.wechatLayout.setVisibility(View.GONE);
        holder.originLayout.setVisibility(View.GONE);

        if (selectable){
            holder.checkBoxLayout.setVisibility(View.VISIBLE);
            // The checked state is set before this item's listener is attached, so setting it does
            // not fire that listener.
            if (selectedIds.contains(item.getHid())){
                holder.checkBox.setChecked(true);
            }else{
                holder.checkBox.setChecked(false);
            }
            // The lambda captures this item, so toggling adds or removes that item's hid.
            // onViewRecycled removes the listener.
            holder.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    selectedIds.add(item.getHid());
                }else {
                    selectedIds.remove(item.getHid());
                }
            });
        }else {
            holder.checkBoxLayout.setVisibility(View.GONE);
        }

        // Type 1 uses the origin section like type 0 but pulls a link location out of the grid.
        // Types 2 and 3 share one binder. Type 4 uses the same wechat section and adds a second
        // URL.
        switch (item.getHotType()){
            case "0":
                bindOriginItem(holder,item);
                break;
            case "1":
                bindWeiboItem(holder,item);
                break;
            case "2":
            case "3":
                bindWechatItem(holder,item);
                break;
            case "4":
                bindVideoItem(holder,item);
                break;
        }

        // The click is wired only if a listener was registered before this bind. The position
        // passed is the one captured at bind time.
        if (listener != null) {
            holder.itemView.setOnClickListener(v -> listener.onItemClick(position));
        }
    }

    /**
     * Fills the origin section from a type-1 item: the description as title and the images in the
     * grid. A link location, if there is one, is moved out of the grid onto the title's click.
     */
    private void bindWeiboItem(HotViewHolder holder,ExpertHotspotBean.DataBean item){
        holder.originLayout.setVisibility(View.VISIBLE);
        // Cleared first so a reused holder's title does not keep the previous item's link when
        // this item has none.
        holder.originTitle.setOnClickListener(null);
        if (item.getHotDescription() != null && !item.getHotDescription().equals("")) {
            holder.originTitle.setVisibility(View.VISIBLE);
            holder.originTitle.setText(item.getHotDescription());
        } else {
            holder.originTitle.setVisibility(View.GONE);
        }

        if (item.getLocations() != null && !item.getLocations().isEmpty()) {
            holder.picGrid.setVisibility(View.VISIBLE);
            holder.picGrid.setGap(AppUtils.dpToPx(5));
            holder.images.clear();
            String url = "";
            for (int i = 0; i < item.getLocations().size(); i++) {
                String imageUrl = item.getLocations().get(i).getHotLocation();
                // Example: locations [a.jpg, a URL containing the checked prefix, b.jpg] give a
                // grid of a.jpg and b.jpg, and the title opens that URL. With several such URLs
                // the last one wins.
                if (imageUrl.contains("https://m.weibo.cn")) {
                    url = imageUrl;
                } else {
                    holder.images.add(new ImageViewInfo(imageUrl));
                }
            }
            // url stays "" when no location matched, so the title keeps the null listener set
            // above and does nothing on click.
            if (!url.equals("")) {
                String finalUrl = url;
                holder.originTitle.setOnClickListener(v -> {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("hid", item.getHid());
                    map.put("detail", item.getHotDescription());
                    MobclickAgent.onEvent(context, "hotspot_detail", map);
                    Intent intent = new Intent();
                    intent.setClass(context, com.landemex.android.HomePage.Activity.WebActivity.class);
                    intent.putExtra("URL", finalUrl);
                    intent.putExtra("hid", item.getHid());
                    context.startActivity(intent);
                });
            }
            // A new grid adapter bound to this holder, so a tap can measure this row's thumbnails
            // through fillImageInfo.
            holder.picAdapter = new HotImageAdapter(this, holder);
        } else {
            holder.picGrid.setVisibility(View.GONE);
        }
        holder.picGrid.setAdapter(holder.picAdapter);
        holder.picGrid.setImagesData(holder.images);

        holder.originTime.setText(item.getHotTime());
        // Concatenating with "" hands setText a String, whatever type the click rate has.
        holder.originClickRate.setText(item.getClickRate() + "");
    }

    /**
     * Shows the wechat section with a cover image and a title. Tapping the whole card logs a
     * hotspot_detail event and then opens the type-3 URL in WebActivity.
     */
    private void bindWechatItem(HotViewHolder holder,ExpertHotspotBean.DataBean item){
        holder.wechatLayout.setVisibility(View.VISIBLE);
        String textUrl = null, imageUrl = null;
        // Location type 1 supplies the cover image and type 3 the page URL. Other types are
        // ignored, the last entry of a type wins, and a missing type leaves its value null.
        for (ExpertHotspotBean.DataBean.LocationsBean l : item.getLocations()) {
            if (l.getLocationType() == 1) {
                imageUrl = l.getHotLocation();
            } else if (l.getLocationType()==3){
                textUrl = l.getHotLocation();
            }
        }
        // Loads through the application context, so the request follows the application's
        // lifecycle rather than an activity's. thumbnail(0.1f) first shows a tenth-size version
        // while the full image loads.
        Glide.with(LandemexApplication.getAppContext())
                .load(imageUrl)
                .centerCrop()
                .thumbnail(0.1f)
                .placeholder(R.color.colorLightGrey)
                .into(holder.wechatImage);
        holder.wechatTitle.setText(item.getHotDescription());
        // An effectively final copy is needed because the lambda cannot capture textUrl, which the
        // loop reassigns.
        String finalTextUrl = textUrl;
        // Set on hotLayout, the whole card. The origin section instead attaches its click to the
        // title.
        holder.hotLayout.setOnClickListener(v -> {
            HashMap<String,String> map = new HashMap<>();
            map.put("hid",item.getHid());
            map.put("detail",item.getHotDescription());
            MobclickAgent.onEvent(context,"hotspot_detail",map);
            Intent intent = new Intent();
            intent.setClass(context, com.landemex.android.HomePage.Activity.WebActivity.class);
            intent.putExtra("URL", finalTextUrl);
            intent.putExtra("hid",item.getHid());
            context.startActivity(intent);
        });
        holder.wechatTime.setText(item.getHotTime());
        holder.wechatClickRate.setText(item.getClickRate()+"");
    }

    /**
     * Works like bindWechatItem, except that type-3 locations are split by order: order 1 becomes
     * URL and any other order becomes URL_TRANS, and both go to WebActivity.
     */
    private void bindVideoItem(HotViewHolder holder,ExpertHotspotBean.DataBean item){
        holder.wechatLayout.setVisibility(View.VISIBLE);
        String textUrl = null, textUrlTran = null, imageUrl = null;
        for (ExpertHotspotBean.DataBean.LocationsBean l : item.getLocations()) {
            if (l.getLocationType() == 1) {
                imageUrl = l.getHotLocation();
            } else if (l.getLocationType()==3){
                // Example: type-3 entries with orders 1 and 2 give URL from the first and
                // URL_TRANS from the second. With no order-1 entry, URL stays null.
                if (l.getLocationOrder() == 1) {
                    textUrl = l.getHotLocation();
                } else {
                    textUrlTran = l.getHotLocation();
                }
            }
        }
        Glide.with(LandemexApplication.getAppContext())
                .load(imageUrl)
                .centerCrop()
                .thumbnail(0.1f)
                .placeholder(R.color.colorLightGrey)
                .into(holder.wechatImage);
        holder.wechatTitle.setText(item.getHotDescription());
        // Final copies for the lambda, since both variables are reassigned in the loop.
        String finalTextUrl = textUrl,finalTextUrlTran = textUrlTran;
        holder.hotLayout.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.setClass(context, com.landemex.android.HomePage.Activity.WebActivity.class);
            intent.putExtra("URL", finalTextUrl);
            intent.putExtra("URL_TRANS",finalTextUrlTran);
            intent.putExtra("hid",item.getHid());
            HashMap<String,String> map = new HashMap<>();
            map.put("hid",item.getHid());
            map.put("detail",item.getHotDescription());
            MobclickAgent.onEvent(context,"hotspot_detail",map);
            context.startActivity(intent);
        });
        holder.wechatTime.setText(item.getHotTime());
        holder.wechatClickRate.setText(item.getClickRate()+"");
    }

    /**
     * Shows the origin section with the description as title and every location as a grid image.
     * Tapping the title opens HotOriginActivity for this hid.
     */
    private void bindOriginItem(HotViewHolder holder, ExpertHotspotBean.DataBean item){
        holder.originLayout.setVisibility(View.VISIBLE);
        if (item.getHotDescription() != null && !item.getHotDescription().equals("")){
            holder.originTitle.setVisibility(View.VISIBLE);
            holder.originTitle.setText(item.getHotDescription().replace("http"," http"));
        }else{
            holder.originTitle.setVisibility(View.GONE);
        }

        if (item.getLocations() != null && !item.getLocations().isEmpty()) {
            holder.picGrid.setVisibility(View.VISIBLE);
            holder.picGrid.setGap(AppUtils.dpToPx(5));
            holder.images.clear();
            // Unlike bindWeiboItem, no location is filtered out; every URL becomes a grid image.
            for (int i = 0; i < item.getLocations().size(); i++) {
                String imageUrl = item.getLocations().get(i).getHotLocation();
                holder.images.add(new ImageViewInfo(imageUrl));
            }

            holder.picAdapter = new HotOriginImageAdapter(this,holder);
        } else {
            holder.picGrid.setVisibility(View.GONE);
        }
        holder.picGrid.setAdapter(holder.picAdapter);
        holder.picGrid.setImagesData(holder.images);

        holder.originTime.setText(item.getHotTime());
        // Passes only the hid to HotOriginActivity, with no URL.
        holder.originTitle.setOnClickListener(v -> {
            Intent intent = new Intent(context,HotOriginActivity.class);
            intent.putExtra("hid", item.getHid());
            context.startActivity(intent);
        });
        // This analytics event fires each time the row is bound, including when it scrolls back
        // into view. The other types log it only on click.
        HashMap<String,String> map = new HashMap<>();
        map.put("hid",item.getHid());
        map.put("detail",item.getHotDescription());
        MobclickAgent.onEvent(LandemexApplication.getAppContext(),"hotspot_detail",map);
        holder.originClickRate.setText(item.getClickRate()+"");
    }

    /**
     * Receives the adapter position captured when the row was bound.
     */
    public interface HotItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Rows already bound get a click handler only when they are next bound.
     */
    public void setOnItemClickListener(HotItemClickListener listener) {
        this.listener = listener;
    }

    // 记录每张缩略图在屏幕上的位置（加上状态栏高度）
    void fillImageInfo(List<ImageViewInfo> imageInfos, HotViewHolder holder){
        // Stores each grid child's on-screen rectangle, shifted down by the status bar height,
        // into the imageInfos entry with the same index. imageInfos needs at least as many entries
        // as the grid has children.
        int n = holder.picGrid.getChildCount();
        for (int i = 0; i < n; i++) {
            View view = holder.picGrid.getChildAt(i);
            Rect r = new Rect();
            // A null child leaves r as a zero-size rectangle at the origin, which still gets the
            // status-bar shift.
            if (view != null) {
                // The cast requires every grid child to be an ImageView.
                ImageView iv = (ImageView)view;
                iv.getGlobalVisibleRect(r);
            }
            r.top += StatusBarUtils.getStatusBarHeight();
            r.bottom += StatusBarUtils.getStatusBarHeight();
            imageInfos.get(i).setBounds(r);
            imageInfos.get(i).setUrl(imageInfos.get(i).getUrl());
        }
    }

    /**
     * Holds one row's views for every section; each bind makes only one section visible.
     */
    class HotViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout hotLayout;
        CheckBox checkBox;
        /**
         * Replaced by a new grid adapter on each image bind and then passed to picGrid.setAdapter.
         */
        NineGridAdapter<ImageViewInfo> picAdapter;
        MyNineGridImageView<ImageViewInfo> picGrid;
        LinearLayout checkBoxLayout;

        RelativeLayout wechatLayout;
        ImageView wechatImage;
        TextView wechatTitle;
        TextView wechatTime;
        TextView wechatClickRate;

        LinearLayout weiboLayout;
        ImageView weiboImage;
        TextView weiboTime;

        LinearLayout originLayout;
        TextView originTitle;
        TextView originTime;
        TextView originClickRate;

        /**
         * Per-holder image list. Each image bind clears and refills it, and it is handed to both
         * the grid and the preview.
         */
        List<ImageViewInfo> images = new ArrayList<>();

        public HotViewHolder(View itemView) {
            super(itemView);
            hotLayout = itemView.findViewById(R.id.expert_hot_layout);
            checkBox = itemView.findViewById(R.id.expert_hot_checkbox);
            picGrid = itemView.findViewById(R.id.expert_hot_origin_nine_pics);

            checkBoxLayout = itemView.findViewById(R.id.layout_checkbox_hot);

            wechatLayout = itemView.findViewById(R.id.expert_hot_wechat_layout);
            wechatImage = itemView.findViewById(R.id.expert_hot_wechat_image);
            wechatTitle = itemView.findViewById(R.id.expert_hot_wechat_title);
            wechatTime = itemView.findViewById(R.id.expert_hot_wechat_time);
            wechatClickRate = itemView.findViewById(R.id.expert_hot_wechat_click_rate_text);

            weiboLayout = itemView.findViewById(R.id.expert_hot_weibo_layout);
            weiboImage = itemView.findViewById(R.id.expert_hot_weibo_image);
            weiboTime = itemView.findViewById(R.id.expert_hot_weibo_time);

            originLayout = itemView.findViewById(R.id.expert_hot_origin_layout);
            originTitle = itemView.findViewById(R.id.expert_hot_origin_title);
            originTime = itemView.findViewById(R.id.expert_hot_origin_time);
            originClickRate = itemView.findViewById(R.id.expert_hot_origin_click_rate_text);
        }
    }

    @Override
    public void onViewRecycled(HotViewHolder holder) {
        super.onViewRecycled(holder);
        // The listener is removed before unchecking, so setChecked(false) does not remove the
        // recycled item's hid from selectedIds.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(false);
    }
}
