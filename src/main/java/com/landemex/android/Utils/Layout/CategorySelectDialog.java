/*
 * Shows a dialog with two flow lists of SelectableItem chips: the upper one is the caller's
 * selected list, and the lower one is the full list, with each chip marked + or − by whether a
 * match is selected. Both lists are held by reference, so clicks edit the caller's selected list
 * directly. A copy made in setSelectedItems keeps the starting selection. Items match on equal
 * getItem() and getCate(), and the first three selected chips cannot be removed. Lower-list items
 * whose category is "1" get their own text colour and a hidden placeholder. OK, Cancel and dismiss
 * go to caller-set listeners, and each call is skipped when its listener is unset.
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
import com.landemex.android.Utils.ItemModels.SelectableItem;
import com.landemex.android.Utils.Layout.flow.FlowView;
import com.landemex.android.Utils.Layout.flow.adapter.FlowAdapter;
import com.landemex.android.Utils.Layout.flow.adapter.FlowViewHolder;
import com.landemex.android.Utils.Utility.AppUtils;
import com.xieyangzhe.utils.ToastUtils;

import java.util.ArrayList;

import me.shaohui.bottomdialog.BaseBottomDialog;

/**
 * The top list edits selectedItems, and the bottom list shows allItems with +/− markers.
 * setAllItems and setSelectedItems must both be called before bindView() runs, because it reads both
 * lists.
 */
public class CategorySelectDialog extends BaseBottomDialog {

    /**
     * Same list object passed to setSelectedItems, so all edits made in the dialog land on it.
     */
    private ArrayList<SelectableItem> selectedItems;
    private ArrayList<SelectableItem> allItems;
    private TextView okButton;
    private TextView cancelButton;
    private FlowView selectedFlowView;
    private FlowView allFlowView;
    private OkListener okListener;
    private CancelListener cancelListener;
    private SelectedItemsAdapter selectedAdapter;
    private AllItemsAdapter allAdapter;
    private DismissListener dismissListener;

    /**
     * Copy of the list made in setSelectedItems; adds and removes made in the dialog don't reach
     * it.
     */
    private ArrayList<SelectableItem> originalItems;

    /**
     * Compared with getSelectedItems, it differs by exactly the adds and removes made in the
     * dialog.
     */
    public ArrayList<SelectableItem> getOriginalItems() {
        return originalItems;
    }
    public ArrayList<SelectableItem> getSelectedItems() {
        return selectedItems;
    }

    @Override
    public void bindView(View view) {
        okButton = view.findViewById(R.id.dialog_cat_ok);
        cancelButton = view.findViewById(R.id.dialog_cat_cancel);
        selectedFlowView = view.findViewById(R.id.list_selected);
        allFlowView = view.findViewById(R.id.list_all);

        // Only forwards the click; the dialog is not dismissed here.
        okButton.setOnClickListener(v -> {
            if(okListener != null){
                okListener.onOk();
            }
        });

        cancelButton.setOnClickListener(v -> {
            if(cancelListener != null){
                cancelListener.onCancel();
            }
        });

        ArrayList<Integer> deleteList = new ArrayList<Integer>();
        for (int i = 0; i < allItems.size(); i++){
            if(allItems.get(i).getCate().equals("1")){
                deleteList.add(i);
            }
        }

        // The upper adapter is given the live list, so each rebuild shows the current selection.
        selectedAdapter = new SelectedItemsAdapter();
        selectedAdapter.setData(selectedItems);
        selectedFlowView.setAdapter(selectedAdapter);
        // The first three selected items are fixed and cannot be removed
        selectedFlowView.setOnItemClickListener((position, itemView) -> {
            if(position < 3){
                return;
            }
            // The adapter is built from selectedItems itself, so position equals the list index.
            selectedItems.remove(position);
            // A fresh adapter rebinds every chip; allAdapter.notifyDataChanged() then turns the
            // removed item's − back into + in the lower list.
            selectedAdapter = new SelectedItemsAdapter();
            selectedAdapter.setData(selectedItems);
            selectedFlowView.setAdapter(selectedAdapter);
            allAdapter.notifyDataChanged();
        });

        allAdapter = new AllItemsAdapter();
        allAdapter.setData(allItems);
        allFlowView.setAdapter(allAdapter);
        // Toggles the clicked item in the selection
        allFlowView.setOnItemClickListener((position, itemView) -> {
            // flag ends as the index of the last selected item matching the clicked one on item
            // and category, or -1 if none does. Example: selected [A/0, B/0, C/0, D/1] and a click
            // on D/1 gives 3.
            int flag = -1;
            for(int i = 0; i < selectedItems.size(); i++){
                if(allItems.get(position).getItem().equals(selectedItems.get(i).getItem()) && allItems.get(position).getCate().equals(selectedItems.get(i).getCate())){
                    flag = i;
                }
            }
            if(flag == -1){
                // Adds the allItems object itself and relabels only the clicked chip, without
                // rebinding the lower list.
                selectedItems.add(allItems.get(position));
                ((TextView)itemView.findViewById(R.id.tv_flow_view_simple_text_all)).setText("\u2212" + allItems.get(position).getItem());
            }
            else {
                // Removal is refused while four or fewer items are selected, so this list keeps
                // one channel beside the fixed three.
                if(selectedItems.size() <= 4){
                    // Example: five selected allows one removal, down to four; at four this toast
                    // shows and the list is unchanged.
                    ToastUtils.show("至少选择一个类别");
                }else{
                    ((TextView)itemView.findViewById(R.id.tv_flow_view_simple_text_all)).setText("+" + allItems.get(position).getItem());
                        // flag is the last matching index found by the loop above.
                        selectedItems.remove(flag);
                }
            }
            // Runs after every click, including a refused removal, which rebuilds the upper list
            // with the same contents.
            selectedAdapter = new SelectedItemsAdapter();
            selectedAdapter.setData(selectedItems);
            selectedFlowView.setAdapter(selectedAdapter);
        });


    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_cat;
    }

