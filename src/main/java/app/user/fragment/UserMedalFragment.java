/*
 * Renders the user's four badge tracks from a UserMedalBean passed in through the arguments
 * Bundle. onCreateView reads the bean, binds every badge view by id, then calls showMedals once.
 * showMedals walks the bean's items, and for each name it knows it parses the done count, then
 * picks a badge image tier and a count bubble. It also counts the items whose count is above zero.
 * That count is stored in AppPreferences under "badgeNum" as a string.
 */
package app.user.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;
import com.landemex.android.R;
import com.landemex.android.Utils.GsonBean.UserMedalBean;
import com.landemex.android.Utils.Utility.AppPreferences;
import com.landemex.android.Utils.Utility.AppUtils;

public class UserMedalFragment extends Fragment {

    private UserMedalBean medal;

    private LinearLayout layout1;
    private LinearLayout layout2;
    private RelativeLayout loadingView;

    private ObservableScrollView scrollView;

    /**
     * Each track has the same set of views: a "none" overlay, count bubbles for counts of 0, 1,
     * 2–9, 10, 11–99 and over 99, the badge image, and two text views that show the exact count.
     * The _5 text belongs to the 2–9 bubble and the _75 text to the 11–99 bubble.
     */
    private TextView makerText5;
    private TextView makerText75;
    private ImageView makerNone;
    private RelativeLayout makerBubble0;
    private RelativeLayout makerBubble1;
    private RelativeLayout makerBubble100;
    private RelativeLayout makerBubble5;
    private RelativeLayout makerBubble10;
    private RelativeLayout makerBubble75;
    private ImageView makerImg;

    private TextView expertText75;
    private TextView expertText5;
    private ImageView expertNone;
    private RelativeLayout expertBubble0;
    private RelativeLayout expertBubble1;
    private RelativeLayout expertBubble100;
    private RelativeLayout expertBubble5;
    private RelativeLayout expertBubble10;
    private RelativeLayout expertBubble75;
    private ImageView expertImg;

    private TextView contriText75;
    private TextView contriText5;
    private ImageView contriNone;
    private RelativeLayout contriBubble0;
    private RelativeLayout contriBubble1;
    private RelativeLayout contriBubble100;
    private RelativeLayout contriBubble5;
    private RelativeLayout contriBubble10;
    private RelativeLayout contriBubble75;
    private ImageView contriImg;

    private TextView shareText75;
    private TextView shareText5;
    private ImageView shareNone;
    private RelativeLayout shareBubble0;
    private RelativeLayout shareBubble1;
    private RelativeLayout shareBubble100;
    private RelativeLayout shareBubble5;
    private RelativeLayout shareBubble10;
    private RelativeLayout shareBubble75;
    private ImageView shareImg;

