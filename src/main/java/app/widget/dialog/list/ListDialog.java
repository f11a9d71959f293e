/*
 * Builds a dialog anchored at the bottom of the window, with one padded TextView row per MenuItem.
 * Each row shows the item's icon to the left of its text, and a tap passes the row's index and the
 * dialog to the listener.
 */
package app.widget.dialog.list;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * A bottom list of icon + text rows; a tap reports the row's position.
 */
public class ListDialog extends Dialog {

    public ListDialog(Context context) {
        super(context);
    }

    public interface OnItemClickListener {
        void onItemClick(int position, Dialog dialog);
    }

    public static class Builder {
        private final Context context;
        private List<MenuItem> items;
        private OnItemClickListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setItems(List<MenuItem> items) {
            this.items = items;
            return this;
        }

        public Builder setOnItemClickListener(OnItemClickListener listener) {
            this.listener = listener;
            return this;
        }

        public ListDialog create() {
            ListDialog dialog = new ListDialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // 16 dp in pixels, used both as the row padding and as the gap between icon and text;
            // at density 3.0 it is 48 px.
            int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            for (int i = 0; i < items.size(); i++) {
                MenuItem item = items.get(i);
                TextView row = new TextView(context);
                row.setText(item.text);
                // A negative iconRes is clamped to 0, which draws no left icon.
                row.setCompoundDrawablesWithIntrinsicBounds(Math.max(item.iconRes, 0), 0, 0, 0);
                row.setCompoundDrawablePadding(pad);
                row.setGravity(Gravity.CENTER_VERTICAL);
                row.setPadding(pad, pad, pad, pad);
                // An effectively final copy of i for the lambda; rows are numbered from 0 in list
                // order.
                int position = i;
                // The tap does not dismiss the dialog; the listener has to do that.
                row.setOnClickListener(v -> listener.onItemClick(position, dialog));
                layout.addView(row);
            }
            dialog.setContentView(layout);
            // Placed after setContentView; this puts the dialog window at the bottom of the
            // screen.
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            return dialog;
        }
    }
}
