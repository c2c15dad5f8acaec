/*
 * Parses the file on the first getInstance and hands every later caller the same JSONObject, so
 * UserAccountCommonUI and the view behaviours share one parse. After reset, the next call reads
 * the file again.
 */
package org.garlenix.supporting_modules.user_account;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;
import org.garlenix.behavior.appbehavior.Constants;
import org.garlenix.behavior.appbehavior.ResourceNotFoundOrCorruptException;
import org.garlenix.supporting_modules.utils.io.JSONReader;
import org.garlenix.supporting_modules.utils.io.LogCatManager;

/**
 * The user-account behaviour file, read once from the JSON folder and kept until reset. The
 * context must be an AppCompatActivity.
 */
public class UserAccountBehavioralFile {

    private static final String FILE_NAME = "/userAccountBehavior.json";
    private static JSONObject instance;

    public static JSONObject getInstance(Context context) throws ResourceNotFoundOrCorruptException {
        if (instance == null) {
            try {
                // The leading slash of FILE_NAME joins it to the folder path. If the read fails,
                // instance stays null, so a later call tries the read again.
                instance = JSONReader.readJsonFileToObject(Constants.getJsonFilesPath((AppCompatActivity) context) + FILE_NAME);
            } catch (IOException | JSONException e) {
                // It is logged here because only the exception's text is passed on.
                LogCatManager.printLog(e);
                throw new ResourceNotFoundOrCorruptException(e.toString());
            }
        }
        return instance;
    }

    public static void reset() {
        instance = null;
    }
}
