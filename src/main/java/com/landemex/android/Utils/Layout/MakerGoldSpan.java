package com.landemex.android.Utils.Layout;

import android.content.Context;
import android.text.style.ClickableSpan;
import android.view.View;

import com.landemex.android.R;

/**
 * Tapping opens the maker badge dialog with the large gold video badge image.
 */
final class MakerGoldSpan extends ClickableSpan {
    final Context context;

    MakerGoldSpan(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View widget) {
        BadgeHelper.showBadgeDialog(context, R.drawable.badge_video_gold_big, BadgeHelper.BadgeType.MAKER);
    }
}
