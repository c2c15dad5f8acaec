/*
 * Subclasses pass the parsed file and their section name. A missing section or header, or a bad
 * field inside the header, fails construction with ResourceNotFoundOrCorruptException.
 */
package org.garlenix.behavior.appbehavior;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;
import org.garlenix.behavior.viewBehavior.TextViewBehavior;
import org.garlenix.supporting_modules.utils.io.LogCatManager;

/**
 * Base of the behaviours whose screens have a title bar: reads the "header" of their section.
 */
public class HeaderBehavior extends Behavior {

    private static final String HEADER = "header";
    private TextViewBehavior header;

    public HeaderBehavior(Context context, JSONObject behaviourFile, String section) throws ResourceNotFoundOrCorruptException {
        try {
            header = new TextViewBehavior(context, behaviourFile.getJSONObject(section).getJSONObject(HEADER));
        } catch (JSONException e) {
            LogCatManager.printLog(e);
            throw new ResourceNotFoundOrCorruptException(e.toString());
        }
    }

    public void setTitle(String title) {
        // Changes only the stored text; the new title appears when the header is next applied to a
        // TextView.
        header.setText(title);
    }

    public TextViewBehavior getHeader() {
        return header;
    }
}
