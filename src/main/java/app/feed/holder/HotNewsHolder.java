/*
 * Binds one HotRecBean.DataBean into a recycled feed row that holds a wechat card and an origin
 * card, and picks one of them by the item's hotType. bind first re-finds the views, hides all
 * three layouts and clears the title and row click listeners. It then replaces an empty click rate
 * with "0", and bindByType fills one card with badge, name, title, images, time and click rate.
 * Author clicks open ExpertPageActivity. Item clicks log a "hotspot_detail" event and then open
 * WebActivity or HotOriginActivity.
 */
package app.feed.holder;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.landemex.android.ExpertPage.Activity.ExpertPageActivity;
import com.landemex.android.HomePage.Activity.WebActivity;
import com.landemex.android.HotPage.Activity.HotOriginActivity;
import com.landemex.android.R;
import com.landemex.android.Utils.GsonBean.HotRecBean;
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
import java.util.List;

public class HotNewsHolder extends BaseViewHolder<HotRecBean.DataBean> {
    private final String baseUrl = "https://www.feedsite.example";

    private RelativeLayout itemLayout;

    private RelativeLayout wechatLayout;
    private ImageView wechatImage;
    private TextView wechatTitle;
    private TextView wechatTime;
    private ImageView wechatVerify;
    private TextView wechatName;
    private TextView wechatClickRate;

    private LinearLayout weiboLayout;

    private LinearLayout originLayout;
    private TextView originTitle;
    private TextView originTime;
    private ImageView originVerify;
    private TextView originName;
    private MyNineGridImageView<ImageViewInfo> originImages;
    private TextView originClickRate;

    private NineGridAdapter<ImageViewInfo> imageAdapter;
    /**
     * Reused across binds: the origin binders clear and refill it, and the grid receives either
     * this list or a view of its first three entries.
     */
    List<ImageViewInfo> imageInfos = new ArrayList<>();

    public HotNewsHolder(View itemView) {
        super(itemView);
    }

    /**
     * Runs for every item placed in this row, so each step must undo what an earlier item left
     * behind.
     */
    @Override
    public void bind(final HotRecBean.DataBean bean) {
        resetViews();
        // A null or empty click rate becomes "0" on the bean itself, so the click-rate text never
        // shows an empty count.
        if (bean.getClickRate() == null || bean.getClickRate().equals("")) {
            bean.setClickRate("0");
        }
        bindByType(bean);
    }


    /**
     * Maps hotType to a layout in two steps. "0" goes to bindOriginText, "1" to bindOriginImages,
     * "2" and "3" to bindWechatPlain, and "4" to bindWechat. Any other value gives -1, which
     * matches no case, so the row stays with every layout hidden by resetViews. hotType must be
     * non-null, since a switch on a null String throws NullPointerException.
     */
    private void bindByType(HotRecBean.DataBean bean) {
        int type;
        switch (bean.getHotType()) {
            case "0":
                type = 2;
                break;
            case "1":
                type = 0;
                break;
            case "2":
                type = 1;
                break;
            case "3":
                type = 3;
                break;
            case "4":
                type = 4;
                break;
            default:
                type = -1;
                break;
        }
        switch (type) {
            case 0:
                bindOriginImages(bean);
                break;
            case 1:
                bindWechatPlain(bean);
                break;
            case 2:
                bindOriginText(bean);
                break;
            case 3:
                bindWechatPlain(bean);
                break;
            case 4:
                bindWechat(bean);
                break;
        }
    }

