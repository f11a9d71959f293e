/*
 * Shows one hotspot post and lets the user like, collect, share, comment on or delete it. onCreate
 * resolves the post id, binds the views and starts the detail request. HotDetailObserver then
 * calls bindDetail, which fills the screen and wires the comment, profile and delete actions. A
 * like or collect tap adds or removes depending on the liked and collected fields. bindDetail
 * seeds those fields, and the observers in this package update them through package-private
 * access. HotImageAdapter calls computeImageRects before opening an image preview.
 */
package com.landemex.android.HotPage.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.landemex.android.ExpertPage.Activity.ExpertPageActivity;
import com.landemex.android.R;
import com.landemex.android.Utils.GsonBean.HotDetailBean;
import com.landemex.android.Utils.ItemModels.ImageViewInfo;
import com.landemex.android.Utils.Layout.CenterInsideImageTarget;
import com.landemex.android.Utils.Layout.LoadingDialog;
import com.landemex.android.Utils.MyNineGridImageView.MyNineGridImageView;
import com.landemex.android.Utils.MyNineGridImageView.NineGridAdapter;
import com.landemex.android.Utils.Utility.AppUtils;
import com.landemex.android.Utils.Utility.CollectionSelectDialog;
import com.landemex.android.Utils.Utility.ShareUtil;
import com.landemex.android.Utils.Utility.LandemexApplication;
import com.xieyangzhe.utils.StatusBarUtils;

import app.net.api.ApiClient;
import com.bumptech.glide.Glide;
import app.widget.dialog.DialogButtonListener;
import app.widget.dialog.DialogActionListener;
import app.widget.dialog.DialogHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * 原创动态详情就是动态
 */

public class HotOriginActivity extends AppCompatActivity {


    /**
     * The post id, taken from the "hid" extra or a link query. It stays null when neither is
     * present and is then passed unchanged to every request.
     */
    private String hotId;
    private ImageView headImage;
    private TextView nameText, descriptionText, timeText;
    private MyNineGridImageView<ImageViewInfo> picsView;

    /**
     * Fields without private are shared with the observers in this package, which switch their
     * visibility and state while requests run.
     */
    NestedScrollView wholeScrollView;
    ConstraintLayout errorLayout, loadingLayout;

    private NineGridAdapter<ImageViewInfo> adapter;
    private Toolbar toolbar;

    private ImageView vTagImage;
    private TextView deleteButton;
    RelativeLayout likeButton, collectButton;
    private RelativeLayout forwardButton, commentButton;
    ImageView likeImage, collectImage;
    TextView likeText, collectText;
    private TextView commentText;
    LinearLayout bottomLayout, collectLayout, likeLayout;
    ProgressBar collectProgress, likeProgress;
    /**
     * Prefix for profile photo paths that don't contain "http".
     */
    private final String baseUrl = "https://www.site.example";

    /**
     * Rebuilt from the post's locations on each bindDetail; computeImageRects inspects its last
     * entry.
     */
    private List<ImageViewInfo> imageList = new ArrayList<>();

    /**
     * Seeded by bindDetail and updated by LikeObserver. liked and collected decide whether a tap
     * adds or removes.
     */
    boolean liked = false, collected = false;
    int likeNum = 0, pageOffset = 0, commentCount = 0;

