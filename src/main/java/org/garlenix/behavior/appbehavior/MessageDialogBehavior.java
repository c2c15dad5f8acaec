/*
 * Builds a MessageDialog from the title and message keys of a JSON object; a missing key throws
 * JSONException to the caller, because nothing is caught here.
 */
package org.garlenix.behavior.appbehavior;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads a dialog's object of a behaviour file.
 */
public class MessageDialogBehavior {

    private static final String TITLE = "title";
    private static final String MESSAGE = "message";

    public static MessageDialog init(Context context, JSONObject jsonObject) throws JSONException {
        return new MessageDialog(jsonObject.getString(TITLE), jsonObject.getString(MESSAGE));
    }
}
