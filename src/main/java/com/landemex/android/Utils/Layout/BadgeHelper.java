/*
 * Appends clickable badge icons to the end of a TextView's text, and opens a medal dialog that
 * describes a badge when one is tapped. appendBadges pads the text with two spaces per badge and
 * lays an image span and a click span over one of each pair. Each click span calls showBadgeDialog
 * with the large drawable and the BadgeType for its badge family.
 */
package com.landemex.android.Utils.Layout;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.TextAppearanceSpan;
import android.util.Pair;
import android.widget.TextView;

import com.landemex.android.R;

public class BadgeHelper {

    /**
     * With no badges, the text is set back unchanged and the highlight is never applied, because
     * the highlight step sits inside the badge loop.
     */
    public static void appendBadges(TextView textView, Context context, Pair<Integer, Integer> highlightRange, BadgeHelper.BadgeItem... badges) {
        StringBuilder builder = new StringBuilder(textView.getText().toString());
        // The original length is kept so that badge offsets start after the existing text.
        int textLength = textView.getText().toString().length();

        // 每个徽章占两个字符：一个空格和一个图片占位
        for (BadgeHelper.BadgeItem badge : badges) {
            builder.append("  ");
        }

        // The image spans replace the second space of each pair, so the first space separates the
        // badge from what comes before it. For example, "Ann" with two badges becomes "Ann" plus
        // four spaces, and the icons cover [4,5) and [6,7).
        SpannableString spannable = new SpannableString(builder.toString());

        for (int i = 0; i < badges.length; ++i) {
            Drawable drawable;
            ClickableSpan span;
            // EXPERT_GOLD uses ExpertBadgeSpan, while its siblings use the Silver and Bronze
            // names. Each case pairs a small inline drawable with a span that opens the large one.
            switch(badges[i]) {
                case SHARE_GOLD:
                    drawable = context.getResources().getDrawable(R.drawable.badge_share_gold);
                    span = new ShareGoldBadgeSpan(context);
                    break;
                case SHARE_SILVER:
                    drawable = context.getResources().getDrawable(R.drawable.badge_share_silver);
                    span = new ShareSilverBadgeSpan(context);
                    break;
                case SHARE_BRONZE:
                    drawable = context.getResources().getDrawable(R.drawable.badge_share_bronze);
                    span = new ShareBronzeBadgeSpan(context);
                    break;
                case MAKER_GOLD:
                    drawable = context.getResources().getDrawable(R.drawable.badge_video_gold);
                    span = new MakerGoldSpan(context);
                    break;
                case MAKER_SILVER:
                    drawable = context.getResources().getDrawable(R.drawable.badge_video_silver);
                    span = new MakerSilverSpan(context);
                    break;
                case MAKER_BRONZE:
                    drawable = context.getResources().getDrawable(R.drawable.badge_video_bronze);
                    span = new MakerBronzeSpan(context);
                    break;
                case CONTRI_GOLD:
                    drawable = context.getResources().getDrawable(R.drawable.badge_contri_gold);
                    span = new ContriGoldSpan(context);
                    break;
                case CONTRI_SILVER:
                    drawable = context.getResources().getDrawable(R.drawable.badge_contri_silver);
                    span = new ContriSilverSpan(context);
                    break;
                case CONTRI_BRONZE:
                    drawable = context.getResources().getDrawable(R.drawable.badge_contri_bronze);
                    span = new ContriBronzeSpan(context);
                    break;
                case EXPERT_GOLD:
                    drawable = context.getResources().getDrawable(R.drawable.badge_expert_gold);
                    span = new ExpertBadgeSpan(context);
                    break;
                case EXPERT_SILVER:
                    drawable = context.getResources().getDrawable(R.drawable.badge_expert_silver);
                    span = new ExpertSilverBadgeSpan(context);
                    break;
                case EXPERT_BRONZE:
                    drawable = context.getResources().getDrawable(R.drawable.badge_expert_bronze);
                    span = new ExpertBronzeBadgeSpan(context);
                    break;
                default:
                    // This returns before setText, so the TextView keeps its previous text and
                    // none of the badges are applied.
                    return;
            }

            // The icon is a square 3 px larger than the text size, so it scales with the font.
            drawable.setBounds(0, 0, (int)textView.getTextSize() + 3, (int)textView.getTextSize() + 3);
            CenteredImageSpan imageSpan = new CenteredImageSpan(drawable);
            // 17 is Spanned.SPAN_INCLUSIVE_EXCLUSIVE. The image span and the click span share the
            // same one-character range, so tapping the icon triggers the span.
            spannable.setSpan(imageSpan, textLength + 1 + 2 * i, textLength + 2 + 2 * i, 17);
            spannable.setSpan(span, textLength + 1 + 2 * i, textLength + 2 + 2 * i, 17);
            // A range of (0,0) means no highlight. When there are several badges, an identical
            // style span is added once per badge over the same range.
            if (highlightRange != null && (highlightRange.first != 0 || highlightRange.second != 0)) {
                TextAppearanceSpan appearanceSpan = new TextAppearanceSpan(context, R.style.style_search);
                spannable.setSpan(appearanceSpan, highlightRange.first, highlightRange.second, 17);
            }
        }

        textView.setText(spannable);
        // ClickableSpan only receives taps when the view has LinkMovementMethod.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setLongClickable(false);
    }

    /**
     * The dialog text is the badge title followed by its conditions for being awarded. An
     * unmatched type shows the dialog with no data set.
     */
    static void showBadgeDialog(Context context, int imageRes, BadgeHelper.BadgeType type) {
        MedalDialog dialog = new MedalDialog(context, R.style.Dialog);
        switch(type) {
            case MAKER:
                dialog.setData("0", "知识创造者徽章", "获得条件：\n上传本人原创知识视频并通过审核的认证从业者或者发表长文动态并被系统推荐到动态频道", imageRes);
                break;
            case SHARE:
                dialog.setData("3", "知识分享者徽章", "获得条件：\n7天内将动态或视频转载到其他平台（如微信、微博、QQ）的认证从业者", imageRes);
                break;
            case EXPERT:
                dialog.setData("3", "从业者自媒体徽章", "获得条件：\n通过从业者自媒体图文直播功能发表过直播的认证从业者", imageRes);
                break;
            case CONTRI:
                dialog.setData("3", "知识贡献者徽章", "获得条件：\n上传视频并通过审核的认证从业者或者发表动态并被系统推荐到动态频道", imageRes);
                break;
            default:
                break;
        }

        // The window animation has to be set before show() so that it applies to the entrance.
        dialog.getWindow().setWindowAnimations(R.style.DialogOutAndInStyle);
        dialog.show();
    }

    public static enum BadgeItem {
        MAKER_GOLD,
        MAKER_SILVER,
        MAKER_BRONZE,
        EXPERT_GOLD,
        EXPERT_SILVER,
        EXPERT_BRONZE,
        CONTRI_GOLD,
        CONTRI_SILVER,
        CONTRI_BRONZE,
        SHARE_GOLD,
        SHARE_SILVER,
        SHARE_BRONZE
    }

    public static enum BadgeType {
        MAKER,
        EXPERT,
        CONTRI,
        SHARE
    }
}
