/*
 * Small popup with follow, claim and feed buttons that opens to the left of an anchor view. The
 * constructor inflates the layout, fixes the size at 200 by 32 dp, and wires each button to its
 * optional listener. Callers then set the follow and claim state, which only restyles views, and
 * call showAt, which toggles between showing and dismissing. Button taps forward to the listeners
 * without closing the popup or changing any state, so the caller updates it through setFollowed or
 * setClaimed.
 */
package com.landemex.android.Utils.Layout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.landemex.android.R;
import com.landemex.android.Utils.Utility.AppUtils;

public class ExpertPopupWindow extends PopupWindow {
    private RelativeLayout followButton,claimButton,feedButton;
    private TextView followNumView,claimNumView;
    private ImageView claimIcon;
    /**
     * Reused on every showAt call to receive the anchor's screen position, x first, then y.
     */
    private final int[] anchorLocation = new int[2];
    private Rect anchorRect = new Rect();
    /**
     * Hold the last values given to setFollowed and setClaimed.
     */
    private boolean following,claimed;
    private Context context;
    private ExpertPopupClickListener followListener;
    private ExpertPopupClickListener claimListener;
    private ExpertPopupClickListener feedListener;

    public ExpertPopupWindow(Context context) {
        this.context = context;
        View contentView = LayoutInflater.from(context).inflate(R.layout.expert_popup_window, null);
        followButton = (RelativeLayout) contentView.findViewById(R.id.popup_button_follow);
        claimButton = (RelativeLayout) contentView.findViewById(R.id.popup_button_claim);
        feedButton = (RelativeLayout) contentView.findViewById(R.id.popup_button_feed);
        followNumView = (TextView) contentView.findViewById(R.id.popup_img_follow_num);
        claimNumView = (TextView) contentView.findViewById(R.id.popup_img_claim_num);
        claimIcon = (ImageView) contentView.findViewById(R.id.popup_img_claim);


        // 设置弹出窗体的View
        this.setContentView(contentView);
        // 设置弹出窗体的宽
        this.setWidth(AppUtils.dpToPx(200));
        // 设置弹出窗体的高
        this.setHeight( AppUtils.dpToPx(32));

        // 设置弹出窗体可点击
        this.setFocusable(true);
        // Together with focusable, this lets a touch outside the popup dismiss it. The transparent
        // background set below is needed for that on older platform versions, and it keeps the
        // popup's own shape visible.
        this.setOutsideTouchable(true);

        // 刷新状态
        this.update();

        // 实例化一个透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(0x00000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);

        this.setAnimationStyle(R.style.hot_pop_anim);

        followButton.setOnClickListener(v -> {
            if(followListener!=null) followListener.onClick();
        });

        claimButton.setOnClickListener(v -> {
            if(claimListener!=null) claimListener.onClick();
        });

        feedButton.setOnClickListener(v -> {
            if(feedListener!=null) feedListener.onClick();
        });

    }

    /**
     * 在控件左侧显示弹窗，已显示时则关闭
     */
    public void showAt(View anchor) {
        //获取点击View的坐标
        anchor.getLocationOnScreen(anchorLocation);
        anchorRect.set(
                anchorLocation[0],
                anchorLocation[1],
                anchorLocation[0] + anchor.getWidth(),
                anchorLocation[1] + anchor.getHeight());

        // A call while the popup is already showing closes it instead. x puts the popup's right
        // edge 8 dp left of the anchor, and y centres it vertically on the anchor. For example, an
        // anchor at y 500 with a height of 40 px and a popup 96 px tall gives 500 - (96 - 40) / 2
        // = 472.
        if (!this.isShowing()){
            //显示Popupwindow显示的位置
            this.showAtLocation(anchor,Gravity.NO_GRAVITY,anchorLocation[0]-getWidth() - AppUtils.dpToPx(8), anchorLocation[1]-(getHeight()-anchor.getHeight())/2);
        }else {
            this.dismiss();
        }
    }

    /**
     * true greys the text and icon and makes the button unclickable; false also makes the button clickable.
     */
    public void setClaimed(Boolean claimed) {
        // Unboxing a null Boolean throws a NullPointerException, so callers must pass true or
        // false.
        this.claimed = claimed;
        if(claimed){
            claimButton.setClickable(false);
            claimNumView.setTextColor(Color.GRAY);
            claimIcon.setColorFilter(Color.GRAY);
        }else {
            claimButton.setClickable(true);
            claimNumView.setTextColor(Color.WHITE);
            claimIcon.setColorFilter(Color.WHITE);
        }
    }

    public void setFollowed(Boolean followed) {
        this.following = followed;
        // When followed, the label turns blue; otherwise it shows the add-follow label in white.
        // Unlike setClaimed, the follow button stays clickable either way.
        if(following){
            followNumView.setText("已关注");
            followNumView.setTextColor(Color.parseColor("#109EFF"));
        }else {
            followNumView.setText("+ 关注");
            followNumView.setTextColor(Color.WHITE);
        }

    }


    public void setFollowListener(ExpertPopupClickListener listener) {
        followListener = listener;
    }

    public void setFeedListener(ExpertPopupClickListener listener) {
        feedListener = listener;
    }

    public void setClaimListener(ExpertPopupClickListener listener) {
        claimListener = listener;
    }


    /**
     * Shared by all three buttons and given no arguments, so each button needs its own instance to
     * tell which one was tapped.
     */
    public interface ExpertPopupClickListener {
        public void onClick();
    }

}
