/*
 * Supplies the title, message and Yes/No labels for the delete-note confirmation dialog, read from
 * the "appCommonStrings" section of Constants.BehavioralFileObject. The texts live in one shared
 * instance that getInstance creates on first call. reset discards it to force a fresh read, and
 * setters can replace each text in memory.
 */
package org.garlenix.behavior.appbehavior;

import org.json.JSONException;
import org.json.JSONObject;
import org.garlenix.supporting_modules.utils.io.LogCatManager;

public class DeleteNoteBehavior {

    // app common strings
    private static final String APP_COMMON_STRINGS = "appCommonStrings";

    // delete note dialog params
    private static final String TITLE = "deleteNoteTitle";
    private static final String MESSAGE = "deleteNoteMsg";
    private static final String NEGATIVE_BUTTIN_TEXT = "NoButtonTitle";
    private static final String POSITIVE_BUTTON_TEXT = "YesButtonTitle";

    // singleton instance
    private static DeleteNoteBehavior instance;

    // properties to hold some static strings
    private String Title;
    private String Message;
    private String PositiveButtonText;
    private String NegativeButtonText;

    // singelton constructor
    private DeleteNoteBehavior() throws ResourceNotFoundOrCorruptException{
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

    public static DeleteNoteBehavior getInstance(){
        if (instance == null){
            try {
                // When loading fails, the assignment never happens, so instance remains null and a
                // later call retries. The failure reaches callers as an unchecked RuntimeException
                // carrying only the original message.
                instance = new DeleteNoteBehavior();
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

    /**
     * Changes only this in-memory copy. The JSON is untouched, so reset followed by getInstance
     * brings back the loaded title.
     */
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
