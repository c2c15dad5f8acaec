/*
 * Checks the title, message and button texts that the language-pack and note delete dialogs give
 * once the app has started, and that removing one shared string makes both singletons fail to
 * build.
 */
package org.garlenix.behavior.appbehavior;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;
import org.garlenix.guidelines_criteria.AppTestCase;

public class DeleteDialogBehaviorTest extends AppTestCase {

    @Test
    public void theDeleteDialogsGiveTheShippedStrings() {
        startApp();
        DeleteLangDataDialogBehavior languagePack = DeleteLangDataDialogBehavior.getInstance();
        DeleteNoteBehavior note = DeleteNoteBehavior.getInstance();

        // Joining the four texts with a bar checks them in one assertion, and a failure shows all
        // four side by side.
        assertEquals("Delete language pack|Do you really want to delete this language pack?|Yes|No", String.join("|",
                languagePack.getTitle(), languagePack.getMessage(), languagePack.getPositiveButtonText(), languagePack.getNegativeButtonText()));
        assertEquals("Delete note|Do you really want to delete this note?|Yes|No", String.join("|",
                note.getTitle(), note.getMessage(), note.getPositiveButtonText(), note.getNegativeButtonText()));
    }

    @Test
    public void aMissingStringFailsBothDialogs() {
        startApp();
        // optJSONObject gives null when there is no appCommonStrings section, so this line would
        // then throw NullPointerException before either assertion runs.
        Constants.BehavioralFileObject.optJSONObject("appCommonStrings").remove("NoButtonTitle");

        assertThrows(RuntimeException.class, DeleteLangDataDialogBehavior::getInstance);
        assertThrows(RuntimeException.class, DeleteNoteBehavior::getInstance);
    }
}
