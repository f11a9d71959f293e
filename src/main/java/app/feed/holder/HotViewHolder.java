/*
 * Binds one hot-feed item into a row with a shared header and one of several content layouts. bind
 * runs bindHeader first, which looks up every view and fills author name, time, description,
 * avatar, badge and follow button. It then runs bindContent, which picks the content layout from
 * the item's hotType string. The follow button changes its look at once and then calls the follow
 * or unfollow API, and the item's followed flag changes only when the server reports success.
 * imageInfos is filled by the image-grid layout and read back by setImageRects to record where
 * each grid picture sits on screen.
 */
package app.feed.holder;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.landemex.android.ExpertPage.Activity.ExpertPageActivity;
import com.landemex.android.HomePage.Activity.WebActivity;
import com.landemex.android.R;
import com.landemex.android.Utils.GsonBean.AddFollowExpertBean;
import com.landemex.android.Utils.GsonBean.HotBean;
import com.landemex.android.Utils.GsonBean.UnfollowExpertBean;
import com.landemex.android.Utils.ItemModels.ImageViewInfo;
import com.landemex.android.Utils.Layout.ScaleImageView;
import com.landemex.android.Utils.Layout.CenterInsideImageTarget;
import com.landemex.android.Utils.MyNineGridImageView.MyNineGridImageView;
import com.landemex.android.Utils.MyNineGridImageView.NineGridAdapter;
import com.landemex.android.Utils.Utility.LandemexApplication;
import com.xieyangzhe.utils.StatusBarUtils;
import com.xieyangzhe.utils.ToastUtils;