    /**
     * The bean goes into the arguments Bundle under "data", read back by onCreateView. UserMedalBean
     * must therefore be Serializable.
     */
    public static UserMedalFragment newInstance(UserMedalBean bean) {
        UserMedalFragment fragment = new UserMedalFragment();

        Bundle args = new Bundle();

        args.putSerializable("data", bean);

        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Kept public and without parameters so the system can re-create the fragment; the bean
     * arrives through the arguments instead.
     */
    public UserMedalFragment() {
        // Required empty public constructor
    }

    /**
     * Items whose names are not one of the four cases are skipped. Each case only sets views to
     * VISIBLE, or the none overlay to GONE, for its own track. Views a case doesn't touch keep the
     * visibility the inflated layout gave them.
     */
    private void showMedals(UserMedalBean bean) {
        // Incremented once per item with a parsed count above 0. If a name appears twice, both
        // items add to the total, both sets of bubbles may show, and the later item sets the image
        // last.
        int activeMedals = 0;

        for (UserMedalBean.DataBean item : bean.getData()) {
            String name = item.getName();
            int doneNum;

            // A string switch needs a non-null name; a null name throws NullPointerException here.
            switch (name) {
                // 视频制作
                case "Creator":
                    doneNum = AppUtils.parseInt(item.getDoneNum());
                    // A count of 0 or less shows the none overlay, the grey image and the 0
                    // bubble. The tier chain below then matches nothing, because every branch
                    // needs at least 1.
                    if (doneNum > 0) {
                        activeMedals++;
                        makerNone.setVisibility(View.GONE);
                    } else {
                        makerNone.setVisibility(View.VISIBLE);
                        makerImg.setImageResource(R.drawable.user_medal_maker_none);
                        makerBubble0.setVisibility(View.VISIBLE);
                    }
                    
                    // The tiers are tested from the top. For example, 150 gives gold and the 100
                    // bubble, and 42 gives silver with the 75 bubble reading "42". A count of 10
                    // gives silver and the 10 bubble, 7 gives bronze with the 5 bubble reading
                    // "7", and 1 gives bronze and the 1 bubble. Testing > 1 before == 10 would
                    // push 10 into bronze.
                    if (doneNum > 99) {
                        makerBubble100.setVisibility(View.VISIBLE);
                        makerImg.setImageResource(R.drawable.badge_video_gold_big);
                    } else if (doneNum > 10) {
                        makerBubble75.setVisibility(View.VISIBLE);
                        // Concatenating with "" makes a String. Passing the int straight to
                        // setText would make TextView treat it as a string resource id.
                        makerText75.setText("" + doneNum);
                        makerImg.setImageResource(R.drawable.badge_video_silver_big);
                    } else if (doneNum == 10) {
                        makerBubble10.setVisibility(View.VISIBLE);
                        makerImg.setImageResource(R.drawable.badge_video_silver_big);
                    } else if (doneNum > 1) {
                        makerBubble5.setVisibility(View.VISIBLE);
                        makerText5.setText("" + doneNum);
                        makerImg.setImageResource(R.drawable.badge_video_bronze_big);
                    } else if (doneNum == 1) {
                        makerBubble1.setVisibility(View.VISIBLE);
                        makerImg.setImageResource(R.drawable.badge_video_bronze_big);
                    }
                    
                    break;
                // 媒资专家
                case "WeMedia":
                    // Same thresholds and bubble rules as Creator, with the expert views and
                    // badge_expert drawables.
                    doneNum = AppUtils.parseInt(item.getDoneNum());
                    if (doneNum > 0) {
                        activeMedals++;
                        expertNone.setVisibility(View.GONE);
                    } else {
                        expertNone.setVisibility(View.VISIBLE);
                        expertImg.setImageResource(R.drawable.user_medal_expert_none);
                        expertBubble0.setVisibility(View.VISIBLE);
                    }

                    // For example, 100 gives the gold badge and the 100 bubble, while 99 gives
                    // silver with the 75 bubble reading "99".
                    if (doneNum > 99) {
                        expertBubble100.setVisibility(View.VISIBLE);
                        expertImg.setImageResource(R.drawable.badge_expert_gold_big);
                    } else if (doneNum > 10) {
                        expertBubble75.setVisibility(View.VISIBLE);
                        expertText75.setText("" + doneNum);
                        expertImg.setImageResource(R.drawable.badge_expert_silver_big);
                    } else if (doneNum == 10) {
                        expertBubble10.setVisibility(View.VISIBLE);
                        expertImg.setImageResource(R.drawable.badge_expert_silver_big);
                    } else if (doneNum > 1) {
                        expertBubble5.setVisibility(View.VISIBLE);
                        expertText5.setText("" + doneNum);
                        expertImg.setImageResource(R.drawable.badge_expert_bronze_big);
                    } else if (doneNum == 1) {
                        expertBubble1.setVisibility(View.VISIBLE);
                        expertImg.setImageResource(R.drawable.badge_expert_bronze_big);
                    }

                    break;
                // 空间贡献 - 资源贡献
                case "Contributor":
                    // Same thresholds and bubble rules as Creator, with the contri views and
                    // badge_contri drawables.
                    doneNum = AppUtils.parseInt(item.getDoneNum());
                    if (doneNum > 0) {
                        activeMedals++;
                        contriNone.setVisibility(View.GONE);
                    } else {
                        contriNone.setVisibility(View.VISIBLE);
                        contriImg.setImageResource(R.drawable.user_medal_contri_none);
                        contriBubble0.setVisibility(View.VISIBLE);
                    }

                    // A count of 11 is the lowest that reaches the 75 bubble; 10 shows its own
                    // bubble without any text.
                    if (doneNum > 99) {
                        contriBubble100.setVisibility(View.VISIBLE);
                        contriImg.setImageResource(R.drawable.badge_contri_gold_big);
                    } else if (doneNum > 10) {
                        contriBubble75.setVisibility(View.VISIBLE);
                        contriText75.setText("" + doneNum);
                        contriImg.setImageResource(R.drawable.badge_contri_silver_big);
                    } else if (doneNum == 10) {
                        contriBubble10.setVisibility(View.VISIBLE);
                        contriImg.setImageResource(R.drawable.badge_contri_silver_big);
                    } else if (doneNum > 1) {
                        contriBubble5.setVisibility(View.VISIBLE);
                        contriText5.setText("" + doneNum);
                        contriImg.setImageResource(R.drawable.badge_contri_bronze_big);
                    } else if (doneNum == 1) {
                        contriBubble1.setVisibility(View.VISIBLE);
                        contriImg.setImageResource(R.drawable.badge_contri_bronze_big);
                    }

                    break;
                // 分享
                case "Sharer":
                    // Same thresholds and bubble rules as Creator, with the share views and
                    // badge_share drawables.
                    doneNum = AppUtils.parseInt(item.getDoneNum());
                    if (doneNum > 0) {
                        activeMedals++;
                        shareNone.setVisibility(View.GONE);
                    } else {
                        shareNone.setVisibility(View.VISIBLE);
                        shareImg.setImageResource(R.drawable.user_medal_share_none);
                        shareBubble0.setVisibility(View.VISIBLE);
                    }

                    // For example, a count of 2 gives bronze with the 5 bubble reading "2", and 1
                    // gives bronze with the 1 bubble and no text.
                    if (doneNum > 99) {
                        shareBubble100.setVisibility(View.VISIBLE);
                        shareImg.setImageResource(R.drawable.badge_share_gold_big);
                    } else if (doneNum > 10) {
                        shareBubble75.setVisibility(View.VISIBLE);
                        shareText75.setText("" + doneNum);
                        shareImg.setImageResource(R.drawable.badge_share_silver_big);
                    } else if (doneNum == 10) {
                        shareBubble10.setVisibility(View.VISIBLE);
                        shareImg.setImageResource(R.drawable.badge_share_silver_big);
                    } else if (doneNum > 1) {
                        shareBubble5.setVisibility(View.VISIBLE);
                        shareText5.setText("" + doneNum);
                        shareImg.setImageResource(R.drawable.badge_share_bronze_big);
                    } else if (doneNum == 1) {
                        shareBubble1.setVisibility(View.VISIBLE);
                        shareImg.setImageResource(R.drawable.badge_share_bronze_big);
                    }

                    break;
            }
        }

        // 统计已经点亮的徽章数量
        AppPreferences.getInstance().put("badgeNum", "" + activeMedals);
    }

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public android.view.View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_medal, container, false);