    /**
     * Created in onCreate; DeleteHotspotObserver shows and dismisses it around the delete request.
     */
    LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hot_origin);
        Intent intent = getIntent();
        if (intent != null) {
            hotId = intent.getStringExtra("hid");
            // The extra wins when it is present and non-empty. Otherwise a launch through a link
            // URI is checked, so a URI whose query is id=42 gives the id "42".
            if (hotId == null || hotId.equals("")) {
                Uri uri = getIntent().getData();
                if (uri != null) {
                    hotId = uri.getQueryParameter("id");
                }
            }
        }
        // Views must be bound before loadDetail, because HotDetailObserver touches bottomLayout,
        // wholeScrollView and loadingLayout as soon as it subscribes.
        initViews();
        loadingDialog = new LoadingDialog(this, R.style.CustomDialog);
        loadDetail();
    }

    private void cancelCollect() {
        UncollectObserver uncollectObserver = new UncollectObserver(this);
        // removeCollectedHotspots takes a set of ids, so this post's single id is wrapped in one.
        HashSet<String> values = new HashSet<>();
        values.add(hotId);
        ApiClient.getInstance().removeCollectedHotspots(uncollectObserver, values);
    }

    private void cancelLike() {
        CancelLikeObserver cancelLikeObserver = new CancelLikeObserver(this);
        ApiClient.getInstance().removeLikeType1(cancelLikeObserver, hotId);
    }

    private void initViews() {
        deleteButton = findViewById(R.id.hot_origin_page_button_delete);
        headImage = findViewById(R.id.hot_detail_people_head);
        nameText = findViewById(R.id.hot_detail_people_name);
        descriptionText = findViewById(R.id.hot_detail_description);
        timeText = findViewById(R.id.hot_detail_hot_time);
        picsView = findViewById(R.id.hot_detail_nine_pics);
        toolbar = findViewById(R.id.toolbar_hot_origin_page);
        errorLayout = findViewById(R.id.hot_origin_page_error);
        vTagImage = findViewById(R.id.hot_origin_page_v_tag);
        collectButton = findViewById(R.id.hot_button_collect);
        commentButton = findViewById(R.id.hot_button_comment);
        forwardButton = findViewById(R.id.hot_button_forward);
        likeButton = findViewById(R.id.hot_button_like);
        likeImage = findViewById(R.id.hot_image_like);
        collectImage = findViewById(R.id.hot_image_collct);
        collectText = findViewById(R.id.hot_text_collect);
        commentText = findViewById(R.id.hot_text_comment);
        likeText = findViewById(R.id.hot_text_like);
        bottomLayout = findViewById(R.id.hot_bottom);
        loadingLayout = findViewById(R.id.hot_origin_page_loading);
        wholeScrollView = findViewById(R.id.layout_whole_hot_origin_page);
        collectLayout = findViewById(R.id.hot_layout_collect);
        collectProgress = findViewById(R.id.hot_loding_collect);
        likeLayout = findViewById(R.id.hot_layout_like);
        likeProgress = findViewById(R.id.hot_loding_like);

        toolbar.setTitle("动态详情");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.back);
        toolbar.setNavigationOnClickListener((view) -> {
            finish();
        });

        // Nothing flips locally on the tap. For a like, LikeObserver sets liked and recolours the
        // icon only once the server answers.
        likeButton.setOnClickListener((view) -> {
            if (liked) {
                cancelLike();
            } else {
                like();
            }
        });

        collectButton.setOnClickListener((view) -> {
            if (collected) {
                cancelCollect();
            } else {
                collect();
            }
        });

        // Sharing needs only the id, so it is wired here rather than after the detail loads.
        forwardButton.setOnClickListener((view -> ShareUtil.shareHotspot(this, hotId)));
    }

    /**
     * HotDetailObserver passes the response on to bindDetail.
     */
    private void loadDetail() {
        HotDetailObserver Observer = new HotDetailObserver(this);
        ApiClient.getInstance().getHotspotDetail(Observer, hotId);
    }

    private void collect() {
        // Collecting takes two steps: the dialog supplies the chosen folder id, then loadCourse
        // posts this post into that folder.
        CollectionSelectDialog selecter = new CollectionSelectDialog(this, folderId -> loadCourse(hotId, folderId));
        Log.d("", ":" + selecter.toString());
    }

    final void bindDetail(HotDetailBean bean) {
        // A null bean, a code of "-1" or data equal to "error" leaves the content unfilled and
        // shows the error view.
        if (bean == null || bean.getCode().equals("-1") || bean.getData().equals("error")) {
            errorLayout.setVisibility(View.VISIBLE);
        } else {
            errorLayout.setVisibility(View.GONE);
            liked = bean.getData().isLiked();
            collected = bean.getData().isCollect();
            likeNum = AppUtils.parseInt(bean.getData().getLikeNum());
            // The comment count is the size of the comment list in the detail response.
            commentCount = bean.getData().getComments().size();
            likeText.setText(likeNum + "");
            commentText.setText(commentCount + "");
            // The comment button is wired only after a successful bind, so it does nothing before
            // the detail has loaded.
            commentButton.setOnClickListener((view) -> {
                Intent intent = new Intent(this, HotCommentActivity.class);
                intent.putExtra("hid", hotId);
                startActivity(intent);
            });
            // Liked and collected states use the accent colour; the other states use a mid grey.
            if (liked) {
                likeImage.setColorFilter(getResources().getColor(R.color.colorAccent));
                likeText.setTextColor(getResources().getColor(R.color.colorAccent));
            } else {
                likeImage.setColorFilter(Color.parseColor("#666666"));
                likeText.setTextColor(Color.parseColor("#666666"));
            }

            if (collected) {
                collectImage.setColorFilter(getResources().getColor(R.color.colorAccent));
                collectText.setTextColor(getResources().getColor(R.color.colorAccent));
            } else {
                collectImage.setColorFilter(Color.parseColor("#666666"));
                collectText.setTextColor(Color.parseColor("#666666"));
            }

            // Company accounts get the blue badge, everyone else the other one.
            if (bean.getData().getPeople().isCompany()) {
                vTagImage.setImageResource(R.drawable.v_blue);
            } else {
                vTagImage.setImageResource(R.drawable.v_tri);
            }
            nameText.setText(bean.getData().getPeople().getPName());
            descriptionText.setText("" + bean.getData().getHotDescription().replace("http", " http"));
            timeText.setText(bean.getData().getHotTime());
            // The avatar and the name both open the author's profile page with the author's pID.
            headImage.setOnClickListener((view) -> {
                Intent intent = new Intent(this, ExpertPageActivity.class);
                intent.putExtra("pID", bean.getData().getPeople().getPID());
                startActivity(intent);
            });
            nameText.setOnClickListener((view) -> {
                Intent intent = new Intent(this, ExpertPageActivity.class);
                intent.putExtra("pID", bean.getData().getPeople().getPID());
                startActivity(intent);
            });
            // Photo paths containing "http" are used as they are, and others are joined to
            // baseUrl, so "/img/a.jpg" becomes baseUrl followed by "/img/a.jpg". Glide gets the
            // application context, so the load follows the app's lifecycle rather than this
            // screen's.
            if (bean.getData().getPeople().getPhotoLocation() != null) {
                String photoURL;
                if (bean.getData().getPeople().getPhotoLocation().contains("http")) {
                    photoURL = bean.getData().getPeople().getPhotoLocation();
                } else {
                    photoURL = baseUrl + bean.getData().getPeople().getPhotoLocation();
                }
                Glide.with(LandemexApplication.getAppContext())
                        .load(photoURL)
                        .asBitmap()
                        .fitCenter()
                        .placeholder(R.color.colorLightGrey)
                        .error(R.drawable.im_pub_no_image)
                        .into(new CenterInsideImageTarget(headImage));
            }

            picsView.setGap(10);

            // Each bind creates a new adapter and clears imageList first, so a repeated bind does
            // not duplicate images. The adapter is set before the data.
            adapter = new HotImageAdapter(this);
            imageList.clear();
            for (int i = 0; i < bean.getData().getLocations().size(); i++) {
                String url = bean.getData().getLocations().get(i).getHotLocation();
                imageList.add(new ImageViewInfo(url));
            }
            picsView.setAdapter(adapter);
            picsView.setImagesData(imageList);

            // Only owners get the delete button shown and wired. Confirming deletes by the hid in
            // the response; cancelling just dismisses the dialog.
            if (bean.getData().isOwner()) {
                deleteButton.setVisibility(View.VISIBLE);
                deleteButton.setOnClickListener((view) -> {
                    // 弹出对话框
                    DialogHelper.Builder builder = new DialogHelper.Builder(HotOriginActivity.this);
                    builder.setMessage("确定删除？").
                            setPositiveButton("确定", (DialogActionListener) dialog -> deleteHotspot(bean.getData().getHid())).
                            setNegativeButton("取消", (DialogButtonListener) Dialog::dismiss)
                            .create().show();
                });
            }
        }
    }

    /**
     * LikeObserver locks the like button until this request ends.
     */
    private void like() {
        LikeObserver LikeObserver = new LikeObserver(this);
        ApiClient.getInstance().addLikeType1(LikeObserver, hotId);
    }

    private void deleteHotspot(String hid) {
        // The id comes from the response rather than hotId, and DeleteHotspotObserver hands that
        // same id back in the activity result.
        DeleteHotspotObserver DeleteSpotObserver = new DeleteHotspotObserver(this, hid);
        ApiClient.getInstance().deleteHotspot(DeleteSpotObserver, hid);
    }

    /**
     * Writes each thumbnail's screen bounds into imgs before a preview opens. The grid's child
     * count is used, minus one when imageList ends with the "R.drawable.hot_add" entry, so four
     * children with that entry give three rects. imageList must hold at least one entry, since its
     * last element is read first. imgs needs an entry for each counted child.
     */
    void computeImageRects(List<ImageViewInfo> imgs) {
        int count = picsView.getChildCount();
        if (imageList.get(imageList.size() - 1).getUrl().equals("R.drawable.hot_add")) {
            count--;
        }
        for (int i = 0; i < count; i++) {
            View view = picsView.getChildAt(i);
            Rect bounds = new Rect();
            if (view != null)
                ((ImageView) view).getGlobalVisibleRect(bounds);
            // Both edges move down by the status bar height, so a rect from 300 to 500 with a
            // 72-pixel bar becomes 372 to 572. A null child still gets this shifted empty rect.
            bounds.top += StatusBarUtils.getStatusBarHeight();
            bounds.bottom += StatusBarUtils.getStatusBarHeight();
            imgs.get(i).setBounds(bounds);
            imgs.get(i).setUrl(imgs.get(i).getUrl());
        }
    }

    private void loadCourse(String hid, String folderHID) {
        CollectObserver CollectObserver = new CollectObserver(this);
        // The collect request carries type "hotspot", this post's id and the folder picked in the
        // dialog.
        ApiClient.getInstance().addCollect(CollectObserver, "hotspot", hid, folderHID);
    }

}
