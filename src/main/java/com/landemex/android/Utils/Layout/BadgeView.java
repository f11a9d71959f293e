/*
 * A TextView styled in code as a red rounded bubble; setTargetView pins it to a RelativeLayout's
 * top right corner and setBadgeCount sets its text and visibility.
 */
package com.landemex.android.Utils.Layout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * A red count bubble in the top right corner of its target; hidden at 0.
 */
public class BadgeView extends TextView {

    public BadgeView(Context context) {
        super(context);
        // Density converts dp values to pixels, e.g. 18 dp at density 2.0 gives a 36 px minimum
        // width and height.
        float density = getResources().getDisplayMetrics().density;
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.RED);
        // A radius of 9 dp is half the 18 dp minimum height, so a single digit renders as a circle
        // and wider text as a pill.
        background.setCornerRadius(9 * density);
        setBackground(background);
        setTextColor(Color.WHITE);
        setTextSize(10);
        setGravity(Gravity.CENTER);
        setMinWidth((int) (18 * density));
        setMinHeight((int) (18 * density));
        setPadding((int) (4 * density), 0, (int) (4 * density), 0);
    }

    public void setTargetView(RelativeLayout target) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        target.addView(this, params);
    }

    public void setBadgeCount(int count) {
        setText(String.valueOf(count));
        setVisibility(count > 0 ? VISIBLE : GONE);
    }
}
