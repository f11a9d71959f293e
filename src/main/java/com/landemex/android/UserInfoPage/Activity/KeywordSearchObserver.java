/*
 * Handles one keyword search response by turning its keywords into the suggestion list of
 * SelectKeywordActivity, which it reaches through the KeywordTextWatcher that created it. Tapping
 * a suggestion adds it as a tag, unless ten tags exist or an equal tag is already there. Tags live
 * in two parallel lists on the activity, tagViews and tagSelected, whose indices must stay
 * aligned. The first tap on a tag marks it selected and adds " ×". A second tap removes it from
 * both lists and from the container.
 */
package com.landemex.android.UserInfoPage.Activity;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.landemex.android.R;
import com.landemex.android.Utils.GsonBean.KeyWordBean;
import com.xieyangzhe.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

class KeywordSearchObserver implements Observer<KeyWordBean> {
    private final KeywordTextWatcher parent;
    /**
     * This is a fresh list for each query, passed in from afterTextChanged. It also backs the
     * adapter, so a clicked position indexes straight into it.
     */
    private final ArrayList list;

    KeywordSearchObserver(KeywordTextWatcher parent, ArrayList list) {
        this.parent = parent;
        this.list = list;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(KeyWordBean keyWordBean) {
        // A missing or empty result returns early and leaves the previous suggestion adapter and
        // listener in place.
        if (keyWordBean.getData() == null || keyWordBean.getData().isEmpty()) return;

        for (KeyWordBean.DataBean keyword : keyWordBean.getData()) {
            list.add(keyword.getKeyword());
            // The adapter and click listener are replaced on every loop pass. Because each adapter
            // wraps this same list, the one left after the last pass shows every keyword.
            InputListAdapter inputListAdapter = new InputListAdapter(parent.activity, R.layout.item_input_list, list);
            parent.activity.keywordList.setAdapter(inputListAdapter);
            parent.activity.keywordList.setFocusable(true);
            parent.activity.keywordList.setOnItemClickListener((adapterView, view, position, id) -> {
                // The ten-tag cap is checked before the duplicate test, so at ten tags even a
                // duplicate only gets the limit message.
                if (parent.activity.tagViews.size() == 10) {
                    ToastUtils.show("最多只能添加10个标签");
                    return;
                }

                String suggestion = (String) list.get(position);

                // A suggestion is rejected when some tag's text already equals it, with or without
                // the " ×" of a selected tag.
                for (TextView textView : parent.activity.tagViews) {
                    if (textView.getText().toString().equals(suggestion) || textView.getText().toString().equals(suggestion + " ×")){
                        ToastUtils.show("您已经添加过该标签了");
                        parent.activity.inputEdit.setText("");
                        parent.activity.inputEdit.requestFocus();
                        return;
                    }
                }

                //添加到标签表
                TextView tagView = parent.activity.createTagView(suggestion);
                // A tag's view and its selected flag are appended together so both lists keep the
                // same length and indices.
                parent.activity.tagViews.add(tagView);
                parent.activity.tagSelected.add(false);
                tagView.setOnClickListener(v -> {
                    // The index is looked up at tap time because removing an earlier tag shifts
                    // the positions of later ones.
                    int idx = parent.activity.tagViews.indexOf(tagView);
                    // Example: a tag "abc" becomes "abc ×" and is marked selected on its first
                    // tap. The next tap removes the view and both list entries at the same index.
                    if (!parent.activity.tagSelected.get(idx)) {
                        tagView.setText(tagView.getText() + " ×");
                        tagView.setBackgroundResource(R.drawable.tag_selected);
                        tagView.setTextColor(Color.parseColor("#ffffff"));
                        parent.activity.tagSelected.set(idx, true);
                    } else {
                        parent.activity.tagContainer.removeView(tagView);
                        parent.activity.tagViews.remove(idx);
                        parent.activity.tagSelected.remove(idx);
                    }
                });
                //添加标签，输入框置于最前
                parent.activity.tagContainer.addView(tagView);
                parent.activity.inputEdit.bringToFront();

                //输入框清空，并再次聚焦
                parent.activity.inputEdit.setText("");
                parent.activity.inputEdit.requestFocus();

                // The scroll is posted so it runs after the new tag has been laid out, bringing
                // the end of the row, where the tag was appended, into view.
                parent.activity.scrollView.post(() -> parent.activity.scrollView.fullScroll(View.FOCUS_RIGHT));
            });
        }
    }

    /**
     * A failed search does nothing, so the earlier suggestions stay on screen.
     */
    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onComplete() {

    }
}
