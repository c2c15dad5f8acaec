/*
 * Holds the shared storage paths and the parsed behaviour files as static state. MainActivity
 * fills the three JSON objects at start; each stays null until then, or when its file can't be
 * read. The path helpers build locations under the activity's private files directory.
 */
package org.garlenix.behavior.appbehavior;

import android.support.v7.app.AppCompatActivity;

import org.json.JSONObject;

/**
 * The behaviour files loaded at start, and the folders that the app's data is installed into.
 */
public class Constants {

    public static final String JSON_FOLDER = "json";
    public static final String IMAGES_FOLDER = "images";
    private static final String GUIDELINES_PDF_FOLDER = "GuidelinesPDF";

    // appBehavior.json: the app's common strings and design
    public static JSONObject BehavioralFileObject;
    // appModules.json: the modules' views
    public static JSONObject BehaviouralAppModuleObject;
    // newRequirementsAppModules.json: the modules added later, such as the guidelines PDF manager
    public static JSONObject NewRequirementsBehaviouralAppModules;

    public static String getJsonFilesPath(AppCompatActivity activity) {
        // Returns the files directory followed by /json; MainActivity copies the shipped json
        // assets into this folder.
        return activity.getFilesDir() + "/" + JSON_FOLDER;
    }

    public static String getCommonImagesPath(AppCompatActivity activity) {
        return activity.getFilesDir() + "/" + IMAGES_FOLDER;
    }

    /**
     * Ends with a separator, so that a guideline's folder name can be appended directly.
     */
    public static String getGuidelinePDFFilePath(AppCompatActivity activity) {
        return activity.getFilesDir() + "/" + GUIDELINES_PDF_FOLDER + "/";
    }
}
