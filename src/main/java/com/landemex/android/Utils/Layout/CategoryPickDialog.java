/*
 * Shows a dialog with two flow lists of ItemInfo chips: the upper one displays the caller's
 * selected list, and the lower one shows the full list with each chip marked by whether a match is
 * already selected. Both lists are held by reference, so clicks add to and remove from the
 * caller's own selected list. A copy made in setSelectedItems keeps the starting selection. Items
 * match when both getItem() and getCate() are equal. Every change to the selection rebuilds the
 * upper adapter, and removals made from the upper list also refresh the lower one. OK, Cancel and
 * dismiss events are handed to listeners set by the caller.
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
import com.landemex.android.Utils.ItemModels.ItemInfo;
import com.landemex.android.Utils.Layout.flow.FlowView;
import com.landemex.android.Utils.Layout.flow.adapter.FlowAdapter;
import com.landemex.android.Utils.Layout.flow.adapter.FlowViewHolder;
import com.landemex.android.Utils.Utility.AppUtils;
import com.xieyangzhe.utils.ToastUtils;

import java.util.ArrayList;

import me.shaohui.bottomdialog.BaseBottomDialog;

/**
 * The top list edits selectedItems, and the bottom list shows allItems with "+ "/"- " markers.
 * setAllItems and setSelectedItems must both be called before bindView() runs.
 */
public class CategoryPickDialog extends BaseBottomDialog {

    /**
     * Same list object passed to setSelectedItems, so every add and remove made here lands on the
     * caller's list.
     */
    private ArrayList<ItemInfo> selectedItems;
    /**
     * Never modified here; positions clicked in the lower list index straight into it.
     */
    private ArrayList<ItemInfo> allItems;
    private TextView okButton;
    private TextView cancelButton;
    private FlowView selectedFlowView;
    private FlowView allFlowView;
    private ConfirmListener confirmListener;
    private CancelListener cancelListener;
    private SelectedItemsAdapter selectedAdapter;
    private AllItemsAdapter allAdapter;
    private DismissListener dismissListener;

    private ArrayList<ItemInfo> originalItems;

    /**
     * This is a shallow copy taken in setSelectedItems. Edits made in the dialog do not change it.
     */
    public ArrayList<ItemInfo> getOriginalItems() {
        return originalItems;
    }

    /**
     * Returns the list object given to setSelectedItems, with the dialog's adds and removes
     * applied.
     */
    public ArrayList<ItemInfo> getSelectedItems() {
        return selectedItems;
    }