    @Override
    public float getDimAmount() {
        // This is the dim amount that onStart() applies to the window.
        return 0.4f;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    // Full-width window at the top, shortened by the navigation bar height when one is shown
    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = getDimAmount();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The height is negated so the sum subtracts it. Example: getHeight() not positive, a 2340px
        // screen and a 126px bar give a height of 2214.
        int navHeight = -getNavigationBarHeight(getContext());
        // A positive getHeight() or else the screen height is used, reduced by the bar only when
        // hasNavigationBar finds one. Example: getHeight() of 1800 with a 126px bar gives 1674.
        // The cast needs an Activity context.
        params.height = hasNavigationBar((Activity)getContext()) ? (getHeight() > 0 ? getHeight() + navHeight : AppUtils.getScreenHeight() + navHeight) : (getHeight() > 0 ? getHeight() : AppUtils.getScreenHeight() + 0);
        params.gravity = Gravity.TOP;
        window.setAttributes(params);
    }

    /**
     * Upper list adapter; the first three chips hide their remove icon, matching the click guard
     * that ignores them.
     */
    class SelectedItemsAdapter extends FlowAdapter<SelectableItem, FlowViewHolder> {

        public SelectedItemsAdapter() {
            addItemType(0, R.layout.flow_item_origin);
        }

        @Override
        public void bindItem(FlowViewHolder holder, int position, SelectableItem item) {
            if(position < 3){
                holder.getView(R.id.icon_remove).setVisibility(View.GONE);
            }
            holder.getTextView(R.id.tv_flow_view_simple_text).setText(item.getItem());
            // When AppUtils.countWidth gives more than 8, the text drops to 12sp.
            if(AppUtils.countWidth(item.getItem()) > 8){
                holder.getTextView(R.id.tv_flow_view_simple_text).setTextSize(12);
            }
        }

        @Override
        public int getItemViewType(int position) {
            return 0;
        }
    }


    class AllItemsAdapter extends FlowAdapter<SelectableItem, FlowViewHolder> {

        /**
         * Uses flow_item_all, whose text view id and placeholder view differ from the upper list's
         * layout.
         */
        public AllItemsAdapter() {
            addItemType(1, R.layout.flow_item_all);
        }

        @Override
        public void bindItem(FlowViewHolder holder, int position, SelectableItem item) {
            TextView textView = holder.getTextView(R.id.tv_flow_view_simple_text_all);
            textView.setText(item.getItem());
            View placeholderView = holder.getView(R.id.placeholder);
            // Category "1" items hide the placeholder, which still keeps its space because
            // INVISIBLE views stay in layout, and take their own text colour; the rest are black.
            if("1".equals(item.getCate())){
                placeholderView.setVisibility(View.INVISIBLE);
                textView.setTextColor(Color.parseColor("#109EFF"));

            }else{
                textView.setTextColor(Color.parseColor("#000000"));
            }
            boolean flag = false;
            for(SelectableItem selectedItem : selectedItems){
                if(item.getItem().equals(selectedItem.getItem()) && item.getCate().equals(selectedItem.getCate())){
                    flag = true;
                    textView.setText("\u2212" + item.getItem());
                }
            }
            if(!flag){
                textView.setText("+" + item.getItem());
            }
            // When countWidth gives more than 8, the text drops to 12sp.
            if(AppUtils.countWidth(item.getItem()) > 8){
                textView.setTextSize(12);
            }
        }

        @Override
        public int getItemViewType(int position) {
            return 1;
        }
    }

    /**
     * Called on OK with no arguments; the listener reads getSelectedItems or getOriginalItems.
     */
    public interface OkListener{
        void onOk();
    }

    public interface CancelListener{
        void onCancel();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // As with OK and Cancel, a missing listener is simply skipped.
        if(dismissListener != null){
            dismissListener.onDismiss();
        }
    }

    public void setOnOkListener(OkListener listener){
        this.okListener = listener;
    }

    public void setOnCancelListener(CancelListener listener){
        this.cancelListener = listener;
    }

    public void setOnDismissListener(DismissListener listener){
        this.dismissListener = listener;
    }

    public void setAllItems(ArrayList<SelectableItem> items){
        this.allItems = items;
    }

    public void setSelectedItems(ArrayList<SelectableItem> items){
        this.selectedItems = items;
        // items must not be null, since clone() is called on it; calling again replaces both the
        // live list and the saved copy.
        this.originalItems = (ArrayList<SelectableItem>)items.clone();
    }

    private int getNavigationBarHeight(Context context) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height",
                "dimen", "android");
        // getIdentifier returns 0 when the platform has no such dimension; the height then falls
        // back to 0 and the window is not shortened.
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }

    // Looks for the system navigation bar background view among the decor view's children
    private boolean hasNavigationBar(Activity context) {
        ViewGroup viewGroup = (ViewGroup) context.getWindow().getDecorView();
        if (null != viewGroup) {
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                String packageName = viewGroup.getChildAt(i).getContext().getPackageName();
                int id_navigationBarBackground = viewGroup.getChildAt(i).getId();

                // Only direct children of the decor view are checked; an id of -1 (View.NO_ID) has
                // no resource name and is skipped.
                if (id_navigationBarBackground != -1 && "navigationBarBackground".equals(context.getResources().getResourceEntryName(id_navigationBarBackground))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Called from onDismiss after the base dismissal runs.
     */
    public interface DismissListener{
        void onDismiss();
    }


}
