/*
 * Holds the widget behaviors and the invalid-code text for the account-activation screen, read
 * from the "accountActivationView" section of the user-account behavioral file. The constructor
 * builds the message label, code field and both buttons from the inherited secondryView object. It
 * restyles all four from the shared common UI when the secondary view is disabled, then reads the
 * message from the main section. One instance is cached by getInstance and dropped by reset. The
 * accessors expose or replace each part.
 */
package org.garlenix.supporting_modules.user_account;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;
import org.garlenix.behavior.appbehavior.ResourceNotFoundOrCorruptException;
import org.garlenix.behavior.viewBehavior.ButtonBehavior;
import org.garlenix.behavior.viewBehavior.EditTextBehavior;
import org.garlenix.behavior.viewBehavior.TextViewBehavior;

public class UserActivationBehavior extends UserAccountBaseBehavior{

    private static final String ACTIVATION_CODE_TEXT_BOX = "activationCodeTextBox";
    private static final String NEXT_BUTTON = "nextButton";
    private static final String RESEND_EMAIL_BUTTON = "resendEmailButton";
    private static final String MESSAGE_LABEL = "messageLabel";
    private static final String INVALID_ACTIVATION_CODE_MSG = "invalidActivationCodeMsg";
    private static final String USER_ACCOUNT_ACTIVATION = "accountActivationView";
    private static UserActivationBehavior instance = null;

    private TextViewBehavior messageLabel;
    private EditTextBehavior activationCodeTextBox;
    private ButtonBehavior nextButton;
    private ButtonBehavior resendButton;
    private String invalidActivationCodeMessage;

    private UserActivationBehavior(Context context) throws ResourceNotFoundOrCorruptException {
        super(context, UserAccountBehavioralFile.getInstance(context), USER_ACCOUNT_ACTIVATION);

        JSONObject mainJsonObject;
        try {
            // The invalid-code message is read from this main section object rather than from
            // secondryView.
            mainJsonObject = UserAccountBehavioralFile.getInstance(context).getJSONObject(USER_ACCOUNT_ACTIVATION);
            messageLabel = new TextViewBehavior(context, secondryView.getJSONObject(MESSAGE_LABEL));
            activationCodeTextBox = new EditTextBehavior(context, secondryView.getJSONObject(ACTIVATION_CODE_TEXT_BOX));
            nextButton = new ButtonBehavior(context, secondryView.getJSONObject(NEXT_BUTTON));
            resendButton = new ButtonBehavior(context, secondryView.getJSONObject(RESEND_EMAIL_BUTTON));

            // Here every widget, both buttons included, takes the common style. This step runs
            // inside the try, before the message is read, so a later JSON failure still discards
            // the whole object.
            if(!isSecondryViewEnable()) {
                UserAccountCommonUI commonUI = UserAccountCommonUI.getInstance(context);
                messageLabel.copyStyle(commonUI.getTextView());
                activationCodeTextBox.copyStyle(commonUI.getEditText());
                nextButton.copyStyle(commonUI.getButton());
                resendButton.copyStyle(commonUI.getButton());
            }

            // A missing key makes getString throw, and the constructor then fails with
            // ResourceNotFoundOrCorruptException.
            invalidActivationCodeMessage = mainJsonObject.getString(INVALID_ACTIVATION_CODE_MSG);
        } catch (JSONException e) {
            throw new ResourceNotFoundOrCorruptException(e.getMessage());
        }
    }

    /**
     * The first caller's Context builds the instance. A failure is wrapped as the
     * RuntimeException's cause, so its original stack trace is kept.
     */
    public static UserActivationBehavior getInstance(Context context) {
        if(instance == null) {
            try {
                instance = new UserActivationBehavior(context);
            } catch (ResourceNotFoundOrCorruptException e) {
                throw new RuntimeException(e);
            }
        }

        return instance;
    }

    /**
     * Forces the next getInstance to rebuild from the behavioral file. Objects already returned
     * are not changed.
     */
    public static void reset() {
        instance = null;
    }

    public TextViewBehavior getMessageLabel() {
        return messageLabel;
    }

    public void setMessageLabel(TextViewBehavior messageLabel) {
        this.messageLabel = messageLabel;
    }

    public EditTextBehavior getActivationCodeTextBox() {
        return activationCodeTextBox;
    }

    public void setActivationCodeTextBox(EditTextBehavior activationCodeTextBox) {
        this.activationCodeTextBox = activationCodeTextBox;
    }

    public ButtonBehavior getNextButton() {
        return nextButton;
    }

    public void setNextButton(ButtonBehavior nextButton) {
        this.nextButton = nextButton;
    }

    public ButtonBehavior getResendButton() {
        return resendButton;
    }

    public void setResendButton(ButtonBehavior resendButton) {
        this.resendButton = resendButton;
    }

    public String getInvalidActivationCodeMessage() {
        return invalidActivationCodeMessage;
    }

    public void setInvalidActivationCodeMessage(String invalidActivationCodeMessage) {
        this.invalidActivationCodeMessage = invalidActivationCodeMessage;
    }
}
