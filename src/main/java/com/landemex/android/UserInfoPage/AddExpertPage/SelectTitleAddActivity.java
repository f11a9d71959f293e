/*
 * Lets the user build a list of up to four job-title tags and returns that list to the caller.
 * onCreate lays the tags out in a horizontal container with an input box after them, creates tags
 * from the "init" extra, and asks for recommended titles through SearchResultObserver. Tags are
 * added by typing and pressing Enter, by tapping a TitleFlowAdapter item, or through suggestions
 * that SearchTextWatcher and TitleListObserver fill in. tagViews and tagSelected are index-aligned
 * lists shared with those helpers. The submit button returns the titles under result code 789.
 */
package com.landemex.android.UserInfoPage.AddExpertPage;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.landemex.android.R;
import com.landemex.android.Utils.Layout.flow.FlowView;
import com.landemex.android.Utils.Layout.flow.adapter.FlowAdapter;
import com.landemex.android.Utils.Layout.flow.adapter.FlowViewHolder;
import com.xieyangzhe.utils.ToastUtils;

import app.net.api.ApiClient;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SelectTitleAddActivity extends AppCompatActivity {
    private Toolbar toolbar;
    private TextView submitButton;

    HorizontalScrollView scrollView;
    LinearLayout tagContainer;
    List<String> titles = new ArrayList<>();
    /**
     * One TextView per tag in display order; index i here matches index i in tagSelected.
     */
    List<TextView> tagViews;
    private LinearLayout.LayoutParams tagLayoutParams;
    EditText inputEdit;
    /**
     * True at index i when tag i is marked for deletion and shows the " ×" suffix.
     */
    List<Boolean> tagSelected;
    private List<String> initTitles;
    /**
     * Rebuilt on every submit from the tags and the text left in the input.
     */
    private List<String> selectedTitles = new ArrayList<>();
    ListView titleListView;
    TextView titleTypeLabel;
    FlowView titleFlow;
    String keywordCache;

    @Override
    public void finish() {
        // Runs on every exit path, including the navigation icon and submit, so the slide-out
        // animation always plays.
        super.finish();
        this.overridePendingTransition(R.anim.bottom_silent, R.anim.bottom_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_title);
        tagContainer = (LinearLayout) findViewById(R.id.tag_container);
        submitButton = (TextView) findViewById(R.id.submit_title_button);
        toolbar = (Toolbar) findViewById(R.id.toolbar_select_title);
        scrollView = (HorizontalScrollView) findViewById(R.id.scrollView);
        titleListView = (ListView) findViewById(R.id.title_list);
        titleTypeLabel = (TextView) findViewById(R.id.title_type);
        titleFlow = (FlowView) findViewById(R.id.title_flow);

        // Titles chosen earlier, passed by the caller as a string list extra.
        initTitles = getIntent().getStringArrayListExtra("init");
        if (initTitles == null) {
            initTitles = new ArrayList<>(); // 如果初始化未传值,就新建一个空列表
        }
        toolbar.setTitle("职位");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.back);
        toolbar.setNavigationOnClickListener(view -> finish());
        tagLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Margins are in pixels, not density-independent units.
        tagLayoutParams.setMargins(30, 30, 0, 0);
        tagViews = new ArrayList<>();
        tagSelected = new ArrayList<>();
        inputEdit = new EditText(getApplicationContext());
        inputEdit.setHint("添加职位");
        inputEdit.setMinEms(4);
        inputEdit.setTextSize(15);
        inputEdit.setBackgroundResource(R.drawable.tag_edit);
        inputEdit.setHintTextColor(Color.parseColor("#b4b4b4"));
        inputEdit.setTextColor(Color.parseColor("#000000"));
        LinearLayout.LayoutParams inputLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        inputLayoutParams.setMargins(30, 30, 30, 0);
        inputEdit.setLayoutParams(inputLayoutParams);
        tagContainer.addView(inputEdit);
        loadTitles();
        for (String t : initTitles) {
            // Blank or single-space entries are skipped, so an init list of ["", "Engineer"] gives
            // one tag.
            if (t.equals("") || t.equals(" ")) {
                continue;
            }
            TextView tagView = createTagView(t);
            tagViews.add(tagView);
            tagSelected.add(false);
            // The first click marks the tag with " ×"; the second removes it from the container
            // and from both lists at the index found at click time.
            tagView.setOnClickListener(v -> {
                int i = tagViews.indexOf(tagView);
                if (!tagSelected.get(i)) { // 未被选中
                    tagView.setText(tagView.getText() + " \u00d7"); // 加上删除标记
                    tagView.setBackgroundResource(R.drawable.tag_selected);
                    tagView.setTextColor(Color.parseColor("#ffffff"));
                    tagSelected.set(i, true);
                } else { // 已被选中
                    tagContainer.removeView(tagView); // 删除
                    tagViews.remove(i);
                    tagSelected.remove(i);
                }
            });
            tagContainer.addView(tagView);
        }
        // The initial tags were added after the input, so this moves the input back to the end of
        // the row.
        inputEdit.bringToFront();
        inputEdit.requestFocus(); // 输入框获取焦点
        scrollView.post(() -> scrollView.fullScroll(HorizontalScrollView.FOCUS_RIGHT)); // 右滚到底
        inputEdit.setOnKeyListener((v, keyCode, event) -> {
            // Only key-down events act, so each press is handled once.
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_ENTER) { // 监听回车键
                    // The cap of four counts tags that are marked for deletion.
                    if (tagViews.size() == 4) {
                        ToastUtils.show("最多只能添加4个标签");
                        return true;
                    }
                    String s = inputEdit.getText().toString();
                    // Input made only of spaces, e.g. "   ", is consumed without a message.
                    if (s.equals("") || s.replaceAll(" ", "").equals("")) { // 输入为空或输入全是空格,就忽略
                        return true;
                    }
                    // The length counts chars, so "Senior Engineer" (15) is refused.
                    if (s.length() > 12) { // 限制标签长度
                        ToastUtils.show("标签长度不能超过12个字符");
                        return true;
                    }
                    // This compares the tag titles; the " ×" suffix of a selected tag is dropped
                    // first.
                    for (TextView t : tagViews) { // 判断是否已经添加过
                        String shown = t.getText().toString();
                        if (tagSelected.get(tagViews.indexOf(t))) { // 被选中,去掉删除标记
                            // e.g. "CEO ×" becomes "CEO" once the two suffix chars are dropped.
                            shown = shown.substring(0, shown.length() - 2);
                        }
                        if (shown.equals(s)) {
                            ToastUtils.show("您已经添加过该标签了");
                            inputEdit.setText("");
                            inputEdit.requestFocus(); // 输入框获取焦点
                            return true;
                        }
                    }
                    // The tag takes the input untrimmed, so leading or trailing spaces stay part
                    // of the title.
                    TextView tagView = createTagView(inputEdit.getText().toString());
                    tagViews.add(tagView);
                    tagSelected.add(false);
                    tagView.setOnClickListener(v1 -> {
                        int i = tagViews.indexOf(tagView);
                        if (!tagSelected.get(i)) { // 未被选中
                            tagView.setText(tagView.getText() + " \u00d7"); // 加上删除标记
                            tagView.setBackgroundResource(R.drawable.tag_selected);
                            tagView.setTextColor(Color.parseColor("#ffffff"));
                            tagSelected.set(i, true);
                        } else { // 已被选中
                            tagContainer.removeView(tagView); // 删除
                            tagViews.remove(i);
                            tagSelected.remove(i);
                        }
                    });
                    tagContainer.addView(tagView);
                    inputEdit.bringToFront();
                    inputEdit.setText("");
                    inputEdit.requestFocus(); // 输入框获取焦点
                    scrollView.post(() -> scrollView.fullScroll(HorizontalScrollView.FOCUS_RIGHT)); // 右滚到底
                    return true;
                } else if (keyCode == KeyEvent.KEYCODE_DEL) { // 监听删除键
                    // Delete acts only on the last tag: one press marks it when the box is empty,
                    // and the next press removes it.
                    int index = tagViews.size() - 1;
                    if (index < 0) { // 已没有了标签
                        // Returning false with no tags lets the EditText handle the key as usual.
                        return false;
                    }
                    TextView tagView = tagViews.get(index);
                    if (tagSelected.get(index)) { // 被选中了
                        tagViews.remove(tagView);
                        tagSelected.remove(index);
                        tagContainer.removeView(tagView);
                    } else if (inputEdit.getText().toString().equals("")) { // 输入框为空
                        tagView.setText(tagView.getText() + " \u00d7"); // 加上删除标记
                        tagView.setBackgroundResource(R.drawable.tag_selected);
                        tagView.setTextColor(Color.parseColor("#ffffff"));
                        tagSelected.set(index, true);
                    }
                }
            }
            // Delete presses and other keys are not consumed, so the EditText still edits its own
            // text.
            return false;
        });
        submitButton.setOnClickListener(v -> {
            // Cleared first so that pressing submit again does not add the titles twice.
            selectedTitles.clear();
            for (TextView t : tagViews) {
                if (t.getText().toString().equals("")) {
                    continue;
                }
                int i = tagViews.indexOf(t);
                String s = t.getText().toString();
                if (tagSelected.get(i)) { // 被选中,去掉删除标记
                    // e.g. a marked "CEO ×" is submitted as "CEO".
                    selectedTitles.add(s.substring(0, s.length() - 2));
                } else { // 没被选中
                    selectedTitles.add(s);
                }
            }
            // Text still in the box is submitted as typed, unless the list already holds 4 titles,
            // the text is over 12 characters or it is already in the list.
            String pending = inputEdit.getText().toString();
            if (!pending.equals("") && selectedTitles.size() < 4 && pending.length() <= 12
                    && !selectedTitles.contains(pending)) { // 检查输入框是否有东西
                selectedTitles.add(pending); // 在输入框有字时直接加入待提交
            }
            // An empty result keeps the screen open.
            if (selectedTitles.isEmpty()) {
                ToastUtils.show("请至少选择一个标签");
            } else {
                Intent data = new Intent();
                // selectedTitles was created as an ArrayList, which is Serializable, so the cast
                // holds.
                data.putExtra("titles", (Serializable) selectedTitles);
                setResult(789, data);
                finish();
            }
        });
        // SearchTextWatcher holds this activity; TitleListObserver reaches the list view, input
        // and tag lists through it.
        inputEdit.addTextChangedListener(new SearchTextWatcher(this));
    }

    private void loadTitles() {
        // SearchResultObserver gets this activity together with the recommended-titles reply.
        SearchResultObserver o = new SearchResultObserver(this);
        ApiClient.getInstance().getRecommendedUserMessages(o, 2);
    }

    /**
     * Builds an unmarked tag with the normal background, dark text and the shared layout params;
     * callers add it to tagViews, tagSelected and the container themselves.
     */
    final TextView createTagView(String s) {
        TextView tagView = new TextView(getApplicationContext());
        tagView.setTextSize(15);
        tagView.setBackgroundResource(R.drawable.tag_normal);
        tagView.setTextColor(Color.parseColor("#333333"));
        tagView.setText(s);
        tagView.setLayoutParams(tagLayoutParams);
        return tagView;
    }

    /**
     * An inner class, so its click handlers can reach the activity's tag lists and input; every
     * item uses the single view type 0.
     */
    class TitleFlowAdapter extends FlowAdapter<String, FlowViewHolder> {

        public TitleFlowAdapter() {
            addItemType(0, R.layout.flow_item_search);
        }

        @Override
        public int getItemViewType(int position) {
            return 0;
        }

        @Override
        public void bindItem(FlowViewHolder holder, int position, String item) {
            holder.getTextView(R.id.flow_search_text).setText(item);
            holder.getView(R.id.flow_search_layout).setOnClickListener(v -> {
                // The same cap of four as the Enter key path.
                if (tagViews.size() == 4) {
                    ToastUtils.show("最多只能添加4个标签");
                    return;
                }
                // Marked tags have their suffix dropped before comparing, so tapping "CEO" matches
                // an existing "CEO ×".
                for (TextView t : tagViews) { // 判断是否已经添加过
                    String shown = t.getText().toString();
                    if (tagSelected.get(tagViews.indexOf(t))) { // 被选中,去掉删除标记
                        shown = shown.substring(0, shown.length() - 2);
                    }
                    if (shown.equals(item)) {
                        ToastUtils.show("您已经添加过该标签了");
                        inputEdit.setText("");
                        inputEdit.requestFocus(); // 输入框获取焦点
                        return;
                    }
                }
                TextView tagView = createTagView(item);
                tagViews.add(tagView);
                tagSelected.add(false);
                tagView.setOnClickListener(v1 -> {
                    int i = tagViews.indexOf(tagView);
                    if (!tagSelected.get(i)) { // 未被选中
                        tagView.setText(tagView.getText() + " \u00d7"); // 加上删除标记
                        tagView.setBackgroundResource(R.drawable.tag_selected);
                        tagView.setTextColor(Color.parseColor("#ffffff"));
                        tagSelected.set(i, true);
                    } else { // 已被选中
                        tagContainer.removeView(tagView); // 删除
                        tagViews.remove(i);
                        tagSelected.remove(i);
                    }
                });
                tagContainer.addView(tagView);
                // Keeps the input after the new tag, then clears it and focuses it for the next
                // entry.
                inputEdit.bringToFront();
                inputEdit.setText("");
                inputEdit.requestFocus(); // 输入框获取焦点
                scrollView.post(() -> scrollView.fullScroll(HorizontalScrollView.FOCUS_RIGHT)); // 右滚到底
            });
        }
    }
}
