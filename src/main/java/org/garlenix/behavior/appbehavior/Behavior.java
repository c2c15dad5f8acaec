/*
 * Base type that gives every behaviour a helper turning a JSON array of colour strings into packed
 * ARGB ints.
 */
package org.garlenix.behavior.appbehavior;

import android.graphics.Color;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Base of the behaviours read from the behaviour files.
 */
public class Behavior {

    /**
     * Colours are written as "#RRGGBB" or "#AARRGGBB" strings. A malformed one is reported as a
     * JSONException, like any other corrupt value.
     */
    public int[] getColors(JSONArray colors) throws JSONException {
        int[] result = new int[colors.length()];
        for (int i = 0; i < colors.length(); i++) {
            try {
                // For example, "#FF0000" gives 0xFFFF0000 with the alpha filled in as opaque, and
                // an empty array gives an empty result.
                result[i] = Color.parseColor(colors.getString(i));
            } catch (IllegalArgumentException e) {
                throw new JSONException(e.getMessage());
            }
        }
        return result;
    }
}
