/*
 * Turns the title search results requested by SearchTextWatcher into SelectTitleActivity's
 * suggestion list. Each returned title is appended to tagList, and the list adapter is rebuilt
 * over it. Tapping a suggestion adds a tag view to tagContainer and keeps tagViews and tagSelected
 * in step. A first tap on a tag view marks it selected, and a second tap removes it. Errors and
 * completion are ignored.
 */
package com.landemex.android.UserInfoPage.Activity;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.landemex.android.R;
import com.landemex.android.Utils.GsonBean.TitleListBean;
import com.xieyangzhe.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

class TitleSearchObserver implements Observer<TitleListBean> {
  final SearchTextWatcher owner;
  final ArrayList tagList;

  TitleSearchObserver(SearchTextWatcher owner, ArrayList tagList) {
    this.owner = owner;
    this.tagList = tagList;
  }

  @Override
  public void onNext(TitleListBean titleListBean) {
    // Null or empty data leaves titleList's current adapter in place.
    if (titleListBean.getData() != null && !titleListBean.getData().isEmpty()) {
      for (TitleListBean.DataBean bean : titleListBean.getData()) {
        this.tagList.add(bean.getTitle());
        InputListAdapter adapter = new InputListAdapter(this.owner.activity,
            R.layout.item_input_list,
            this.tagList);
        this.owner.activity.titleList.setAdapter(adapter);
        this.owner.activity.titleList.setFocusable(true);
        this.owner.activity.titleList.setOnItemClickListener((adapterView, view, position, id) -> {
          // The limit counts existing tag views, so with four tags any further pick only shows a
          // toast.
          if (this.owner.activity.tagViews.size() == 4) {
            ToastUtils.showToast("最多只能添加4个标签");
            return;
          }
          String title = (String) this.tagList.get(position);
          // Duplicates are matched against each tag view's current text, which for a selected tag
          // includes the appended " ×", so both forms are matched.
          for (TextView tagView : this.owner.activity.tagViews) {
            String tagText = tagView.getText().toString();
            if (tagText.equals(title) || tagText.equals(title + " \u00D7")) {
              ToastUtils.showToast("您已经添加过该标签了");
              this.owner.activity.inputEdit.setText("");
              this.owner.activity.inputEdit.requestFocus();
              return;
            }
          }
          final TextView titleView = this.owner.activity.createTagView(title);
          this.owner.activity.tagViews.add(titleView);
          // A false entry at the same index keeps tagSelected parallel to tagViews, which both
          // click handlers and SearchTextWatcher rely on.
          this.owner.activity.tagSelected.add(false);
          titleView.setOnClickListener(v -> {
            // The index is looked up at click time because removals shift later tags. For example,
            // once the tag at 0 is removed, the tag that was at 1 is now at 0.
            int pos = this.owner.activity.tagViews.indexOf(titleView);
            if (!this.owner.activity.tagSelected.get(pos)) {
              titleView.setText(titleView.getText() + " \u00D7");
              titleView.setBackgroundResource(R.drawable.tag_selected);
              titleView.setTextColor(Color.parseColor("#ffffff"));
              this.owner.activity.tagSelected.set(pos, true);
            } else {
              // A tap on an already selected tag removes it from the container and from both lists
              // at the same index.
              this.owner.activity.tagContainer.removeView(titleView);
              this.owner.activity.tagViews.remove(pos);
              this.owner.activity.tagSelected.remove(pos);
            }
          });
          this.owner.activity.tagContainer.addView(titleView);
          this.owner.activity.inputEdit.bringToFront();
          this.owner.activity.inputEdit.setText("");
          this.owner.activity.inputEdit.requestFocus();
          // Posting defers the scroll until after the new view is laid out, so fullScroll can
          // reach the added tag.
          this.owner.activity.scrollView.post(() -> this.owner.activity.scrollView.fullScroll(View.FOCUS_RIGHT));
        });
      }
    }
  }

  @Override
  public void onError(Throwable e) {

  }

  @Override
  public void onComplete() {

  }

  @Override
  public void onSubscribe(Disposable d) {

  }
}
