/*
 * Lets the user pick interest tags and submits the selection as JSON. onCreate binds views, starts
 * the tag request through SelectInterestTagLoadObserver, then configures the screen from the
 * "stay" extra: with it, a toolbar with back navigation and an update label; without it, a skip
 * link. The done button collects the selected entries of items in list order and posts them
 * through SelectInterestTagUpdateObserver. No code in this class adds to items or assigns adapter.
 */
package com.landemex.android.UserFunctionPage;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.landemex.android.HomePage.Activity.MainActivity;
import com.landemex.android.R;
import com.landemex.android.Utils.GsonBean.PostSelectItemBean;
import com.landemex.android.Utils.ItemModels.SelectableItem;
import com.landemex.android.Utils.Layout.flow.FlowView;
import com.landemex.android.Utils.Layout.flow.adapter.FlowAdapter;
import com.landemex.android.Utils.Layout.flow.adapter.FlowViewHolder;
import com.landemex.android.Utils.Utility.AppUtils;
import com.xieyangzhe.utils.ToastUtils;

import app.net.api.ApiClient;

import java.util.ArrayList;
import java.util.List;

public class SelectInteretTagActivity extends AppCompatActivity {

    FlowView tagFlowView;
    private RelativeLayout doneButton;
    ProgressBar progressBar;
    ImageView errorView;
    private TextView skipButton;
    private TextView doneText;
    private Toolbar toolbar;

    TagAdapter adapter;
    /**
     * Every tag shown, selected or not. The done handler filters it by getSelected(), so the list
     * order sets the rank sent to the server.
     */
    ArrayList<SelectableItem> items = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_interet_tag);
        initViews();
        loadTags();
        // This flag decides both the layout and where skip and done lead; it is false when the
        // extra is absent.
        boolean hasAccount = getIntent().getBooleanExtra("stay", false);

        if (hasAccount) {
            skipButton.setVisibility(View.GONE);
            doneText.setText("更新");
            toolbar.setVisibility(View.VISIBLE);
            toolbar.setTitle("更新推荐引擎");

            setSupportActionBar(toolbar);
            toolbar.setNavigationIcon(R.drawable.back);
            toolbar.setNavigationOnClickListener(v -> finish());

        } else {
            toolbar.setVisibility(View.GONE);
            // The text is cleared and rebuilt from a spannable so that the skip word carries
            // SelectInterestTagLinkSpan. LinkMovementMethod is needed for that span to receive
            // taps.
            skipButton.setText("");
            SpannableString spanSkip = new SpannableString("跳过");
            spanSkip.setSpan(new SelectInterestTagLinkSpan(this, hasAccount), 0, spanSkip.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            skipButton.append(spanSkip);
            skipButton.setMovementMethod(LinkMovementMethod.getInstance());
            skipButton.setLongClickable(false);
            skipButton.setOnClickListener(v -> {
                // This listener is set only in the branch where hasAccount is false, so a click
                // starts MainActivity.
                if (hasAccount) {
                    finish();
                } else {
                    startActivity(new Intent(this, MainActivity.class));
                }
            });
        }

        // Tapping the error image repeats the same tag request.
        errorView.setOnClickListener(v -> loadTags());

        doneButton.setOnClickListener((v) -> {
            ArrayList<SelectableItem> selectables = new ArrayList<>();

            for (SelectableItem item : items) {
                if (item.getSelected()) selectables.add(item);
            }

            // Nothing is sent when the selection is empty; the two hints differ only in whether
            // they mention skipping.
            if (selectables.isEmpty()) {
                if (hasAccount) {
                    ToastUtils.showToast("请至少选择一个感兴趣的主题");
                } else {
                    ToastUtils.showToast("请至少选择一个感兴趣的主题，或者点击“跳过”");
                }
            } else {
                List<PostSelectItemBean.ItemsBean> list = new ArrayList<>();


                // Ranks are 1-based and follow selection order. For example, with items A, B and C
                // where only A and C are selected, A gets rank 1 and C gets rank 2.
                for (int i = 0; i < selectables.size(); i++) {
                    // getCate() and getItemid() are parsed with Integer.valueOf, so a non-numeric
                    // value throws NumberFormatException inside this click handler.
                    list.add(new PostSelectItemBean.ItemsBean(
                            Integer.valueOf(selectables.get(i).getCate()),
                            Integer.valueOf(selectables.get(i).getItemid()), i + 1));
                }

                PostSelectItemBean postSelectItemBean = new PostSelectItemBean(list);
                // The whole bean is serialized with Gson and sent as one JSON string.
                String json = new Gson().toJson(postSelectItemBean);

                SelectInterestTagUpdateObserver observer = new SelectInterestTagUpdateObserver(this, hasAccount);
                ApiClient.getInstance().updateSelectItem(observer, json);

            }
        });

    }

    private void initViews() {
        tagFlowView = (FlowView) findViewById(R.id.select_tag_list);
        doneButton = (RelativeLayout) findViewById(R.id.select_tag_button_done);
        progressBar = (ProgressBar) findViewById(R.id.select_tag_progress);
        errorView = (ImageView) findViewById(R.id.select_tag_error);
        skipButton = (TextView) findViewById(R.id.select_tag_button_skip);
        doneText = (TextView) findViewById(R.id.select_tag_text_done);
        toolbar = (Toolbar) findViewById(R.id.select_tag_toolbar);
    }

    private void loadTags() {
        SelectInterestTagLoadObserver observer = new SelectInterestTagLoadObserver(this);
        ApiClient.getInstance().getCourseItems(observer);
    }

    /**
     * Adapter for the flow layout. Every item uses the single view type 0 with flow_item_all, and
     * each tag's look follows its selected flag.
     */
    class TagAdapter extends FlowAdapter<SelectableItem, FlowViewHolder> {

        /**
         * Holds the text view of whichever item was bound last, because bindItem overwrites it on
         * each call.
         */
        public TextView tagText;

        public TagAdapter() {
            addItemType(0, R.layout.flow_item_all);
        }

        @Override
        public int getItemViewType(int position) {
            return 0;
        }

        @Override
        public void bindItem(FlowViewHolder holder, int position, SelectableItem data) {
            tagText = holder.getTextView(R.id.tv_flow_view_simple_text_all);
            tagText.setText(data.getItem());
            // The placeholder is hidden for every tag. Selected tags get a blue background on the
            // text's RelativeLayout parent and white text; unselected tags get light gray with
            // black text.
            holder.getView(R.id.placeholder).setVisibility(View.GONE);

            ((RelativeLayout) tagText.getParent()).setBackgroundColor(Color.parseColor(data.getSelected() ? "#109EFF" : "#ececec"));
            tagText.setTextColor(Color.parseColor(data.getSelected() ? "#FFFFFF" : "#000000"));

            // Labels whose AppUtils.countWidth exceeds 8 get a 12sp text size; no size is set for
            // other labels.
            if (AppUtils.countWidth(data.getItem()) > 8) {
                tagText.setTextSize(12);
            }
        }
    }
}
