/*
 * Turns a title-search reply into suggestions on the title selection screen and lets the user pick
 * one as a tag. Each returned title is appended to the list that SearchTextWatcher passed in, and
 * the activity's title list view gets an adapter over that list plus a click listener. A click
 * adds a tag unless four tags already exist or the title is already a tag. tagViews and
 * tagSelected stay aligned by index. A tag's first click marks it with " ×" and its second click
 * removes it. Errors are ignored.
 */
package com.landemex.android.UserInfoPage.AddExpertPage;

import android.graphics.Color;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import com.landemex.android.R;
import com.landemex.android.UserInfoPage.Activity.InputListAdapter;
import com.landemex.android.Utils.GsonBean.TitleListBean;
import com.xieyangzhe.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

class TitleListObserver implements Observer<TitleListBean> {
    final SearchTextWatcher outerWatcher;
    /**
     * Raw list for a single query; it is filled here and read by position when a suggestion is
     * clicked.
     */
    final ArrayList titles;

    TitleListObserver(SearchTextWatcher watcher, ArrayList list) {
        this.outerWatcher = watcher;
        this.titles = list;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(TitleListBean titleListBean) {
        // A missing or empty result leaves the list view as it was, since no adapter is set.
        if (titleListBean.getData() == null || titleListBean.getData().isEmpty()) {
            return;
        }
        for (TitleListBean.DataBean d : titleListBean.getData()) {
            titles.add(d.getTitle());
            // The adapter and listener are set again on each pass of the loop, so once the loop
            // ends the list shows every returned title.
            InputListAdapter la = new InputListAdapter(outerWatcher.activity, R.layout.item_input_list, titles);
            outerWatcher.activity.titleListView.setAdapter(la);
            outerWatcher.activity.titleListView.setFocusable(true);
            outerWatcher.activity.titleListView.setOnItemClickListener((parent, view, position, id) -> {
                // The cap of four counts tags that are marked for deletion as well as unmarked
                // ones.
                if (outerWatcher.activity.tagViews.size() == 4) {
                    ToastUtils.show("最多只能添加4个标签");
                    return;
                }
                String title = (String) titles.get(position);
                for (TextView t : outerWatcher.activity.tagViews) { // 判断是否已经添加过
                    // A marked tag carries the " ×" suffix, so both forms are checked; e.g. a tag
                    // showing "CEO ×" matches a pick of "CEO".
                    if (t.getText().toString().equals(title) || t.getText().toString().equals(title + " \u00d7")) {
                        ToastUtils.show("您已经添加过该标签了");
                        outerWatcher.activity.inputEdit.setText("");
                        outerWatcher.activity.inputEdit.requestFocus(); // 输入框获取焦点
                        return;
                    }
                }
                TextView tagView = outerWatcher.activity.createTagView(title);
                outerWatcher.activity.tagViews.add(tagView);
                outerWatcher.activity.tagSelected.add(false);
                tagView.setOnClickListener(v -> {
                    // The index is looked up on each click because removing an earlier tag shifts
                    // the later ones down.
                    int i = outerWatcher.activity.tagViews.indexOf(tagView);
                    if (!outerWatcher.activity.tagSelected.get(i)) { // 未被选中
                        tagView.setText(tagView.getText() + " \u00d7"); // 加上删除标记
                        tagView.setBackgroundResource(R.drawable.tag_selected);
                        tagView.setTextColor(Color.parseColor("#ffffff"));
                        outerWatcher.activity.tagSelected.set(i, true);
                    } else { // 已被选中
                        outerWatcher.activity.tagContainer.removeView(tagView); // 删除
                        outerWatcher.activity.tagViews.remove(i);
                        // Both lists are trimmed at the same index so they stay aligned.
                        outerWatcher.activity.tagSelected.remove(i);
                    }
                });
                outerWatcher.activity.tagContainer.addView(tagView);
                // bringToFront moves the input to the last child of its parent, so it stays after
                // the new tag.
                outerWatcher.activity.inputEdit.bringToFront();
                outerWatcher.activity.inputEdit.setText("");
                outerWatcher.activity.inputEdit.requestFocus(); // 输入框获取焦点
                // Posting the scroll lets it run after layout has measured the new tag.
                outerWatcher.activity.scrollView.post(() -> outerWatcher.activity.scrollView.fullScroll(HorizontalScrollView.FOCUS_RIGHT)); // 右滚到底
            });
        }
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
    }
}
