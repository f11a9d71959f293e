/*
 * Builds a dialog by hand from a vertical LinearLayout. Builder only collects texts, listeners and
 * views; create() adds each part only if it was set, in this order: title, message, input field,
 * content view, then a right-aligned button row with the negative button before the positive one.
 * Every click first runs the button's action listener. After that the negative button dismisses
 * the dialog; the positive button does the same unless an input field exists.
 */
package app.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Message dialog: title, message (simple HTML), optional input or content view, and up to two
 * buttons. A button calls its listener and then dismisses the dialog; with an input, the positive
 * button hands the text to the input listener instead, which dismisses when it accepts it.
 */
public class DialogHelper extends Dialog {

    public DialogHelper(Context context) {
        super(context);
    }

    public interface InputListener {
        void onInput(Dialog dialog, String input);
    }

    public static class Builder {
        private final Context context;
        private String title;
        private String message;
        private String positiveText;
        private String negativeText;
        private String inputHint;
        private DialogActionListener positiveListener;
        private DialogActionListener negativeListener;
        private InputListener inputListener;
        private View contentView;
        /**
         * 0 means keep the default button text color, so a fully transparent black accent cannot
         * be chosen.
         */
        private int accentColor;
        /**
         * Defaults to true; create() passes it to Dialog.setCancelable.
         */
        private boolean cancelable = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(String text, DialogActionListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogActionListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        /**
         * A non-null listener is what makes create() add the EditText; a hint alone adds nothing.
         */
        public Builder setInput(String hint, InputListener listener) {
            inputHint = hint;
            inputListener = listener;
            return this;
        }

        /**
         * This is the builder's own method and not Dialog.setContentView. The view is placed below
         * the input and above the buttons, and a view that already has a parent makes addView
         * throw.
         */
        public Builder setContentView(View view) {
            contentView = view;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setAccentColor(int color) {
            accentColor = color;
            return this;
        }

        public DialogHelper create() {
            DialogHelper dialog = new DialogHelper(context);
            // Must come before dialog.setContentView. It hides the platform title bar, since the
            // title is drawn as a TextView instead.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // 16 dp converted to pixels; at density 2.0 this gives 32 px, and the message gets pad
            // / 2 = 16 px above and below.
            int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            // The bottom padding is 0, so the button row sits directly on the dialog's lower edge.
            layout.setPadding(pad, pad, pad, 0);
            if (title != null) {
                TextView titleView = new TextView(context);
                titleView.setText(title);
                titleView.setTextSize(18);
                titleView.getPaint().setFakeBoldText(true);
                layout.addView(titleView);
            }
            // An empty message adds no view, while an empty title string still adds an empty
            // TextView.
            if (message != null && !message.isEmpty()) {
                TextView messageView = new TextView(context);
                messageView.setText(Html.fromHtml(message));
                messageView.setPadding(0, pad / 2, 0, pad / 2);
                layout.addView(messageView);
            }
            // Stays null when no InputListener is set, and that null makes the positive button
            // dismiss the dialog itself.
            EditText input = null;
            if (inputListener != null) {
                input = new EditText(context);
                input.setHint(inputHint);
                input.setSingleLine();
                layout.addView(input);
            }
            if (contentView != null) {
                layout.addView(contentView);
            }
            LinearLayout buttons = new LinearLayout(context);
            buttons.setGravity(Gravity.END);
            layout.addView(buttons);
            // The negative button is added first, so under END gravity it sits to the left of the
            // positive button. It always gets a null input and therefore always dismisses.
            addButton(buttons, dialog, negativeText, negativeListener, null);
            addButton(buttons, dialog, positiveText, positiveListener, input);
            dialog.setContentView(layout);
            dialog.setCancelable(cancelable);
            return dialog;
        }

        private void addButton(LinearLayout buttons, DialogHelper dialog, String text,
                               DialogActionListener listener, EditText input) {
            // A null text means no button at all; any listener given with it is ignored.
            if (text == null) {
                return;
            }
            Button button = new Button(context, null, android.R.attr.borderlessButtonStyle);
            button.setText(text);
            if (accentColor != 0) {
                button.setTextColor(accentColor);
            }
            // The action listener runs before either the input hand-off or the dismiss.
            button.setOnClickListener(v -> {
                listener.onAction(dialog);
                // With an input field the dialog stays open here; the InputListener has to call
                // dismiss once it accepts the text.
                if (input != null) {
                    inputListener.onInput(dialog, input.getText().toString());
                } else {
                    dialog.dismiss();
                }
            });
            buttons.addView(button);
        }
    }
}