    /**
     * Fills the wechat card with a verify badge, author link, cover image, title, time and click
     * rate. The row click opens WebActivity with both an origin URL and a translated URL.
     */
    private void bindWechat(final HotRecBean.DataBean bean) {
        wechatLayout.setVisibility(View.VISIBLE);
        // Made visible first because a previous item may have left it INVISIBLE. A company gets
        // the blue badge; otherwise a parsed title level above 61 gets the yellow one (62 does, 61
        // does not). Anyone else keeps the space but shows nothing.
        wechatVerify.setVisibility(View.VISIBLE);
        if (bean.getPeople().isCompany()) {
            wechatVerify.setImageResource(R.drawable.hot_v_blue);
        } else if (AppUtils.parseInt(bean.getPeople().getTitleLevel()) > 61) {
            wechatVerify.setImageResource(R.drawable.hot_v_yellow);
        } else {
            wechatVerify.setVisibility(View.INVISIBLE);
        }
        wechatName.setText(bean.getPeople().getPName() + "");
        wechatName.setOnClickListener(v -> {
            Intent intent = new Intent(itemView.getContext(), ExpertPageActivity.class);
            intent.putExtra("pID", bean.getPeople().getPID());
            itemView.getContext().startActivity(intent);
        });

        // Scans every location, so getLocations must be non-null. Type 1 is the cover image and
        // type 3 is a link: order 1 is the origin URL and any other order is the translated one. A
        // later match overwrites an earlier one, and a missing type leaves its variable null.
        String wechatImageUrl = null;
        String originUrl = null;
        String transUrl = null;
        for (HotRecBean.DataBean.LocationsBean location : bean.getLocations()) {
            if (location.getLocationType() == 1) {
                wechatImageUrl = location.getHotLocation();
            } else if (location.getLocationType() == 3) {
                if (location.getLocationOrder() == 1) {
                    originUrl = location.getHotLocation();
                } else {
                    transUrl = location.getHotLocation();
                }
            }
        }
        Glide.with(LandemexApplication.getAppContext())
                .load(wechatImageUrl)
                .centerCrop()
                .thumbnail(0.1f)
                .placeholder(R.color.colorLightGrey)
                .into(wechatImage);

        wechatTitle.setText(bean.getHotDescription());

        // Copied into effectively final locals so the click lambda can capture them.
        final String finalOriginUrl = originUrl;
        final String finalTransUrl = transUrl;
        itemLayout.setOnClickListener(v -> {
            HashMap map1 = new HashMap<String, String>();
            map1.put("hid", bean.getHid());
            map1.put("detail", bean.getHotDescription());
            MobclickAgent.onEvent(LandemexApplication.getAppContext(), "hotspot_detail", map1);
            Intent intent = new Intent();
            intent.setClass(itemView.getContext(), WebActivity.class);
            intent.putExtra("URL", finalOriginUrl);
            intent.putExtra("URL_TRANS", finalTransUrl);
            intent.putExtra("liked", bean.isLiked());
            intent.putExtra("collected", bean.isCollect());
            intent.putExtra("likeNum", AppUtils.parseInt(bean.getLikeNum()));
            intent.putExtra("commentNum", bean.getCommentNum());
            intent.putExtra("hid", bean.getHid());
            itemView.getContext().startActivity(intent);
        });

        wechatTime.setText(bean.getHotTime());
        wechatClickRate.setText(bean.getClickRate());
    }

