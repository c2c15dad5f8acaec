/*
 * Checks the user-account behaviours built from UserAccountBehavioralFile. It tests the text and
 * colours each widget gives, how an enabled secondary view keeps a widget's own colours in place
 * of the common UI's, and how a missing key makes getInstance fail. A widget is checked by
 * applying its TextViewBehavior to a new TextView and reading the view back. Tests that edit the
 * file do so before the behaviour's getInstance, so the behaviour is built from the edited data.
 */
package org.garlenix.supporting_modules.user_account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.garlenix.behavior.appbehavior.ResourceNotFoundOrCorruptException;
import org.garlenix.behavior.viewBehavior.TextViewBehavior;
import org.garlenix.guidelines_criteria.AppTestCase;
import org.garlenix.guidelines_criteria.MainActivity;

public class UserAccountBehaviorTest extends AppTestCase {

    // the common UI's text colours, and the secondary view's own
    private static final int COMMON_TEXT = Color.parseColor("#333333");
    private static final int COMMON_EDIT_TEXT = Color.BLACK;
    private static final int COMMON_BUTTON_BACKGROUND = Color.parseColor("#1A6DB5");
    /**
     * OWN_TEXT also serves as the own background colour, expected on the sponsor's next button and
     * on an enabled secondary view's resend button.
     */
    private static final int OWN_TEXT = Color.parseColor("#7A1F1F");

    private MainActivity activity;
    private JSONObject file;

    @Before
    public void start() throws Exception {
        // JUnit runs AppTestCase's @Before first, so the singletons are already reset when the app
        // starts here.
        activity = startApp();
        file = UserAccountBehavioralFile.getInstance(activity);
    }

    @Test
    public void theSettingViewReadsItsSecondaryView() {
        assertFalse(UserAccountSettingBehavior.getInstance(activity).isSecondryViewEnable());
    }

    @Test
    public void theSponsorViewKeepsItsTextsAndTakesTheCommonLookForItsLabelsAndContentSwitch() {
        UserAccountSponsorBehavior sponsor = UserAccountSponsorBehavior.getInstance(activity);

        assertWidget(sponsor.getUsernameLabel(), "Signed in as", COMMON_TEXT);
        assertWidget(sponsor.getSponsorContentSubHeading(), "Sponsored content", COMMON_TEXT);
        assertWidget(sponsor.getSponsorTextLabel(), "Show the content of our sponsors", COMMON_TEXT);
        // The content switch takes COMMON_TEXT while the DocCheck switch below keeps OWN_TEXT, so
        // the common look is chosen per widget, not per view.
        assertWidget(sponsor.getSponsroContentSwitch(), "Sponsored content", COMMON_TEXT);
        assertWidget(sponsor.getDocCheckLoginSwitch(), "Sign in with DocCheck", OWN_TEXT);
        assertEquals(OWN_TEXT, background(sponsor.getNextButton()));
        assertEquals("DocCheck", sponsor.getDocCheckDialog().getTitle());
        assertEquals("Sign in with DocCheck to see the sponsored content.", sponsor.getDocCheckDialog().getMessage());
    }

    @Test
    public void theActivationViewTakesTheCommonLookWhileItsSecondaryViewIsDisabled() {
        UserActivationBehavior activation = UserActivationBehavior.getInstance(activity);

        assertWidget(activation.getMessageLabel(), "Enter the activation code from your e-mail.", COMMON_TEXT);
        assertWidget(activation.getActivationCodeTextBox(), "Activation code", COMMON_EDIT_TEXT);
        assertWidget(activation.getNextButton(), "Activate", Color.WHITE);
        assertEquals(COMMON_BUTTON_BACKGROUND, background(activation.getNextButton()));
        assertEquals(COMMON_BUTTON_BACKGROUND, background(activation.getResendButton()));
        assertEquals("The activation code is not valid.", activation.getInvalidActivationCodeMessage());
    }

    @Test
    public void anEnabledSecondaryViewKeepsTheWidgetsOwnLook() throws Exception {
        // Turning the flag on before getInstance changes the same widgets: the message label goes
        // from COMMON_TEXT to OWN_TEXT, and the resend button's background goes from
        // COMMON_BUTTON_BACKGROUND to OWN_TEXT.
        file.getJSONObject("accountActivationView").getJSONObject("secondaryView").put("enable", true);
        UserActivationBehavior activation = UserActivationBehavior.getInstance(activity);

        assertTrue(activation.isSecondryViewEnable());
        assertWidget(activation.getMessageLabel(), "Enter the activation code from your e-mail.", OWN_TEXT);
        assertEquals(OWN_TEXT, background(activation.getResendButton()));
    }

    @Test
    public void aMissingKeyFailsTheWayEachGetInstanceSays() throws Exception {
        // Each getInstance fails its own way: the activation one wraps a
        // ResourceNotFoundOrCorruptException as the cause, and the sponsor one names the missing
        // key in its message.
        file.getJSONObject("accountActivationView").remove("invalidActivationCodeMsg");
        RuntimeException activation = assertThrows(RuntimeException.class, () -> UserActivationBehavior.getInstance(activity));
        assertTrue(activation.getCause() instanceof ResourceNotFoundOrCorruptException);

        file.getJSONObject("sponsorInfoView").remove("docCheckLoginDialog");
        RuntimeException sponsor = assertThrows(RuntimeException.class, () -> UserAccountSponsorBehavior.getInstance(activity));
        assertTrue(sponsor.getMessage().contains("docCheckLoginDialog"));

        // Removals build up in the one object, so this last call runs with docCheckLoginDialog
        // also gone.
        file.remove("commonUI");
        assertThrows(RuntimeException.class, () -> UserAccountSponsorBehavior.getInstance(activity));
    }

    private void assertWidget(TextViewBehavior widget, String text, int textColor) {
        // A new TextView each time, so no text or colour from an earlier widget carries over;
        // getCurrentTextColor gives the colour for the view's present state.
        TextView view = new TextView(activity);
        widget.apply(activity, view);
        assertEquals(text, view.getText().toString());
        assertEquals(textColor, view.getCurrentTextColor());
    }

    private int background(TextViewBehavior widget) {
        TextView view = new TextView(activity);
        widget.apply(activity, view);
        // The cast holds only when apply sets a plain colour background; another drawable type
        // gives ClassCastException, and no background gives NullPointerException.
        return ((ColorDrawable) view.getBackground()).getColor();
    }
}
