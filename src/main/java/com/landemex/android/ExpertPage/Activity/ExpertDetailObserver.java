/*
 * Fills the expert page from a single ExpertDetailNewBean reply. onSubscribe shows only the
 * loading view, and onNext binds the header, stock box, badges, title links, keywords, buttons,
 * tab pager and a scroll-driven title fade. onComplete then reveals the content. A reply with null
 * data sets failed and shows the load error, which also stops onComplete from revealing anything,
 * and onError shows the same error. The click listeners capture the received bean and read fields
 * of the activity such as defaultName, defaultHead and selectedIndex at click time, so values
 * assigned later in onNext, or later changes to the bean's followed flag, are what a click sees.
 */
package com.landemex.android.ExpertPage.Activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.design.widget.AppBarLayout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;

import com.landemex.android.AskPage.Activity.AskActivity;
import com.landemex.android.R;
import com.landemex.android.SubmitPage.ImageDetailActivity;
import com.landemex.android.UserFunctionPage.CorrectActivity;
import com.landemex.android.UserFunctionPage.PhoneLoginActivity;
import com.landemex.android.UserInfoPage.Activity.UserFeedbackActivity;
import com.landemex.android.Utils.GsonBean.ExpertDetailNewBean;
import com.landemex.android.Utils.ItemModels.ImageViewInfo;
import com.landemex.android.Utils.Layout.BadgeHelper;
import com.landemex.android.Utils.Layout.BadgeHelper.BadgeItem;
import com.landemex.android.Utils.Utility.AppPreferences;
import com.landemex.android.Utils.Utility.CryptoUtil;
import com.landemex.android.Utils.Utility.LandemexApplication;
import com.landemex.android.Utils.Utility.AppUtils;
import com.previewlibrary.GPreviewBuilder;
import com.umeng.analytics.MobclickAgent;
import com.xieyangzhe.utils.StringUtils;

import app.expert.follow.ExpertPagerAdapter;
import app.expert.page.ExpertHomeFragment;

