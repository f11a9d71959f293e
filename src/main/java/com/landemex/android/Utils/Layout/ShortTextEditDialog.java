/*
 * Bottom dialog with one text field for short edits: it opens the keyboard when shown, blocks
 * emoji, limits input to 25 characters through LengthLimitWatcher, and forwards ok and cancel to
 * the listeners. Title, hint, type and initial text are plain values the caller sets before
 * showing. Hint and initial text are read once in bindView, while title and type are only held for
 * the caller to read back next to getText.
 */
package com.landemex.android.Utils.Layout;

import android.content.Context;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.landemex.android.R;
import com.landemex.android.Utils.Utility.EmojiInputFilter;

public class ShortTextEditDialog extends me.shaohui.bottomdialog.BaseBottomDialog {
    /**
     * Package-private so LengthLimitWatcher can rewrite its text and cursor.
     */
    EditText editText;
    private TextView okView, cancelView;

    private String title;
    private String hint =null;
    private String initialText;
    /**
     * Caller-defined tag; this class only stores and returns it.
     */
    private int type;
    private ConfirmListener okListener;
    private CancelListener cancelListener;
    /**
     * One watcher per dialog, created with it and attached in bindView.
     */
    TextWatcher lengthWatcher = new LengthLimitWatcher(this);

    public interface ConfirmListener {
        void onConfirm();
    }

    public interface CancelListener {
        void onCancel();
    }

    public ShortTextEditDialog() {
        title = "";
    }

    public void setHint(String hint) {
        this.hint = hint;
    }
    public void setOkListener(ConfirmListener okListener) {
        this.okListener = okListener;
    }
    public void setCancelListener(CancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public void setType(int type) { this.type = type; }
    public void setInitialText(String initialText) { this.initialText = initialText; }

    public String getTitle() {
        return title;
    }
    public String getText() {
        return editText.getText().toString();
    }
    public int getType() {
        return type;
    }

    @Override
    public float getDimAmount() {
        return 0.4f;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_edit_info;
    }

    @Override
    public void bindView(View view) {
        editText = (EditText) view.findViewById(R.id.dialog_edit_text);
        okView = (TextView) view.findViewById(R.id.dialog_edit_ok);
        cancelView = (TextView) view.findViewById(R.id.dialog_edit_cancel);
        editText.setHint(hint);
        // The initial text goes in before the length watcher is attached, so it is not trimmed to
        // 25 characters until the next edit; the cursor then moves to its end.
        editText.setText(initialText);
        editText.setSelection(editText.length());
        editText.setFilters(new InputFilter[]{new EmojiInputFilter()});
        editText.addTextChangedListener(lengthWatcher);
        // Posted so the keyboard request runs after the field is attached to the window.
        editText.post(() -> {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(editText, 0);
        });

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
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
