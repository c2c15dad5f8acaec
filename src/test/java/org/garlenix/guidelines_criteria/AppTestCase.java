/*
 * Gives each Robolectric test a fresh app. Before each test it makes AsyncTask work run on the
 * calling thread and resets the listed singletons. The test then calls startApp to bring
 * MainActivity up, and waitFor to wait on work done on other threads. JUnit runs a subclass's
 * @Before methods after this reset, so they may start the app.
 */
package org.garlenix.guidelines_criteria;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.garlenix.bb_modules.home.home_screen_association.guideline.GuidelinesInfoBehaviour;
import org.garlenix.behavior.appbehavior.AppCommonUI;
import org.garlenix.behavior.appbehavior.CommonStringBehavior;
import org.garlenix.behavior.appbehavior.DeleteLangDataDialogBehavior;
import org.garlenix.behavior.appbehavior.DeleteNoteBehavior;
import org.garlenix.supporting_modules.DataBase.home.HomeScreenDatabaseHandler;
import org.garlenix.supporting_modules.user_account.UserAccountBehavioralFile;
import org.garlenix.supporting_modules.user_account.UserAccountCommonUI;
import org.garlenix.supporting_modules.user_account.UserAccountSponsorBehavior;
import org.garlenix.supporting_modules.user_account.UserActivationBehavior;

/**
 * Each test starts the app as a user does, with the SOAP stand-in running (see the README), on a
 * new app data folder: the singletons of an earlier test are dropped first.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    @Before
    public void resetSingletons() {
        // the PDF sync's task runs in line, so that a started app has synced
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // The resets must come before startApp, since a singleton kept from an earlier test would
        // still hold that test's data, such as a file with a key removed.
        HomeScreenDatabaseHandler.reset();
        GuidelinesInfoBehaviour.reset();
        AppCommonUI.reset();
        CommonStringBehavior.reset();
        DeleteLangDataDialogBehavior.reset();
        DeleteNoteBehavior.reset();
        UserAccountBehavioralFile.reset();
        UserAccountCommonUI.reset();
        UserAccountSponsorBehavior.reset();
        UserActivationBehavior.reset();
    }

    protected static MainActivity startApp() {
        // setup() takes the activity through create, start, post-create, resume and visible, so
        // its views exist when this returns.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Runs the main looper until the condition holds, for work done on other threads.
     */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 200 rounds of a 50 ms sleep, about ten seconds. The sleep gives the other thread
        // time, and idling the main looper runs what it posted, such as a download's completion
        // callback.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