    private void bindOriginImages(final HotRecBean.DataBean bean) {
        originLayout.setVisibility(View.VISIBLE);
        if (bean.getHotDescription() != null && !bean.getHotDescription().equals("")) {
            originTitle.setText(bean.getHotDescription());
        } else {
            // GONE rather than INVISIBLE so the card closes up; resetViews makes the title visible
            // again for the next item.
            originTitle.setVisibility(View.GONE);
        }
        if (bean.getLocations() == null || bean.getLocations().isEmpty()) {
            originImages.setVisibility(View.GONE);
        } else {
            originImages.setVisibility(View.VISIBLE);
            originImages.setGap(AppUtils.dpToPx(5));

            imageInfos.clear();
            String webUrl = "";
            // Splits locations into images and the web link, and with several weibo URLs the last
            // one wins. Example: three image URLs and one weibo URL give three grid entries plus a
            // clickable title and row.
            for (int i = 0; i < bean.getLocations().size(); i++) {
                String url = bean.getLocations().get(i).getHotLocation();
                if (!url.contains("https://m.weibo.cn")) {
                    ImageViewInfo imageViewInfo = new ImageViewInfo(url);
                    imageInfos.add(imageViewInfo);
                } else {
                    webUrl = url;
                }
            }
            // Without a weibo URL no click listener is set here, so after resetViews the title and
            // row stay unclickable.
            if (!webUrl.equals("")) {
                final String finalWebUrl = webUrl;
                originTitle.setOnClickListener(v -> openWebPage(bean, finalWebUrl));
                itemLayout.setOnClickListener(v -> openWebPage(bean, finalWebUrl));
            }
            // A fresh adapter is built from this holder on every bind that has locations.
            imageAdapter = new ImagePreviewGridAdapter(this);

        }

        originVerify.setVisibility(View.VISIBLE);
        if (bean.getPeople().isCompany()) {
            originVerify.setImageResource(R.drawable.hot_v_blue);
        } else if (AppUtils.parseInt(bean.getPeople().getTitleLevel()) > 61) {
            originVerify.setImageResource(R.drawable.hot_v_yellow);
        } else {
            originVerify.setVisibility(View.INVISIBLE);
        }
        originName.setText(bean.getPeople().getPName() + "");
        originName.setOnClickListener(v -> {
            Intent intent = new Intent(itemView.getContext(), ExpertPageActivity.class);
            intent.putExtra("pID", bean.getPeople().getPID());
            itemView.getContext().startActivity(intent);
        });

        // Shows at most three images. With five entries, subList(0, 3) passes a view of the first
        // three rather than a copy.
        originImages.setAdapter(imageAdapter);
        if (imageInfos.size() > 3) {
            originImages.setImagesData(imageInfos.subList(0, 3));
        } else {
            originImages.setImagesData(imageInfos);
        }

        originTime.setText(bean.getHotTime());
        originClickRate.setText(bean.getClickRate());
    }

    /**
     * Fills the origin card for hotType "0". Every location becomes a grid image, and only the
     * title opens HotOriginActivity for the item's hid; the row itself gets no click listener
     * here.
     */
    private void bindOriginText(final HotRecBean.DataBean bean) {
        originLayout.setVisibility(View.VISIBLE);
        originVerify.setVisibility(View.VISIBLE);
        if (bean.getPeople().isCompany()) {
            originVerify.setImageResource(R.drawable.hot_v_blue);
        } else if (AppUtils.parseInt(bean.getPeople().getTitleLevel()) > 61) {
            originVerify.setImageResource(R.drawable.hot_v_yellow);
        } else {
            originVerify.setVisibility(View.INVISIBLE);
        }
        originName.setText(bean.getPeople().getPName() + "");
        originName.setOnClickListener(v -> {
            Intent intent = new Intent(itemView.getContext(), ExpertPageActivity.class);
            intent.putExtra("pID", bean.getPeople().getPID());
            itemView.getContext().startActivity(intent);
        });

        if (bean.getHotDescription() != null && !bean.getHotDescription().equals("")) {
            originTitle.setText(bean.getHotDescription());
        } else {
            originTitle.setVisibility(View.GONE);
        }
        if (bean.getLocations() == null || bean.getLocations().isEmpty()) {
            originImages.setVisibility(View.GONE);
        } else {
            originImages.setVisibility(View.VISIBLE);
            originImages.setGap(AppUtils.dpToPx(5));
            // A different adapter class from the one bindOriginImages uses, created only when
            // there are locations.
            imageAdapter = new ImagePreviewGridAdapterAlt(this);
        }
        imageInfos.clear();
        // The null check sits in the loop condition, so null locations give an empty list instead
        // of an exception.
        for (int i = 0; bean.getLocations() != null && i < bean.getLocations().size(); i++) {
            String url = bean.getLocations().get(i).getHotLocation();
            ImageViewInfo imageViewInfo = new ImageViewInfo(url);
            imageInfos.add(imageViewInfo);
        }
        originImages.setAdapter(imageAdapter);
        if (imageInfos.size() > 3) {
            originImages.setImagesData(imageInfos.subList(0, 3));
        } else {
            originImages.setImagesData(imageInfos);
        }
        originTime.setText(bean.getHotTime());
        originClickRate.setText(bean.getClickRate());

        originTitle.setOnClickListener(v -> {
            HashMap map1 = new HashMap<String, String>();
            map1.put("hid", bean.getHid());
            map1.put("detail", bean.getHotDescription());
            MobclickAgent.onEvent(LandemexApplication.getAppContext(), "hotspot_detail", map1);
            Intent intent = new Intent(itemView.getContext(), HotOriginActivity.class);
            intent.putExtra("hid", bean.getHid());
            itemView.getContext().startActivity(intent);
        });
    }

