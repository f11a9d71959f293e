/*
 * A clickable text span: tapping it passes the large bronze share badge drawable and the SHARE
 * badge type to BadgeHelper.showBadgeDialog, with the context given at construction.
 */
package com.landemex.android.Utils.Layout;

import android.content.Context;
import android.text.style.ClickableSpan;
import android.view.View;

import com.landemex.android.R;

final class ShareBronzeBadgeSpan extends ClickableSpan
{
    final Context context;
    ShareBronzeBadgeSpan(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View widget) {
        BadgeHelper.showBadgeDialog(context, R.drawable.badge_share_bronze_big, BadgeHelper.BadgeType.SHARE);
    }
}
