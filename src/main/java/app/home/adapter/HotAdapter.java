/*
 * Binds hot items to rows of one layout, item_hot_new, which holds both an origin block with a
 * picture grid and a wechat block with a single image. onBindViewHolder fills in a missing click
 * rate. Then bindByType hides both blocks, clears old row listeners and maps the item's hotType
 * string to one of four bind methods. Each bind method shows its block and wires taps to the
 * expert page, a detail page or WebActivity, logging an analytics event on detail taps. Grid
 * pictures go through HotPicGridAdapter or HotPicPreviewAdapter, which read the holder's picInfos.
 * New data arrives through setHotItems and is swapped in by a posted task.
 */
package app.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.landemex.android.ExpertPage.Activity.ExpertPageActivity;
import com.landemex.android.HomePage.Activity.WebActivity;
import com.landemex.android.HotPage.Activity.HotOriginActivity;
import com.landemex.android.R;
import com.landemex.android.Utils.GsonBean.SearchHotNewBean;
import com.landemex.android.Utils.ItemModels.ImageViewInfo;
import com.landemex.android.Utils.MyNineGridImageView.MyNineGridImageView;
import com.landemex.android.Utils.MyNineGridImageView.NineGridAdapter;
import com.landemex.android.Utils.Utility.LandemexApplication;
import com.landemex.android.Utils.Utility.AppUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareListener;
import com.xieyangzhe.utils.StatusBarUtils;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.jessyan.autosize.AutoSize;

public class HotAdapter extends RecyclerView.Adapter<HotAdapter.HotViewHolder> {
    /**
     * Null until the first posted setHotItems task runs; getItemCount reports 0 until then.
     */
    private List<SearchHotNewBean.DataBean> hotItems;
    /**
     * Cast to Activity in onCreateViewHolder, so the adapter must be built with an Activity.
     */
    private Context context;
    private UMShareListener shareListener;

    public HotAdapter(Context context) {
        this.context = context;
    }

    /**
     * 绑定 hotType 为 0 的条目
     */
    private void bindGridItem(HotViewHolder holder, SearchHotNewBean.DataBean hotItem) {
        holder.originLayout.setVisibility(View.VISIBLE);
        holder.originV.setVisibility(View.VISIBLE);

        // Badge order: a company gets the blue mark; otherwise a title level above 61 gets yellow;
        // otherwise the badge is hidden but keeps its space. For example, a non-company at level
        // "62" gets yellow and one at "61" gets none.
        if (hotItem.getPeople().isIsCompany()) {
            holder.originV.setImageResource(R.drawable.hot_v_blue);
        } else if (AppUtils.parseInt(hotItem.getPeople().getTitleLevel()) > 61) {
            holder.originV.setImageResource(R.drawable.hot_v_yellow);
        } else {

            holder.originV.setVisibility(View.INVISIBLE);
        }

        // Names and descriptions go through Html.fromHtml, so markup in the server text is
        // rendered rather than shown literally.
        holder.originName.setText(Html.fromHtml(hotItem.getPeople().getPName()));
        holder.originName.setOnClickListener(view -> {
            Intent intent = new Intent(context, ExpertPageActivity.class);
            intent.putExtra("pID", hotItem.getPeople().getPID());
            context.startActivity(intent);
        });
        // A null or empty description hides the title with GONE, so it takes no space.
        if (hotItem.getHotDescription() == null || hotItem.getHotDescription().equals("")) {
            holder.originTitle.setVisibility(View.GONE);
        } else {
            holder.originTitle.setVisibility(View.VISIBLE);
            holder.originTitle.setText(Html.fromHtml(hotItem.getHotDescription()));
        }

        if (hotItem.getLocations() == null || hotItem.getLocations().isEmpty()) {
            holder.nineGrid.setVisibility(View.GONE);
        } else {
            holder.nineGrid.setVisibility(View.VISIBLE);
            holder.nineGrid.setGap(AppUtils.dpToPx(5));
            // A fresh picture adapter is made for each bind that has pictures; with no pictures
            // the holder keeps whatever adapter it already had.
            holder.picAdapter = new HotPicGridAdapter(this, holder);
        }
        holder.picInfos.clear();
        // getLocations() is checked for null on every pass, so an item without locations just
        // leaves picInfos empty.
        for (int pSub = 0; hotItem.getLocations() != null && pSub < hotItem.getLocations().size(); pSub++) {
            String imageUrl = hotItem.getLocations().get(pSub).getHotLocation();
            holder.picInfos.add(new ImageViewInfo(imageUrl));
        }
        holder.nineGrid.setAdapter(holder.picAdapter);
        // The grid shows at most the first three pictures. Five URLs give subList(0, 3), while
        // picInfos keeps all five for the preview.
        if (holder.picInfos.size() > 3) {
            holder.nineGrid.setImagesData(holder.picInfos.subList(0, 3));
        } else {
            holder.nineGrid.setImagesData(holder.picInfos);
        }
        holder.originTime.setText(hotItem.getHotTime());
        holder.originClickRate.setText(hotItem.getClickRate());
        // Tapping the title logs hotspot_detail with the hid and description, then opens
        // HotOriginActivity for that hid.
        holder.originTitle.setOnClickListener(view -> {
            HashMap<String, String> map = new HashMap<>();
            map.put("hid",hotItem.getHid());
            map.put("detail",hotItem.getHotDescription());
            MobclickAgent.onEvent(context, "hotspot_detail",map);
            Intent intent = new Intent(context, HotOriginActivity.class);
            intent.putExtra("hid",hotItem.getHid());
            context.startActivity(intent);
        });
    }
    @Override
    public int getItemCount() {
        if (hotItems == null) {
            return 0;
        }
        return hotItems.size();
    }

