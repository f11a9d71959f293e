/*
 * A clickable text span for the gold contribution badge. Tapping it opens the contribution badge
 * dialog.
 */
package com.landemex.android.Utils.Layout;

import android.content.Context;
import android.text.style.ClickableSpan;
import android.view.View;

import com.landemex.android.R;

final class ContriGoldSpan extends ClickableSpan {
    final Context context;

    ContriGoldSpan(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View widget) {
        // Shows the large gold drawable with the CONTRI description.
        BadgeHelper.showBadgeDialog(context, R.drawable.badge_contri_gold_big, BadgeHelper.BadgeType.CONTRI);
    }
}
