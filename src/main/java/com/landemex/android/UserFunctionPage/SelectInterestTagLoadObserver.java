/*
 * Loads the two-level list of selectable tags into the interest-tag screen. onSubscribe shows the
 * progress bar and hides the error view. onNext flattens each group's entries into the activity's
 * shared items list, builds a new TagAdapter over it and sets a click listener that toggles a tag
 * and recolours it. onComplete and onError hide the progress bar, and onError also shows the error
 * view.
 */
package com.landemex.android.UserFunctionPage;

import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.landemex.android.R;
import com.landemex.android.Utils.GsonBean.CourseItemBean;
import com.landemex.android.Utils.ItemModels.SelectableItem;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class SelectInterestTagLoadObserver implements Observer<CourseItemBean> {
    final SelectInteretTagActivity selectTagActivity;

    SelectInterestTagLoadObserver(SelectInteretTagActivity selectTagActivity) {
        this.selectTagActivity = selectTagActivity;
    }

    @Override
    public void onSubscribe(Disposable d) {
        selectTagActivity.progressBar.setVisibility(View.VISIBLE);
        selectTagActivity.errorView.setVisibility(View.GONE);
    }

    @Override
    public void onNext(CourseItemBean courseItemBean) {
        // Failure is any of a "-1" code, an "error" message or an empty top-level list. It shows
        // the error view and leaves the current items untouched.
        if (courseItemBean.getCode().equals("-1")||courseItemBean.getMsg().equals("error")||courseItemBean.getData().isEmpty()){
            selectTagActivity.errorView.setVisibility(View.VISIBLE);
        }else{
            // Clearing first stops a repeated load from appending to the previous list.
            selectTagActivity.items.clear();
            for (CourseItemBean.DataBeanXX oneLevelSelectItem : courseItemBean.getData()) {
                for (CourseItemBean.DataBeanXX.DataBeanX item : oneLevelSelectItem.getData()) {
                    // Only second-level entries become tags, and the group level itself is
                    // dropped. Each entry gets its id as a string, the fixed third argument "2"
                    // and the server's selected flag as its starting state. For example, two
                    // groups holding 3 and 2 entries give five tags in group order.
                    SelectableItem selectableItem = new SelectableItem(item.getName(), item.getItemId() + "", "2", item.getSelected());
                    selectTagActivity.items.add(selectableItem);
                }
            }
            // TagAdapter is an inner class of the activity, so it is created through the activity
            // instance.
            selectTagActivity.adapter = selectTagActivity.new TagAdapter();
            selectTagActivity.adapter.setData(selectTagActivity.items);
            selectTagActivity.tagFlowView.setAdapter(selectTagActivity.adapter);
            // The toggled state is stored on the SelectableItem inside items. The tapped view is
            // recoloured directly rather than through the adapter: blue with white text when
            // selected, light grey with black text otherwise.
            selectTagActivity.tagFlowView.setOnItemClickListener((position, view) -> {
                SelectableItem item = (SelectableItem) selectTagActivity.items.get(position);
                item.setSelected(!item.getSelected());
                ((RelativeLayout) view.findViewById(R.id.tv_flow_view_simple_text_all).getParent()).setBackgroundColor(Color.parseColor((item.getSelected() ? "#109EFF" : "#ececec")));
                ((TextView) view.findViewById(R.id.tv_flow_view_simple_text_all)).setTextColor(Color.parseColor((item.getSelected() ? "#FFFFFF" : "#000000")));
            });
        }
    }

    @Override
    public void onError(Throwable e) {
        selectTagActivity.progressBar.setVisibility(View.GONE);
        selectTagActivity.errorView.setVisibility(View.VISIBLE);
        e.printStackTrace();
    }

    @Override
    public void onComplete() {
        selectTagActivity.progressBar.setVisibility(View.GONE);
    }
}
