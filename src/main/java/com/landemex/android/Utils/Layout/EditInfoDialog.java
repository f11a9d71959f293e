/*
 * Bottom-sheet dialog with one text field whose label and text watcher depend on mode. Mode 1 sets
 * the company-name example label, mode 2 the position example label, and any other value sets
 * neither. Callers set mode, hint and initial text before the view is bound, because bindView
 * reads them only once. Binding fills the field, opens the keyboard, calls
 * getRecommendedUserMessages for the mode with a UserMsgRecObserver that holds this dialog, and
 * then adds the watcher. Confirm and cancel only notify the registered listeners, and the typed
 * value is read through getInputText.
 */
package com.landemex.android.Utils.Layout;

import android.content.Context;
import android.text.InputFilter;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.landemex.android.R;
import com.landemex.android.Utils.Layout.flow.FlowView;
import com.landemex.android.Utils.Layout.flow.adapter.FlowAdapter;
import com.landemex.android.Utils.Layout.flow.adapter.FlowViewHolder;
import com.landemex.android.Utils.Utility.EmojiInputFilter;

import app.net.api.ApiClient;

import me.shaohui.bottomdialog.BaseBottomDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 完善资料对话框
 */

public class EditInfoDialog extends BaseBottomDialog {

    private TextView okView, cancelView;
    TextView typeView;
    private ConfirmListener okListener;
    private CancelListener cancelListener;
    /**
     * text seeds the field in bindView and is what getText returns. hint stays null unless setHint
     * is called before binding.
     */
    private String text = "",hint = null;
    private int mode;

    /**
     * Backs the suggestion chips. A chip tap reads its entry from here by position, so this list
     * must stay in the same order as the chip data.
     */
    List<String> historyItems = new ArrayList<>();


    ListView listView;
    EditText editText;

    FlowView flowView;

    String subtitle;



    /**
     * Runs inside bindView with whatever mode holds at that moment, so setMode must be called
     * first. The observer is given this dialog.
     */
    private void searchHistory() {
        UserMsgRecObserver userMsgRecObserver = new UserMsgRecObserver(EditInfoDialog.this);

        ApiClient.getInstance().getRecommendedUserMessages(userMsgRecObserver,mode);
    }



    @Override
    public int getLayoutRes() {
        return R.layout.dialog_edit_info_with_list;
    }

    @Override
    public float getDimAmount() {
        return 0.4f;
    }
    public void setHint(String text) {
        this.hint = text;
    }
    public String getText(){
        return this.text;
    }
    /**
     * Reads the live field, trimmed, not the stored text. editText exists only after bindView, so
     * an earlier call throws a NullPointerException.
     */
    public String getInputText(){
        return this.editText.getText().toString().trim();
    }



    @Override
    public void bindView(View view) {
        editText = (EditText) view.findViewById(R.id.dialog_edit_text);

        okView = (TextView) view.findViewById(R.id.dialog_edit_ok);
        cancelView = (TextView) view.findViewById(R.id.dialog_edit_cancel);
        listView = view.findViewById(R.id.dialog_list);

        typeView = view.findViewById(R.id.dialog_text_type);
        flowView = view.findViewById(R.id.dialog_text_flow);

        editText.setHint(hint);
        editText.setText(text);
        // Puts the cursor after the seeded text; for example, a five-character value leaves it at
        // index 5.
        editText.setSelection(editText.length());
        // setFilters replaces any filters declared in the layout, so the emoji filter becomes the
        // only one on this field.
        editText.setFilters(new InputFilter[]{new EmojiInputFilter()});

        // Posted so the keyboard request runs after the view is attached and able to take input; a
        // request made before that may be ignored.
        editText.post(() -> {
            InputMethodManager imm = (InputMethodManager)
                    getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(editText, 0);
        });

        // Neither button dismisses the dialog, so the listener decides what happens. With a null
        // listener the tap does nothing.
        okView.setOnClickListener(v -> {
            if (okListener != null) {
                okListener.onConfirm();
            }
        });

        cancelView.setOnClickListener(v -> {
            if (cancelListener != null) {
                cancelListener.onCancel();
            }
        });



        searchHistory();
        if(mode==1){
            typeView.setText("公司名实例");
            editText.addTextChangedListener(new CompanyNameWatcher(this));

        }else if (mode==2){
            typeView.setText("职位实例");
            editText.addTextChangedListener(new PositionWatcher(this));

        }
    }

    /**
     * Uses a single view type, 0, mapped to the flow_item_search layout.
     */
    class SearchHistoryAdapter extends FlowAdapter<String, FlowViewHolder> {

        @Override
        public int getItemViewType(int position) {
            return 0;
        }

        public SearchHistoryAdapter() {
            addItemType(0, R.layout.flow_item_search);
        }

        @Override
        public void bindItem(FlowViewHolder holder, final int position, String o) {

            holder.getTextView(R.id.flow_search_text).setText(o);
            // A tap copies the entry at this position in historyItems into the field and moves the
            // cursor to its end.
            holder.getView(R.id.flow_search_layout).setOnClickListener(v -> {
                editText.setText(historyItems.get(position));
                editText.setSelection(editText.length());
            });


        }
    }

    public void setOkListener(ConfirmListener listener) {
        okListener = listener;
    }

    public void setCancelListener(CancelListener listener) {
        cancelListener = listener;
    }

    public void setMode(int mode){
        this.mode = mode;

    }

    public interface ConfirmListener {
        public void onConfirm();
    }

    public interface CancelListener {
        public void onCancel();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * After bindView() has run, this changes getText() but not the visible field.
     */
    public void setText2(String t){
        text = t;

    }
}
