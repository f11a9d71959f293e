/*
 * A callback that receives the dialog whose button was pressed.
 */
package app.widget.dialog;

import android.app.Dialog;

public interface DialogActionListener {
    void onAction(Dialog dialog);
}
