/*
 * Lets the user build a list of at most ten keyword tags and returns it under result code 456 with
 * the "keywords" extra. Tags are TextViews in a horizontal container, tracked by the parallel
 * lists tagViews and tagSelected, which each add and remove path updates at the same index.
 * Removing a tag takes two steps: a tap or backspace first marks it and appends " ×", and a second
 * one removes it. Tags come from the "init" extra, from text confirmed with Enter, or from taps on
 * suggestion items bound by SuggestionAdapter.
 */
package com.landemex.android.UserInfoPage.AddExpertPage;

import android.content.Intent;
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

public class SelectKeywordAddActivity extends AppCompatActivity {
    LinearLayout tagContainer;
    private Toolbar toolbar;
    private TextView submitButton;
    private List<String> initKeywords;
    /**
     * Rebuilt from scratch on each submit tap.
     */
    private List<String> resultKeywords = new ArrayList<>();
    /**
     * Shared by every tag: wrap-content size with 30px left and top margins.
     */
    private LinearLayout.LayoutParams tagParams;
    /**
     * Parallel lists: entry i of tagSelected says whether the tag at tagViews index i is marked
     * for removal and shows the " ×" suffix.
     */
    List<TextView> tagViews;
    List<Boolean> tagSelected;
    EditText keywordInput;
    HorizontalScrollView scrollView;
    ListView keywordList;
    TextView keywordType;
    FlowView keywordFlow;
    List<String> pendingKeywords = new ArrayList<>();
    String currentKeyword;

    /**
     * Both exits in this class, the back arrow and submit, call this, so each plays the slide-out
     * animation.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.bottom_silent, R.anim.bottom_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_keyword);
        tagContainer = findViewById(R.id.tag_container);
        submitButton = findViewById(R.id.submit_keyword_button);
        toolbar = findViewById(R.id.toolbar_select_keyword);
        scrollView = findViewById(R.id.scrollView);
        keywordList = findViewById(R.id.keyword_list);
        keywordType = findViewById(R.id.keyword_type);
        keywordFlow = findViewById(R.id.keyword_flow);
        // A missing "init" extra starts the screen with no tags.
        initKeywords = getIntent().getStringArrayListExtra("init");
        if (initKeywords == null)
            initKeywords = new ArrayList<>();
        toolbar.setTitle("标签");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.back);
        toolbar.setNavigationOnClickListener((v) -> {
            finish();
        });
        tagParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tagParams.setMargins(30, 30, 0, 0);
        tagViews = new ArrayList<>();
        tagSelected = new ArrayList<>();

        // The input field is added to the tag container rather than declared in the layout, so it
        // scrolls along with the tags.
        keywordInput = new EditText(getApplicationContext());
        keywordInput.setHint("添加标签");
        keywordInput.setMinEms(4);
        keywordInput.setTextSize(15f);
        keywordInput.setBackgroundResource(R.drawable.tag_edit);
        keywordInput.setHintTextColor(Color.parseColor("#b4b4b4"));
        keywordInput.setTextColor(Color.parseColor("#000000"));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(30, 30, 30, 0);
        keywordInput.setLayoutParams(params);
        tagContainer.addView(keywordInput);
        loadSuggestions();

        for (String k : initKeywords) {
            // Only an empty string or a single space is skipped; other blank strings still become
            // tags.
            if (k.equals("") || k.equals(" "))
                continue;
            TextView tagView = createTagView(k);
            tagViews.add(tagView);
            tagSelected.add(false);
            tagView.setOnClickListener((v) -> {
                // The index is looked up at tap time because earlier removals shift positions.
                int index = tagViews.indexOf(tagView);
                if (!tagSelected.get(index)) {
                    tagView.setText(tagView.getText() + " ×");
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
        }
        // bringToFront moves the input to the end of the container's children, keeping it after
        // the last tag; posting the scroll waits for layout so the right edge is reached.
        keywordInput.bringToFront();
        keywordInput.requestFocus();
        scrollView.post(() -> scrollView.fullScroll(View.FOCUS_RIGHT));
        keywordInput.setOnKeyListener((v, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    // The limit counts every tag, marked ones included, so a marked tag must be
                    // removed before another can be added.
                    if (tagViews.size() == 10) {
                        ToastUtils.show("最多只能添加10个标签");
                        return true;
                    }
                    String keyword = keywordInput.getText().toString();
                    // Empty or spaces-only input is swallowed without a message.
                    if (keyword.equals("") || keyword.replaceAll(" ", "").equals(""))
                        return true;
                    // 26 characters are rejected, 25 are accepted.
                    if (keyword.length() > 25) {
                        ToastUtils.show("标签长度不能超过25个字符");
                        return true;
                    }
                    for (TextView t : tagViews) {
                        // Compares against the plain tag text and, for marked tags, the text plus
                        // " ×"; typing "AI" while a tag reads "AI ×" counts as a duplicate.
                        if (t.getText().toString().equals(keyword) || (tagSelected.get(tagViews.indexOf(t)) && t.getText().toString().equals(keyword + " ×"))) {
                            ToastUtils.show("您已经添加过该标签了");
                            keywordInput.setText("");
                            keywordInput.requestFocus();
                            return true;
                        }
                    }
                    TextView tagView = createTagView(keywordInput.getText().toString());
                    tagViews.add(tagView);
                    tagSelected.add(false);
                    tagView.setOnClickListener((view) -> {
                        int index = tagViews.indexOf(tagView);
                        if (!tagSelected.get(index)) {
                            tagView.setText(tagView.getText() + " ×");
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
                    keywordInput.bringToFront();
                    keywordInput.setText("");
                    keywordInput.requestFocus();
                    scrollView.post(() -> scrollView.fullScroll(View.FOCUS_RIGHT));
                    // Consuming Enter keeps it from reaching the EditText.
                    return true;
                }
                else if (keyCode == KeyEvent.KEYCODE_DEL) {
                    // Backspace on an empty input first marks the last tag, a second press removes it
                    int size = tagViews.size();
                    // With no tags, returning false lets backspace edit the input normally.
                    if (size - 1 < 0)
                        return false;
                    TextView last = tagViews.get(size - 1);
                    // A marked last tag is removed even if the input holds text; the method then
                    // returns false, so the input also handles the same keypress.
                    if (tagSelected.get(size - 1)) {
                        tagViews.remove(last);
                        tagSelected.remove(size - 1);
                        tagContainer.removeView(last);
                    }
                    else if (keywordInput.getText().toString().equals("")) {
                        last.setText(last.getText() + " ×");
                        last.setBackgroundResource(R.drawable.tag_selected);
                        last.setTextColor(Color.parseColor("#ffffff"));
                        tagSelected.set(size-1, true);
                    }
                }
            }

            return false;
        });
        submitButton.setOnClickListener((v) -> {
            resultKeywords.clear();
            for (TextView t : tagViews) {
                // Tags with empty text are left out of the result.
                if (t.getText().toString().equals(""))
                    continue;
                int index = tagViews.indexOf(t);
                String keyword = t.getText().toString();
                if (tagSelected.get(index)) {
                    // Strip the " ×" marker appended to selected tags
                    keyword = keyword.substring(0, keyword.length()-2);
                    resultKeywords.add(keyword);
                }
                else
                    resultKeywords.add(keyword);
            }
            // Text still in the input is included as typed, under the same count and length limits
            // as Enter, unless it is already in the list.
            String typed = keywordInput.getText().toString();
            // Typed text equal to a collected tag is dropped silently.
            if (!typed.equals("") && !resultKeywords.contains(typed)) {
                // With ten tags already, leftover typed text blocks the whole submit instead of
                // being dropped.
                if (tagViews.size() == 10) {
                    ToastUtils.show("最多只能添加10个标签");
                    return;
                }
                if (typed.length() > 25) {
                    ToastUtils.show("标签长度不能超过25个字符");
                    return;
                }
                resultKeywords.add(typed);
            }
            // Submitting nothing shows a toast and keeps the screen open with no result set.
            if (resultKeywords.isEmpty()) {
                ToastUtils.show("请至少选择一个标签");
            }
            else {
                Intent intent = new Intent();
                intent.putExtra("keywords", (Serializable) resultKeywords);
                // 456 matches the result code AddExpertActivity checks for keyword request 333.
                setResult(456, intent);
                finish();
            }
        });
        keywordInput.addTextChangedListener(new KeywordTextWatcher(this));
    }

    /**
     * Starts an asynchronous request for recommended entries; RecommendKeywordObserver gets this
     * activity so it can deliver them.
     */
    private void loadSuggestions() {
        RecommendKeywordObserver observer = new RecommendKeywordObserver(this);
        ApiClient.getInstance().getRecommendedUserMessages(observer, 3);
    }