    /**
     * Shared by the title and row listeners of bindOriginImages. It logs the same analytics event
     * as the other item clicks, then opens WebActivity with the weibo URL and the item's like,
     * collect and comment state. likeNum goes through AppUtils.parseInt, while commentNum is
     * passed as the bean holds it.
     */
    private void openWebPage(final HotRecBean.DataBean bean, String webUrl) {
        HashMap map1 = new HashMap<String, String>();
        map1.put("hid", bean.getHid());
        map1.put("detail", bean.getHotDescription());
        MobclickAgent.onEvent(LandemexApplication.getAppContext(), "hotspot_detail", map1);
        Intent intent = new Intent();
        intent.setClass(itemView.getContext(), WebActivity.class);
        intent.putExtra("URL", webUrl);
        intent.putExtra("liked", bean.isLiked());
        intent.putExtra("collected", bean.isCollect());
        intent.putExtra("likeNum", AppUtils.parseInt(bean.getLikeNum()));
        intent.putExtra("commentNum", bean.getCommentNum());
        intent.putExtra("hid", bean.getHid());
        itemView.getContext().startActivity(intent);
    }

    /**
     * Fills the wechat card for hotType "2" and "3". It works like bindWechat, but every type-3
     * location feeds one URL, the last one found, and the row opens WebActivity with only that
     * URL.
     */
    private void bindWechatPlain(HotRecBean.DataBean bean) {
        wechatLayout.setVisibility(View.VISIBLE);

        String wechatImageUrl = null;
        String transUrl = null;
        // As in bindWechat, getLocations must be non-null here.
        for (HotRecBean.DataBean.LocationsBean location : bean.getLocations()) {
            if (location.getLocationType() == 1) {
                wechatImageUrl = location.getHotLocation();
            } else if (location.getLocationType() == 3) {
                transUrl = location.getHotLocation();
            }
        }
        Glide.with(LandemexApplication.getAppContext())
                .load(wechatImageUrl)
                .centerCrop()
                .thumbnail(0.1f)
                .placeholder(R.color.colorLightGrey)
                .into(wechatImage);

        wechatTitle.setText(bean.getHotDescription());

        wechatVerify.setVisibility(View.VISIBLE);
        if (bean.getPeople().isCompany()) {
            wechatVerify.setImageResource(R.drawable.hot_v_blue);
        } else if (AppUtils.parseInt(bean.getPeople().getTitleLevel()) > 61) {
            wechatVerify.setImageResource(R.drawable.hot_v_yellow);
        } else {
            wechatVerify.setVisibility(View.INVISIBLE);
        }
        wechatName.setText(bean.getPeople().getPName() + "");
        wechatName.setOnClickListener(v -> {
            Intent intent = new Intent(itemView.getContext(), ExpertPageActivity.class);
            intent.putExtra("pID", bean.getPeople().getPID());
            itemView.getContext().startActivity(intent);
        });

        final String finalTransUrl = transUrl;
        itemLayout.setOnClickListener(v -> {
            Intent intent = new Intent();
            HashMap map = new HashMap<String, String>();
            map.put("hid", bean.getHid());
            map.put("detail", bean.getHotDescription());
            MobclickAgent.onEvent(LandemexApplication.getAppContext(), "hotspot_detail", map);
            intent.setClass(itemView.getContext(), WebActivity.class);
            intent.putExtra("URL", finalTransUrl);
            intent.putExtra("liked", bean.isLiked());
            intent.putExtra("collected", bean.isCollect());
            intent.putExtra("likeNum", AppUtils.parseInt(bean.getLikeNum()));
            intent.putExtra("commentNum", bean.getCommentNum());
            intent.putExtra("hid", bean.getHid());
            itemView.getContext().startActivity(intent);
        });

        wechatTime.setText(bean.getHotTime());
        wechatClickRate.setText(bean.getClickRate());
    }

