/*
 * Builds the widget behaviors for the sponsor-info screen from the "sponsorInfoView" section of
 * the user-account behavioral file, and caches them in one shared instance until reset. The
 * constructor reads each label, switch and button from the inherited secondryView object. It reads
 * the doc-check dialog from the main section object. When the secondary view is not enabled, it
 * then restyles some widgets from the shared common UI. Callers get the instance through
 * getInstance and read or replace single widgets through the accessors. reset drops the cache so
 * the next getInstance rebuilds everything.
 */
package org.garlenix.supporting_modules.user_account;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;
import org.garlenix.behavior.appbehavior.MessageDialog;
import org.garlenix.behavior.appbehavior.MessageDialogBehavior;
import org.garlenix.behavior.appbehavior.ResourceNotFoundOrCorruptException;
import org.garlenix.behavior.viewBehavior.ButtonBehavior;
import org.garlenix.behavior.viewBehavior.SwitchBehavior;
import org.garlenix.behavior.viewBehavior.TextViewBehavior;

public class UserAccountSponsorBehavior extends UserAccountBaseBehavior{

    private static final String SPONSOR_CONTENT_SWITCH = "sponsorContentSwitch";
    private static final String SPONSOR_CONTENT_SUB_HEADING = "sponsorContentSubHeading";
    private static final String USER_NAME_LABEL = "usernameLabel";
    private static final String SPONSOR_INFO_VIEW = "sponsorInfoView";
    private static final String SPONSOR_TEXT_LABEL = "sponsorTextLabel";
    private static final String NEXT_BUTTON = "nextButton";
    private static final String DOC_CHECK_LOGIN_DIALOG = "docCheckLoginDialog";
    private static final String DOC_CHECK_LOGIN_SWITCH = "docCheckLoginSwitch";
    private static UserAccountSponsorBehavior instance = null;

    private TextViewBehavior usernameLabel;
    private TextViewBehavior sponsorContentSubHeading;
    private TextViewBehavior sponsorTextLabel;
    private SwitchBehavior sponsroContentSwitch;
    private SwitchBehavior docCheckLoginSwitch;
    private ButtonBehavior nextButton;
    private MessageDialog docCheckDialog;

    private UserAccountSponsorBehavior(Context context) throws ResourceNotFoundOrCorruptException {

        super(context, UserAccountBehavioralFile.getInstance(context), SPONSOR_INFO_VIEW);

        JSONObject mainJsonObject;
        try {
            // The dialog is read from this main section object, not from secondryView. A missing
            // key here or in any lookup below throws JSONException. That is rethrown as
            // ResourceNotFoundOrCorruptException with only its message, so the constructor fails
            // and no instance is stored.
            mainJsonObject = UserAccountBehavioralFile.getInstance(context).getJSONObject(SPONSOR_INFO_VIEW);
            usernameLabel = new TextViewBehavior(context, secondryView.getJSONObject(USER_NAME_LABEL));
            sponsorContentSubHeading = new TextViewBehavior(context, secondryView.getJSONObject(SPONSOR_CONTENT_SUB_HEADING));
            sponsorTextLabel = new TextViewBehavior(context, secondryView.getJSONObject(SPONSOR_TEXT_LABEL));
            docCheckLoginSwitch = new SwitchBehavior(context, secondryView.getJSONObject(DOC_CHECK_LOGIN_SWITCH));
            sponsroContentSwitch = new SwitchBehavior(context, secondryView.getJSONObject(SPONSOR_CONTENT_SWITCH));
            nextButton = new ButtonBehavior(context, secondryView.getJSONObject(NEXT_BUTTON));
            docCheckDialog = MessageDialogBehavior.init(context, mainJsonObject.getJSONObject(DOC_CHECK_LOGIN_DIALOG));
        } catch (JSONException e) {
            throw new ResourceNotFoundOrCorruptException(e.getMessage());
        }

        // Only the three labels and the content switch copy the common UI style. The doc-check
        // switch, next button and dialog are left as built.
        if(!isSecondryViewEnable()) {
            UserAccountCommonUI commonUI = UserAccountCommonUI.getInstance(context);
            usernameLabel.copyStyle(commonUI.getTextView());
            sponsorContentSubHeading.copyStyle(commonUI.getTextView());
            sponsorTextLabel.copyStyle(commonUI.getTextView());
            sponsroContentSwitch.copyStyle(commonUI.getSwitchView());
        }
    }

    /**
     * Returns the cached instance, building it on first use with that call's Context. A resource
     * failure becomes a RuntimeException that holds only the original's text, not the exception
     * itself.
     */
    public static UserAccountSponsorBehavior getInstance(Context context) {

        if(instance == null) {
            try {
                instance = new UserAccountSponsorBehavior(context);
            } catch (ResourceNotFoundOrCorruptException e) {
                throw new RuntimeException(e.toString());
            }
        }

        return instance;
    }

    /**
     * Clears the cache so the next getInstance re-reads the behavioral file. References already
     * handed out keep pointing at the old object.
     */
    public static void reset() {
        instance = null;
    }

    public TextViewBehavior getUsernameLabel() {
        return usernameLabel;
    }

    /**
     * Setters replace a widget on the shared instance, so every later getter call, from any
     * caller, sees the new one.
     */
    public void setUsernameLabel(TextViewBehavior usernameLabel) {
        this.usernameLabel = usernameLabel;
    }

    public TextViewBehavior getSponsorContentSubHeading() {
        return sponsorContentSubHeading;
    }

    public void setSponsorContentSubHeading(TextViewBehavior sponsorContentSubHeading) {
        this.sponsorContentSubHeading = sponsorContentSubHeading;
    }

    public TextViewBehavior getSponsorTextLabel() {
        return sponsorTextLabel;
    }

    public void setSponsorTextLabel(TextViewBehavior sponsorTextLabel) {
        this.sponsorTextLabel = sponsorTextLabel;
    }

    public SwitchBehavior getSponsroContentSwitch() {
        return sponsroContentSwitch;
    }

    public void setSponsroContentSwitch(SwitchBehavior sponsroContentSwitch) {
        this.sponsroContentSwitch = sponsroContentSwitch;
    }

    public SwitchBehavior getDocCheckLoginSwitch() {
        return docCheckLoginSwitch;
    }

    public void setDocCheckLoginSwitch(SwitchBehavior docCheckLoginSwitch) {
        this.docCheckLoginSwitch = docCheckLoginSwitch;
    }

    public ButtonBehavior getNextButton() {
        return nextButton;
    }

    public void setNextButton(ButtonBehavior nextButton) {
        this.nextButton = nextButton;
    }

    public MessageDialog getDocCheckDialog() {
        return docCheckDialog;
    }

    public void setDocCheckDialog(MessageDialog docCheckDialog) {
        this.docCheckDialog = docCheckDialog;
    }
}
