/*
 * Popup with comment, like and forward buttons that opens to the left of an anchor view, built the
 * same way as the expert popup but 178 dp wide. The constructor that takes two counts first runs
 * the base constructor so the views exist, then shows both counts. Any count above 999 is
 * displayed as "999+". Taps only call the listeners and change nothing on screen, so callers keep
 * the counts and liked state current through setLikeCount, setCommentCount and setLiked.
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

public class HotPopupWindow extends PopupWindow {
    private RelativeLayout likeButton,commentButton,forwardButton;
    private TextView likeNumView,commentNumView;
    private ImageView likeIcon;
    /**
     * Reused on every showAt call to receive the anchor's screen x and y.
     */
    private final int[] anchorLocation = new int[2];
    private Rect anchorRect = new Rect();
    private boolean liked;
    private int likeCount,commentCount;
    private Context context;
    private HotPopupClickListener likeListener;
    private HotPopupClickListener commentListener;
    private HotPopupClickListener forwardListener;

    public HotPopupWindow(Context context) {
        this.context = context;
        View contentView = LayoutInflater.from(context).inflate(R.layout.hot_popup_window, null);
        commentButton = (RelativeLayout) contentView.findViewById(R.id.popup_button_comment);
        likeButton = (RelativeLayout) contentView.findViewById(R.id.popup_button_like);
        forwardButton = (RelativeLayout) contentView.findViewById(R.id.popup_button_forward);
        likeNumView = (TextView) contentView.findViewById(R.id.popup_img_like_num);
        commentNumView = (TextView) contentView.findViewById(R.id.popup_img_comment_num);
        likeIcon = (ImageView) contentView.findViewById(R.id.popup_img_like);

        // 设置弹出窗体的View
        this.setContentView(contentView);
        // 设置弹出窗体的宽
        this.setWidth( AppUtils.dpToPx(178));
        // 设置弹出窗体的高
        this.setHeight(AppUtils.dpToPx(32));

        // 设置弹出窗体可点击
        this.setFocusable(true);
        // With focusable set, touching outside the popup dismisses it. The transparent background
        // set below is what lets that work on older platform versions.
        this.setOutsideTouchable(true);

        // 刷新状态
        this.update();

        // 实例化一个透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(0x00000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);

        this.setAnimationStyle(R.style.hot_pop_anim);

        // 评论
        commentButton.setOnClickListener(v -> {
            if(commentListener!=null) commentListener.onClick();
        });

        // 点赞
        likeButton.setOnClickListener(v -> {
            if(likeListener!=null) likeListener.onClick();
        });

        // 转发
        forwardButton.setOnClickListener(v -> {
            if(forwardListener!=null) forwardListener.onClick();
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

        // A second call while the popup is showing dismisses it. x puts the popup's right edge 8
        // dp left of the anchor, and y centres it vertically on the anchor. For example, an anchor
        // top of 300 px with a height of 60 px and a popup 96 px tall gives 300 - (96 - 60) / 2 =
        // 282.
        if (!this.isShowing()){
            //显示Popupwindow显示的位置
            this.showAtLocation(anchor,Gravity.NO_GRAVITY,anchorLocation[0]-getWidth() - AppUtils.dpToPx(8), anchorLocation[1]-(getHeight()-anchor.getHeight())/2);
        }else {
            this.dismiss();
        }
    }

    public HotPopupWindow(Context context, int likeCount, int commentCount
                          ) {
        // Must run first, because it inflates the views that the count text below writes to.
        this(context);
        this.likeCount = likeCount;
        this.commentCount = commentCount;
        // 999 shows as "999" and 1000 as "999+"; zero and negative numbers are printed as they
        // are.
        if(likeCount>999) likeNumView.setText("999+");
        else likeNumView.setText(""+likeCount);
        if(commentCount>999) commentNumView.setText("999+");
        else commentNumView.setText(""+commentCount);
    }

    /**
     * Only rewrites the label. Taps never change the stored count, so the caller passes the new
     * total after each change.
     */
    public void setCommentCount(int count) {
        this.commentCount = count;
        if(commentCount>999) commentNumView.setText("999+");
        else commentNumView.setText(""+count);
    }

    public void setLikeCount(int count) {
        this.likeCount = count;
        if(likeCount>999) likeNumView.setText("999+");
        else likeNumView.setText(""+count);
    }

    public void setCommentListener(HotPopupClickListener listener) {
        commentListener = listener;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
        // When not liked, the icon and count are painted white; when liked, both take the app's
        // accent colour.
        if(!liked){
            likeIcon.setColorFilter(Color.parseColor("#ffffff"));
            likeNumView.setTextColor(Color.parseColor("#ffffff"));
        }else {
            likeIcon.setColorFilter(context.getResources().getColor(R.color.colorAccent));
            likeNumView.setTextColor(context.getResources().getColor(R.color.colorAccent));
        }
    }

    public void setForwardListener(HotPopupClickListener listener) {
        forwardListener = listener;
    }

    /**
     * One interface for all three buttons, with no arguments, so each button needs its own
     * listener instance.
     */
    public interface HotPopupClickListener {
        public void onClick();
    }

    public void setLikeListener(HotPopupClickListener listener) {
        likeListener = listener;
    }
}
