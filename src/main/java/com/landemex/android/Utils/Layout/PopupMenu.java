/*
 * Shows a full-screen popup menu with an animated icon, a fading mask and four item rows that
 * spring up into place. Each tap on a row plays the reverse animation, removes the window after
 * 300 ms and then opens a second-level list dialog. The choices in that dialog start activities,
 * and most of them are gated by the stored "tourist" flag and the stored "expertTag" value. show2
 * rebuilds the window and views on every call, so setAnimBitmap and setTextColor must be called
 * before it to take effect. The keyframe array and slide distance are computed once and then kept
 * in the shared instance.
 */
package com.landemex.android.Utils.Layout;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.landemex.android.AliLive.LivePushConfigActivity;
import com.landemex.android.ExpertPage.Activity.ExpertPageActivity;
import com.landemex.android.HomePage.Activity.IntroActivity;
import com.landemex.android.HomePage.Activity.IntroAskActivity;
import com.landemex.android.HomePage.Activity.PPTIntroActivity;
import com.landemex.android.R;
import com.landemex.android.SearchPage.Activity.AdvanceSearchActivity;
import com.landemex.android.SubmitPage.ApplyExpertActivity;
import com.landemex.android.SubmitPage.SubmitHotActivity;
import com.landemex.android.SubmitPage.SubmitVideoActivity;
import com.landemex.android.UserFunctionPage.CompActivity;
import com.landemex.android.UserFunctionPage.PhoneLoginActivity;
import com.landemex.android.UserInfoPage.Activity.UserFeedbackActivity;
import com.landemex.android.UserInfoPage.AddExpertPage.AddExpertActivity;
import com.landemex.android.Utils.Utility.LandemexApplication;
import com.landemex.android.Utils.Utility.AppPreferences;
import com.xieyangzhe.utils.BitmapUtils;
import com.xieyangzhe.utils.IntentLauncher;

import app.widget.dialog.DialogActionListener;
import app.widget.dialog.DialogButtonListener;
import app.widget.dialog.DialogHelper;
import app.widget.dialog.list.ListDialog;
import app.widget.dialog.list.MenuItem;

import java.util.ArrayList;
import java.util.List;

/**
 * One shared instance is reached through getInstance, but the constructor is public, so separate
 * instances with their own window and settings can also be created.
 */
public class PopupMenu {

    /**
     * Null until the first show2, and set back to null by destroy; isShowing relies on this to
     * report false.
     */
    private PopupWindow popupWindow;
    private View popupView;
    private ImageView iconImage;
    private RelativeLayout popLayout;
    private RelativeLayout clickLayout;
    private RelativeLayout animLayout;
    private LinearLayout vipLayout;
    private LinearLayout hotLayout;
    private LinearLayout videoLayout;
    private LinearLayout expertLayout;
    private TextView videoText;
    private TextView expertText;
    private TextView hotText;
    private DismissListener dismissListener;
    /**
     * Y-translation keyframes shared by all four item rows. They are filled in once by the first
     * initPopup and reused on every later show.
     */
    float[] translationValues = null;
    /**
     * Distance in pixels that each row slides down during dismiss; it is 200 dp converted for the
     * screen density of the first context shown.
     */
    int menuHeight = 0;
    int hotOffset = 0;
    /**
     * dismiss runs its animations and delayed teardown only while this is true. The listener
     * callback at the top of dismiss fires whatever its value.
     */
    boolean dismissEnabled = true;
    /**
     * Read only when initViews builds the rows, so a change made while the menu is open appears on
     * the next show2.
     */
    private int textColor = Color.BLACK;
    /**
     * Stays null until setAnimBitmap is called, in which case the mask image is set to null.
     */
    private Drawable animDrawable;

    public PopupMenu() {
    }

    /**
     * Holder-class idiom: the JVM creates the instance the first time SingletonHolder is touched,
     * and class initialisation makes that creation happen once.
     */
    public static PopupMenu getInstance() {
        return SingletonHolder.instance;
    }