    /**
     * Must run before any binder. It refreshes the view fields and clears listeners that the
     * binders set only in some cases, so a row that showed a weibo-linked item does not keep
     * opening that page for the next item.
     */
    @SuppressLint("ResourceAsColor")
    private void resetViews() {
        // Looks the views up again on every bind, so the fields always point into this row's item
        // view.
        findViews();
        originTitle.setVisibility(View.VISIBLE);
        originTitle.setOnClickListener(null);
        itemLayout.setOnClickListener(null);
        weiboLayout.setVisibility(View.GONE);
        wechatLayout.setVisibility(View.GONE);
        originLayout.setVisibility(View.GONE);
    }

    /**
     * Each cast must match the view type in the layout, or ClassCastException is thrown.
     */
    private void findViews() {
        originImages = (MyNineGridImageView<ImageViewInfo>) findView(R.id.hot_new_origin_nine_pics);

        wechatLayout = (RelativeLayout) findView(R.id.hot_new_wechat_layout);
        wechatImage = (ImageView) findView(R.id.hot_new_wechat_image);
        wechatTitle = (TextView) findView(R.id.hot_new_wechat_title);
        wechatTime = (TextView) findView(R.id.hot_new_wechat_time);
        wechatVerify = (ImageView) findView(R.id.hot_new_wechat_v);
        wechatName = (TextView) findView(R.id.hot_new_wechat_name);
        wechatClickRate = (TextView) findView(R.id.hot_new_wechat_click_rate_text);

        weiboLayout = (LinearLayout) findView(R.id.hot_new_weibo_layout);

        originLayout = (LinearLayout) findView(R.id.hot_new_origin_layout);
        originTitle = (TextView) findView(R.id.hot_new_origin_title);
        originTime = (TextView) findView(R.id.hot_new_origin_time);
        originVerify = (ImageView) findView(R.id.hot_new_origin_v);
        originName = (TextView) findView(R.id.hot_new_origin_name);
        originClickRate = (TextView) findView(R.id.hot_new_origin_click_rate_text);

        itemLayout = (RelativeLayout) findView(R.id.hot_new_layout);
    }

    /**
     * For each child of the origin grid, stores its on-screen rectangle, moved down by the status
     * bar height, in the matching ImageViewInfo. The list needs at least as many entries as the
     * grid has children, or get throws IndexOutOfBoundsException. A null child leaves an empty
     * Rect that is still shifted. Example: a child whose visible rect has top 300, with a 60 px
     * status bar, is stored with top 360.
     */
    final void updateImageRects(List<ImageViewInfo> imageViewInfos) {
        int childCount = originImages.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View itemView = originImages.getChildAt(i);
            Rect rect = new Rect();
            if (itemView != null) {
                ((ImageView) itemView).getGlobalVisibleRect(rect);
            }
            rect.top += StatusBarUtils.getStatusBarHeight();
            rect.bottom += StatusBarUtils.getStatusBarHeight();
            imageViewInfos.get(i).setBounds(rect);
            imageViewInfos.get(i).setUrl(imageViewInfos.get(i).getUrl());
        }
    }
}
