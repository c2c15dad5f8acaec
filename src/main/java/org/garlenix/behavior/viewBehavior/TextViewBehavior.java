/*
 * Stores a TextView's text and style, built either from explicit values or from a behaviour file
 * object. apply writes them onto a widget, and the setters and copyStyle change the stored values
 * before that happens.
 */
package org.garlenix.behavior.viewBehavior;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;
import org.garlenix.behavior.appbehavior.Behavior;

/**
 * The text and look of a text widget, read from its object in a behaviour file.
 */
public class TextViewBehavior extends Behavior {

    private static final String TEXT = "text";
    private static final String TEXT_COLOR = "textColor";
    private static final String FONT_SIZE = "fontSize";
    private static final String BG_COLOR = "bgColor";
    private static final String FONT_FAMILY = "fontFamily";

    private String text;
    private int textColor;
    private int fontSize;
    private int[] bgColor;
    // -1 keeps the widget's own gravity
    private int gravity;
    private String fontFamily;

    /**
     * Leaves fontFamily null, so apply keeps the widget's typeface; a gravity of -1 keeps its
     * gravity too.
     */
    public TextViewBehavior(String text, int textColor, int fontSize, int[] bgColor, int gravity) {
        this.text = text;
        this.textColor = textColor;
        this.fontSize = fontSize;
        this.bgColor = bgColor;
        this.gravity = gravity;
    }

    /**
     * Only the first entry of the textColor array is used.
     */
    public TextViewBehavior(Context context, JSONObject jsonObject) throws JSONException {
        this.text = jsonObject.getString(TEXT);
        // The textColor array must hold at least one colour.
        this.textColor = getColors(jsonObject.getJSONArray(TEXT_COLOR))[0];
        this.fontSize = jsonObject.getInt(FONT_SIZE);
        // The whole array is kept, but apply paints only its first colour; getBgColor exposes the
        // full array.
        this.bgColor = getColors(jsonObject.getJSONArray(BG_COLOR));
        this.fontFamily = jsonObject.getString(FONT_FAMILY);
        this.gravity = -1;
    }

    /**
     * Takes the other widget's look; this widget's own text stays.
     */
    public void copyStyle(TextViewBehavior other) {
        this.textColor = other.textColor;
        this.fontSize = other.fontSize;
        // Shares the same array object, so changing an entry through getBgColor changes both
        // widgets.
        this.bgColor = other.bgColor;
        this.gravity = other.gravity;
        this.fontFamily = other.fontFamily;
    }

    /**
     * Sets the text before the style, and replaces any background drawable with a plain colour.
     */
    public void apply(Context context, TextView textView) {
        textView.setText(text);
        textView.setTextColor(textColor);
        // The size is in scaled pixels, so a fontSize of 16 shows as 16sp and grows with the
        // user's font scale.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
        textView.setBackgroundColor(bgColor[0]);
        if (gravity != -1) {
            textView.setGravity(gravity);
        }
        if (fontFamily != null) {
            // Always requests the NORMAL style from the named family.
            textView.setTypeface(Typeface.create(fontFamily, Typeface.NORMAL));
        }
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setFontFamily(String fontFamily) {
        this.fontFamily = fontFamily;
    }

    public int[] getBgColor() {
        return bgColor;
    }
}
