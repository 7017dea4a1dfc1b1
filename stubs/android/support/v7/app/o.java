/* Stands in for the Android support library: only the members that this project calls, handed on to the framework. */
package android.support.v7.app;

import android.content.Context;
import android.content.DialogInterface;

/** Builds the alert dialog {@link n}. */
public class o {
    private final Context context;
    private final int theme;
    private CharSequence title;
    private CharSequence message;
    private CharSequence positiveText;
    private DialogInterface.OnClickListener positiveListener;
    private CharSequence negativeText;
    private DialogInterface.OnClickListener negativeListener;

    public o(Context context, int theme) {
        this.context = context;
        this.theme = theme;
    }

    public o a(CharSequence title) {
        this.title = title;
        return this;
    }

    public o b(CharSequence message) {
        this.message = message;
        return this;
    }

    public o a(CharSequence text, DialogInterface.OnClickListener listener) {
        positiveText = text;
        positiveListener = listener;
        return this;
    }

    public o b(CharSequence text, DialogInterface.OnClickListener listener) {
        negativeText = text;
        negativeListener = listener;
        return this;
    }

    /** Creates the dialog. */
    public n b() {
        n dialog = new n(context, theme);
        dialog.setTitle(title);
        dialog.setMessage(message);
        if (positiveText != null) {
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, positiveText, positiveListener);
        }
        if (negativeText != null) {
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, negativeText, negativeListener);
        }
        return dialog;
    }

    /** Creates the dialog and shows it. */
    public n c() {
        n dialog = b();
        dialog.show();
        return dialog;
    }
}
