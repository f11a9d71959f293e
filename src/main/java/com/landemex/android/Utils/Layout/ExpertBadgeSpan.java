/*
 * Clickable text span that, on tap, opens BadgeHelper's expert badge dialog with the large gold
 * badge image, using its stored context.
 */
package com.landemex.android.Utils.Layout;

import android.content.Context;
import android.text.style.ClickableSpan;
import android.view.View;

import com.landemex.android.R;

final class ExpertBadgeSpan extends ClickableSpan {
    final Context context;
    ExpertBadgeSpan(Context context){
        this.context = context;
    }
    @Override
    public void onClick(View v) {
        BadgeHelper.showBadgeDialog(context, R.drawable.badge_expert_gold_big, BadgeHelper.BadgeType.EXPERT);
    }
}
