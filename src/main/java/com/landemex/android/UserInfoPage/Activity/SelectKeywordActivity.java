/*
 * Lets the user build a list of up to 10 keyword tags, shown as chips in a horizontally scrolling
 * row with an input box kept at its right end. Chips come from three places: strings saved under
 * "keywords", text confirmed with Enter, and taps on recommended items that KeywordLoadObserver
 * puts into keywordFlow through KeywordAdapter. Each chip is tracked in two parallel lists,
 * tagViews and tagSelected. A first tap, or Delete on an empty box, marks a chip by appending "
 * ×", and a second tap or Delete removes it. On submit, the chip texts with the marker stripped,
 * plus any pending typed text, are sent through ApiClient.updateUserMsgList, and
 * KeywordUpdateObserver handles the reply.
 */
package com.landemex.android.UserInfoPage.Activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import app.net.api.ApiClient;
import com.landemex.android.R;
import com.landemex.android.Utils.Layout.LoadingDialog;
import com.landemex.android.Utils.Layout.flow.FlowView;
import com.landemex.android.Utils.Layout.flow.adapter.FlowAdapter;
import com.landemex.android.Utils.Layout.flow.adapter.FlowViewHolder;
import com.landemex.android.Utils.Utility.AppPreferences;
import com.xieyangzhe.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class SelectKeywordActivity extends AppCompatActivity {
    //工具栏
    private Toolbar toolbar;

    //标签的布局参数
    private LinearLayout.LayoutParams tagLayoutParams;

    //文本框
    EditText inputEdit;
    //添加标签的容器
    LinearLayout tagContainer;
    //水平滚动视图
    HorizontalScrollView scrollView;

    //关键字布局
    FlowView keywordFlow;
    //关键字列表
    ListView keywordList;
    //关键字种类
    TextView keywordType;
    //关键字list
    List<String> keywords = new ArrayList<>();
    //选中关键字的list
    List<String> selectedKeywords = new ArrayList<>();
    //进度条
    LoadingDialog loadingDialog;
    String lastKeyword;

    // 标签视图 和 标签选中状态 的集合
    List<TextView> tagViews;
    /**
     * Parallel to tagViews: entry i is true when chip i is marked, meaning its text ends with "
     * ×". Every add and remove changes both lists at the same index, and tagText and the tap
     * handlers depend on that.
     */
    List<Boolean> tagSelected;

    //提交按钮
    TextView submitButton;

    @Override
    public void finish() {
        // The override runs for every finish(), whether it comes from the back arrow or elsewhere,
        // so the exit animation pair is applied each time the page closes.
        super.finish();
        overridePendingTransition(R.anim.bottom_silent, R.anim.bottom_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_keyword);

        tagContainer = (LinearLayout) findViewById(R.id.tag_container);
        submitButton = (TextView) findViewById(R.id.submit_keyword_button);
        toolbar = (Toolbar) findViewById(R.id.toolbar_select_keyword);
        scrollView = (HorizontalScrollView) findViewById(R.id.scrollView);
        keywordList = (ListView) findViewById(R.id.keyword_list);
        keywordType = (TextView) findViewById(R.id.keyword_type);
        keywordFlow = (FlowView) findViewById(R.id.keyword_flow);

        loadingDialog = new LoadingDialog(this, R.style.CustomDialog);

        //设置工具栏
        toolbar.setTitle("个人标签");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.back);
        toolbar.setNavigationOnClickListener((nothing) -> {
            finish();
        });

        //代码设置布局参数
        tagLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // This single LayoutParams object is shared by every chip that createTagView builds, so
        // changing it changes all chips at once. Chips get 30 px left and top margins and no right
        // margin.
        tagLayoutParams.setMargins(30, 30, 0, 0);
        tagViews = new ArrayList<TextView>();
        tagSelected = new ArrayList<Boolean>();

        //设置初始状态的input
        inputEdit = new EditText(getApplicationContext());
        inputEdit.setHint("添加标签");
        inputEdit.setMinEms(4);
        inputEdit.setTextSize(15);
        inputEdit.setBackgroundResource(R.drawable.tag_edit);
        inputEdit.setHintTextColor(Color.parseColor("#b4b4b4"));
        inputEdit.setTextColor(Color.parseColor("#000000"));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The box has its own params with an extra 30 px right margin, separate from the shared
        // chip params.
        layoutParams.setMargins(30, 30, 30, 0);
        inputEdit.setLayoutParams(layoutParams);

        tagContainer.addView(inputEdit);

        // The recommended-keyword request starts here with argument 3. Its reply arrives later in
        // KeywordLoadObserver, which fills keywordFlow.
        loadKeywords();

        //先添加已选标签
        for (String keyword : AppPreferences.getInstance().getStringArray("keywords")) {
            if(!keyword.equals("") && !keyword.equals(" ")) {
                TextView t = createTagView(keyword);
                tagViews.add(t);
                tagSelected.add(false);
                // The first tap marks the chip: it appends " ×", switches to the selected
                // background and sets white text. A later tap sees the flag set and removes the
                // chip from the row and from both lists. The index is looked up at tap time
                // because earlier removals shift positions.
                t.setOnClickListener((nothing) -> {
                    int index = tagViews.indexOf(t);
                    if (!tagSelected.get(index)) {
                        t.setText(t.getText() + " \u00d7");
                        t.setBackgroundResource(R.drawable.tag_selected);
                        t.setTextColor(Color.parseColor("#ffffff"));
                        tagSelected.set(index, true);
                    } else {
                        tagContainer.removeView(t);
                        tagViews.remove(index);
                        tagSelected.remove(index);
                    }
                });
                tagContainer.addView(t);
            }
        }
        // Restored chips were added after the box. bringToFront moves the box to the end of the
        // LinearLayout's child order, which puts it to the right of every chip.
        inputEdit.bringToFront();

        inputEdit.requestFocus();
        // The scroll is posted so it runs after the views just added have been laid out. This
        // keeps the box visible at the right end.
        scrollView.post(() -> scrollView.fullScroll(ScrollView.FOCUS_RIGHT));

        // Only ACTION_DOWN is handled, so each key press acts once rather than on both down and
        // up.
        inputEdit.setOnKeyListener((nothing, keyCode, keyEvent) -> {
            if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    // This is checked before the text is read. At 10 chips, Enter is consumed and
                    // the typed text stays in the box.
                    if (tagViews.size() == 10) {
                        ToastUtils.show("最多只能添加10个标签");
                        return true;
                    }
                    String input = inputEdit.getText().toString().trim();
                    // Input made only of whitespace fails these checks and adds nothing. Enter is
                    // still consumed by the return below.
                    if (!input.equals("") && !input.replaceAll(" ", "").equals("")) {
                        // Length is counted in chars after trimming, so "  abc  " counts as 3.
                        if (input.length() > 25) {
                            ToastUtils.show("标签长度不能超过25个字符");
                            return true;
                        }
                        //判断是否重复
                        for (TextView t : tagViews) {
                            if (tagText(t).trim().equals(input)) {
                                ToastUtils.show("您已经添加过该标签了");
                                inputEdit.setText("");
                                inputEdit.requestFocus();
                                return true;
                            }
                        }
                        // The new chip gets the same mark-then-remove tap handler as the restored
                        // chips.
                        TextView tagView = createTagView(inputEdit.getText().toString().trim());
                        tagViews.add(tagView);
                        tagSelected.add(false);
                        tagView.setOnClickListener((nothing2) -> {
                            int index = tagViews.indexOf(tagView);
                            if (!tagSelected.get(index)) {
                                tagView.setText(tagView.getText() + " \u00d7");
                                tagView.setBackgroundResource(R.drawable.tag_selected);
                                tagView.setTextColor(Color.parseColor("#ffffff"));
                                tagSelected.set(index, true);
                            } else {
                                tagContainer.removeView(tagView);
                                tagViews.remove(index);
                                tagSelected.remove(index);
                            }
                        });
                        // The box is moved back behind the new chip, then cleared and refocused,
                        // and the row is scrolled to its end.
                        tagContainer.addView(tagView);
                        inputEdit.bringToFront();
                        inputEdit.setText("");
                        inputEdit.requestFocus();
                        scrollView.post(() -> scrollView.fullScroll(ScrollView.FOCUS_RIGHT));
                    }
                    // Returning true consumes Enter even when nothing was added.
                    return true;
                } else if (keyCode == KeyEvent.KEYCODE_DEL) {
                    //点击回退键时
                    //从后往前移除
                    int index = tagViews.size() - 1;
                    // With no chips, Delete falls through to the box's own handling.
                    if (index < 0) return false;

                    TextView t = tagViews.get(index);
                    // The first Delete on an empty box marks the last chip, and the next Delete
                    // removes it whatever the box holds. Example with chips [a, b] and an empty
                    // box: Delete shows "b ×", Delete again removes b, and a third Delete marks a.
                    if (tagSelected.get(index)) {
                        tagViews.remove(t);
                        tagSelected.remove(index);
                        tagContainer.removeView(t);
                    } else if (inputEdit.getText().toString().equals("")) {
                        t.setText(t.getText() + " \u00d7");
                        t.setBackgroundResource(R.drawable.tag_selected);
                        t.setTextColor(Color.parseColor("#ffffff"));
                        tagSelected.set(index, true);
                    }
                }
            }
            // Returning false lets the EditText act on the key as well, so Delete also reaches the
            // box itself.
            return false;
        });

        // Rebuilds selectedKeywords from scratch on each tap, in chip order, then considers the
        // box's pending text.
        submitButton.setOnClickListener((nothing) -> {
            selectedKeywords.clear();
            for (TextView t : tagViews) {
                if (!t.getText().toString().trim().equals("")) {
                    int index = tagViews.indexOf(t);
                    String text = t.getText().toString().trim();
                    // A marked tag's text ends with the " ×" marker. The last character is cut off
                    // and the space before it trimmed, so the marker is not sent.
                    if (tagSelected.get(index)) {
                        selectedKeywords.add(text.substring(0, text.length() - 1).trim());
                    } else {
                        selectedKeywords.add(text);
                    }
                }
            }
            String typed = inputEdit.getText().toString().trim();
            // Pending text is added only when it is non-empty and not already collected. At 10
            // chips or above 25 chars, the whole submit stops with a toast.
            if (!typed.equals("") && !selectedKeywords.contains(typed)) {
                if (tagViews.size() == 10) {
                    ToastUtils.show("最多只能添加10个标签");
                    return;
                }
                if (typed.length() > 25) {
                    ToastUtils.show("标签长度不能超过25个字符");
                    return;
                }
                selectedKeywords.add(typed);
            }
            if (selectedKeywords.isEmpty()) { //没有选中任何标签
                ToastUtils.show("请至少选择一个标签");
                return;
            }

            // The request runs only when at least one keyword was collected. KeywordUpdateObserver
            // receives the reply for this activity.
            KeywordUpdateObserver observer = new KeywordUpdateObserver(SelectKeywordActivity.this);
            ApiClient.getInstance().updateUserMsgList(observer, selectedKeywords);
        });

        inputEdit.addTextChangedListener(new KeywordTextWatcher(this));
    }

    private void loadKeywords() {
        KeywordLoadObserver observer = new KeywordLoadObserver(this);
        ApiClient.getInstance().getRecommendedUserMessages(observer, 3);
    }

    /**
     * Adapter for the recommended keywords in keywordFlow. Each item shows one keyword. Tapping it
     * adds that keyword as a chip under the same 10-chip and duplicate rules as Enter, but the
     * 25-character check is not applied here.
     */
    class KeywordAdapter extends FlowAdapter<String, FlowViewHolder> {
        public KeywordAdapter() {
            // Type 0 is the only item type registered, and getItemViewType returns 0 to match it.
            addItemType(0, R.layout.flow_item_search);
        }

        @Override
        public void bindItem(FlowViewHolder viewHolder, int position, String keyword) {
            TextView textView = viewHolder.getTextView(R.id.flow_search_text);
            textView.setText(keyword);
            View view = viewHolder.getView(R.id.flow_search_layout);
            view.setOnClickListener((nothing) -> {
                if (tagViews.size() == 10) {
                    ToastUtils.show("最多只能添加10个标签");
                    return;
                }
                for (TextView t : tagViews) {
                    // Duplicates are matched on chip text without the marker. A duplicate also
                    // clears the box.
                    if (tagText(t).equals(keyword)) {
                        ToastUtils.show("您已经添加过该标签了");
                        inputEdit.setText("");
                        inputEdit.requestFocus();
                        return;
                    }
                }
                TextView tagView = createTagView(keyword);
                tagViews.add(tagView);
                tagSelected.add(false);
                tagView.setOnClickListener((nothing2) -> {
                    int index = tagViews.indexOf(tagView);
                    if (!tagSelected.get(index)) {
                        tagView.setText(tagView.getText() + " \u00d7");
                        tagView.setBackgroundResource(R.drawable.tag_selected);
                        tagView.setTextColor(Color.parseColor("#ffffff"));
                        tagSelected.set(index, true);
                    } else {
                        tagContainer.removeView(tagView);
                        tagViews.remove(index);
                        tagSelected.remove(index);
                    }
                });
                tagContainer.addView(tagView);
                inputEdit.bringToFront();
                inputEdit.setText("");
                inputEdit.requestFocus();
                scrollView.post(() -> scrollView.fullScroll(ScrollView.FOCUS_RIGHT));
            });
        }

        @Override
        public int getItemViewType(int position) {
            // Every item uses the single layout registered in the constructor.
            return 0;
        }
    }

    //创建TextView
    final TextView createTagView(String tag) {
        // Builds an unmarked chip with the normal background, dark text, size 15 and the shared
        // tagLayoutParams. It neither adds the chip to the lists nor to the row; callers do both,
        // keeping tagViews and tagSelected aligned.
        TextView ret = new TextView(getApplicationContext());
        ret.setTextSize(15);
        ret.setBackgroundResource(R.drawable.tag_normal);
        ret.setTextColor(Color.parseColor("#333333"));
        ret.setText(tag);
        ret.setLayoutParams(tagLayoutParams);
        return ret;
    }

    //标签文本(不含选中标记)
    private String tagText(TextView t) {
        // Returns the chip text without the marker by cutting the last two characters, " ×", when
        // the chip is marked. For example, a marked "design ×" (8 chars) becomes "design". The
        // chip must already be in tagViews, because indexOf returns -1 otherwise and get then
        // throws.
        String text = t.getText().toString();
        if (tagSelected.get(tagViews.indexOf(t))) {
            text = text.substring(0, text.length() - 2);
        }
        return text;
    }
}
