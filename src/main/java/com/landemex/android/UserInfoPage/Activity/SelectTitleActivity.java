/*
 * Lets the user build a list of up to 4 job-title tags, each at most 12 characters, shown as chips
 * in a horizontally scrolling row with the input box kept last. Chips are restored from strings
 * saved under "titles", added by pressing Enter in the box, or added by tapping items that
 * TitleAdapter binds in titleFlow. tagViews and tagSelected are parallel lists: tapping, or
 * pressing Delete on an empty box, first marks a chip with " ×" and then removes it. Submit
 * collects the marker-free chip texts and any pending text, then calls
 * ApiClient.updateUserMsgArray with a TitleSaveObserver, which on success stores the list back
 * under "titles" and finishes with a result.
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

public class SelectTitleActivity extends AppCompatActivity {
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

    //职位布局
    FlowView titleFlow;
    //职位列表
    ListView titleList;
    //职位种类
    TextView titleType;
    //职位list
    List<String> titles = new ArrayList<>();
    //选中职位的list
    List<String> selectedTitles = new ArrayList<>();
    //进度条
    LoadingDialog loadingDialog;
    String lastTitle;

    // 标签视图 和 标签选中状态 的集合
    List<TextView> tagViews;
    /**
     * Entry i tells whether chip i in tagViews is marked. Both lists must always grow and shrink
     * together at the same index.
     */
    List<Boolean> tagSelected;

    //提交按钮
    TextView submitButton;

    @Override
    public void finish() {
        // Every finish(), including the one from TitleSaveObserver after a successful save, closes
        // with this exit animation pair.
        super.finish();
        overridePendingTransition(R.anim.bottom_silent, R.anim.bottom_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_title);

        tagContainer = (LinearLayout) findViewById(R.id.tag_container);
        submitButton = (TextView) findViewById(R.id.submit_title_button);
        toolbar = (Toolbar) findViewById(R.id.toolbar_select_title);
        scrollView = (HorizontalScrollView) findViewById(R.id.scrollView);
        titleList = (ListView) findViewById(R.id.title_list);
        titleType = (TextView) findViewById(R.id.title_type);
        titleFlow = (FlowView) findViewById(R.id.title_flow);

        loadingDialog = new LoadingDialog(this, R.style.CustomDialog);

        //设置工具栏
        toolbar.setTitle("职位");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.back);
        toolbar.setNavigationOnClickListener((nothing) -> {
            finish();
        });

        //代码设置布局参数
        tagLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // One LayoutParams instance is shared by all chips from createTagView, giving each chip 30
        // px left and top margins.
        tagLayoutParams.setMargins(30, 30, 0, 0);
        tagViews = new ArrayList<TextView>();
        tagSelected = new ArrayList<Boolean>();

        //设置初始状态的input
        inputEdit = new EditText(getApplicationContext());
        inputEdit.setHint("添加职位");
        inputEdit.setMinEms(4);
        inputEdit.setTextSize(15);
        inputEdit.setBackgroundResource(R.drawable.tag_edit);
        inputEdit.setHintTextColor(Color.parseColor("#b4b4b4"));
        inputEdit.setTextColor(Color.parseColor("#000000"));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(30, 30, 30, 0);
        inputEdit.setLayoutParams(layoutParams);

        tagContainer.addView(inputEdit);

        // The recommended-title request is fired before the chips are restored. Its reply goes to
        // UserMsgObserver, so it may arrive at any point after this.
        loadTitles();

        //先添加已选标签
        for (String title : AppPreferences.getInstance().getStringArray("titles")) {
            if(!title.equals("") && !title.equals(" ")) {
                TextView t = createTagView(title);
                tagViews.add(t);
                tagSelected.add(false);
                // Tap handler with two stages. An unmarked chip becomes marked with " ×", the
                // selected background and white text. A marked chip is removed from the row and
                // from both lists, at the index looked up when the tap happens.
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

        // Restored chips were appended after the box. Bringing the box to the front moves it to
        // the last position in the LinearLayout, to the right of them.
        inputEdit.bringToFront();

        inputEdit.requestFocus();
        // Posting defers the scroll until the added chips have been laid out, so the row scrolls
        // fully to the box.
        scrollView.post(() -> scrollView.fullScroll(ScrollView.FOCUS_RIGHT));

        // Only ACTION_DOWN events are acted on, so one key press is not handled twice.
        inputEdit.setOnKeyListener((nothing, keyCode, keyEvent) -> {
            if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    // At 4 chips, Enter is swallowed with a toast and the box keeps its text.
                    if (tagViews.size() == 4) {
                        ToastUtils.show("最多只能添加4个标签");
                        return true;
                    }
                    String input = inputEdit.getText().toString().trim();
                    if (!input.equals("") && !input.replaceAll(" ", "").equals("")) {
                        // The limit is 12 chars after trimming. For example, "  Engineer  " counts
                        // as 8 and is accepted.
                        if (input.length() > 12) {
                            ToastUtils.show("标签长度不能超过12个字符");
                            return true;
                        }
                        //判断是否重复
                        for (TextView t : tagViews) {
                            if (tagText(t).equals(input)) {
                                ToastUtils.show("您已经添加过该标签了");
                                inputEdit.setText("");
                                inputEdit.requestFocus();
                                return true;
                            }
                        }
                        // The new unmarked chip gets the same two-stage tap handler, and
                        // tagSelected gets a matching false entry.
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
                        // After the chip is added, the box is moved behind it again, emptied and
                        // refocused, and the row is scrolled to the end.
                        tagContainer.addView(tagView);
                        inputEdit.bringToFront();
                        inputEdit.setText("");
                        inputEdit.requestFocus();
                        scrollView.post(() -> scrollView.fullScroll(ScrollView.FOCUS_RIGHT));
                    }
                    // Enter is always consumed here, whether or not a chip was added.
                    return true;
                } else if (keyCode == KeyEvent.KEYCODE_DEL) {
                    //点击回退键时
                    //从后往前移除
                    int index = tagViews.size() - 1;
                    // With no chips, Delete is left to the box.
                    if (index < 0) return false;

                    TextView t = tagViews.get(index);
                    // A marked last chip is removed on Delete. An unmarked one is marked only when
                    // the trimmed box text is empty. Example: with chips [A, B] and an empty box,
                    // the first Delete marks B and the second removes it.
                    if (tagSelected.get(index)) {
                        tagViews.remove(t);
                        tagSelected.remove(index);
                        tagContainer.removeView(t);
                    } else if (inputEdit.getText().toString().trim().equals("")) {
                        t.setText(t.getText() + " \u00d7");
                        t.setBackgroundResource(R.drawable.tag_selected);
                        t.setTextColor(Color.parseColor("#ffffff"));
                        tagSelected.set(index, true);
                    }
                }
            }
            // Returning false lets the box still process the key, so Delete can also erase a
            // character.
            return false;
        });

        // selectedTitles is rebuilt from the chips in row order on each tap.
        submitButton.setOnClickListener((nothing) -> {
            selectedTitles.clear();
            for (TextView t : tagViews) {
                if (!t.getText().toString().trim().equals("")) {
                    int index = tagViews.indexOf(t);
                    String text = t.getText().toString().trim();
                    // Marked tags end with the " ×" marker. The marker and its leading space are
                    // dropped so the marker is not sent.
                    if (tagSelected.get(index)) {
                        // For example, a marked "Designer ×" (10 chars) becomes "Designer".
                        selectedTitles.add(text.substring(0, text.length() - 2));
                    } else {
                        selectedTitles.add(text);
                    }
                }
            }
            // Pending text in the box is submitted too, unless the list already holds 4 entries,
            // the text is over 12 characters or it is already in the list.
            String pending = inputEdit.getText().toString().trim();
            if (!pending.equals("") && selectedTitles.size() < 4 && pending.length() <= 12
                    && !selectedTitles.contains(pending)) {
                selectedTitles.add(pending);
            }
            // Submit stops only when there are no chips and no usable pending text.
            if (selectedTitles.isEmpty()) { //没有选中任何标签
                ToastUtils.show("请至少选择一个标签");
                return;
            }

            // TitleSaveObserver disables this button while the request runs and re-enables it on
            // error or completion.
            TitleSaveObserver observer = new TitleSaveObserver(SelectTitleActivity.this);
            ApiClient.getInstance().updateUserMsgArray(observer, selectedTitles);
        });

        inputEdit.addTextChangedListener(new SearchTextWatcher(this));
    }

    private void loadTitles() {
        // Argument 2 goes to the same recommendation call the keyword page uses with 3.
        // UserMsgObserver receives the reply.
        UserMsgObserver observer = new UserMsgObserver(this);
        ApiClient.getInstance().getRecommendedUserMessages(observer, 2);
    }

    /**
     * Adapter for recommended titles in titleFlow. Tapping an item adds it as a chip, checked
     * against the 4-chip cap and duplicates but not against the 12-character limit.
     */
    class TitleAdapter extends FlowAdapter<String, FlowViewHolder> {
        public TitleAdapter() {
            // Registers the only item type, 0, which getItemViewType always returns.
            addItemType(0, R.layout.flow_item_search);
        }

        @Override
        public void bindItem(FlowViewHolder viewHolder, int position, String title) {
            TextView textView = viewHolder.getTextView(R.id.flow_search_text);
            textView.setText(title);
            View view = viewHolder.getView(R.id.flow_search_layout);
            view.setOnClickListener((nothing) -> {
                if (tagViews.size() == 4) {
                    ToastUtils.show("最多只能添加4个标签");
                    return;
                }
                for (TextView t : tagViews) {
                    // A duplicate tap shows a toast and also clears whatever was typed in the box.
                    if (tagText(t).equals(title)) {
                        ToastUtils.show("您已经添加过该标签了");
                        inputEdit.setText("");
                        inputEdit.requestFocus();
                        return;
                    }
                }
                TextView tagView = createTagView(title);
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
        // Creates an unmarked chip styled with the normal background, dark grey text and size 15.
        // Callers must add it to tagViews, tagSelected and the row themselves.
        TextView ret = new TextView(getApplicationContext());
        ret.setTextSize(15);
        ret.setBackgroundResource(R.drawable.tag_normal);
        ret.setTextColor(Color.parseColor("#333333"));
        ret.setText(tag);
        ret.setLayoutParams(tagLayoutParams);
        return ret;
    }

    //标签文字（不含选中标记）
    private String tagText(TextView t) {
        // When the chip is marked, its last two characters, " ×", are cut off. For example, marked
        // "PM ×" gives "PM". The chip must be present in tagViews, because an index of -1 would
        // make get throw.
        String text = t.getText().toString();
        return tagSelected.get(tagViews.indexOf(t)) ? text.substring(0, text.length() - 2) : text;
    }
}
