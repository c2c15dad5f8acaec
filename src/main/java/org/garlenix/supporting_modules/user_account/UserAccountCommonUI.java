/*
 * Builds the behaviours of four shared widget kinds from the commonUI section and caches them in a
 * static instance. The section comes from the cached object of UserAccountBehavioralFile, so
 * calling reset here alone rebuilds from the same parsed file; picking up a changed file needs
 * that class reset as well.
 */
package org.garlenix.supporting_modules.user_account;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;
import org.garlenix.behavior.appbehavior.ResourceNotFoundOrCorruptException;
import org.garlenix.behavior.viewBehavior.ButtonBehavior;
import org.garlenix.behavior.viewBehavior.EditTextBehavior;
import org.garlenix.behavior.viewBehavior.SwitchBehavior;
import org.garlenix.behavior.viewBehavior.TextViewBehavior;

/**
 * The common look of the user-account widgets, read once from the file's "commonUI" section and
 * kept until reset.
 */
public class UserAccountCommonUI {

    private static final String COMMON_UI = "commonUI";
    private static final String TEXT_VIEW = "textView";
    private static final String SWITCH_VIEW = "switchView";
    private static final String EDIT_TEXT = "editText";
    private static final String BUTTON = "button";
    private static UserAccountCommonUI instance;

    private TextViewBehavior textView;
    private SwitchBehavior switchView;
    private EditTextBehavior editText;
    private ButtonBehavior button;

    /**
     * Either all four behaviours are built or none is: any missing section throws before
     * getInstance assigns instance, so a later call tries again.
     */
    private UserAccountCommonUI(Context context) throws ResourceNotFoundOrCorruptException {
        try {
            // A failure to load the file arrives here already as
            // ResourceNotFoundOrCorruptException and passes through; only the lookups below are
            // caught as JSONException.
            JSONObject commonUI = UserAccountBehavioralFile.getInstance(context).getJSONObject(COMMON_UI);
            textView = new TextViewBehavior(context, commonUI.getJSONObject(TEXT_VIEW));
            switchView = new SwitchBehavior(context, commonUI.getJSONObject(SWITCH_VIEW));
            editText = new EditTextBehavior(context, commonUI.getJSONObject(EDIT_TEXT));
            button = new ButtonBehavior(context, commonUI.getJSONObject(BUTTON));
        } catch (JSONException e) {
            throw new ResourceNotFoundOrCorruptException(e.getMessage());
        }
    }

    public static UserAccountCommonUI getInstance(Context context) throws ResourceNotFoundOrCorruptException {
        if (instance == null) {
            // Each later call returns this same object, whatever context it is given.
            instance = new UserAccountCommonUI(context);
        }
        return instance;
    }

    public static void reset() {
        instance = null;
    }

    public TextViewBehavior getTextView() {
        return textView;
    }

    public SwitchBehavior getSwitchView() {
        return switchView;
    }

    public EditTextBehavior getEditText() {
        return editText;
    }

    public ButtonBehavior getButton() {
        return button;
    }
}
