/*
 * Loads three shared UI strings from the appCommonStrings section of
 * Constants.BehavioralFileObject and keeps them in a lazily built singleton. getInstance reads the
 * section on first use, so the behaviour files must be loaded before it. reset discards the
 * instance, so the next call reads the section again.
 */
package org.garlenix.behavior.appbehavior;

import org.json.JSONException;
import org.json.JSONObject;
import org.garlenix.supporting_modules.utils.io.LogCatManager;

/**
 * Strings shared by many screens, loaded once from appCommonStrings and kept until reset.
 */
public class CommonStringBehavior {

    private static final String APP_COMMON_STRINGS = "appCommonStrings";
    private static final String PLEASE_WAIT_MSG = "pleaseWaitMsg";
    private static final String INTERNET_CONN_ERROR_MSG = "internetConnErrorMsg";
    private static final String OK_BUTTON_TITLE = "OkButtonTitle";

    private static CommonStringBehavior instance;

    private String pleaseWaitMsg;
    private String internetConnErrorMsg;
    private String okButtonTitle;

    private CommonStringBehavior() throws ResourceNotFoundOrCorruptException {
        try {
            JSONObject jsonObject = Constants.BehavioralFileObject.getJSONObject(APP_COMMON_STRINGS);
            // All three keys are required: if any one is missing, no instance is kept and
            // getInstance throws.
            this.pleaseWaitMsg = jsonObject.getString(PLEASE_WAIT_MSG);
            this.internetConnErrorMsg = jsonObject.getString(INTERNET_CONN_ERROR_MSG);
            this.okButtonTitle = jsonObject.getString(OK_BUTTON_TITLE);
        } catch (JSONException e) {
            LogCatManager.printLog(e);
            throw new ResourceNotFoundOrCorruptException(e.toString());
        }
    }

    public static CommonStringBehavior getInstance() {
        if (instance == null) {
            try {
                // Assigned only on success, so a failed load is tried again on the next
                // getInstance call.
                instance = new CommonStringBehavior();
            } catch (ResourceNotFoundOrCorruptException e) {
                // Rethrown unchecked with the original message, so callers need no try block.
                throw new RuntimeException(e.getMessage());
            }
        }
        return instance;
    }

    public static void reset() {
        instance = null;
    }

    public String getPleaseWaitMsg() {
        return pleaseWaitMsg;
    }

    public String getInternetConnErrorMsg() {
        return internetConnErrorMsg;
    }

    public String getOkButtonTitle() {
        return okButtonTitle;
    }
}
