/*
 * Text field that listens to its own focus and text changes and keeps a clear icon in the right
 * compound drawable slot. Focus changes show the icon only while focused with text, but text
 * changes show it whenever the text is non-empty; a touch released over the icon's strip empties
 * the field.
 */
package com.landemex.android.IM.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;

import com.landemex.android.R;

/**
 * An {@link EditText} that shows a clear icon while it has focus and text.
 */
public class ClearWriteEditText extends EditText implements
		View.OnFocusChangeListener, TextWatcher {
	private Drawable clearDrawable;

	public ClearWriteEditText(Context context) {
		this(context, null);
	}

	public ClearWriteEditText(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.editTextStyle);
	}

	public ClearWriteEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	/**
	 * Init the view
	 */
	private void initView() {
		// Bounds are needed because setCompoundDrawables draws a drawable with its own bounds, and
		// empty bounds would draw nothing.
		clearDrawable = getResources().getDrawable(R.drawable.clear);
		clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(),
				clearDrawable.getIntrinsicHeight());
		setClearIconVisible(false);
		setOnFocusChangeListener(this);
		addTextChangedListener(this);
	}

	public void shake() {
		this.startAnimation(createShakeAnimation(3));
	}

	public static Animation createShakeAnimation(int counts) {
		// Moves 10 pixels along x; CycleInterpolator(3) turns that into three back-and-forth
		// swings within the 500 ms.
		Animation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
		translateAnimation.setInterpolator(new CycleInterpolator(counts));
		translateAnimation.setDuration(500);
		return translateAnimation;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Slot 2 is the right drawable, which setClearIconVisible fills with the clear icon or
		// empties.
		if (getCompoundDrawables()[2] != null) {

			if (event.getAction() == MotionEvent.ACTION_UP) {
				// Only x is tested: with width 300, right padding 16 and icon width 40, a release
				// at 244 < x < 284 clears the text.
				boolean isInnerWidth = (event.getX() > (getWidth()
						- getPaddingRight() - clearDrawable
							.getIntrinsicWidth()))
						&& (event.getX() < ((getWidth() - getPaddingRight())));
				if (isInnerWidth) {
					this.setText("");
				}
			}
		}
		// The event still goes to super, so cursor and focus handling run as usual.
		return super.onTouchEvent(event);
	}

	/**
	 * 当ClearEditText焦点发生变化的时候，判断里面字符串长度设置清除图标的显示与隐藏
	 */
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			setClearIconVisible(getText().length() > 0);
		} else {
			setClearIconVisible(false);
		}
	}

	/**
	 * 设置清除图标的显示与隐藏，调用setCompoundDrawables为EditText绘制上去
	 */
	protected void setClearIconVisible(boolean visible) {
		Drawable right = visible ? clearDrawable : null;
		setCompoundDrawables(getCompoundDrawables()[0],
				getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
	}

	/**
	 * 当输入框里面内容发生变化的时候回调的方法
	 */
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		setClearIconVisible(s.length() > 0);
	}

	/**
	 * Bounds are not set and the icon is not refreshed here; the new drawable appears at the next
	 * visibility change.
	 */
	public void setClearDrawable(Drawable clearDrawable) {
		this.clearDrawable = clearDrawable;
	}

	public Drawable getClearDrawable() {
		return clearDrawable;
	}

	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	public void afterTextChanged(Editable s) {
	}
}
