/*
 * Builds a panel that shows where playback last stopped, with a jump button and a close button,
 * and fades itself out on its own. Callers store the resume position and its label with
 * setLastPlayInfo, then call show. show makes the panel visible and posts hideRunnable after 5000
 * ms; that runnable runs a 500 ms alpha fade and sets the view GONE when the fade ends. Pressing
 * jump notifies the JumpListener and then hides the panel, while close only hides it.
 */
package com.aliyun.vodplayerview.view.tipsview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aliyun.vodplayerview.widget.R;

/**
 * 跳转面板.
 * 
 *
 */
public class JumpView extends RelativeLayout  {

	/**
	 * Resume position set by setLastPlayInfo and read back through getTime; this class only stores
	 * it.
	 */
	private int time;
	private JumpListener listener = null;
	/** 关闭按钮 */
	private ImageView closeView;
	private TextView jumpButton;
	private TextView timeView;
	/**
	 * Built once in initView and reused, so show can remove a pending run of this same object
	 * before posting it again.
	 */
	private Runnable hideRunnable;
	private ValueAnimator fadeAnimator;

	public JumpView(Context context) {
		super(context);
		initView();
	}

	private void initView() {
		Context context = getContext();
		LayoutInflater inflater = (LayoutInflater)context.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View skipView = inflater.inflate(R.layout.alivc_dialog_jump, null);
		closeView = (ImageView)skipView.findViewById(R.id.jump_close);
		jumpButton = (TextView)skipView.findViewById(R.id.jump_button);
		timeView =  (TextView)skipView.findViewById(R.id.jump_time);
		closeView.setOnClickListener(v -> setVisibility(View.GONE));
		jumpButton.setOnClickListener(v -> {
			if (listener != null){
				listener.onJump();
			}
			setVisibility(View.GONE);

		});
		addView(skipView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		// 淡出后隐藏面板
		hideRunnable = () -> {
			ValueAnimator alpha = ValueAnimator.ofFloat(1f, 0f);
			fadeAnimator = alpha;
			alpha.setDuration(500);
			alpha.addUpdateListener(animation -> {
				Float value = (Float) animation.getAnimatedValue();
				setAlpha(value);
			});
			alpha.addListener(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationEnd(Animator animation) {
					setVisibility(GONE);
				}
			});
			alpha.start();
		};
	}

	public int getTime() {
		return time;
	}

	public void setOnJumpClickListener(JumpListener listener) {
		this.listener = listener;
	}


	public interface JumpListener{
		void onJump();
	}

	public JumpView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public void show() {
		// Removing the pending hide means each call to show restarts the full 5000 ms wait.
		removeCallbacks(hideRunnable);
		// Cancelling a running fade also fires its onAnimationEnd, which sets GONE; the visibility
		// check below then restores VISIBLE and full alpha, so it must come after this cancel.
		if (fadeAnimator != null) {
			fadeAnimator.cancel();
		}
		if (getVisibility() != View.VISIBLE){
			setVisibility(View.VISIBLE);
			setAlpha(1f);
		}
		postDelayed(hideRunnable, 5000);
	}

	public JumpView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	public void setLastPlayInfo(int time,String info) {
		this.time = time;
		timeView.setText("记忆您上次播放到 "+info);
	}
}
