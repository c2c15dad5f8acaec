/*
 * Adds nothing to TextViewBehavior, so a switch's object is read with the same five required keys,
 * text through fontFamily.
 */
package org.garlenix.behavior.viewBehavior;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The text and look of a switch, read like a text widget's.
 */
public class SwitchBehavior extends TextViewBehavior {

    public SwitchBehavior(Context context, JSONObject jsonObject) throws JSONException {
        super(context, jsonObject);
    }
}
