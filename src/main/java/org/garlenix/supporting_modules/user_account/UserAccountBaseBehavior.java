/*
 * Takes one view's secondaryView object out of the behaviour file, which is already loaded, and
 * reads its enable flag once, at construction. Subclasses read their widget settings from the
 * protected secondryView.
 */
package org.garlenix.supporting_modules.user_account;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;
import org.garlenix.behavior.appbehavior.ResourceNotFoundOrCorruptException;

/**
 * Base of the user-account views' behaviours. A view's widgets are read from its "secondaryView"
 * object; while that view is disabled, the widgets take the look of the common UI.
 */
public class UserAccountBaseBehavior {

    private static final String SECONDARY_VIEW = "secondaryView";
    private static final String ENABLE = "enable";

    protected JSONObject secondryView;
    private boolean secondryViewEnable;

    public UserAccountBaseBehavior(Context context, JSONObject file, String viewName) throws ResourceNotFoundOrCorruptException {
        try {
            secondryView = file.getJSONObject(viewName).getJSONObject(SECONDARY_VIEW);
            // getBoolean throws when the enable key is missing, so construction fails instead of
            // treating the view as disabled.
            secondryViewEnable = secondryView.getBoolean(ENABLE);
        } catch (JSONException e) {
            // Only the message is kept, not the JSONException itself.
            throw new ResourceNotFoundOrCorruptException(e.getMessage());
        }
    }

    public boolean isSecondryViewEnable() {
        return secondryViewEnable;
    }
}
