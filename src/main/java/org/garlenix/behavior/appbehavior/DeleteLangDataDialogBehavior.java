/*
 * Loads the title, message and Yes/No button labels for the delete-language-pack confirmation
 * dialog from the "appCommonStrings" section of Constants.BehavioralFileObject. It keeps them in
 * one lazily built shared instance. getInstance creates that instance on first use. reset drops it
 * so the JSON is read again, and the setters change the held text until then.
 */
package org.garlenix.behavior.appbehavior;

import org.json.JSONException;
import org.json.JSONObject;
import org.garlenix.supporting_modules.utils.io.LogCatManager;

public class DeleteLangDataDialogBehavior {

    // app common strings
    private static final String APP_COMMON_STRINGS = "appCommonStrings";

    // delete language pack screen params
    private static final String TITLE = "deletePackageTitle";
    private static final String MESSAGE = "deletePackageMsg";
    /**
     * These button keys are the same ones DeleteNoteBehavior reads, so both dialogs show the same
     * Yes/No labels.
     */
    private static final String NEGATIVE_BUTTIN_TEXT = "NoButtonTitle";
    private static final String POSITIVE_BUTTON_TEXT = "YesButtonTitle";

    // singleton instance
    private static DeleteLangDataDialogBehavior instance;

    // properties to hold some static strings
    private String Title;
    private String Message;
    private String PositiveButtonText;
    private String NegativeButtonText;

    // singelton constructor
    private DeleteLangDataDialogBehavior() throws ResourceNotFoundOrCorruptException{
        try {
            JSONObject jsonObject = Constants.BehavioralFileObject.getJSONObject(APP_COMMON_STRINGS);

            // init values

            this.Title = jsonObject.getString(TITLE);
            this.Message = jsonObject.getString(MESSAGE);
            this.PositiveButtonText = jsonObject.getString(POSITIVE_BUTTON_TEXT);
            this.NegativeButtonText = jsonObject.getString(NEGATIVE_BUTTIN_TEXT);

        } catch (JSONException e) {
            LogCatManager.printLog(e);
            throw new ResourceNotFoundOrCorruptException(e.toString());
        }
    }

    public static DeleteLangDataDialogBehavior getInstance(){
        if (instance == null){
            try {
                // If construction throws, instance stays null and the next call tries the load
                // again. The checked exception becomes a RuntimeException holding only its
                // message, so its stack trace is not kept.
                instance = new DeleteLangDataDialogBehavior();
            } catch (ResourceNotFoundOrCorruptException e) {
                throw new RuntimeException(e.getMessage());
            } // init instance if its not already done
        }
        return instance;
    }

    public static void reset(){
        instance = null; // clears the instance, so the strings are reloaded on the next getInstance call
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public String getPositiveButtonText() {
        return PositiveButtonText;
    }

    public void setPositiveButtonText(String positiveButtonText) {
        PositiveButtonText = positiveButtonText;
    }

    public String getNegativeButtonText() {
        return NegativeButtonText;
    }

    public void setNegativeButtonText(String negativeButtonText) {
        NegativeButtonText = negativeButtonText;
    }
}