import com.bumptech.glide.Glide;
import app.net.api.ApiClient;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class HotViewHolder extends BaseViewHolder<HotBean.DataBean> {
    private ImageView headImage;
    private TextView nameText;
    private TextView descriptionText;
    private TextView timeText;
    private LinearLayout wechatLayout;
    private ImageView wechatImage;
    private TextView wechatLink;
    private LinearLayout weiboLayout;
    private ScaleImageView weiboImage;
    private TextView deleteText;

    Button followButton;

    private ImageView vTag;

    /**
     * Prefix for avatar paths that do not contain "http".
     */
    private final String baseUrl = "https://www.app-site.example";


    /**
     * Set from the item in bindHeader, falling back to 0 when the value cannot be read.
     */
    private int likeNum;
    private int commentNum;


    private MyNineGridImageView<ImageViewInfo> nineGrid;
    private NineGridAdapter<ImageViewInfo> gridAdapter;
    /**
     * Holds the grid's current picture entries. It is rebuilt on each image-grid bind and read by
     * setImageRects, so it reflects the last item bound as a grid.
     */
    private List<ImageViewInfo> imageInfos = new ArrayList<>();


    public HotViewHolder(View view) {
        super(view);
    }


    /**
     * Card for hotType "4". It shows the shared link layout with a cover and a caption, hides the
     * description, and opens WebActivity with two URLs on tap.
     */
    private void bindWechatCard(final HotBean.DataBean dataBean) {
        descriptionText.setVisibility(View.GONE);
        wechatLayout.setVisibility(View.VISIBLE);
        weiboLayout.setVisibility(View.GONE);
        nineGrid.setVisibility(View.GONE);
        String coverUrl = null;
        String webUrl = null;
        String webUrlTransitional = null;
        // Location type 1 gives the cover; type 3 gives the page URL when its order is 1 and the
        // transitional URL otherwise. If several entries match, the last one wins, and a missing
        // one stays null.
        for (HotBean.DataBean.LocationsBean locationsBean : dataBean.getLocations()) {
            if (locationsBean.getLocationType() == 1) {
                coverUrl = locationsBean.getHotLocation();
            } else if (locationsBean.getLocationType() == 3) {
                if (locationsBean.getLocationOrder() == 1) {
                    webUrl = locationsBean.getHotLocation();
                } else {
                    webUrlTransitional = locationsBean.getHotLocation();
                }
            }
        }
        // Loads a 10% size thumbnail first, shows a grey placeholder meanwhile and the no-image
        // drawable on failure.
        Glide.with(LandemexApplication.getAppContext()).load(coverUrl).centerCrop()
                .thumbnail(0.1f)
                .placeholder(R.color.colorMediumGray)
                .error(R.drawable.im_pub_no_image)
                .into(
                        wechatImage);

        wechatLink.setText(dataBean.getHotDescription());

        // Copied into effectively final locals so the click lambda can capture them, since the
        // loop reassigns the originals.
        final String finalWebUrl = webUrl;
        final String finalWebUrlTransitional = webUrlTransitional;
        wechatLayout.setOnClickListener(view -> {
            Intent intent = new Intent();
            intent.setClass(itemView.getContext(), WebActivity.class);
            intent.putExtra("URL", finalWebUrl);
            intent.putExtra("URL_TRANS", finalWebUrlTransitional);
            itemView.getContext().startActivity(intent);
        });


    }

    /**
     * Card for hotType "2": every location URL, whatever its type, becomes one grid picture, and
     * the description stays visible.
     */
    private void bindImageGrid(HotBean.DataBean dataBean) {
        wechatLayout.setVisibility(View.GONE);
        weiboLayout.setVisibility(View.GONE);
        nineGrid.setVisibility(View.VISIBLE);
        descriptionText.setVisibility(View.VISIBLE);


        nineGrid.setGap(10); // 设置图片间隙

        // A fresh adapter is created on each bind and given this holder.
        gridAdapter = new HotImageAdapter(this);

        // Cleared first so a recycled row does not keep the previous item's pictures.
        imageInfos.clear();
        for (int i = 0; i < dataBean.getLocations().size(); i++) {
            String imgUrl = dataBean.getLocations().get(i).getHotLocation();
            ImageViewInfo imageViewInfo = new ImageViewInfo(imgUrl);
            imageInfos.add(imageViewInfo);
        }

        nineGrid.setAdapter(gridAdapter);
        nineGrid.setImagesData(imageInfos);
    }

    /**
     * Styles the button from the item's followed flag and installs a listener that re-reads the
     * flag at tap time, so the same listener both follows and unfollows.
     */
    private void bindFollowButton(final HotBean.DataBean dataBean) {
        //判断是否关注
        if (dataBean.isFollowed()) {
            followButton.setBackgroundResource(R.drawable.follow_button_pressed);
            followButton.setText("已关注");
            followButton.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            followButton.setBackgroundResource(R.drawable.follow_button);
            followButton.setText("+ 关注");
            followButton.setTextColor(Color.parseColor("#FFFFFF"));
        }

        //关注按钮的点击事件
        followButton.setOnClickListener(v -> {
            if (dataBean.isFollowed()) {
                unfollow(dataBean.getPeople().getPID(), dataBean);
            } else {
                follow(dataBean.getPeople().getPID(), dataBean);
            }
        });
    }

    /**
     * Must run before bindContent, because it performs all view lookups, including nineGrid, which
     * the content binders use.
     */
    @SuppressLint("ResourceAsColor")
    private void bindHeader(HotBean.DataBean dataBean) {
        findViews();

        // Any failure to read or parse the like count, such as non-numeric text, falls back to 0.
        try {
            likeNum = Integer.valueOf(dataBean.getLikeNum());
        } catch (Exception e) {
            likeNum = 0;
        }

        try {
            commentNum = dataBean.getCommentNum();
        } catch (Exception e) {
            commentNum = 0;
        }

        nameText.setText(dataBean.getPeople().getPName());
        descriptionText.setText(dataBean.getHotDescription());

        timeText.setText(dataBean.getHotTime());

        headImage.setOnClickListener(view -> {
            Intent intent = new Intent(itemView.getContext(), ExpertPageActivity.class);
            intent.putExtra("pID", dataBean.getPeople().getPID());
            itemView.getContext().startActivity(intent);
        });
        nameText.setOnClickListener(view -> {
            Intent intent = new Intent(itemView.getContext(), ExpertPageActivity.class);
            intent.putExtra("pID", dataBean.getPeople().getPID());
            itemView.getContext().startActivity(intent);
        });
        // nineGrid is not in findViews; it is looked up here, after the other views, and reused by
        // every content binder.
        nineGrid = (MyNineGridImageView<ImageViewInfo>) findView(R.id.nine_pics);

        if (dataBean.getPeople().getPhotoLocation() != null) {
            String url;
            // An avatar path containing "http" anywhere is used as is; otherwise it is appended to
            // baseUrl, e.g. "/a.png" becomes baseUrl + "/a.png". A null path skips the load.
            if (dataBean.getPeople().getPhotoLocation().contains("http")) {
                url = dataBean.getPeople().getPhotoLocation();
            } else {
                url = baseUrl + dataBean.getPeople().getPhotoLocation();
            }
            Glide.with(LandemexApplication.getAppContext()).load(url)
                    .asBitmap()
                    .fitCenter()
                    .placeholder(R.color.colorLightGrey)
                    .error(R.drawable.im_pub_no_image)
                    .into(
                            new CenterInsideImageTarget(headImage));
        }


        int titleLevel;

        // A missing or non-numeric title level counts as 0.
        try {
            titleLevel = Integer.parseInt(dataBean.getPeople().getTitleLevel());
        } catch (Exception e) {
            e.printStackTrace();
            titleLevel = 0;
        }
        // Company accounts get the blue badge regardless of level. Otherwise a level of 62 or more
        // gets v_tri, and 61 or below hides the badge.
        vTag.setVisibility(View.VISIBLE);
        if (dataBean.getPeople().isCompany()) {
            vTag.setImageResource(R.drawable.v_blue);
        } else if (titleLevel > 61) {
            vTag.setImageResource(R.drawable.v_tri);
        } else {
            vTag.setVisibility(View.GONE);
        }

        bindFollowButton(dataBean);
    }

    private void bindContent(HotBean.DataBean dataBean) {
        // "1" and "3" share the link card. Any value other than "0" to "4" binds no content layout
        // and leaves the row's layouts as previously set.
        switch (dataBean.getHotType()) {
            case "0":
                bindWeiboCard(dataBean);
                break;
            case "1":
                bindLinkCard(dataBean);
                break;
            case "2":
                bindImageGrid(dataBean);
                break;
            case "3":
                bindLinkCard(dataBean);
                break;
            case "4":
                bindWechatCard(dataBean);
                break;
        }

    }

    /**
     * Card for hotType "1" and "3". It works like the wechat card, but every type-3 location
     * overwrites webUrl, so the last one is opened, and no transitional URL is sent.
     */
    private void bindLinkCard(final HotBean.DataBean dataBean) {
        descriptionText.setVisibility(View.GONE);
        wechatLayout.setVisibility(View.VISIBLE);
        weiboLayout.setVisibility(View.GONE);
        nineGrid.setVisibility(View.GONE);
        String coverUrl = null;
        String webUrl = null;
        for (HotBean.DataBean.LocationsBean locationsBean : dataBean.getLocations()) {
            if (locationsBean.getLocationType() == 1) {
                coverUrl = locationsBean.getHotLocation();
            } else if (locationsBean.getLocationType() == 3) {
                webUrl = locationsBean.getHotLocation();
            }
        }
        Glide.with(LandemexApplication.getAppContext()).load(coverUrl).centerCrop()
                .thumbnail(0.1f)
                .placeholder(R.color.colorMediumGray)
                .error(R.drawable.im_pub_no_image)
                .into(
                        wechatImage);

        wechatLink.setText(dataBean.getHotDescription());

        final String finalWebUrl = webUrl;
        wechatLayout.setOnClickListener(view -> {
            Intent intent = new Intent();
            intent.setClass(itemView.getContext(), WebActivity.class);
            intent.putExtra("URL", finalWebUrl);
            itemView.getContext().startActivity(intent);

        });
    }

    /**
     * Card for hotType "0": a single cover image that opens WebActivity with the last type-3
     * location's URL.
     */
    private void bindWeiboCard(final HotBean.DataBean dataBean) {
        wechatLayout.setVisibility(View.GONE);
        weiboLayout.setVisibility(View.VISIBLE);
        nineGrid.setVisibility(View.GONE);

        // Descriptions shorter than three characters are hidden.
        if (dataBean.getHotDescription().length() < 3) {
            descriptionText.setVisibility(View.GONE);
        }

        String coverUrl = null;
        String webUrl = null;
        for (HotBean.DataBean.LocationsBean locationsBean : dataBean.getLocations()) {
            if (locationsBean.getLocationType() == 1) {
                coverUrl = locationsBean.getHotLocation();
            } else if (locationsBean.getLocationType() == 3) {
                webUrl = locationsBean.getHotLocation();
            }
        }
        Glide.with(LandemexApplication.getAppContext()).load(coverUrl).placeholder(R.color.colorLightGrey).into(
                weiboImage);


        final String finalWebUrl = webUrl;
        weiboImage.setOnClickListener(view -> {
            Intent intent = new Intent();
            intent.setClass(itemView.getContext(), WebActivity.class);
            intent.putExtra("URL", finalWebUrl);
            itemView.getContext().startActivity(intent);
        });
    }


    @Override
    public void bind(HotBean.DataBean dataBean) {
        bindHeader(dataBean);
        bindContent(dataBean);
    }



    /**
     * Fetches every header and card view except nineGrid; each call after the first is served from
     * the base class cache.
     */
    private void findViews() {
        headImage = (ImageView) findView(R.id.people_head);
        nameText = (TextView) findView(R.id.people_name);
        descriptionText = (TextView) findView(R.id.hot_description);
        timeText = (TextView) findView(R.id.hot_time);


        wechatLayout = (LinearLayout) findView(R.id.wechat_layout);
        wechatImage = (ImageView) findView(R.id.wechat_img);
        wechatLink = (TextView) findView(R.id.wechat_link);


        weiboLayout = (LinearLayout) findView(R.id.weibo_layout);
        weiboImage = (ScaleImageView) findView(R.id.weibo_image);

        deleteText = (TextView) findView(R.id.hot_delete);

        followButton = (Button) findView(R.id.button_follow);

        vTag = (ImageView) findView(R.id.hot_comment_v_tag);
    }

    /**
     * Switches the button to the unfollowed look before the request is sent, then asks the API to
     * unfollow pid. dataBean's flag becomes false only on a success reply; a failed reply or an
     * error only shows toasts.
     */
    private void unfollow(String pid, final HotBean.DataBean dataBean) {
        followButton.setBackgroundResource(R.drawable.follow_button);
        followButton.setText("+ 关注");
        followButton.setTextColor(Color.parseColor("#FFFFFF"));

        Observer<UnfollowExpertBean> observer = new Observer<UnfollowExpertBean>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(UnfollowExpertBean unfollowExpertBean) {
                if (unfollowExpertBean.getCode().equals("-1") || unfollowExpertBean.getMsg().equals("error")) {
                    ToastUtils.show("" + unfollowExpertBean.getData());
                    ToastUtils.show("取消关注失败");

                } else {
                    dataBean.setFollowed(false);
                    ToastUtils.show("取消关注成功");
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.show("取消关注失败");
                e.printStackTrace();
            }

            @Override
            public void onComplete() {

            }
        };

        ApiClient.getInstance().unfollowExpert(observer, pid);
    }

    /**
     * Switches the button to the followed look at once, then asks the API to follow pid; dataBean
     * becomes followed only on a success reply.
     */
    private void follow(String pid, final HotBean.DataBean dataBean) {
        followButton.setBackgroundResource(R.drawable.follow_button_pressed);
        followButton.setText("已关注");
        followButton.setTextColor(Color.parseColor("#FFFFFF"));

        Observer<AddFollowExpertBean> observer = new Observer<AddFollowExpertBean>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(AddFollowExpertBean addFollowExpertBean) {
                if (addFollowExpertBean.getCode().equals("-1") || addFollowExpertBean.getMsg().equals("error")) {
                    ToastUtils.show("" + addFollowExpertBean.getData());
                    // Re-runs the button's click listener. dataBean is still unfollowed here, so
                    // the listener calls follow again with the same item.
                    followButton.callOnClick();

                } else {
                    dataBean.setFollowed(true);
                    ToastUtils.show("关注成功");
                }

            }

            @Override
            public void onError(Throwable e) {
                // A network error shows a toast but leaves the button in the followed look.
                ToastUtils.show("关注失败");
                e.printStackTrace();
            }

            @Override
            public void onComplete() {

            }
        };

        ApiClient.getInstance().addFollowExpert(observer, pid);
    }

    /**
     * Records each grid picture's on-screen rectangle into originalInfos, with entry i matching
     * grid child i. It needs imageInfos to hold at least one entry and originalInfos to hold at
     * least as many entries as the children counted.
     */
    final void setImageRects(List<ImageViewInfo> originalInfos) {
        int size = nineGrid.getChildCount();
        // When the last entry is the add-picture placeholder URL, the last child is left out of
        // the count.
        if (imageInfos.get(imageInfos.size() - 1).getUrl().equals("R.drawable.hot_add")) {
            size--;
        }
        for (int i = 0; i < size; i++) {
            View view = nineGrid.getChildAt(i);
            Rect bounds = new Rect();
            // A missing child leaves the rect at all zeros before the shift below.
            if (view != null) {
                ((ImageView) view).getGlobalVisibleRect(bounds);
            }
            //需要加上状态栏的高度
            bounds.top += StatusBarUtils.getStatusBarHeight();
            // Both edges move by the same amount, so the height is kept; e.g. top 100 with a 60 px
            // bar becomes 160.
            bounds.bottom += StatusBarUtils.getStatusBarHeight();
            originalInfos.get(i).setBounds(bounds);
            originalInfos.get(i).setUrl(originalInfos.get(i).getUrl());
        }
    }
}
