package app.widget.dialog;

import android.app.Dialog;

/**
 * The cancel-button role; it can be passed wherever a DialogActionListener is taken.
 */
public interface DialogButtonListener extends DialogActionListener {
    void onClick(Dialog dialog);

    @Override
    default void onAction(Dialog dialog) {
        onClick(dialog);
    }
}
