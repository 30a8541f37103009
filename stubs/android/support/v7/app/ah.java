/*
 * Stand-in for the support library's alert dialog builder, under the shortened name that the
 * code spells: the framework AlertDialog.Builder does the work.
 */
package android.support.v7.app;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class ah {
    private final AlertDialog.Builder builder;

    public ah(Context context) {
        builder = new AlertDialog.Builder(context);
    }

    /** Title. */
    public ah a(int titleId) {
        builder.setTitle(titleId);
        return this;
    }

    /** Message. */
    public ah b(CharSequence message) {
        builder.setMessage(message);
        return this;
    }

    /** Positive button. */
    public ah a(CharSequence text, DialogInterface.OnClickListener listener) {
        builder.setPositiveButton(text, listener);
        return this;
    }

    /** Negative button. */
    public ah a(int textId, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(textId, listener);
        return this;
    }

    /** Show. */
    public AlertDialog c() {
        return builder.show();
    }
}
