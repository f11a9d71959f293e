/*
 * Bottom dialog for editing a category selection. A top flow view shows the selected categories,
 * and a lower one shows every category prefixed with "+" or "-". Callers must pass both lists
 * through setAllCategories and setSelectedCategories before the view is bound, because bindView
 * hands them straight to the adapters. The selected list is edited in place, so the caller's own
 * list changes, while getOriginCategories returns the copy made when it was set, for comparison.
 * Clicks in either view change that list and then rebuild the selected adapter; ok, cancel and
 * dismiss are only forwarded to the listeners.
 */
package com.landemex.android.Utils.Layout;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.landemex.android.R;
import com.landemex.android.Utils.ItemModels.ItemModel;
import com.landemex.android.Utils.Layout.flow.FlowView;
import com.landemex.android.Utils.Layout.flow.adapter.FlowAdapter;
import com.landemex.android.Utils.Layout.flow.adapter.FlowViewHolder;
import com.landemex.android.Utils.Utility.AppUtils;
import com.xieyangzhe.utils.ToastUtils;

import java.util.ArrayList;

public class CategoryDialog extends me.shaohui.bottomdialog.BaseBottomDialog {

    private TextView okView, cancelView;

    private FlowView selectedView, allView;
    /**
     * This is the caller's list itself, changed by clicks in both flow views; entries are matched
     * to one another by both getItem and getCate.
     */
    private ArrayList<ItemModel> selectedCategories;
    /**
     * Assigned only in setSelectedCategories, so it keeps the selection as it was when the dialog
     * was given it.
     */
    private ArrayList<ItemModel> originCategories;
    private ArrayList<ItemModel> allCategories;

    private SelectedCategoryAdapter selectedAdapter;
    private AllCategoryAdapter allAdapter;

    private OkListener okListener;
    private CancelListener cancelListener;
    private DismissListener dismissListener;

    public interface OkListener {
        void onOk();
    }

    public interface CancelListener {
        void onCancel();
    }

    public interface DismissListener {
        void onDismiss();
    }

    public void setOkListener(OkListener okListener) {
        this.okListener = okListener;
    }

