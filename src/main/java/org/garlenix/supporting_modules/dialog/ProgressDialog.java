/*
 * Wraps the platform progress dialog so that one constructor call sets the title, the message and
 * cancelability; the caller still shows and dismisses it.
 */
package org.garlenix.supporting_modules.dialog;

import android.app.Activity;

/**
 * A dialog that shows a message with a spinner until it is dismissed; it can't be cancelled.
 * A theme of 0 takes the activity's.
 */
public class ProgressDialog extends android.app.ProgressDialog {

    public ProgressDialog(Activity activity, int theme, String title, String message) {
        super(activity, theme);
        setTitle(title);
        setMessage(message);
        setCancelable(false);
    }
}