import com.bumptech.glide.Glide;
import app.widget.dialog.DialogActionListener;
import app.widget.dialog.DialogButtonListener;
import app.widget.dialog.DialogHelper;
import app.widget.dialog.list.ListDialog;
import app.widget.dialog.list.MenuItem;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class ExpertDetailObserver implements Observer<ExpertDetailNewBean> {
    final ExpertPageActivity activity;
    /**
     * Set only when the reply carries null data; onComplete checks it so the hidden content is not
     * revealed over the load error.
     */
    private boolean failed;
    ExpertDetailObserver(ExpertPageActivity expertPageActivity) {
        activity = expertPageActivity;
    }
    @Override
    public void onSubscribe(Disposable d) {
        // Starts in the loading state; onComplete reverses these settings when failed is not set.
        activity.loadingLayout.setVisibility(View.VISIBLE);
        activity.infoContainer.setVisibility(View.GONE);
        activity.tabLayout.setVisibility(View.GONE);
        activity.errorLayout.setVisibility(View.GONE);
    }

    @Override
    public void onNext(ExpertDetailNewBean expertDetailNewBean) {
        // A reply without data cannot be bound; returning here skips all view setup.
        if (expertDetailNewBean.getData() == null) {
            failed = true;
            activity.showLoadError();
            return;
        }
        // Only the page owner gets the edit menu. Item 0 opens the in-app editor for the info URL,
        // and item 1 only shows a dialog pointing to the website.
        if (expertDetailNewBean.getData().isIsOwner()) {
            activity.homeText.setVisibility(View.VISIBLE);
            activity.homeText.setOnClickListener(view -> {
                List<MenuItem> menuItems = new ArrayList<>();
                menuItems.add(new MenuItem(-1, "文字内容修改"));
                menuItems.add(new MenuItem(-1, "图片视频等复杂修改"));
                ListDialog menuDialog = new ListDialog.Builder(activity)
                        .setItems(menuItems)
                        .setOnItemClickListener((position, listDialog) -> {
                            listDialog.dismiss();
                            if (position == 0) {
                                // The editor opens only when the info location is non-empty and
                                // does not contain "123123123"; otherwise a dialog says the page
                                // has no content to edit.
                                if (!StringUtils.isEmpty(
                                        expertDetailNewBean.getData().getInfo().getInfoLocation()) &&
                                        !expertDetailNewBean.getData().getInfo().getInfoLocation().contains("123123123")) {

                                    Intent intent = new Intent(activity, MaintainHomeActivity.class);
                                    intent.putExtra("url",
                                            expertDetailNewBean.getData().getInfo().getInfoLocation());
                                    // The editor's result comes back to the activity tagged with
                                    // request code 233.
                                    activity.startActivityForResult(intent, 233);
                                } else {
                                    new DialogHelper.Builder(activity)
                                            .setMessage("您的主页暂无任何内容编辑，请上site.example上完善主页")
                                            .setNegativeButton("取消", (DialogButtonListener) dialog -> dialog.dismiss())
                                            .create()
                                            .show();
                                }
                            } else if (position == 1) {
                                new DialogHelper.Builder(activity)
                                        .setMessage("请前往site.example网站，登录后进行修改")
                                        .setNegativeButton("取消", (DialogButtonListener) dialog -> dialog.dismiss())
                                        .create()
                                        .show();
                            }
                        })
                        .create();
                menuDialog.show();
            });
        }
        // countWidth gives the name's width. A width of 33 to 40 sets the toolbar title to size
        // 16, above 40 sets it to 14, and 32 or less keeps the layout size; for example, a width
        // of 36 gives 16.
        int nameLength = AppUtils.countWidth(expertDetailNewBean.getData()
                .getPName());
        if (nameLength > 32 && nameLength <= 40) {
            activity.toolbarTitleView.setTextSize(16);
        } else if (nameLength > 40) {
            activity.toolbarTitleView.setTextSize(14);
        }
        //获取股票信息
        if (expertDetailNewBean.getData().getShare() == null) {
            activity.stockLayout.setVisibility(View.GONE);
        } else {
            activity.stockLayout.setVisibility(View.VISIBLE);
            activity.stockIdText.setText("股票代码: " +
                    expertDetailNewBean.getData().getShare().getCode());
            activity.stockPriceText.setText(expertDetailNewBean.getData()
                    .getShare().getSharePrice());
            // Share type 0 gets the stock_hk icon, and every other type gets stock_us.
            if (expertDetailNewBean.getData().getShare().getType() == 0) {
                activity.stockCategoryIcon.setImageResource(R.drawable.stock_hk);
            } else {
                activity.stockCategoryIcon.setImageResource(R.drawable.stock_us);
            }
            // A "-" anywhere in the change string marks a fall, shown in green (#358f3d) with the
            // down icon; anything else is shown in red (#d01e19) with the up icon. Newlines are
            // stripped from the displayed change in both cases.
            if (expertDetailNewBean.getData().getShare().getRisesFalls().contains("-")) {
                activity.stockPriceText.setTextColor(Color.parseColor("#358f3d"));
                activity.stockChangeText.setTextColor(Color.parseColor("#358f3d"));
                activity.stockChangeText.setText(expertDetailNewBean.getData()
                        .getShare().getRisesFalls().replace("\n", ""));
                activity.stockStatusIcon.setImageResource(R.drawable.stock_down);
            } else {
                activity.stockPriceText.setTextColor(Color.parseColor("#d01e19"));
                activity.stockChangeText.setTextColor(Color.parseColor("#d01e19"));
                activity.stockChangeText.setText(expertDetailNewBean.getData()
                        .getShare().getRisesFalls().replace("\n", ""));
                activity.stockStatusIcon.setImageResource(R.drawable.stock_up);
            }
        }
        //获取当前用户类型
        int expertTag = (int) AppPreferences.getInstance().get("expertTag", 0);
        //如果是游客，点击跳转到登陆界面
        boolean tourist = (boolean) AppPreferences.getInstance().get("tourist", false);
        // The claim listener is chosen in priority order: tourist, then unclaimed with expertTag
        // neither 1 nor 3, then tag 3, then already claimed, then tag 1. Checking each combination
        // shows that a non-tourist always gets a listener, and a claimed page seen by a tag-1 user
        // reaches the claimed branch first.
        if (tourist) {
            activity.claimButton.setOnClickListener(view -> new DialogHelper.Builder(activity)
                    .setMessage("游客状态不能认领从业者")
                    .setPositiveButton("去登录", (DialogActionListener) dialog -> activity.startActivity(new Intent(activity,
                            PhoneLoginActivity.class)))
                    .setNegativeButton("取消", (DialogButtonListener) dialog -> dialog.dismiss())
                    .create().show());
        }
        //如果不是认证从业者
        else if (!expertDetailNewBean.getData().isIsClaimed() && expertTag != 1 && expertTag != 3) {
            //点击认领跳转到认领界面
            activity.claimButton.setOnClickListener(view -> {
                // The claim screen receives the activity's expertId under the key pID.
                Intent intent = new Intent(activity, ExpertClaimActivity.class);
                intent.putExtra("pID", activity.expertId);
                activity.startActivity(intent);
            });
        } else if (expertTag == 3) {
            //点击认领从业者反馈
            activity.claimButton.setOnClickListener(view -> new DialogHelper.Builder(activity)
                    .setMessage("您已经是认证从业者，无法再次认领，如需解除认证，请联系客服解决")
                    .setNegativeButton("确定", (DialogButtonListener) dialog -> dialog.dismiss())
                    .setPositiveButton("前往", (DialogActionListener) dialog -> activity.startActivity(new Intent(activity,
                            UserFeedbackActivity.class)))
                    .create().show());
        } else if (expertDetailNewBean.getData().isIsClaimed()) {
            //点击认领从业者反馈
            activity.claimButton.setOnClickListener(view -> new DialogHelper.Builder(activity)
                    .setMessage("该从业者已经被认领，如有问题，请联系客服解决。")
                    .setPositiveButton("前往", (DialogActionListener) dialog -> activity.startActivity(new Intent(activity,
                            UserFeedbackActivity.class)))
                    .setNegativeButton("取消", (DialogButtonListener) dialog -> dialog.dismiss())
                    .create().show());
        } else if (expertTag == 1) {
            //点击审核中
            activity.claimButton.setOnClickListener(view -> new DialogHelper.Builder(activity)
                    .setMessage("您正在认证中，无法再次认领")
                    .setNegativeButton("确定", (DialogButtonListener) dialog -> dialog.dismiss())
                    .create().show());
        }
        //分享回调
        activity.shareButton.setOnClickListener(view -> {
            Intent intent = new Intent(activity, ExpertShareActivity.class);
            // The share URL is forwardUrl followed by the encrypted expert id.
            intent.putExtra("URL",
                    activity.forwardUrl + CryptoUtil.encryptText(activity.expertId));
            intent.putExtra("name", activity.defaultName);
            intent.putExtra("uid", activity.expertId);
            activity.startActivity(intent);
        });
        // The ask button is hidden when the stored uid matches this expert's id, but the listener
        // below is still attached.
        if (StringUtils.equals((CharSequence) AppPreferences.getInstance().get("uid", ""),
                activity.expertId)) {
            activity.askButton.setVisibility(View.GONE);
        }
        activity.askButton.setOnClickListener(view -> {
            // Tourist status is read again at click time, so a login that happens after binding
            // takes effect without rebinding.
            if ((boolean) AppPreferences.getInstance().get("tourist", false)) {
                new DialogHelper.Builder(activity)
                        .setMessage("游客状态不能提问")
                        .setPositiveButton("去登录", (DialogActionListener) dialog -> {
                            activity.startActivity(new Intent(activity,
                                    PhoneLoginActivity.class));
                        })
                        .setNegativeButton("取消", (DialogButtonListener) dialog -> dialog.dismiss())
                        .create().show();
            } else {
                Intent intent = new Intent(activity, AskActivity.class);
                intent.putExtra("name", activity.defaultName);
                // defaultHead and selectedIndex are assigned further down in this method, and a
                // click can only come after onNext returns, so both are already set here.
                intent.putExtra("title", activity.defaultHead + " " +
                        expertDetailNewBean.getData().getTitle());
                intent.putExtra("head", expertDetailNewBean.getData().getPhotoLocation());
                intent.putExtra("vFlag", activity.selectedIndex);
                intent.putExtra("uid", activity.expertId);
                activity.startActivity(intent);
            }
        });
        String name;
        //头部信息
        name = expertDetailNewBean.getData().getPName();
        //设置toolbar名字
        activity.toolbarTitleView.setText(name);
        // Records an analytics event named "expert_detail" with the expert name as its value.
        MobclickAgent.onEvent(activity, "expert_detail", name);
        //设置中间名字
        activity.nameText.setText(name);
        // Only personal pages get badges. A ubid from 1 to 12 maps by position to
        // BadgeItem.values()[ubid - 1], so ubid 1 gives index 0 and ubid 12 gives index 11; any
        // other value is skipped.
        if (!expertDetailNewBean.getData().isIsCompany()) {
            List<BadgeItem> badgeItems = new ArrayList<>();
            for (ExpertDetailNewBean.DataBean.BadgesBean badgesBean : expertDetailNewBean.getData().getBadges()) {
                if (badgesBean.getUbid() > 0 && badgesBean.getUbid() < 13) {
                    badgeItems.add(BadgeItem.values()[badgesBean.getUbid() - 1]);
                }
            }
            // The array is sized to the list so toArray fills it in place.
            BadgeItem[] badgeItemsArray = new BadgeItem[badgeItems.size()];
            BadgeHelper.appendBadges(activity.nameText, activity, null,
                    badgeItems.toArray(badgeItemsArray));
        }
        activity.followerText.setText(expertDetailNewBean.getData()
                .getFanNum() + "");
        activity.followingText.setText(expertDetailNewBean.getData()
                .getFollowNum() + "");
        activity.defaultName = expertDetailNewBean.getData().getPName();
        // The company name becomes the title prefix that the ask and feedback screens receive.
        activity.defaultHead = expertDetailNewBean.getData().getCompany().getPName();
        int titleLevel;
        // A titleLevel that cannot be parsed counts as 0, which hides the verified icon on a
        // personal page.
        try {
            titleLevel = Integer.parseInt(expertDetailNewBean.getData().getTitleLevel());
        } catch (Exception e) {
            e.printStackTrace();
            titleLevel = 0;
        }
        // selectedIndex is 2 for a company page and 1 for a person, and it is passed on as vFlag
        // to the ask and feedback screens.
        if (expertDetailNewBean.getData().isIsCompany()) {
            activity.verifiedIcon.setImageResource(R.drawable.v_blue);
            activity.keywordText.setVisibility(View.GONE);
            activity.selectedIndex = 2;
        } else {
            activity.selectedIndex = 1;
            // Levels above 61 show the v_tri icon; a level of 61 or lower hides the icon.
            if (titleLevel > 61) {
                activity.verifiedIcon.setImageResource(R.drawable.v_tri);
            } else {
                activity.verifiedIcon.setVisibility(View.GONE);
            }
            //设置头衔
            activity.keywordText.setText("");
            // A company without a pID is shown as plain text; otherwise its name becomes a
            // clickable ExpertLinkSpan.
            if (expertDetailNewBean.getData().getCompany().getPID() == null) {
                activity.keywordText.append(expertDetailNewBean.getData()
                        .getCompany().getPName());
            } else {
                SpannableString companySpannable = new
                        SpannableString(expertDetailNewBean.getData()
                        .getCompany().getPName());
                companySpannable.setSpan(new ExpertLinkSpan(this, expertDetailNewBean),
                        0, companySpannable.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                activity.keywordText.append(companySpannable);
            }
            activity.keywordText.append("  ");
            // Each space-separated word of the title gets its own SearchKeywordSpan and a trailing
            // space, so every word searches on its own.
            for (String keyword : expertDetailNewBean.getData().getTitle().split(" ")) {
                SpannableString keywordSpannable = new SpannableString(keyword);
                keywordSpannable.setSpan(new SearchKeywordSpan(this, keyword),
                        0, keywordSpannable.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                activity.keywordText.append(keywordSpannable);
                activity.keywordText.append(" ");
            }
            // LinkMovementMethod lets the clickable spans receive taps; long clicks are turned
            // off.
            activity.keywordText.setMovementMethod(LinkMovementMethod.getInstance());
            activity.keywordText.setLongClickable(false);
        }
        //设置标签内容
        if (expertDetailNewBean.getData().getKeywords() != null &&
                !expertDetailNewBean.getData().getKeywords().isEmpty()) {
            // The keyword list takes priority. The single keyword field is used only when that
            // list is null or empty, and only if the field is non-empty.
            activity.keywords.addAll(expertDetailNewBean.getData().getKeywords());
        } else {
            if (!expertDetailNewBean.getData().getKeyword().equals("")) {
                activity.keywords.add(expertDetailNewBean.getData().getKeyword());
            }
        }
        // Drops entries that are empty or made only of spaces; for example, "  " is removed and "
        // a " is kept.
        Iterator<String> iterator = activity.keywords.iterator();
        while (iterator.hasNext()) {
            String next = iterator.next();
            if (!next.equals("") && !next.replace(" ", "").equals("")) {
                continue;
            }
            iterator.remove();
        }
        // The owner's "添加/编辑" entry is added after filtering and before the emptiness check, so
        // an owner always gets the keyword area.
        if (expertDetailNewBean.getData().isIsOwner()) {
            activity.keywords.add("添加/编辑");
        }
        if (activity.keywords.isEmpty()) {
            activity.keywordFlowView.setVisibility(View.GONE);
        } else {
            activity.keywordFlowView.setVisibility(View.VISIBLE);
            // A new adapter is built on each bind and given the whole filtered list, including any
            // owner entry.
            activity.keywordAdapter = activity.new KeywordFlowAdapter();
            activity.keywordAdapter.addData(activity.keywords);
            activity.keywordFlowView.setAdapter(activity.keywordAdapter);
        }
        //设置关注按钮
        if (expertDetailNewBean.getData().isFollowed()) {
            activity.followButton.setBackgroundResource(R.drawable.follow_button_pressed);
            activity.followButton.setText("已关注");
            activity.followButton.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            activity.followButton.setBackgroundResource(R.drawable.follow_button);
            activity.followButton.setText("+ 关注");
            activity.followButton.setTextColor(Color.parseColor("#FFFFFF"));
        }
        //设置认领按钮
        if (expertDetailNewBean.getData().isIsClaimed()) {
            activity.claimButton.setBackgroundResource(R.drawable.shape_radius_button_claimed);
            activity.claimTextView.setText("已认领");
        } else {
            activity.claimButton.setBackgroundResource(R.drawable.shape_radius_button_feed);
            activity.claimTextView.setText("认领");
        }
        //设置关注点击回调
        activity.followButton.setOnClickListener(view -> {
            // The followed flag is read at click time, so once a follow or unfollow reply updates
            // the bean, the next click takes the opposite action.
            if (expertDetailNewBean.getData().isFollowed()) {
                activity.unfollow(expertDetailNewBean.getData().getPID(),
                        expertDetailNewBean);
            } else {
                activity.follow(expertDetailNewBean.getData().getPID(),
                        expertDetailNewBean);
            }
        });
        //设置头像
        String head = expertDetailNewBean.getData()
                .getPhotoLocation().contains("http") ?
                expertDetailNewBean.getData().getPhotoLocation() :
                "https://www.site.example" +
                        expertDetailNewBean.getData().getPhotoLocation();
        // A photo path without "http" is treated as relative and prefixed with the site origin.
        // The image loads through the application context with a grey placeholder and a fallback
        // image.
        Glide.with(LandemexApplication.getAppContext())
                .load(head)
                .placeholder(R.color.colorLightGrey)
                .error(R.drawable.im_pub_no_image)
                .into(activity.headImage);
        //反馈按钮
        activity.feedButton.setOnClickListener(view -> {
            Intent intent = new Intent(activity, CorrectActivity.class);
            intent.putExtra("name", activity.defaultName);
            intent.putExtra("title", activity.defaultHead + " " + expertDetailNewBean.getData().getTitle());
            intent.putExtra("head", expertDetailNewBean.getData().getPhotoLocation());
            intent.putExtra("vFlag", activity.selectedIndex);
            intent.putExtra("uid", activity.expertId);
            activity.startActivity(intent);
        });
        //头像点击
        activity.headImage.setOnClickListener(view -> {
            // The same absolute URL is rebuilt at click time and opened as a single-image preview
            // starting at index 0.
            String localhead = expertDetailNewBean.getData()
                    .getPhotoLocation().contains("http") ?
                    expertDetailNewBean.getData().getPhotoLocation() :
                    "https://www.site.example" +
                            expertDetailNewBean.getData().getPhotoLocation();
            ImageViewInfo imageViewInfo = new ImageViewInfo(localhead);
            activity.showImagePreview(imageViewInfo);
            GPreviewBuilder.from(activity)
                    .to(ImageDetailActivity.class)
                    .setSingleFling(true)
                    .setDrag(false)
                    .setCurrentIndex(0)
                    .setType(GPreviewBuilder.IndicatorType.Dot).setSingleData(imageViewInfo).start();

        });
        //设置下面fragment
        activity.stockAdapter = new ExpertPagerAdapter(
                activity.getSupportFragmentManager(), expertDetailNewBean.getData().getInfo()
                .getInfoLocation(), activity, activity.expertId, expertDetailNewBean.getData().isIsCompany(),
                expertDetailNewBean.getData().getHotspotNum(), expertDetailNewBean.getData().getVideoNum(),
                expertDetailNewBean.getData().getTeamNum());
        // The adapter gets the info location, company flag and hotspot, video and team counts. An
        // offscreen limit of 3 keeps up to three pages on each side of the current one alive.
        activity.viewPager.setAdapter(activity.stockAdapter);
        activity.viewPager.setOffscreenPageLimit(3);
        activity.tabLayout.setViewPager(activity.viewPager);
        // The forward, back and refresh controls are wired only when the first fragment in the
        // manager is an ExpertHomeFragment, and each control acts only while the pager shows page
        // 0.
        if (!activity.getSupportFragmentManager().getFragments().isEmpty() &&
                activity.getSupportFragmentManager().getFragments().get(0) instanceof ExpertHomeFragment) {
            //回退前进按钮
            final ExpertHomeFragment homeFragment =
                    (ExpertHomeFragment) activity.getSupportFragmentManager()
                            .getFragments().get(0);
            activity.forwardLayout.setOnClickListener(view -> {
                if (activity.viewPager.getCurrentItem() == 0) {
                    homeFragment.goForward();
                }
            });
            activity.backwardLayout.setOnClickListener(view -> {
                if (activity.viewPager.getCurrentItem() == 0) {
                    homeFragment.goBack();
                }
            });
            //刷新
            activity.refreshLayout.setOnClickListener(view -> {
                if (activity.viewPager.getCurrentItem() == 0) {
                    homeFragment.reload();
                }
            });
        }

        //viewpager的回调
        activity.viewPager.addOnPageChangeListener(new
                ExpertPageChangeListener(this, expertDetailNewBean));
        //appbar的回调
        activity.appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout1, verticalOffset) -> {
            //计算title的alpha
            float alpha = (float) ((0 - verticalOffset) / 255.0);
            // The alpha is the scrolled distance divided by 255: offset 0 gives 0, offset -255
            // gives 1, and an offset of -128 gives about 0.5.
            activity.toolbarTitleView.setAlpha(alpha);
        });
    }

    @Override
    public void onError(Throwable e) {
        // failed stays false here, but RxJava never calls onComplete after onError, so the content
        // remains hidden behind the error.
        e.printStackTrace();
        activity.showLoadError();
    }

    @Override
    public void onComplete() {
        // Reveals the content shown above and hides the loading view, unless the data was missing.
        if (failed) {
            return;
        }
        activity.tabLayout.setVisibility(View.VISIBLE);
        activity.loadingLayout.setVisibility(View.GONE);
        activity.infoContainer.setVisibility(View.VISIBLE);
    }
}
