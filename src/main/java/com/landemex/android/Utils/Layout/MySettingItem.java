/*
 * A compound settings row inflates item_setting into itself and sets its left text, icons, right
 * text and underline from MySettingView XML attributes. It then picks one right-side widget by
 * mode. The three-argument constructor runs initViews, applyAttributes and applyMode in that
 * order, because attributes write into the views initViews looked up and applyMode needs the mode
 * that applyAttributes read. Taps on the row go to SettingClickListener, checkbox changes go to
 * SettingCheckListener, and switch changes go straight to the ToggleListener; toggle() flips the
 * active widget and keeps checked in step.
 */
package com.landemex.android.Utils.Layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.SwitchCompat;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.landemex.android.R;

public class MySettingItem extends RelativeLayout
{
    private RelativeLayout rootLayout;
    private View underline;
    private TextView leftTextView;
    private TextView rightTextView;
    private ImageView leftIconView;
    private ImageView rightIconView;
    private FrameLayout rightLayout;
    private AppCompatCheckBox rightCheckBox;
    private SwitchCompat rightSwitch;
    private View contentView;
    private String leftText;
    private Drawable leftIcon;
    private Drawable rightIcon;
    private int leftTextSize;
    private float rightTextSize;
    private int leftIconSize;
    private int leftTextColor;
    private int rightTextColor;
    /**
     * Right-side style: 0 shows the right icon, 1 keeps an invisible 38 px area, 2 shows the
     * checkbox and 3 the switch; any other value leaves the inflated layout as it is. Set only
     * from XML, before applyMode runs.
     */
    private int mode = 0;
    /**
     * Last state recorded by toggle() in modes 2 and 3; modes 0 and 1 never change it, so they
     * report the same value every time.
     */
    private boolean checked;

    /**
     * Receives toggle results; it may be null, and the calls shown here check for that.
     */
    ToggleListener listener;

    public MySettingItem(Context context) {
        this(context, null);
    }

    public RelativeLayout getmRootLayout() {
        return rootLayout;
    }

    /**
     * Parsed as HTML, so markup such as <b> is rendered rather than shown as text; setRightText
     * sets plain text.
     */
    public void setLeftText(String leftText) {
        leftTextView.setText(Html.fromHtml(leftText));
    }

    public void setRightText(String rightText) {
        rightTextView.setText(rightText);
    }

    public void setRightTextColor(int rightTextColor) {
        rightTextView.setTextColor(rightTextColor);
    }

    public void setmOnMySettingItemClick(ToggleListener listener) {
        this.listener = listener;
    }

    public interface ToggleListener
    {
        void onToggle(boolean checked);
    }

    public MySettingItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MySettingItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
        applyAttributes(context, attrs);
        applyMode(mode);

