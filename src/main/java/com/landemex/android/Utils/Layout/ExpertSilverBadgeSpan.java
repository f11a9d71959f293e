/*
 * A clickable text span: tapping it passes the large silver expert badge drawable and the EXPERT
 * badge type to BadgeHelper.showBadgeDialog, with the context given at construction.
 */
package com.landemex.android.Utils.Layout;

import android.content.Context;
import android.text.style.ClickableSpan;
import android.view.View;

import com.landemex.android.R;

final class ExpertSilverBadgeSpan extends ClickableSpan
{
    final Context context;
    ExpertSilverBadgeSpan(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View widget) {
        BadgeHelper.showBadgeDialog(context, R.drawable.badge_expert_silver_big, BadgeHelper.BadgeType.EXPERT);
    }
}
