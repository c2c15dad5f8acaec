/*
 * Holds the design settings from the appCommonUI section of the loaded appBehavior file as a
 * lazily built singleton. getInstance builds it on first use from Constants.BehavioralFileObject,
 * so that object must already be loaded. reset drops the instance, so the next call reads the
 * section again.
 */
package org.garlenix.behavior.appbehavior;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;
import org.garlenix.supporting_modules.utils.io.LogCatManager;

/**
 * The app's common design, read once from appCommonUI and kept until reset.
 */
public class AppCommonUI {

    private static final String APP_COMMON_UI = "appCommonUI";
    private static final String DESIGN_INFORMATION = "designInformation";
    private static AppCommonUI instance;
    private DesignInformation designInformation;

    private AppCommonUI() throws ResourceNotFoundOrCorruptException {
        try {
            // Both appCommonUI and its designInformation object must exist; otherwise the
            // JSONException is logged and rethrown as ResourceNotFoundOrCorruptException.
            designInformation = new DesignInformation(Constants.BehavioralFileObject.getJSONObject(APP_COMMON_UI).getJSONObject(DESIGN_INFORMATION));
        } catch (JSONException e) {
            LogCatManager.printLog(e);
            throw new ResourceNotFoundOrCorruptException(e.toString());
        }
    }

    public static AppCommonUI getInstance(Context context) {
        if (instance == null) {
            try {
                // instance is assigned only when construction succeeds, so after a failure the
                // next call tries again.
                instance = new AppCommonUI();
            } catch (ResourceNotFoundOrCorruptException e) {
                // The checked exception becomes an unchecked one, so callers need no try block,
                // but a corrupt file throws right out of getInstance.
                throw new RuntimeException(e.getMessage());
            }
        }
        return instance;
    }

    public static void reset() {
        instance = null;
    }

    public DesignInformation getDesignInformation() {
        return designInformation;
    }

    public static class DesignInformation {

        private static final String NEXT_ARROW_IMAGE = "nextArrowImage";
        // colour code -> image file name in the common images folder
        private JSONObject nextArrowImages;

        DesignInformation(JSONObject jsonObject) throws JSONException {
            nextArrowImages = jsonObject.getJSONObject(NEXT_ARROW_IMAGE);
        }

        /**
         * An unknown colour code gives "", which names no image.
         */
        public String getNextArrowImage(String colorCode) {
            return nextArrowImages.optString(colorCode);
        }
    }
}
