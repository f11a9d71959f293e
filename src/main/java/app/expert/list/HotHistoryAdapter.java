/*
 * Lists saved hotspot entries in a RecyclerView. Every row inflates one layout that holds several
 * sections, and onBindViewHolder picks which section to fill from the entry's hot type string.
 * Types "0" and "1" fill the origin section with text and an image grid. Types "2", "3" and "4"
 * fill the wechat section with a cover, a title and a web link. Each binder sets the author badge
 * and a name tap that opens that author's page. Selection mode and the set of selected hids sit as
 * a checkbox layer on top of every type.
 */
package app.expert.list;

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

import com.landemex.android.ExpertPage.Activity.ExpertPageActivity;
import com.landemex.android.HomePage.Activity.WebActivity;
import com.landemex.android.HotPage.Activity.HotOriginActivity;
import com.landemex.android.R;
import com.landemex.android.Utils.GsonBean.HotspotCollectionBean;
import com.landemex.android.Utils.ItemModels.ImageViewInfo;
import com.landemex.android.Utils.MyNineGridImageView.MyNineGridImageView;
import com.landemex.android.Utils.MyNineGridImageView.NineGridAdapter;
import com.landemex.android.Utils.Utility.LandemexApplication;
import com.umeng.analytics.MobclickAgent;

