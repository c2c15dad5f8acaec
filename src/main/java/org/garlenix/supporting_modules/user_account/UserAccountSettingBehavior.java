/*
 * Lazily builds one shared setting-view behavior, handing the base class the user-account
 * behavioral file and the "settingView" key. Every later call returns that same object, whatever
 * Context it passes.
 */
package org.garlenix.supporting_modules.user_account;

import android.content.Context;

import org.garlenix.behavior.appbehavior.ResourceNotFoundOrCorruptException;
import org.garlenix.supporting_modules.utils.io.LogCatManager;

public class UserAccountSettingBehavior extends UserAccountBaseBehavior{

    private static final String SETTING_VIEW = "settingView";
    private static UserAccountSettingBehavior instance = null;

    private UserAccountSettingBehavior(Context context) throws ResourceNotFoundOrCorruptException {
        super(context, UserAccountBehavioralFile.getInstance(context), SETTING_VIEW);
    }

    public static UserAccountSettingBehavior getInstance(Context context) {

        // Only the first caller's Context is used, and this class offers no reset, so the built
        // instance stays for the process.
        if(instance == null) {
            try {
                instance = new UserAccountSettingBehavior(context);
            } catch (ResourceNotFoundOrCorruptException e) {
                // A missing or corrupt resource is logged, then rethrown unchecked so callers need
                // no throws clause.
                LogCatManager.printLog(e);
                throw new RuntimeException();
            }
        }

        return instance;
    }

}