    /**
     * Returns the list last installed by a posted setHotItems task, so it lags behind a
     * setHotItems call until that task has run.
     */
    public List<SearchHotNewBean.DataBean> getHotItems() {
        return hotItems;
    }

    public void setHotItems(List<SearchHotNewBean.DataBean> hotItems) {
        // A copy of the new list and the refresh are posted together to the calling thread's
        // looper, so the caller's later changes to its list wait for the next call.
        List<SearchHotNewBean.DataBean> copy = new ArrayList<>(hotItems);
        new Handler().post(() -> {
            this.hotItems = copy;
            notifyDataSetChanged();
        });
    }

    /**
     * 根据type绑定View
     */
    private void bindByType(HotViewHolder holder, SearchHotNewBean.DataBean item) {
        // Holders are reused, so both blocks are hidden and the two row-level listeners cleared
        // first. Otherwise a row could keep the previous item's block or open its link.
        holder.originLayout.setVisibility(View.GONE);
        holder.wechatLayout.setVisibility(View.GONE);
        holder.hotLayout.setOnClickListener(null);
        holder.originTitle.setOnClickListener(null);
        // hotType strings map to bind cases: "1" origin, "2" and "3" weibo style, "0" grid, "4"
        // wechat. Any other string leaves type at -1, so no block is shown and the row stays
        // empty. A null hotType throws NullPointerException in this string switch.
        int type = -1;
        switch (item.getHotType()) {
            case "1":
                type = 0;
                break;
            case "2":
                type = 1;
                break;
            case "0":
                type = 2;
                break;
            case "3":
                type = 3;
                break;
            case "4":
                type = 4;
                break;
        }
        switch (type) {
            case 0:
                bindOriginItem(holder, item);
                break;
            case 1:
                bindWeiboItem(holder, item);
                break;
            case 2:
                bindGridItem(holder, item);
                break;
            case 3:
                bindWeiboItem(holder, item);
                break;
            case 4:
                bindWechatItem(holder, item);
                break;
        }
    }

