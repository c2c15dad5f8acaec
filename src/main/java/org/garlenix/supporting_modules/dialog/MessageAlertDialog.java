/*
 * Builds its AlertDialog only when the fragment manager asks for it, so the message and the
 * chained setters must be set before the fragment is shown. Unless setPositiveButton(true) is
 * called, the dialog has no button at all.
 */
package org.garlenix.supporting_modules.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

/**
 * A message with an optional positive button that closes it.
 */
public class MessageAlertDialog extends DialogFragment {

    private String message;
    private boolean positiveButton;
    private String positiveButtonText;

    public MessageAlertDialog() {
    }

    public MessageAlertDialog(String message) {
        this.message = message;
    }

    public MessageAlertDialog setPositiveButton(boolean positiveButton) {
        this.positiveButton = positiveButton;
        return this;
    }

    public MessageAlertDialog setPositiveButtonText(String positiveButtonText) {
        this.positiveButtonText = positiveButtonText;
        return this;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity()).setMessage(message);
        if (positiveButton) {
            // A null listener adds no action of its own, so pressing the button only dismisses the
            // dialog.
            builder.setPositiveButton(positiveButtonText, null);
        }
        return builder.create();
    }
}
