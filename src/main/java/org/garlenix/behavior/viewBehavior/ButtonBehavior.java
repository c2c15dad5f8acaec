/*
 * Adds nothing to TextViewBehavior, so a button's object needs the same text, textColor, fontSize,
 * bgColor and fontFamily keys.
 */
package org.garlenix.behavior.viewBehavior;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The text and look of a button, read like a text widget's.
 */
public class ButtonBehavior extends TextViewBehavior {

    public ButtonBehavior(Context context, JSONObject jsonObject) throws JSONException {
        super(context, jsonObject);
    }
}