    /**
     * 将数据和UI绑定在一起 (hotType 为 2 或 3)
     */
    private void bindWeiboItem(HotViewHolder holder, SearchHotNewBean.DataBean hotItem) {
        holder.wechatLayout.setVisibility(View.VISIBLE);
        String imageUrl = null;
        String url = null;
        // Locations must not be null here. Type 1 sets the image and type 3 the link, and when
        // several share a type the last one wins. For example, locations (1,a), (3,b), (1,c) give
        // image c and link b.
        for (SearchHotNewBean.DataBean.LocationsBean locationsBean : hotItem.getLocations()){
            if (locationsBean.getLocationType() == 1){
                imageUrl = locationsBean.getHotLocation();
            }else if (locationsBean.getLocationType() == 3){
                url = locationsBean.getHotLocation();
            }
        }
        // The image loads through the application context, centre-cropped, first as a thumbnail at
        // 10% size, with a grey placeholder until it arrives.
        Glide.with(LandemexApplication.getAppContext())
                .load(imageUrl)
                .centerCrop()
                .thumbnail(0.1f)
                .placeholder(R.color.colorLightGrey)
                .into(holder.wechatImage);
        holder.wechatTitle.setText(Html.fromHtml(hotItem.getHotDescription()));
        // The badge is made visible before the choice because a reused holder may still have it
        // INVISIBLE from an earlier item.
        holder.wechatV.setVisibility(View.VISIBLE);
        if (hotItem.getPeople().isIsCompany()) {
            holder.wechatV.setImageResource(R.drawable.hot_v_blue);
        } else if (AppUtils.parseInt(hotItem.getPeople().getTitleLevel()) > 61) {
            holder.wechatV.setImageResource(R.drawable.hot_v_yellow);
        } else {
            holder.wechatV.setVisibility(View.INVISIBLE);
        }
        holder.wechatName.setText(Html.fromHtml(hotItem.getPeople().getPName()));
        // Tapping the name opens ExpertPageActivity with the person's pID.
        holder.wechatName.setOnClickListener(view -> {
            Intent intent = new Intent(context, ExpertPageActivity.class);
            intent.putExtra("pID", hotItem.getPeople().getPID());
            context.startActivity(intent);
        });

        // The lambda needs an effectively final value, so the link chosen by the loop is copied
        // here.
        String finalUrl = url;
        // A tap anywhere on the row logs hotspot_detail, then opens WebActivity with the link,
        // like and collect state, and counts. likeNum goes through AppUtils.parseInt.
        holder.hotLayout.setOnClickListener(view -> {
            Intent intent = new Intent();
            intent.setClass(context, WebActivity.class);
            HashMap<String, String> map = new HashMap<>();
            map.put("hid",hotItem.getHid());
            map.put("detail",hotItem.getHotDescription());
            MobclickAgent.onEvent(context, "hotspot_detail",map);
            intent.putExtra("URL", finalUrl);
            intent.putExtra("liked",hotItem.isLiked());
            intent.putExtra("collected",hotItem.isCollect());
            intent.putExtra("likeNum",AppUtils.parseInt(hotItem.getLikeNum()));
            intent.putExtra("commentNum",hotItem.getCommentNum());
            intent.putExtra("hid",hotItem.getHid());
            context.startActivity(intent);
        });
        holder.wechatTime.setText(hotItem.getHotTime());
        holder.wechatClickRate.setText(hotItem.getClickRate());

    }

    /**
     * Caches every view of item_hot_new, plus the row's picture list and grid adapter, which the
     * bind methods replace per item.
     */
    class HotViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout originLayout;
        private TextView originTitle;
        private TextView originTime;
        private ImageView originV;
        private TextView originName;
        private TextView originClickRate;
        private MyNineGridImageView<ImageViewInfo> nineGrid;
        private RelativeLayout hotLayout;

        private RelativeLayout wechatLayout;
        private ImageView wechatImage;
        private TextView wechatTitle;
        private TextView wechatTime;
        private ImageView wechatV;
        private TextView wechatName;
        private TextView wechatClickRate;

        private LinearLayout weiboLayout;
        private ImageView weiboImage;
        private TextView weiboTime;

        final String baseUrl = "https://www.app.example";

        /**
         * All pictures of the bound item. The grid shows at most three of them, while the preview
         * adapters pass the whole list.
         */
        List<ImageViewInfo> picInfos = new ArrayList<>();
        private NineGridAdapter<ImageViewInfo> picAdapter ;

        public HotViewHolder(View itemView) {
            super(itemView);
            nineGrid = itemView.findViewById(R.id.hot_new_origin_nine_pics);
            wechatLayout = itemView.findViewById(R.id.hot_new_wechat_layout);
            wechatImage = itemView.findViewById(R.id.hot_new_wechat_image);
            wechatTitle = itemView.findViewById(R.id.hot_new_wechat_title);
            wechatTime = itemView.findViewById(R.id.hot_new_wechat_time);
            wechatV = itemView.findViewById(R.id.hot_new_wechat_v);
            wechatName = itemView.findViewById(R.id.hot_new_wechat_name);
            wechatClickRate = itemView.findViewById(R.id.hot_new_wechat_click_rate_text);

            weiboLayout = itemView.findViewById(R.id.hot_new_weibo_layout);
            weiboImage = itemView.findViewById(R.id.hot_new_weibo_image);
            weiboTime = itemView.findViewById(R.id.hot_new_weibo_time);

            originLayout = itemView.findViewById(R.id.hot_new_origin_layout);
            originTitle = itemView.findViewById(R.id.hot_new_origin_title);
            originTime = itemView.findViewById(R.id.hot_new_origin_time);
            originV = itemView.findViewById(R.id.hot_new_origin_v);
            originName = itemView.findViewById(R.id.hot_new_origin_name);
            originClickRate = itemView.findViewById(R.id.hot_new_origin_click_rate_text);

            hotLayout = itemView.findViewById(R.id.hot_new_layout);

        }