    public void setCancelListener(CancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public void setDismissListener(DismissListener listener) {
        this.dismissListener = listener;
    }

    public void setAllCategories(ArrayList<ItemModel> allCategories) {
        this.allCategories = allCategories;
    }

    public void setSelectedCategories(ArrayList<ItemModel> selectedCategories) {
        this.selectedCategories = selectedCategories;
        // ArrayList.clone is a shallow copy, so later adds and removes on the selected list leave
        // this snapshot intact while the ItemModel objects stay shared; a null argument throws
        // here.
        this.originCategories = (ArrayList<ItemModel>) selectedCategories.clone();
    }

    public ArrayList<ItemModel> getOriginCategories() {
        return originCategories;
    }

    public ArrayList<ItemModel> getSelectedCategories() {
        return selectedCategories;
    }

    @Override
    public float getDimAmount() {
        return 0.4f;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_cat;
    }

    @Override
    public void bindView(View view) {
        okView = (TextView) view.findViewById(R.id.dialog_cat_ok);
        cancelView = (TextView) view.findViewById(R.id.dialog_cat_cancel);
        selectedView = (FlowView) view.findViewById(R.id.list_selected);
        allView = (FlowView) view.findViewById(R.id.list_all);

        okView.setOnClickListener(v -> {
            if (okListener != null) {
                okListener.onOk();
            }
        });
        cancelView.setOnClickListener(v -> {
            if (cancelListener != null) {
                cancelListener.onCancel();
            }
        });

        selectedAdapter = new SelectedCategoryAdapter();
        selectedAdapter.setData(selectedCategories);
        selectedView.setAdapter(selectedAdapter);
        selectedView.setOnItemClickListener((position, itemView) -> {
            // The first three selected entries are pinned: clicks on them are ignored, which
            // matches the hidden remove icon in SelectedCategoryAdapter.bindItem.
            if (position < 3) {
                return;
            }
            selectedCategories.remove(position);
            // The top view gets a freshly built adapter over the shortened list, and the
            // all-categories adapter is then refreshed so the removed entry's label goes back to
            // "+".
            selectedAdapter = new SelectedCategoryAdapter();
            selectedAdapter.setData(selectedCategories);
            selectedView.setAdapter(selectedAdapter);
            allAdapter.notifyDataChanged();
        });

        allAdapter = new AllCategoryAdapter();
        allAdapter.setData(allCategories);
        allView.setAdapter(allAdapter);
        allView.setOnItemClickListener((position, itemView) -> {
            // Linear search for the clicked category in the selected list by item and cate; with
            // duplicates index ends on the last match, and -1 means it is not selected.
            int index = -1;
            for (int i = 0; i < selectedCategories.size(); i++) {
                if (allCategories.get(position).getItem().equals(selectedCategories.get(i).getItem())
                        && allCategories.get(position).getCate().equals(selectedCategories.get(i).getCate())) {
                    index = i;
                }
            }
            // Not selected: append it and relabel only the clicked view with "-" instead of
            // rebinding the whole all-categories list.
            if (index == -1) {
                selectedCategories.add(allCategories.get(position));
                ((TextView) itemView.findViewById(R.id.tv_flow_view_simple_text)).setText("- " + allCategories.get(position).getItem());
            } else {
                // Removal only happens while more than four entries are selected: with 4 the toast
                // shows and nothing changes, and with 5 one entry is removed, leaving 4, and the
                // clicked view is relabelled "+".
                if (selectedCategories.size() <= 4) {
                    ToastUtils.show("最少选择1个类别");
                    return;
                } else {
                    ((TextView) itemView.findViewById(R.id.tv_flow_view_simple_text)).setText("+ " + allCategories.get(position).getItem());
                    selectedCategories.remove(index);
                }
            }

            // Rebuilt after both an add and a remove so the top list mirrors selectedCategories.
            selectedAdapter = new SelectedCategoryAdapter();
            selectedAdapter.setData(selectedCategories);
            selectedView.setAdapter(selectedAdapter);
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window is full width and anchored at the top. Its height is getHeight() when positive,
        // otherwise the screen height, less the navigation bar height when one is shown. Example:
        // screen 1920, bar 126 gives 1794.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.dimAmount = getDimAmount();
        wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // The cast needs the host context to be an Activity; the bar height is negated so it can
        // simply be added to whichever height is chosen below.
        int navigationBarHeight = hasNavigationBar((Activity) getContext()) ? -getNavigationBarHeight(getContext()) : 0;
        if (getHeight() > 0) {
            wlp.height = getHeight() + navigationBarHeight;
        } else {
            wlp.height = AppUtils.getScreenHeight() + navigationBarHeight;
        }
        wlp.gravity = Gravity.TOP;
        window.setAttributes(wlp);
    }

    /**
     * Reads the platform's navigation_bar_height dimension in pixels; getIdentifier returns 0 when
     * the resource is absent, in which case the result stays 0.
     */
    private int getNavigationBarHeight(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        int result = 0;
        if (id > 0) {
            result = resources.getDimensionPixelSize(id);
        }
        return result;
    }

    /**
     * Looks for a shown navigation bar by scanning the decor view's direct children for one whose
     * resource entry name is navigationBarBackground; children without an id are skipped because
     * getResourceEntryName throws for one.
     */
    private boolean hasNavigationBar(Activity activity) {
        ViewGroup rootView = (ViewGroup) activity.getWindow().getDecorView();
        if (rootView == null) {
            return false;
        }
        for (int i = 0; i < rootView.getChildCount(); i++) {
            String packageName = rootView.getChildAt(i).getContext().getPackageName();
            int id = rootView.getChildAt(i).getId();
            if (id == View.NO_ID) {
                continue;
            }
            String resourceEntryName = activity.getResources().getResourceEntryName(id);
            if ("navigationBarBackground".equals(resourceEntryName)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The base class is dismissed first and the listener is told afterwards.
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    /**
     * Adapter for the top view; every item uses view type 0 and the same layout as the
     * all-categories adapter.
     */
    class SelectedCategoryAdapter extends FlowAdapter<ItemModel, FlowViewHolder> {

        public SelectedCategoryAdapter() {
            addItemType(0, R.layout.flow_item_origin); //selected category
        }

        @Override
        public int getItemViewType(int position) {
            return 0;
        }

        @Override
        public void bindItem(FlowViewHolder holder, int position, ItemModel item) {
            // Only positions below 3 hide the remove icon; the others keep the layout's own
            // visibility.
            if (position < 3) {
                holder.getView(R.id.icon_remove).setVisibility(View.GONE);
            }
            holder.getTextView(R.id.tv_flow_view_simple_text).setText(item.getItem());
            // Names whose AppUtils.countWidth exceeds 8 drop to text size 12 so they fit the chip.
            if (AppUtils.countWidth(item.getItem()) > 8) {
                holder.getTextView(R.id.tv_flow_view_simple_text).setTextSize(12);
            }
        }
    }

    /**
     * Adapter for the lower view; every item uses view type 1 and shows a "+" or "-" prefix that
     * reflects membership in selectedCategories at bind time.
     */
    class AllCategoryAdapter extends FlowAdapter<ItemModel, FlowViewHolder> {

        public AllCategoryAdapter() {
            addItemType(1, R.layout.flow_item_origin); //all category
        }

        @Override
        public int getItemViewType(int position) {
            return 1;
        }

        @Override
        public void bindItem(FlowViewHolder holder, int position, ItemModel item) {
            holder.getView(R.id.icon_remove).setVisibility(View.GONE);
            TextView textView = holder.getTextView(R.id.tv_flow_view_simple_text);
            textView.setText(item.getItem());
            textView.setTextColor(Color.parseColor("#000000"));
            // flag records whether this category is in the selected list, matched by item and
            // cate, and picks the "-" prefix for selected entries and "+" for the rest.
            boolean flag = false;
            for (ItemModel itemModel : selectedCategories) {
                if (item.getItem().equals(itemModel.getItem())
                        && item.getCate().equals(itemModel.getCate())) {
                    textView.setText("- " + item.getItem());
                    flag = true;
                }
            }
            if (!flag) {
                textView.setText("+ " + item.getItem());
            }
            if (AppUtils.countWidth(item.getItem()) > 8) {
                textView.setTextSize(12);
            }
        }
    }

}