    @Override
    public void bindView(View view) {
        // These ids must exist in the layout from getLayoutRes, since the listeners below are set
        // on the results without null checks.
        okButton = view.findViewById(R.id.dialog_cat_ok);
        cancelButton = view.findViewById(R.id.dialog_cat_cancel);
        selectedFlowView = view.findViewById(R.id.list_selected);
        allFlowView = view.findViewById(R.id.list_all);

        // Only forwards the click; the dialog is not dismissed here, and the listener reads the
        // result through getSelectedItems or getOriginalItems.
        okButton.setOnClickListener(v -> {
            if(confirmListener != null){
                confirmListener.onConfirm();
            }
        });

        cancelButton.setOnClickListener(v -> {
            if(cancelListener != null){
                cancelListener.onCancel();
            }
        });

        // The upper adapter is given the live selectedItems list, so a rebuild after any change
        // shows the current selection.
        selectedAdapter = new SelectedItemsAdapter();
        selectedAdapter.setData(selectedItems);
        selectedFlowView.setAdapter(selectedAdapter);
        // The first selected item is fixed and cannot be removed
        selectedFlowView.setOnItemClickListener((position, itemView) -> {
            if(position == 0){
                return;
            }
            // Removing by index works because the upper adapter is built from selectedItems
            // itself, so a chip's position equals its list index.
            selectedItems.remove(position);
            // A fresh adapter rebinds every chip instead of notifying the old one;
            // allAdapter.notifyDataChanged() then relabels the removed item with "+ " in the lower
            // list.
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
            // flag ends as the index of the last selected item equal to the clicked one on both
            // item and category, or -1 if none matches. Example: selected [A/x, B/y] and a click
            // on B/y gives 1.
            int flag = -1;
            for(int i = 0; i < selectedItems.size(); i++){
                if(allItems.get(position).getItem().equals(selectedItems.get(i).getItem()) && allItems.get(position).getCate().equals(selectedItems.get(i).getCate())){
                    flag = i;
                }
            }
            if(flag == -1){
                // Adds the allItems object itself, then relabels only the clicked chip instead of
                // rebinding the whole lower list.
                selectedItems.add(allItems.get(position));
                ((TextView)itemView.findViewById(R.id.tv_flow_view_simple_text)).setText("- " + allItems.get(position).getItem());
            }
            else {
                // Removal is refused while the fixed first item and one other are all that is
                // selected. The early return also skips rebuilding the selected list.
                if(selectedItems.size() <= 2){
                    // Example: with two items selected, 2 <= 2 holds, so the toast shows and the
                    // selection stays as it was.
                    ToastUtils.show("最少选择1个类别");
                    return;
                }
                    ((TextView)itemView.findViewById(R.id.tv_flow_view_simple_text)).setText("+ " + allItems.get(position).getItem());
                    // flag is the matched index from the loop above. Example: three selected and a
                    // match at index 1 leaves two.
                    selectedItems.remove(flag);
            }
            // Runs after an add or an allowed removal; the lower list is not rebound because the
            // clicked chip's label was already set directly.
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
        // Read back in onStart(), which writes it to the window's dimAmount.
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
        // screen and a 126px bar give 2214.
        int navHeight = -getNavigationBarHeight(getContext());
        // With a navigation bar, the height is a positive getHeight() or else the screen height,
        // minus the bar; without one, it is getHeight() as is or the full screen height. The cast
        // requires the dialog to be hosted by an Activity context.
        params.height = hasNavigationBar((Activity)getContext()) ? (getHeight() > 0 ? getHeight() + navHeight : AppUtils.getScreenHeight() + navHeight) : (getHeight() > 0 ? getHeight() : AppUtils.getScreenHeight() + 0);
        // Anchoring at the top means the reduced height leaves the uncovered strip at the bottom
        // of the screen.
        params.gravity = Gravity.TOP;
        window.setAttributes(params);
    }

    /**
     * Upper list adapter with a single view type built from flow_item_origin.
     */
    class SelectedItemsAdapter extends FlowAdapter<ItemInfo, FlowViewHolder> {

        public SelectedItemsAdapter() {
            addItemType(0, R.layout.flow_item_origin);
        }

        @Override
        public void bindItem(FlowViewHolder holder, int position, ItemInfo item) {
            // Only position 0 hides its remove icon, which matches the click guard that ignores
            // that chip.
            if(position < 1){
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


    /**
     * Lower list adapter: each item from allItems is labelled "- " when it matches a selected item
     * and "+ " otherwise.
     */
    class AllItemsAdapter extends FlowAdapter<ItemInfo, FlowViewHolder> {

        public AllItemsAdapter() {
            // It shares the selected list's layout, so bindItem hides the remove icon on every
            // chip.
            addItemType(1, R.layout.flow_item_origin);
        }

        @Override
        public void bindItem(FlowViewHolder holder, int position, ItemInfo item) {
            holder.getView(R.id.icon_remove).setVisibility(View.GONE);
            TextView textView = holder.getTextView(R.id.tv_flow_view_simple_text);
            textView.setText(item.getItem());
            textView.setTextColor(Color.parseColor("#000000"));
            // Uses the same item-and-category test as the click handler, so labels and toggling
            // agree; each chip scans the whole selected list.
            boolean flag = false;
            for(ItemInfo selectedItem : selectedItems){
                if(item.getItem().equals(selectedItem.getItem()) && item.getCate().equals(selectedItem.getCate())){
                    flag = true;
                    textView.setText("- " + item.getItem());
                }
            }
            if(!flag){
                textView.setText("+ " + item.getItem());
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
     * Called on OK with no arguments.
     */
    public interface ConfirmListener{
        void onConfirm();
    }

    public interface CancelListener{
        void onCancel();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Called without a null check, so setOnDismissListener must be called before the dialog
        // can be dismissed.
        dismissListener.onDismiss();
    }

    public void setOnConfirmListener(ConfirmListener listener){
        this.confirmListener = listener;
    }

    public void setOnCancelListener(CancelListener listener){
        this.cancelListener = listener;
    }

    public void setOnDismissListener(DismissListener listener){
        this.dismissListener = listener;
    }

    public void setAllItems(ArrayList<ItemInfo> items){
        this.allItems = items;
    }

    public void setSelectedItems(ArrayList<ItemInfo> items){
        this.selectedItems = items;
        // items must not be null, since clone() is called on it; calling this again replaces both
        // the live list and the saved copy.
        this.originalItems = (ArrayList<ItemInfo>)items.clone();
    }

    private int getNavigationBarHeight(Context context) {
        Resources resources = context.getResources();
        // getIdentifier returns 0 when the platform has no such dimension, and the height is then
        // taken as 0.
        int resourceId = resources.getIdentifier("navigation_bar_height",
                "dimen", "android");
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }

    // Looks for the system navigation bar background view among the decor view's children
    private boolean hasNavigationBar(Activity context) {
        // Only the decor view's direct children are checked, not deeper descendants.
        ViewGroup viewGroup = (ViewGroup) context.getWindow().getDecorView();
        if (null != viewGroup) {
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                String packageName = viewGroup.getChildAt(i).getContext().getPackageName();
                int id_navigationBarBackground = viewGroup.getChildAt(i).getId();

                // An id of -1 (View.NO_ID) has no resource name, so it is skipped before the entry
                // name is looked up.
                if (id_navigationBarBackground != -1 && "navigationBarBackground".equals(context.getResources().getResourceEntryName(id_navigationBarBackground))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Called from onDismiss after the base class handles the dismissal.
     */
    public interface DismissListener{
        void onDismiss();
    }

}