import com.landemex.android.Utils.Utility.AppUtils;
import com.xieyangzhe.utils.StatusBarUtils;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class HotHistoryAdapter extends RecyclerView.Adapter<HotHistoryAdapter.HotHistoryViewHolder> {

    private final String baseUrl = "https://www.site.example";

    /**
     * Every Intent the rows launch is built and started with this Context.
     */
    private Context context;

    private List<HotspotCollectionBean.DataBean> hotspots;

    private HotHistoryItemListener itemClickListener;

    /**
     * Hids of checked rows. This set is the only record of selection, and each bind restores the
     * row's checkbox from it.
     */
    private HashSet<String> selectedHids;

    private boolean selectionMode;

    public HotHistoryAdapter(Context mcontext) {
        context = mcontext;
        selectedHids = new HashSet<>();
    }

    public List<HotspotCollectionBean.DataBean> getHotspots() {
        return this.hotspots;
    }

    @Override
    public int getItemCount() {
        return hotspots == null ? 0 : hotspots.size();
    }

    /**
     * Fills the origin section for type "0" with the description, a grid of all images, the time,
     * the click rate and the author. Both the title and the grid open the origin activity for this
     * hid.
     */
    private void bindHotspotItem(HotHistoryViewHolder holder, HotspotCollectionBean.DataBean dataBean) {
        holder.originLayout.setVisibility(View.VISIBLE);
        if (dataBean.getHotDescription() != null && !dataBean.getHotDescription().equals("")) {
            holder.originTitle.setVisibility(View.VISIBLE);
            holder.originTitle.setText(dataBean.getHotDescription().replace("http", " http"));
        } else {
            holder.originTitle.setVisibility(View.GONE);
        }

        if (dataBean.getLocations() != null && !dataBean.getLocations().isEmpty()) {
            holder.imageGrid.setVisibility(View.VISIBLE);
            //images
            holder.imageGrid.setGap(AppUtils.dpToPx(5));
            // A new grid handler is made on each bind, but only when there are images to show.
            holder.imageAdapter = new NineGridPreviewHandler(this, holder);
        } else {
            holder.imageGrid.setVisibility(View.GONE);
        }

        // The holder's list is reused across binds, so it is emptied before this entry's locations
        // are added. Here every location becomes a grid image.
        holder.imageList.clear();
        if (dataBean.getLocations() != null) {
            for (int i = 0; i < dataBean.getLocations().size(); i ++) {
                String location = dataBean.getLocations().get(i).getHotLocation();
                holder.imageList.add(new ImageViewInfo(location));
            }
        }

        holder.imageGrid.setAdapter(holder.imageAdapter);
        holder.imageGrid.setImagesData(holder.imageList);

        holder.originTime.setText(dataBean.getHotTime());
        holder.originClickRate.setText(dataBean.getClickRate());

        // Logs a hotspot_detail analytics event with the hid and description, then opens the
        // origin activity for this hid. The title tap below does the same.
        holder.imageGrid.setOnClickListener(view -> {
            HashMap<String, String> behaviorData = new HashMap<String, String>();

            behaviorData.put("hid", dataBean.getHid());
            behaviorData.put("detail", dataBean.getHotDescription());
            MobclickAgent.onEvent(LandemexApplication.getAppContext(), "hotspot_detail", behaviorData);

            Intent intent = new Intent(context, HotOriginActivity.class);
            intent.putExtra("hid", dataBean.getHid());

            context.startActivity(intent);
        });

        holder.originTitle.setOnClickListener(view -> {
            HashMap<String, String> behaviorData = new HashMap<String, String>();

            behaviorData.put("hid", dataBean.getHid());
            behaviorData.put("detail", dataBean.getHotDescription());
            MobclickAgent.onEvent(LandemexApplication.getAppContext(), "hotspot_detail", behaviorData);

            Intent intent = new Intent(context, HotOriginActivity.class);
            intent.putExtra("hid", dataBean.getHid());

            context.startActivity(intent);
        });

        // Set to visible first because a reused row may have hidden it. Company authors get the
        // blue badge. Other authors get the yellow badge only when their parsed title level is
        // above 61, so 62 shows it and 61 hides it. INVISIBLE keeps the badge's space in the
        // layout.
        holder.originVIcon.setVisibility(View.VISIBLE);
        if (dataBean.getPeople().isIsCompany()) {
            holder.originVIcon.setImageResource(R.drawable.hot_v_blue);
        } else {
            if (AppUtils.parseInt(dataBean.getPeople().getTitleLevel()) > 61) {
                holder.originVIcon.setImageResource(R.drawable.hot_v_yellow);
            } else {
                holder.originVIcon.setVisibility(View.INVISIBLE);
            }
        }
        // Adding "" turns a null name into the text "null" rather than passing null to setText.
        holder.originName.setText("" + dataBean.getPeople().getPName());
        holder.originName.setOnClickListener(view -> {
            Intent intent = new Intent(context, ExpertPageActivity.class);
            intent.putExtra("pID", dataBean.getPeople().getPID());
            context.startActivity(intent);
        });
    }

    /**
     * Leaving selection mode clears every checked hid. The full rebind then shows or hides each
     * row's checkbox.
     */
    public void setSelectionMode(boolean value) {
        selectionMode = value;
        if (!selectionMode) {
            selectedHids.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public HotHistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hot_history, parent, false);
        return new HotHistoryViewHolder(view);
    }

    /**
     * Fills the wechat section for types "2" and "3". If several locations share a type, the last
     * type-1 location becomes the cover and the last type-3 location becomes the link. Other types
     * are ignored.
     */
    private void bindWechatItem(HotHistoryViewHolder holder, HotspotCollectionBean.DataBean dataBean) {
        holder.wechatLayout.setVisibility(View.VISIBLE);

        String link = null;
        String img = null;
        for (HotspotCollectionBean.DataBean.LocationsBean location : dataBean.getLocations()){
            if (location.getLocationType() == 1) {
                img = location.getHotLocation();
            } else if (location.getLocationType() == 3) {
                link = location.getHotLocation();
            }
        }
        // thumbnail(0.1f) shows a version at one tenth of the size while the full image loads.
        Glide.with(LandemexApplication.getAppContext()).load(img).centerCrop().thumbnail(0.1f)
                .placeholder(R.color.colorLightGrey).into(holder.wechatImage);
        holder.wechatTitle.setText(dataBean.getHotDescription());

        // Copied into an effectively final local so the lambda can capture it. It stays null if no
        // type-3 location exists.
        String finalLink = link;
        // onBindViewHolder clears this listener on every bind, so only wechat and origin rows keep
        // a tap on the whole row.
        holder.hotLayout.setOnClickListener(view -> {
            Intent i = new Intent();
            i.setClass(context, WebActivity.class);
            i.putExtra("URL", finalLink);
            i.putExtra("hid", dataBean.getHid());
            context.startActivity(i);
        });
        holder.wechatTime.setText(dataBean.getHotTime());
        holder.wechatClickRate.setText(dataBean.getClickRate());

        holder.wechatVIcon.setVisibility(View.VISIBLE);
        if (dataBean.getPeople().isIsCompany()) {
            holder.wechatVIcon.setImageResource(R.drawable.hot_v_blue);
        } else {
            if (AppUtils.parseInt(dataBean.getPeople().getTitleLevel()) > 61) {
                holder.wechatVIcon.setImageResource(R.drawable.hot_v_yellow);
            } else {
                holder.wechatVIcon.setVisibility(View.INVISIBLE);
            }
        }
        holder.wechatName.setText("" + dataBean.getPeople().getPName());
        holder.wechatName.setOnClickListener(v -> {
            Intent intent = new Intent(context, ExpertPageActivity.class);
            intent.putExtra("pID", dataBean.getPeople().getPID());
            context.startActivity(intent);
        });
    }

    public void setHotspots(List<HotspotCollectionBean.DataBean> dataBean) {
        this.hotspots = dataBean;
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own set, so changes made by the caller show up in later binds.
     */
    public HashSet<String> getSelectedHids() {
        return selectedHids;
    }

    /**
     * Fills the origin section for type "1". A location containing the checked prefix is taken as
     * the post link instead of an image, and at most three images are shown.
     */
    private void bindWeiboItem(HotHistoryViewHolder holder, HotspotCollectionBean.DataBean dataBean) {
        holder.originLayout.setVisibility(View.VISIBLE);
        // The title tap is cleared first because a type "0" bind on this reused row may have set
        // one. It is attached again only if a post link is found.
        holder.originTitle.setOnClickListener(null);
        holder.originTitle.setClickable(false);

        if (dataBean.getHotDescription() != null && !dataBean.getHotDescription().equals("")) {
            holder.originTitle.setVisibility(View.VISIBLE);
            holder.originTitle.setText(dataBean.getHotDescription());
        } else {
            holder.originTitle.setVisibility(View.GONE);
        }

        if (dataBean.getLocations() != null && !dataBean.getLocations().isEmpty()) {
            holder.imageGrid.setVisibility(View.VISIBLE);
            //images
            holder.imageGrid.setGap(AppUtils.dpToPx(5));
            holder.imageList.clear();
            String weiboLink = "";
            // Any location containing the prefix becomes the link, and a later one overwrites an
            // earlier one. All other locations become grid images. For example, two images plus
            // one link give an imageList of size 2 and a non-empty weiboLink.
            for (int i = 0; i < dataBean.getLocations().size(); i ++) {
                String location = dataBean.getLocations().get(i).getHotLocation();
                if (!location.contains("https://m.weibo.cn")) {
                    holder.imageList.add(new ImageViewInfo(location));
                } else {
                    weiboLink = location;
                }
            }

            if (!weiboLink.equals("")) {
                String finalWeiboLink = weiboLink;
                holder.originTitle.setOnClickListener(v -> {
                    Intent i = new Intent();
                    i.setClass(context, WebActivity.class);
                    i.putExtra("URL", finalWeiboLink);
                    i.putExtra("hid", dataBean.getHid());
                    context.startActivity(i);
                });
            }

            holder.imageAdapter = new NineGridCourseHandler(this, holder);

        } else {
            holder.imageGrid.setVisibility(View.GONE);
        }


        holder.imageGrid.setAdapter(holder.imageAdapter);
        // Caps the grid at three images, so five images show only the first three. subList returns
        // a view of imageList, not a copy.
        if (holder.imageList.size() > 3) {
            holder.imageGrid.setImagesData(holder.imageList.subList(0,3));
        } else {
            holder.imageGrid.setImagesData(holder.imageList);
        }

        holder.originTime.setText(dataBean.getHotTime());
        holder.originClickRate.setText(dataBean.getClickRate());

        holder.originVIcon.setVisibility(View.VISIBLE);
        if (dataBean.getPeople().isIsCompany()) {
            holder.originVIcon.setImageResource(R.drawable.hot_v_blue);
        } else {
            if (AppUtils.parseInt(dataBean.getPeople().getTitleLevel()) > 61) {
                holder.originVIcon.setImageResource(R.drawable.hot_v_yellow);
            } else {
                holder.originVIcon.setVisibility(View.INVISIBLE);
            }
        }
        holder.originName.setText("" + dataBean.getPeople().getPName());
        holder.originName.setOnClickListener(v -> {
            Intent intent = new Intent(context, ExpertPageActivity.class);
            intent.putExtra("pID", dataBean.getPeople().getPID());
            context.startActivity(intent);
        });
    }

    @Override
    public void onBindViewHolder(HotHistoryViewHolder holder, int position) {
        HotspotCollectionBean.DataBean dataBean = hotspots.get(position);

        // All sections are hidden and the row tap is removed first because rows are reused. The
        // binder chosen below shows only its own section again, and for the wechat and origin
        // types sets its own row tap.
        holder.weiboLayout.setVisibility(View.GONE);
        holder.wechatLayout.setVisibility(View.GONE);
        holder.originLayout.setVisibility(View.GONE);
        holder.hotLayout.setOnClickListener(null);
        holder.hotLayout.setClickable(false);

        if (selectionMode) {
            holder.checkboxLayout.setVisibility(View.VISIBLE);
            // Removed before the checked state is restored, so setChecked cannot run a listener
            // tied to another entry and change that entry's selection.
            holder.checkBox.setOnCheckedChangeListener(null);
            if (selectedHids.contains(dataBean.getHid())) {
                holder.checkBox.setChecked(true);
            } else {
                holder.checkBox.setChecked(false);
            }
            holder.checkBox.setOnCheckedChangeListener((buttonView, isChecked)->{
                if (isChecked) {
                    selectedHids.add(dataBean.getHid());
                } else {
                    selectedHids.remove(dataBean.getHid());
                }
            });

        } else {
            holder.checkboxLayout.setVisibility(View.GONE);
        }

        // Types "2" and "3" share the wechat binder. A hot type outside "0" to "4" binds nothing,
        // which leaves the row showing only its checkbox layer.
        switch (dataBean.getHotType()) {
            case "0":
                bindHotspotItem(holder, dataBean);
                break;
            case "1":
                bindWeiboItem(holder, dataBean);
                break;
            case "2":
            case "3":
                bindWechatItem(holder, dataBean);
                break;
            case "4":
                bindOriginItem(holder, dataBean);
        }

        // Row taps are wired only if a listener was set before this bind. The lambda keeps the
        // position from bind time.
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(v -> {
                itemClickListener.onItemClick(position);
            });
        }
    }

    /**
     * Fills the wechat section for type "4". The type-1 location is the cover. Type-3 locations
     * are split by order: order 1 is the original link and any other order is the translated link.
     * Both links go to the web activity.
     */
    private void bindOriginItem(HotHistoryViewHolder holder, HotspotCollectionBean.DataBean dataBean) {
        holder.wechatLayout.setVisibility(View.VISIBLE);

        String link_origin = null;
        String link_trans = null;
        String img = null;
        for (HotspotCollectionBean.DataBean.LocationsBean location : dataBean.getLocations()){
            if (location.getLocationType() == 1) {
                img = location.getHotLocation();
            } else if (location.getLocationType() == 3) {
                if (location.getLocationOrder() == 1) {
                    link_origin = location.getHotLocation();
                } else {
                    link_trans = location.getHotLocation();
                }
            }
        }

        Glide.with(LandemexApplication.getAppContext()).load(img).centerCrop().thumbnail(0.1f)
                .placeholder(R.color.colorLightGrey).into(holder.wechatImage);
        holder.wechatTitle.setText(dataBean.getHotDescription());

        String finalLink_origin = link_origin;
        String finalLink_trans = link_trans;
        holder.hotLayout.setOnClickListener(view -> {
            Intent i = new Intent();
            i.setClass(context, WebActivity.class);
            i.putExtra("URL", finalLink_origin);
            i.putExtra("URL_TRANS", finalLink_trans);
            i.putExtra("hid", dataBean.getHid());
            context.startActivity(i);
        });
        holder.wechatTime.setText(dataBean.getHotTime());
        holder.wechatClickRate.setText(dataBean.getClickRate());

        holder.wechatVIcon.setVisibility(View.VISIBLE);
        if (dataBean.getPeople().isIsCompany()) {
            holder.wechatVIcon.setImageResource(R.drawable.hot_v_blue);
        } else {
            if (AppUtils.parseInt(dataBean.getPeople().getTitleLevel()) > 61) {
                holder.wechatVIcon.setImageResource(R.drawable.hot_v_yellow);
            } else {
                holder.wechatVIcon.setVisibility(View.INVISIBLE);
            }
        }
        holder.wechatName.setText("" + dataBean.getPeople().getPName());
        holder.wechatName.setOnClickListener(v -> {
            Intent intent = new Intent(context, ExpertPageActivity.class);
            intent.putExtra("pID", dataBean.getPeople().getPID());
            context.startActivity(intent);
        });
    }

    /**
     * Holds the views of every section at once, and only the sections a binder shows are visible.
     * imageList is created here and reused by the image-grid binders on every bind.
     */
    class HotHistoryViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout hotLayout;
        LinearLayout checkboxLayout;
        CheckBox checkBox;

        MyNineGridImageView<ImageViewInfo> imageGrid;
        List<ImageViewInfo> imageList;
        NineGridAdapter<ImageViewInfo> imageAdapter;

        RelativeLayout wechatLayout;
        ImageView wechatImage;
        TextView wechatTitle;
        TextView wechatTime;

        LinearLayout weiboLayout;
        ImageView weiboImage;
        TextView weiboTime;

        LinearLayout originLayout;
        TextView originTitle;
        TextView originTime;

        TextView wechatClickRate;
        TextView originClickRate;

        ImageView originVIcon;
        TextView originName;

        ImageView wechatVIcon;
        TextView wechatName;

        public HotHistoryViewHolder(View view) {
            super(view);

            imageList = new ArrayList<>();
            hotLayout = (RelativeLayout) view.findViewById(R.id.expert_hot_history_layout);
            checkBox = (CheckBox) view.findViewById(R.id.expert_hot_history_checkbox);
            imageGrid = (MyNineGridImageView) view.findViewById(R.id.expert_hot_history_origin_nine_pics);
            checkboxLayout = (LinearLayout) view.findViewById(R.id.layout_checkbox_hot_history);

            wechatLayout = (RelativeLayout) view.findViewById(R.id.expert_hot_history_wechat_layout);
            wechatImage = (ImageView) view.findViewById(R.id.expert_hot_history_wechat_image);
            wechatTitle = (TextView) view.findViewById(R.id.expert_hot_history_wechat_title);
            wechatTime = (TextView) view.findViewById(R.id.expert_hot_history_wechat_time);

            weiboLayout = (LinearLayout) view.findViewById(R.id.expert_hot_history_weibo_layout);
            weiboImage = (ImageView) view.findViewById(R.id.expert_hot_history_weibo_image);
            weiboTime = (TextView) view.findViewById(R.id.expert_hot_history_weibo_time);

            originLayout = (LinearLayout) view.findViewById(R.id.expert_hot_history_origin_layout);
            originTitle = (TextView) view.findViewById(R.id.expert_hot_history_origin_title);
            originTime = (TextView) view.findViewById(R.id.expert_hot_history_origin_time);

            wechatClickRate = (TextView) view.findViewById(R.id.expert_hot_history_wechat_click_rate_text);
            originClickRate = (TextView) view.findViewById(R.id.expert_hot_history_origin_click_rate_text);

            originVIcon = (ImageView) view.findViewById(R.id.expert_hot_history_origin_v);
            originName = (TextView) view.findViewById(R.id.expert_hot_history_origin_name);

            wechatVIcon = (ImageView) view.findViewById(R.id.expert_hot_history_wechat_v);
            wechatName = (TextView) view.findViewById(R.id.expert_hot_history_wechat_name);
        }
    }

    /**
     * Copies each grid thumbnail's on-screen bounds into the photoList entry with the same index,
     * so photoList needs at least as many entries as the grid has children. Bounds come from
     * getGlobalVisibleRect, then top and bottom are moved down by the status bar height. A null
     * child leaves an empty rect at the origin, which is still shifted.
     */
    final void fillImageInfo(List<ImageViewInfo> photoList, HotHistoryViewHolder holder) {

        int size = holder.imageGrid.getChildCount();

        for (int i = 0; i < size; i++) {
            View child = holder.imageGrid.getChildAt(i);
            Rect bounds = new Rect();
            if (child != null) {
                ImageView thumbView = (ImageView) child;
                thumbView.getGlobalVisibleRect(bounds);
            }
            bounds.top = bounds.top + StatusBarUtils.getStatusBarHeight();
            bounds.bottom = bounds.bottom + StatusBarUtils.getStatusBarHeight();
            photoList.get(i).setBounds(bounds);
            photoList.get(i).setUrl(photoList.get(i).getUrl());
        }
    }

    /**
     * Receives the adapter position of a tapped row.
     */
    public interface HotHistoryItemListener {
        void onItemClick(int position);
    }

    public void setItemClickListener(HotHistoryItemListener listener) {
        this.itemClickListener = listener;
    }
}