    private void initPopup(Context context) {
        // A fresh view tree is inflated on each call with no parent, so no views or listeners from
        // an earlier showing carry over.
        popupView = LayoutInflater.from(context).inflate(R.layout.popup_menu, null);
        popupWindow = new PopupWindow(
                popupView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // A non-focusable popup does not receive key events, so the Back key goes to the
        // underlying activity rather than closing the menu.
        popupWindow.setFocusable(false);
        // With clipping off the window may extend past the screen edges, which show2 needs when it
        // passes a negative y offset.
        popupWindow.setClippingEnabled(false);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(false);


        // The guard makes this block run only once per instance. Example at density 2.0:
        // menuHeight = 400, hotOffset = 200, and the keyframes become {200, 60, -30, -30, 0}. A
        // row therefore starts 200 px low, overshoots 30 px above its resting place and settles at
        // 0. Only the first keyframe is density-scaled; 60 and -30 are raw pixels.
        if (translationValues == null) {
            //计算位移距离
            menuHeight = dipToPx(context, 200);
            hotOffset = dipToPx(context, 100);
            // The array is handed to ofFloat as keyframes, so its order is the order of positions
            // each row passes through.
            translationValues = new float[]{hotOffset, 60, -30, -30, 0};
        }

        // This must run after popupView has been inflated above, because every lookup in initViews
        // goes through it.
        initViews(context);
    }

    private void initViews(Context context) {
        // Each findViewById below must match an id in popup_menu; a missing id returns null and
        // the cast or the listener call that follows will throw.
        clickLayout = (RelativeLayout) popupView.findViewById(R.id.pop_rl_click);

        iconImage = (ImageView) popupView.findViewById(R.id.pop_iv_img);
        hotLayout = (LinearLayout) popupView.findViewById(R.id.hot);
        videoLayout = (LinearLayout) popupView.findViewById(R.id.video);
        expertLayout = (LinearLayout) popupView.findViewById(R.id.expert);
        vipLayout = (LinearLayout) popupView.findViewById(R.id.vip);
        popLayout = (RelativeLayout) popupView.findViewById(R.id.pop_layout);
        animLayout = (RelativeLayout) popupView.findViewById(R.id.anim_layout);

        expertText = (TextView) popupView.findViewById(R.id.text_expert);
        videoText = (TextView) popupView.findViewById(R.id.text_video);
        hotText = (TextView) popupView.findViewById(R.id.text_hot);

        // The same colour goes to the three labels fetched here; the vip row's text is not
        // touched.
        hotText.setTextColor(textColor);
        videoText.setTextColor(textColor);
        expertText.setTextColor(textColor);

        //设置点击监听
        clickLayout.setOnClickListener(new MenuItemClickListener(0, context));
        hotLayout.setOnClickListener(new MenuItemClickListener(1, context));
        videoLayout.setOnClickListener(new MenuItemClickListener(2, context));
        expertLayout.setOnClickListener(new MenuItemClickListener(3, context));
        vipLayout.setOnClickListener(new MenuItemClickListener(4, context));

        ImageView img = animLayout.findViewById(R.id.anim_img);
        img.setImageDrawable(animDrawable);
        // The mask image is drawn at 60% opacity so the screen behind it stays partly visible.
        animLayout.findViewById(R.id.anim_img).setAlpha(0.6f);

        //阴影层点击事件
        popLayout.setOnClickListener(view -> dismiss());
    }


    //播放显示动画
    private void playShowAnimation() {
        // The rotation and the fade-in both run for 300 ms in parallel, so the icon turns to 135
        // degrees while it appears.
        ObjectAnimator oa = ObjectAnimator.ofFloat(iconImage, "rotation", 0f, 135f);
        oa.setDuration(300);
        oa.start();

        //播放渐显动画
        ObjectAnimator ao = ObjectAnimator.ofFloat(iconImage, "alpha", 0f, 1f);
        ao.setDuration(300);
        ao.start();

        //播放页面遮罩渐显动画
        Animation animation = AnimationUtils.loadAnimation(LandemexApplication.getAppContext(), R.anim.anim_show);
        animLayout.startAnimation(animation);
        // AnimationStateListener receives this instance, so its callbacks can act on the menu.
        animation.setAnimationListener(new AnimationStateListener(this));

        //Y轴动画
        animateTranslationY(hotLayout, 500, translationValues);
        animateTranslationY(videoLayout, 430, translationValues);
        animateTranslationY(expertLayout, 430, translationValues);
        animateTranslationY(vipLayout, 400, translationValues);
    }

    public boolean isShowing() {
        return popupWindow == null ? false : popupWindow.isShowing();
    }

    public interface DismissListener {
        void onDismiss();
    }

    /**
     * Rounds half up for positive input. Example: density 2.75 and 200 dp gives 550 + 0.5 = 551.0,
     * truncated to 551.
     */
    public static int dipToPx(Context context, float dpi) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpi * scale + 0.5f);
    }

    private int getNavigationBarHeight(Context context) {
        Resources rs = context.getResources();
        // Looks up the framework dimension by name at run time; getIdentifier returns 0 when no
        // such resource exists, and then the height stays 0.
        int id = rs.getIdentifier("navigation_bar_height", "dimen", "android");
        int navigationBarHeight = 0;
        if (id > 0) {
            navigationBarHeight = rs.getDimensionPixelSize(id);
        }
        return navigationBarHeight;
    }

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    /**
     * 设置动画图标
     */
    public void setAnimBitmap(Bitmap anim) {
        // Stored as a Drawable and applied only by the next initViews, that is, on the next show2.
        animDrawable = BitmapUtils.toDrawable(anim);
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    /**
     * 以底部远点开始时显示
     */
    public void show2(Context activity, View relyView) {
        // Each call replaces the window and views, so animations and listeners always act on the
        // newest inflation.
        initPopup(activity);
        //求出导航栏高度
        int navigationHeight = getNavigationBarHeight(activity);
        //底部有虚拟导航按键的手机去掉虚拟按键的高度
        int sub = 0;
        // The cast throws ClassCastException if the context is not an Activity, so callers must
        // pass one.
        if (hasNavigationBar((Activity) activity)) {
            // Example: with a 126 px bar the window is placed at y = -126. It is shifted up by the
            // bar's height, which is only possible because clipping was turned off in initPopup.
            sub = -navigationHeight;
        }
        //默认显示位置
        if (!isShowing()) {
            // With NO_GRAVITY, (0, sub) is the window's top-left position relative to the display.
            popupWindow.showAtLocation(relyView, Gravity.NO_GRAVITY, 0, sub);
            playShowAnimation();
        }
    }

    //销毁弹出框
    public void destroy() {
        // The window is dismissed and the field cleared only when it is showing; otherwise the
        // field keeps its value.
        if (isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    private void animateOffset(View view, int duration, int offset) {
        // Each row moves from its resting place at 0 down by offset pixels, which slides it off
        // below the visible menu.
        ObjectAnimator oa = ObjectAnimator.ofFloat(view, "translationY", 0f, offset);
        oa.setDuration(duration);
        oa.start();
    }

    private void animateTranslationY(View view, int duration, float[] values) {
        // values are keyframes: the view passes through each in array order over the given
        // duration.
        ObjectAnimator oa = ObjectAnimator.ofFloat(view, "translationY", values);
        oa.setDuration(duration);
        oa.start();
    }

    public void dismiss() {
        // The listener is told first and unconditionally, even when the menu was never shown or
        // the animations below are skipped.
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
        // iconImage and clickLayout are null before the first show2, so an early call only
        // notifies the listener.
        if (iconImage != null && clickLayout != null && dismissEnabled) {
            //动画
            ObjectAnimator oa = ObjectAnimator.ofFloat(iconImage, "rotation", 135f, 0f);
            oa.setDuration(300);
            oa.start();
            //播放渐隐动画
            ObjectAnimator ao = ObjectAnimator.ofFloat(iconImage, "alpha", 1f, 0f);
            ao.setDuration(300);
            ao.start();

            // anim_hide fades the mask out while the icon rotates back from 135 to 0 degrees and
            // fades.
            Animation animation = AnimationUtils.loadAnimation(LandemexApplication.getAppContext(), R.anim.anim_hide);
            animLayout.startAnimation(animation);
            //Y轴动画
            animateOffset(hotLayout, 300, menuHeight);
            animateOffset(videoLayout, 200, menuHeight);
            animateOffset(expertLayout, 200, menuHeight);
            animateOffset(vipLayout, 160, menuHeight);
            //延迟隐藏菜单
            clickLayout.postDelayed(this::destroy, 300);
        }
    }

    private boolean hasNavigationBar(Activity activity) {
        boolean hasBar = false;
        // Only the decor view's direct children are scanned for the system view that draws the
        // navigation bar background.
        ViewGroup parentView = (ViewGroup) activity.getWindow()
                .getDecorView();
        if (null != parentView) {
            for (int i = 0; i < parentView.getChildCount(); i++) {
                parentView.getChildAt(i).getContext().getPackageName();
                // Views without an id are skipped first, because getResourceEntryName throws
                // Resources.NotFoundException for an id that maps to no resource.
                if (parentView.getChildAt(i).getId() != View.NO_ID && "navigationBarBackground"
                        .equals(activity.getResources().getResourceEntryName(parentView.getChildAt(i).getId()))) {
                    hasBar = true;
                    break;
                }
            }
        }
        // This returns false when no such child is attached, for example while the bar is hidden,
        // and show2 then uses an offset of 0.
        return hasBar;
    }

    //二级菜单点击事件
    private class MenuItemClickListener implements View.OnClickListener {
        /**
         * Values 0 to 4, as set in initViews; each selects one case in onClick.
         */
        public int position;
        /**
         * Used to build dialogs and start activities, so it must be a context that can show
         * dialogs.
         */
        public Context context;

        public MenuItemClickListener(int position, Context context) {
            this.position = position;
            this.context = context;
        }

        @Override
        public void onClick(View v) {
            // The menu begins closing before any second-level dialog is built, so each dialog
            // appears over the fading menu.
            dismiss();
            switch (position) {
                case 0:
                    break;
                case 1:
                    // The preference values are read at tap time. The default false is used when
                    // "tourist" has never been stored, and that default leads to the non-tourist
                    // path.
                    if ((boolean) AppPreferences.getInstance().get("tourist", false)) {
                        // The positive button starts the login screen without dismissing this
                        // dialog itself; only the negative button dismisses explicitly.
                        new DialogHelper.Builder(context)
                                .setMessage("游客状态不能发表动态")
                                .setPositiveButton("去登录", (DialogActionListener) dialog -> {
                                    context.startActivity(new Intent(context, PhoneLoginActivity.class));
                                })
                                .setNegativeButton("取消", (DialogButtonListener) dialog -> {
                                    dialog.dismiss();
                                })
                                .create().show();
                    } else {
                        // expertTag is read again here, and its default 0 falls to the last else
                        // branch. Value 3 gets the three-choice list, value 1 gets a single-button
                        // prompt, and any other value is offered ApplyExpertActivity.
                        if ((int) AppPreferences.getInstance().get("expertTag", 0) == 3) {
                            //专家
                            List<MenuItem> actionItems = new ArrayList<>();
                            actionItems.add(new MenuItem(R.drawable.list_item_hot, "快速发表动态"));
                            actionItems.add(new MenuItem(R.drawable.list_item_long, "发表长文动态"));
                            actionItems.add(new MenuItem(R.drawable.list_item_live, "从业者自媒体图文直播"));

                            // The item positions passed to the click listener follow the order in
                            // which actionItems were added above.
                            new ListDialog.Builder(context)
                                    .setItems(actionItems)
                                    .setOnItemClickListener((pos, dialog) -> {
                                        dialog.dismiss();
                                        if (pos == 0) {
                                            context.startActivity(new Intent(context, SubmitHotActivity.class));
                                        } else if (pos == 1) {
                                            // Choices 1 and 2 start no activity; they only show a
                                            // one-button prompt whose button closes it.
                                            new DialogHelper.Builder(context)
                                                    .setMessage("请前往portal.example网站，登录后发表长文动态")
                                                    .setPositiveButton("取消", (DialogActionListener) promptDialog -> {
                                                        promptDialog.dismiss();
                                                    })
                                                    .create().show();
                                        } else if (pos == 2) {
                                            new DialogHelper.Builder(context)
                                                    .setMessage("请前往portal.example网站，登录后进行直播")
                                                    .setPositiveButton("取消", (DialogActionListener) promptDialog -> {
                                                        promptDialog.dismiss();
                                                    })
                                                    .create().show();
                                        }
                                    }).create().show();
                        } else if ((int) AppPreferences.getInstance().get("expertTag", 0) == 1) {
                            //从业者认证中
                            new DialogHelper.Builder(context)
                                    .setMessage("从业者认证中，认证后才可以发动态")
                                    .setPositiveButton("取消", (DialogActionListener) dialog -> {
                                        dialog.dismiss();
                                    })
                                    .create().show();
                        } else {
                            new DialogHelper.Builder(context)
                                    .setMessage("只有认证的从业者才能发表动态")
                                    .setPositiveButton("去认证", (DialogActionListener) dialog -> {
                                        context.startActivity(new Intent(context, ApplyExpertActivity.class));
                                    })
                                    .setNegativeButton("取消", (DialogButtonListener) dialog -> {
                                        dialog.dismiss();
                                    })
                                    .create().show();
                        }
                    }

                    break;
                case 2: {
                    // The braces give this case its own scope, so case 3 can declare another local
                    // named actionItems.
                    List<MenuItem> actionItems = new ArrayList<>();
                    actionItems.add(new MenuItem(R.drawable.icon_make_video, "制作PPT视频"));
                    actionItems.add(new MenuItem(R.drawable.icon_upload_video, "上传视频"));
                    actionItems.add(new MenuItem(R.drawable.zk_icon_record, "录制视频"));
                    actionItems.add(new MenuItem(R.drawable.icon_live_link, "开始直播"));

                    new ListDialog.Builder(context)
                            .setItems(actionItems)
                            .setOnItemClickListener((pos, dialog) -> {
                                // These are separate if statements, not else-if, but pos holds one
                                // value, so at most one branch runs per tap.
                                if (pos == 0) {
                                    dialog.dismiss();
                                    // The first choice is not gated by the tourist flag, unlike
                                    // the three that follow.
                                    context.startActivity(new Intent(context, PPTIntroActivity.class));
                                }
                                if (pos == 1) {
                                    dialog.dismiss();
                                    if ((boolean) AppPreferences.getInstance().get("tourist", false)) {
                                        new DialogHelper.Builder(context)
                                                .setMessage("游客状态不能上传视频")
                                                .setPositiveButton("去登录", (DialogActionListener) promptDialog -> {
                                                    context.startActivity(new Intent(context, PhoneLoginActivity.class));
                                                })
                                                .setNegativeButton("取消", (DialogButtonListener) promptDialog -> {
                                                    promptDialog.dismiss();
                                                })
                                                .create().show();
                                    } else {
                                        context.startActivity(new Intent(context, SubmitVideoActivity.class));
                                    }
                                }
                                if (pos == 2) {
                                    dialog.dismiss();
                                    if ((boolean) AppPreferences.getInstance().get("tourist", false)) {
                                        new DialogHelper.Builder(context)
                                                .setMessage("游客状态不能上传视频")
                                                .setPositiveButton("去登录", (DialogActionListener) promptDialog -> {
                                                    context.startActivity(new Intent(context, PhoneLoginActivity.class));
                                                })
                                                .setNegativeButton("取消", (DialogButtonListener) promptDialog -> {
                                                    promptDialog.dismiss();
                                                })
                                                .create().show();
                                    } else {
                                        Intent intent = new Intent(context, SubmitVideoActivity.class);
                                        // Recording differs from uploading only by this extra:
                                        // both open SubmitVideoActivity, and "recordShow" set to
                                        // true selects the recording path.
                                        intent.putExtra("recordShow", true);
                                        context.startActivity(intent);
                                    }
                                }
                                if (pos == 3) {
                                    dialog.dismiss();
                                    if ((boolean) AppPreferences.getInstance().get("tourist", false)) {
                                        new DialogHelper.Builder(context)
                                                .setMessage("游客状态不能发起直播")
                                                .setPositiveButton("去登录", (DialogActionListener) promptDialog -> {
                                                    context.startActivity(new Intent(context, PhoneLoginActivity.class));
                                                })
                                                .setNegativeButton("取消", (DialogButtonListener) promptDialog -> {
                                                    promptDialog.dismiss();
                                                })
                                                .create().show();
                                    } else {
                                        // Live push needs two checks in order: first the tourist
                                        // flag, then expertTag must be 3. Value 1 gets a
                                        // single-button prompt, and any other value is offered
                                        // ApplyExpertActivity.
                                        if ((int) AppPreferences.getInstance().get("expertTag", 0) == 3) {
                                            Intent intent = new Intent(context, LivePushConfigActivity.class);
                                            context.startActivity(intent);
                                        } else if ((int) AppPreferences.getInstance().get("expertTag", 0) == 1) {
                                            new DialogHelper.Builder(context)
                                                    .setMessage("从业者认证中，认证后才可以发起直播")
                                                    .setPositiveButton("取消", (DialogActionListener) promptDialog -> {
                                                        promptDialog.dismiss();
                                                    })
                                                    .create().show();
                                        } else {
                                            new DialogHelper.Builder(context)
                                                    .setMessage("只有认证的从业者才能发起直播")
                                                    .setPositiveButton("去认证", (DialogActionListener) promptDialog -> {
                                                        context.startActivity(new Intent(context, ApplyExpertActivity.class));
                                                    })
                                                    .setNegativeButton("取消", (DialogButtonListener) promptDialog -> {
                                                        promptDialog.dismiss();
                                                    })
                                                    .create().show();
                                        }
                                    }
                                }
                            }).create().show();

                    break;
                }
                case 3:
                    //专家认领类
                    List<MenuItem> actionItems = new ArrayList<>();
                    actionItems.add(new MenuItem(R.drawable.list_item_claim, "认领自己"));
                    actionItems.add(new MenuItem(R.drawable.list_item_auth, "认证自己"));
                    actionItems.add(new MenuItem(R.drawable.list_item_maintain, "维护本人主页"));
                    actionItems.add(new MenuItem(R.drawable.list_item_add_ex, "新增其他从业者"));
                    // et is read once, when the list is built. Choice 2 uses this snapshot, while
                    // choices 0 and 1 read expertTag again when tapped.
                    int et = (int) AppPreferences.getInstance().get("expertTag", 0);
                    new ListDialog.Builder(context)
                            .setItems(actionItems)
                            .setOnItemClickListener((pos, dialog) -> {
                                dialog.dismiss();
                                if (pos == 0) {
                                    // 是否是认证从业者
                                    int intValue = (int) AppPreferences.getInstance().get("expertTag", 0);
                                    if (intValue == 3) {
                                        // 是否是认证从业者
                                        Log.d("PopupMenuUtil468", "onClick:" + intValue);
                                        new DialogHelper.Builder(context)
                                                .setMessage("您已经是认证从业者，无法再次认领，如需解除认证，请联系客服解决")
                                                .setNegativeButton("确定", (DialogButtonListener) promptDialog -> {
                                                    promptDialog.dismiss();
                                                })
                                                .setPositiveButton("前往", (DialogActionListener) promptDialog -> {
                                                    // This button goes through IntentLauncher.start
                                                    // instead of context.startActivity as the other
                                                    // buttons here do.
                                                    IntentLauncher.start(new Intent(context, UserFeedbackActivity.class));
                                                })
                                                .create().show();
                                    } else {
                                        Intent claim = new Intent(context, IntroActivity.class);
                                        claim.putExtra("type", 0);//认领为0
                                        context.startActivity(claim);
                                    }
                                } else if (pos == 1) {
                                    if ((boolean) AppPreferences.getInstance().get("tourist", false)) {
                                        new DialogHelper.Builder(context)
                                                .setMessage("游客状态不能进行认证")
                                                .setPositiveButton("去登录", (DialogActionListener) promptDialog -> {
                                                    context.startActivity(new Intent(context, PhoneLoginActivity.class));
                                                })
                                                .setNegativeButton("取消", (DialogButtonListener) promptDialog -> {
                                                    promptDialog.dismiss();
                                                })
                                                .create().show();
                                    } else {
                                        // The order is: tourist flag, then expertTag 3, then
                                        // expertTag 1. Any other value goes straight to
                                        // ApplyExpertActivity without a prompt.
                                        if ((int) AppPreferences.getInstance().get("expertTag", 0) == 3) {
                                            //是否是认证从业者
                                            new DialogHelper.Builder(context)
                                                    .setMessage("您已经是认证从业者，无法再次认证，如需解除认证，请联系客服解决")
                                                    .setPositiveButton("前往", (DialogActionListener) promptDialog -> {
                                                        context.startActivity(new Intent(context, UserFeedbackActivity.class));
                                                    })
                                                    .setNegativeButton("取消", (DialogButtonListener) promptDialog -> {
                                                        promptDialog.dismiss();
                                                    })
                                                    .create().show();
                                        } else if ((int) AppPreferences.getInstance().get("expertTag", 0) == 1) {
                                            new DialogHelper.Builder(context)
                                                    .setMessage("从业者认证中")
                                                    .setPositiveButton("取消", (DialogActionListener) promptDialog -> {
                                                        promptDialog.dismiss();
                                                    })
                                                    .create().show();
                                        } else {
                                            context.startActivity(new Intent(context, ApplyExpertActivity.class));
                                        }
                                    }
                                } else if (pos == 2) {
                                    // The default is an empty string when no uid has been stored;
                                    // the value is passed as-is as the "pID" extra.
                                    String uid = (String) AppPreferences.getInstance().get("uid", "");
                                    if ((boolean) AppPreferences.getInstance().get("tourist", false)) {
                                        new DialogHelper.Builder(context)
                                                .setMessage("游客状态不能进行主页维护")
                                                .setPositiveButton("去登录", (DialogActionListener) promptDialog -> {
                                                    context.startActivity(new Intent(context, PhoneLoginActivity.class));
                                                })
                                                .setNegativeButton("取消", (DialogButtonListener) promptDialog -> {
                                                    promptDialog.dismiss();
                                                })
                                                .create().show();
                                    } else {
                                        if (et == 3) {
                                            //是否是认证从业者
                                            Intent expertPage_acti = new Intent(context, ExpertPageActivity.class);
                                            expertPage_acti.putExtra("pID", uid);
                                            context.startActivity(expertPage_acti);
                                        } else {
                                            new DialogHelper.Builder(context)
                                                    .setMessage("通过认证的从业者才可以维护本人主页")
                                                    .setPositiveButton("去认证", (DialogActionListener) promptDialog -> {
                                                        context.startActivity(new Intent(context, ApplyExpertActivity.class));
                                                    })
                                                    .setNegativeButton("取消", (DialogButtonListener) promptDialog -> {
                                                        promptDialog.dismiss();
                                                    })
                                                    .create().show();
                                        }
                                    }
                                } else if (pos == 3) {
                                    // The last choice opens AddExpertActivity without checking the
                                    // tourist flag or expertTag.
                                    Intent addExpert = new Intent(context, AddExpertActivity.class);
                                    context.startActivity(addExpert);
                                }
                            }).create().show();
                    break;
                case 4:
                    // A separate name is used because actionItems from case 3 is still in scope;
                    // that case has no braces around it.
                    List<MenuItem> actionItems2 = new ArrayList<>();
                    actionItems2.add(new MenuItem(R.drawable.ico_add_search, "人工搜索服务"));
                    actionItems2.add(new MenuItem(R.drawable.ico_add_ask, "向从业者提问"));
                    actionItems2.add(new MenuItem(R.drawable.ico_add_com, "企业商务合作"));
                    actionItems2.add(new MenuItem(R.drawable.ico_add_feed, "联系专属客服"));
                    new ListDialog.Builder(context)
                            .setItems(actionItems2)
                            .setOnItemClickListener((pos, dialog) -> {
                                dialog.dismiss();
                                // Only advanced search is gated by the tourist flag; the other
                                // three choices start their activities directly.
                                if (pos == 0) {
                                    if ((boolean) AppPreferences.getInstance().get("tourist", false)) {
                                        new DialogHelper.Builder(context)
                                                .setMessage("游客状态不能进行高级搜索")
                                                .setPositiveButton("去登录", (DialogActionListener) promptDialog -> {
                                                    context.startActivity(new Intent(context, PhoneLoginActivity.class));
                                                })
                                                .setNegativeButton("取消", (DialogButtonListener) promptDialog -> {
                                                    promptDialog.dismiss();
                                                })
                                                .create().show();
                                    } else {
                                        context.startActivity(new Intent(context, AdvanceSearchActivity.class));
                                    }
                                } else if (pos == 1) {
                                    context.startActivity(new Intent(context, IntroAskActivity.class));
                                } else if (pos == 2) {
                                    context.startActivity(new Intent(context, CompActivity.class));
                                } else if (pos == 3) {
                                    context.startActivity(new Intent(context, UserFeedbackActivity.class));
                                }
                            }).create().show();


            }
        }
    }

    /**
     * Loaded only on the first getInstance call, so the shared PopupMenu is created lazily.
     */
    private static class SingletonHolder {
        public static PopupMenu instance = new PopupMenu();
    }
}
