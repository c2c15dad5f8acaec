/*
 * Adds nothing to TextViewBehavior, so a text box's object must carry text, textColor, fontSize,
 * bgColor and fontFamily.
 */
package org.garlenix.behavior.viewBehavior;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The text and look of a text box, read like a text widget's.
 */
public class EditTextBehavior extends TextViewBehavior {

    public EditTextBehavior(Context context, JSONObject jsonObject) throws JSONException {
        super(context, jsonObject);
    }
}