        /**
         * 记录九宫格中各图片在屏幕上的位置，供大图预览使用
         */
        final void fillPicRects(List<ImageViewInfo> items, HotViewHolder holder) {
            // Walks the grid's child views, so items must hold at least as many entries as there
            // are children.
            int count = nineGrid.getChildCount();
            for (int i = 0; i < count; i++) {
                View view = nineGrid.getChildAt(i);

                Rect rect = new Rect();

                // A null child leaves the rectangle empty before the status bar shift below.
                if (view != null) {
                    ((ImageView) view).getGlobalVisibleRect(rect);
                }
                // The visible rectangle is in global coordinates, and the status bar height is
                // added to top and bottom before the preview uses it. For example, a top of 300
                // with a 72-pixel bar becomes 372.
                rect.top += StatusBarUtils.getStatusBarHeight();
                rect.bottom += StatusBarUtils.getStatusBarHeight();
                items.get(i).setBounds(rect);
                items.get(i).setUrl(items.get(i).getUrl());
            }
        }
    }

    /**
     * 创建条目的ViewHolder
     */
    @Override
    public HotViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Adapts screen density to a design width of 410 before inflating (the true flag bases it
        // on width), so row sizes scale with the screen.
        AutoSize.autoConvertDensity((Activity) context, 410f, true);
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_hot_new, parent, false);
        return new HotViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(HotViewHolder holder, int position) {
        // Only reached once hotItems is set, because getItemCount reports 0 while it is null.
        SearchHotNewBean.DataBean item = hotItems.get(position);
        // A null or empty click rate is written back to the item itself as "0", so the text never
        // shows blank and later binds already see "0".
        if (item.getClickRate() == null || item.getClickRate().equals("")) {
            item.setClickRate("0");
        }
        bindByType(holder, item);

    }

    /**
     * 将数据和UI绑定在一起 (hotType 为 4)
     */
    private void bindWechatItem(HotViewHolder holder, SearchHotNewBean.DataBean hotItem) {
        holder.wechatLayout.setVisibility(View.VISIBLE);
        holder.wechatV.setVisibility(View.VISIBLE);
        String imageUrl = null;
        String url = null;
        String url_trans = null;
        if (hotItem.getPeople().isIsCompany()) {
            holder.wechatV.setImageResource(R.drawable.hot_v_blue);
        } else if (AppUtils.parseInt(hotItem.getPeople().getTitleLevel()) > 61) {
            holder.wechatV.setImageResource(R.drawable.hot_v_yellow);
        } else {
            holder.wechatV.setVisibility(View.INVISIBLE);
        }
        holder.wechatName.setText(Html.fromHtml(hotItem.getPeople().getPName()));
        holder.wechatName.setOnClickListener(view -> {
            Intent intent = new Intent(context, ExpertPageActivity.class);
            intent.putExtra("pID", hotItem.getPeople().getPID());
            context.startActivity(intent);
        });
        // Type 1 gives the image. Type 3 with order 1 gives the URL link, and type 3 with any
        // other order gives the URL_TRANS link. For example, (1,i), (3 order 1,a), (3 order 2,b)
        // give image i, URL a and URL_TRANS b.
        for (SearchHotNewBean.DataBean.LocationsBean locationsBean : hotItem.getLocations()){
            if (locationsBean.getLocationType() == 1){
                imageUrl = locationsBean.getHotLocation();
            }else if (locationsBean.getLocationType() == 3){
                if (locationsBean.getLocationOrder()==1){
                    url = locationsBean.getHotLocation();
                }else {
                    url_trans = locationsBean.getHotLocation();
                }
            }
        }
        Glide.with(LandemexApplication.getAppContext())
                .load(imageUrl)
                .centerCrop()
                .thumbnail(0.1f)
                .placeholder(R.color.colorLightGrey)
                .into(holder.wechatImage);
        // The title is always set here, unlike the origin style, which hides an empty description.
        holder.wechatTitle.setText(Html.fromHtml(hotItem.getHotDescription()));

        String finalUrl = url;
        String finalUrl_trans = url_trans;
        // Same extras as the weibo style plus URL_TRANS; either link is null if the item has no
        // matching location.
        holder.hotLayout.setOnClickListener(view -> {
            Intent intent = new Intent();
            intent.setClass(context, WebActivity.class);
            HashMap<String, String> map = new HashMap<>();
            map.put("hid",hotItem.getHid());
            map.put("detail",hotItem.getHotDescription());
            MobclickAgent.onEvent(context, "hotspot_detail",map);
            intent.putExtra("URL", finalUrl);
            intent.putExtra("URL_TRANS",finalUrl_trans);
            intent.putExtra("liked",hotItem.isLiked());
            intent.putExtra("collected",hotItem.isCollect());
            intent.putExtra("likeNum",AppUtils.parseInt(hotItem.getLikeNum()));
            intent.putExtra("commentNum",hotItem.getCommentNum());
            intent.putExtra("hid",hotItem.getHid());
            context.startActivity(intent);
        });
        holder.wechatTime.setText(hotItem.getHotTime());
        holder.wechatClickRate.setText(hotItem.getClickRate());
    }

    /**
     * 将数据和UI绑定在一起 (hotType 为 1)
     */
    private void bindOriginItem(HotViewHolder holder, SearchHotNewBean.DataBean hotItem) {
        holder.originLayout.setVisibility(View.VISIBLE);
        if (hotItem.getHotDescription() == null || hotItem.getHotDescription().equals("")) {
            holder.originTitle.setVisibility(View.GONE);
        } else {
            holder.originTitle.setVisibility(View.VISIBLE);
            holder.originTitle.setText(Html.fromHtml(hotItem.getHotDescription()));
        }

        if (hotItem.getLocations() == null || hotItem.getLocations().isEmpty()) {
            holder.nineGrid.setVisibility(View.GONE);
        } else {
            holder.nineGrid.setVisibility(View.VISIBLE);
            holder.nineGrid.setGap(AppUtils.dpToPx(5));
            holder.picInfos.clear();
            String url = "";
            for (int pSub = 0; pSub < hotItem.getLocations().size(); pSub++) {
                String imageUrl = hotItem.getLocations().get(pSub).getHotLocation();
                // 微博原文链接不作为图片，单独处理
                if (imageUrl.contains("https://m.weibo.cn")) {
                    // If several weibo links are present, the last one is kept.
                    url = imageUrl;
                    continue;
                }
                holder.picInfos.add(new ImageViewInfo(imageUrl));
            }
            // Only with a weibo link does the title open WebActivity. Without one the title has no
            // listener, because bindByType cleared it.
            if (!url.equals("")) {
                String finalUrl = url;
                holder.originTitle.setOnClickListener(view -> {
                    Intent intent = new Intent();
                    intent.setClass(context, WebActivity.class);
                    HashMap<String, String> map = new HashMap<>();
                    map.put("hid",hotItem.getHid());
                    map.put("detail",hotItem.getHotDescription());
                    MobclickAgent.onEvent(context, "hotspot_detail",map);
                    intent.putExtra("URL", finalUrl);
                    intent.putExtra("liked",hotItem.isLiked());
                    intent.putExtra("collected",hotItem.isCollect());
                    intent.putExtra("likeNum",AppUtils.parseInt(hotItem.getLikeNum()));
                    intent.putExtra("commentNum",hotItem.getCommentNum());
                    intent.putExtra("hid",hotItem.getHid());
                    context.startActivity(intent);
                });
            }
            // This style uses HotPicPreviewAdapter, while the grid style uses HotPicGridAdapter.
            holder.picAdapter = new HotPicPreviewAdapter(this, holder);
        }
        holder.originV.setVisibility(View.VISIBLE);
        if (hotItem.getPeople().isIsCompany()) {
            holder.originV.setImageResource(R.drawable.hot_v_blue);
        } else if (AppUtils.parseInt(hotItem.getPeople().getTitleLevel()) > 61) {
            holder.originV.setImageResource(R.drawable.hot_v_yellow);
        } else {
            holder.originV.setVisibility(View.INVISIBLE);
        }
        holder.originName.setText(Html.fromHtml(hotItem.getPeople().getPName()));
        holder.originName.setOnClickListener(view -> {
            Intent intent = new Intent(context, ExpertPageActivity.class);
            intent.putExtra("pID", hotItem.getPeople().getPID());
            context.startActivity(intent);
        });
        holder.nineGrid.setAdapter(holder.picAdapter);
        // As in bindGridItem, at most three pictures show: four entries in picInfos display
        // indices 0 to 2.
        if (holder.picInfos.size() > 3) {
            holder.nineGrid.setImagesData(holder.picInfos.subList(0, 3));
        } else {
            holder.nineGrid.setImagesData(holder.picInfos);
        }
        holder.originTime.setText(hotItem.getHotTime());
        holder.originClickRate.setText(hotItem.getClickRate());
    }
}