        // The bean is read back each time the view is created, so a recreated view redraws from
        // the same bean. The cast requires the "data" entry to hold a UserMedalBean.
        medal = (UserMedalBean) getArguments().getSerializable("data");

        scrollView = view.findViewById(R.id.scrollView);

        layout1 = view.findViewById(R.id.layout_1);
        layout2 = view.findViewById(R.id.layout_2);

        loadingView = view.findViewById(R.id.user_medal_loading);

        // Ids follow one pattern per track: user_medal_<track>_none, _bubble_<N>, _img, _text_5
        // and _text_75. Adding a track means adding all ten fields and bindings plus a case in
        // showMedals.
        makerNone = view.findViewById(R.id.user_medal_maker_none);
        makerBubble0 = view.findViewById(R.id.user_medal_maker_bubble_0);
        makerBubble1 = view.findViewById(R.id.user_medal_maker_bubble_1);
        makerBubble5 = view.findViewById(R.id.user_medal_maker_bubble_5);
        makerBubble10 = view.findViewById(R.id.user_medal_maker_bubble_10);
        makerBubble75 = view.findViewById(R.id.user_medal_maker_bubble_75);
        makerBubble100 = view.findViewById(R.id.user_medal_maker_bubble_100);
        makerImg = view.findViewById(R.id.user_medal_maker_img);
        makerText5 = view.findViewById(R.id.user_medal_maker_text_5);
        makerText75 = view.findViewById(R.id.user_medal_maker_text_75);

        expertNone = view.findViewById(R.id.user_medal_expert_none);
        expertBubble0 = view.findViewById(R.id.user_medal_expert_bubble_0);
        expertBubble1 = view.findViewById(R.id.user_medal_expert_bubble_1);
        expertBubble5 = view.findViewById(R.id.user_medal_expert_bubble_5);
        expertBubble10 = view.findViewById(R.id.user_medal_expert_bubble_10);
        expertBubble75 = view.findViewById(R.id.user_medal_expert_bubble_75);
        expertBubble100 = view.findViewById(R.id.user_medal_expert_bubble_100);
        expertImg = view.findViewById(R.id.user_medal_expert_img);
        expertText5 = view.findViewById(R.id.user_medal_expert_text_5);
        expertText75 = view.findViewById(R.id.user_medal_expert_text_75);

        contriNone = view.findViewById(R.id.user_medal_contri_none);
        contriBubble0 = view.findViewById(R.id.user_medal_contri_bubble_0);
        contriBubble1 = view.findViewById(R.id.user_medal_contri_bubble_1);
        contriBubble5 = view.findViewById(R.id.user_medal_contri_bubble_5);
        contriBubble10 = view.findViewById(R.id.user_medal_contri_bubble_10);
        contriBubble75 = view.findViewById(R.id.user_medal_contri_bubble_75);
        contriBubble100 = view.findViewById(R.id.user_medal_contri_bubble_100);
        contriImg = view.findViewById(R.id.user_medal_contri_img);
        contriText5 = view.findViewById(R.id.user_medal_contri_text_5);
        contriText75 = view.findViewById(R.id.user_medal_contri_text_75);

        shareNone = view.findViewById(R.id.user_medal_share_none);
        shareBubble0 = view.findViewById(R.id.user_medal_share_bubble_0);
        shareBubble1 = view.findViewById(R.id.user_medal_share_bubble_1);
        shareBubble5 = view.findViewById(R.id.user_medal_share_bubble_5);
        shareBubble10 = view.findViewById(R.id.user_medal_share_bubble_10);
        shareBubble75 = view.findViewById(R.id.user_medal_share_bubble_75);
        shareBubble100 = view.findViewById(R.id.user_medal_share_bubble_100);
        shareImg = view.findViewById(R.id.user_medal_share_img);
        shareText5 = view.findViewById(R.id.user_medal_share_text_5);
        shareText75 = view.findViewById(R.id.user_medal_share_text_75);

        // Runs only after every badge view above is bound, because showMedals uses each of them.
        // It also needs bean.getData() to be non-null.
        showMedals(medal);

        return view;
    }
}
