/*
 * Validates and submits the advanced search when the submit button is clicked; the click is
 * throttled by the base class. It reads the query, hides the keyboard, and requires a non-empty
 * query and a checked type. For the 其他 type it also reads the free text from that row's on-screen
 * view. Before calling submitSearch it shows a dialog with the type's price, and only the positive
 * button submits.
 */
package com.landemex.android.SearchPage.Activity;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.landemex.android.R;
import com.landemex.android.Utils.GsonBean.AdvanceSearchTypeBean;
import com.landemex.android.Utils.Utility.ThrottledClickListener;
import com.xieyangzhe.utils.KeyboardUtils;
import com.xieyangzhe.utils.StringUtils;
import com.xieyangzhe.utils.ToastUtils;

import app.widget.dialog.DialogActionListener;
import app.widget.dialog.DialogButtonListener;
import app.widget.dialog.DialogHelper;

class SearchButtonClickListener extends ThrottledClickListener {

    final AdvanceSearchActivity activity;

    SearchButtonClickListener(AdvanceSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onThrottledClick(View v) {
        final String searchKey = activity.searchEditText.getText().toString();
        KeyboardUtils.hideKeyboard(activity);
        if (StringUtils.isEmpty(searchKey))
            ToastUtils.show("请填写具体的搜索类别");
        else if (activity.typeAdapter != null && activity.typeAdapter.getCheckedPosition() != -1) {
            // Any exception thrown while looking up the type or the row view is printed, and the
            // click then ends with no message.
            try {
                final AdvanceSearchTypeBean.DataBean selectedItem = activity.typeAdapter.getTypes().get(activity.typeAdapter.getCheckedPosition());
                if (selectedItem.getTypeName().equals("其他")) {
                    // The ListView only holds child views for visible rows, so the adapter
                    // position is turned into a child index. For example, with first visible
                    // position 3 and checked position 7, the child index is 4.
                    final int checkedChild = activity.typeAdapter.getCheckedPosition() - activity.typeListView.getFirstVisiblePosition();
                    // The text is read from the row's view because the adapter keeps no copy of
                    // what was typed.
                    final String typeOther = ((EditText) (activity.typeListView.getChildAt(checkedChild).findViewById(R.id.advance_search_type_other))).getText().toString();
                    if (StringUtils.isEmpty(typeOther)) {
                        ToastUtils.show("请填写具体的搜索类别");
                        // Focuses the empty field and opens the keyboard so the user can type the
                        // category right away.
                        EditText editText = activity.typeListView.getChildAt(checkedChild).findViewById(R.id.advance_search_type_other);
                        editText.requestFocus();
                        KeyboardUtils.showKeyboard(editText);
                    } else {
                        new DialogHelper.Builder(activity).setTitle("本次搜索服务需要支付" + selectedItem.getPrice() + "酷币")
                                .setMessage("如果没有找到合适的内容，酷币将全部自动返还到您的账户，您是否要支付搜索").setPositiveButton("确定", new DialogActionListener() {
                            @Override
                            public void onAction(Dialog dialogInterface) {
                                // For 其他, the user's own text is sent as the search type in place
                                // of the type name.
                                activity.submitSearch(typeOther + "", searchKey);
                            }
                        }).setNegativeButton("取消", new DialogButtonListener() {
                            @Override
                            public void onClick(Dialog dialog) {
                                dialog.dismiss();
                            }
                        }).create().show();
                    }
                } else {
                    new DialogHelper.Builder(activity).setTitle("本次搜索服务需要支付" + selectedItem.getPrice() + "酷币")
                            .setMessage("如果没有找到合适的内容，酷币将全部自动返还到您的账户，您是否要支付搜索").setPositiveButton("确定", new DialogActionListener() {
                        @Override
                        public void onAction(Dialog dialogInterface) {
                            // For a listed type, its name is sent as the search type.
                            activity.submitSearch(selectedItem.getTypeName() + "", searchKey);
                        }
                    }).setNegativeButton("取消", new DialogButtonListener() {
                        @Override
                        public void onClick(Dialog dialog) {
                            dialog.dismiss();
                        }
                    }).create().show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            ToastUtils.show("请选择搜索的分类");
        }
    }
}