    /**
     * Builds an unselected tag only; callers must also append it to tagViews and tagSelected, add
     * it to tagContainer and bring keywordInput to the front.
     */
    final TextView createTagView(String txt) {
        TextView tagView = new TextView(getApplicationContext());
        tagView.setTextSize(15f);
        tagView.setBackgroundResource(R.drawable.tag_normal);
        tagView.setTextColor(Color.parseColor("#333333"));
        tagView.setText(txt);
        tagView.setLayoutParams(tagParams);
        return tagView;
    }

    /**
     * Binds suggestion strings to flow items that add the tapped text as a tag; it registers only
     * view type 0.
     */
    class SuggestionAdapter extends FlowAdapter<String, FlowViewHolder> {

        public SuggestionAdapter() {
            super();
            addItemType(0, R.layout.flow_item_search);
        }

        @Override
        public void bindItem(FlowViewHolder holder, int position, final String data) {
            final TextView textView = holder.getTextView(R.id.flow_search_text);
            holder.getView(R.id.flow_search_layout).setOnClickListener((v) -> {
                // Applies the Enter path's ten-tag limit and duplicate check before adding the
                // suggestion, but no length limit.
                if (tagViews.size() == 10) {
                    ToastUtils.show("最多只能添加10个标签");
                    return;
                }
                for (TextView t : tagViews) {
                    if (t.getText().toString().equals(data) || (tagSelected.get(tagViews.indexOf(t)) && t.getText().toString().equals(data + " ×"))) {
                        ToastUtils.show("您已经添加过该标签了");
                        // A duplicate also clears whatever was typed.
                        keywordInput.setText("");
                        keywordInput.requestFocus();
                        return;
                    }
                }
                TextView tagView = createTagView(data);
                tagViews.add(tagView);
                tagSelected.add(false);
                tagView.setOnClickListener((view) -> {
                    int index = tagViews.indexOf(tagView);
                    if (!tagSelected.get(index)) {
                        tagView.setText(tagView.getText() + " ×");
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
                keywordInput.bringToFront();
                keywordInput.setText("");
                keywordInput.requestFocus();
                scrollView.post(() -> scrollView.fullScroll(View.FOCUS_RIGHT));
            });
            textView.setText(data);
        }

        @Override
        public int getItemViewType(int position) {
            // Always 0, the only type registered in the constructor.
            return 0;
        }
    }
}