        rootLayout.setOnClickListener(new SettingClickListener(this));
        rightCheckBox.setOnCheckedChangeListener(new SettingCheckListener(this));
        // setChecked from toggle() also fires this listener when the state changes, so in switch
        // mode a toggle reaches onToggle through here.
        rightSwitch.setOnCheckedChangeListener((view, b) -> {
            if (listener != null)
                listener.onToggle(b);
        });
    }

    public void applyAttributes(Context context, AttributeSet attrs) {
        // The loop visits only attributes set in XML, so anything left out keeps whatever the
        // inflated layout defines.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.MySettingView);
        int attrSize = array.getIndexCount();

        for (int i = 0; i < attrSize; i++) {
            int attr = array.getIndex(i);
            // Attribute indices are compared as literal numbers, so they must match the order of
            // attributes in the MySettingView styleable; if that declaration is reordered, values
            // reach the wrong branch.
            if (attr == 6) {
                leftText = array.getString(attr);
                leftTextView.setText(Html.fromHtml(leftText));
            }
            else if (attr == 4) {
                leftIcon = array.getDrawable(attr);
                if (leftIcon != null) {
                    leftIconView.setImageDrawable(leftIcon);
                    leftIconView.setVisibility(View.VISIBLE); // 出现一只图标
                }
            }
            else if (attr == 5) {
                leftIconSize = (int) array.getDimension(attr, 16);
                RelativeLayout.LayoutParams params = (LayoutParams) leftIconView.getLayoutParams();
                params.height = params.width = leftIconSize;
                leftIconView.setLayoutParams(params);
            }
            else if (attr == 7) {
                int leftrightspace = (int) array.getDimension(attr, 8);
                RelativeLayout.LayoutParams params = (LayoutParams) leftTextView.getLayoutParams();
                params.leftMargin = leftrightspace;
                leftTextView.setLayoutParams(params);
            }
            else if (attr == 8) {
                rightIcon = array.getDrawable(attr);
                rightIconView.setImageDrawable(rightIcon);
            }
            else if (attr == 1) {
                // Read as a plain float and passed to setTextSize(float), which treats it as sp: a
                // value of 16 gives 16 sp.
                float textsize = array.getFloat(attr, 16);
                leftTextView.setTextSize(textsize);
            }
            else if (attr == 0) {
                leftTextColor = array.getColor(attr, 0xFFCCCCCC);
                leftTextView.setTextColor(leftTextColor);
            }
            else if (attr == 9) {
                // Stored only; it takes effect when the constructor calls applyMode after this
                // loop.
                mode = array.getInt(attr, 0);
            }
            else if (attr == 3) {
                boolean isShowUnderline = array.getBoolean(attr, true);
                if (!isShowUnderline) {
                    underline.setVisibility(View.GONE);
                }
            }
            else if (attr == 2) {
                if (array.getBoolean(attr, false)) { // 是否显示右边的文字
                    rightTextView.setVisibility(View.VISIBLE);
                }
            }
            else if (attr == 10) {
                rightTextView.setText(array.getString(attr));
            }
            else if (attr == 12) {
                rightTextSize = array.getFloat(attr, 14);
                rightTextView.setTextSize(rightTextSize);
            }
            else if (attr == 11) {
                rightTextColor = array.getColor(attr, 0xFF888888);
                rightTextView.setTextColor(rightTextColor);
            }
        }
        // Releases the TypedArray, which must not be read after this.
        array.recycle();
    }

    private void applyMode(int mode) {
        switch (mode) {
            case 0:
                rightIconView.setVisibility(View.VISIBLE);
                rightCheckBox.setVisibility(View.GONE);
                rightSwitch.setVisibility(View.GONE);
                break;
            case 1:
                rightLayout.setVisibility(View.INVISIBLE);
                // Raw pixels, not dp; unlike GONE, INVISIBLE keeps this 38 px slot in the layout.
                rightLayout.getLayoutParams().width = 38;
                break;
            case 2:
                rightIconView.setVisibility(View.GONE);
                rightCheckBox.setVisibility(View.VISIBLE);
                rightSwitch.setVisibility(View.GONE);
                break;
            case 3:
                rightIconView.setVisibility(View.GONE);
                rightCheckBox.setVisibility(View.GONE);
                rightSwitch.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    private void initViews(Context context) {
        contentView = View.inflate(context, R.layout.item_setting, this);
        rootLayout = (RelativeLayout) contentView.findViewById(R.id.rootLayout);
        this.underline = contentView.findViewById(R.id.underline);
        leftTextView = ((TextView) contentView.findViewById(R.id.tv_lefttext));
        rightTextView = (TextView) contentView.findViewById(R.id.tv_righttext);
        leftIconView = ((ImageView) contentView.findViewById(R.id.iv_lefticon));
        rightIconView = (ImageView) contentView.findViewById(R.id.iv_righticon);

        rightLayout = (FrameLayout) contentView.findViewById(R.id.rightlayout);
        rightCheckBox = (AppCompatCheckBox) contentView.findViewById(R.id.rightcheck);
        rightSwitch = (SwitchCompat) contentView.findViewById(R.id.rightswitch);
    }

    /**
     * Modes 0 and 1 have no widget to flip and just report the unchanged checked value. Modes 2
     * and 3 invert the visible widget, then read its new state back into checked. Unknown modes do
     * nothing.
     */
    public void toggle() {
        switch (mode) {
            case 0:
            case 1:
                if (listener != null)
                    listener.onToggle(checked);
                break;
            case 2:
                rightCheckBox.setChecked(!rightCheckBox.isChecked());
                checked = rightCheckBox.isChecked();
                break;
            case 3:
                rightSwitch.setChecked(!rightSwitch.isChecked());
                checked = rightSwitch.isChecked();
                break;
        }
    }
}
