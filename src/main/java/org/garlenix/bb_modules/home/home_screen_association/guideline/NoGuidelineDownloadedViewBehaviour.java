/*
 * Reads the settings for the view shown when no guideline is downloaded, taken from
 * Constants.BehaviouralAppModuleObject under Home, then GuidelineHome, then
 * noGuidelinesDownloadedView. The constructor does all the work: it reads the view's enable flag
 * and background colours and the label's text, size, font family and colour. It hands each of the
 * two button sub-objects to ButtonBehavior. The getters then return these stored values.
 */
package org.garlenix.bb_modules.home.home_screen_association.guideline;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;
import org.garlenix.behavior.appbehavior.Behavior;
import org.garlenix.behavior.appbehavior.Constants;
import org.garlenix.behavior.appbehavior.ResourceNotFoundOrCorruptException;
import org.garlenix.behavior.viewBehavior.ButtonBehavior;

public class NoGuidelineDownloadedViewBehaviour extends Behavior {

    private static final String HOME_VIEW_CONTROLLER = "Home";
    private static final String GUIDELINE_HOME = "GuidelineHome";
    private static final String NO_GUIDELINES_DOWNLOADED_VIEW = "noGuidelinesDownloadedView";
    private static final String BG_COLOR_HEX = "bgColor";
    private static final String ENABLE = "enable";

    private static final String OBJ_NO_GUIDELINE_DOWNLOAD_LABLE = "noGuidelinesDownloadedLabel";
    private static final String OBJ_DOWNLOAD_NEW_GUIDELINE_BTN = "downloadNewGuidelinesButton";
    private static final String OBJ_ACCCESS_TOOL_BTN = "accessToolsButton";

    private static final String TEXT = "text";
    private static final String TEXT_SIZE = "fontSize";
    private static final String FONT_FAMILY = "fontFamily";
    private static final String TEXT_COLOR_HEX = "textColor";

    private boolean isNoGLDownloadedViewEnable;
    private int[] noGLDownloadedViewBgColor;
    private String noGLLabelText;
    private int noGLLabelTextSize;
    private String noGLLabelTextFontFamily;
    private int noGLLabelTextColor;
    private ButtonBehavior downloadGLButton;
    private ButtonBehavior accessToolButton;

    /**
     * Throws instead of falling back to defaults. A JSONException from any read, including the
     * lookup of the view object's path, becomes ResourceNotFoundOrCorruptException with the same
     * message, so no object is left with some settings unread.
     */
    public NoGuidelineDownloadedViewBehaviour(Context context) throws ResourceNotFoundOrCorruptException {
        try {
            JSONObject objGuidelineHome = Constants.BehaviouralAppModuleObject.getJSONObject(HOME_VIEW_CONTROLLER).getJSONObject(GUIDELINE_HOME)
                    .getJSONObject(NO_GUIDELINES_DOWNLOADED_VIEW);

            isNoGLDownloadedViewEnable = objGuidelineHome.getBoolean(ENABLE);
            noGLDownloadedViewBgColor = getColors(objGuidelineHome.getJSONArray(BG_COLOR_HEX));

            JSONObject objNoGlDownldLabel = objGuidelineHome.getJSONObject(OBJ_NO_GUIDELINE_DOWNLOAD_LABLE);
            objNoGlDownldLabel.getBoolean(ENABLE);
            noGLLabelText = objNoGlDownldLabel.getString(TEXT);
            noGLLabelTextSize = objNoGlDownldLabel.getInt(TEXT_SIZE);
            noGLLabelTextFontFamily = objNoGlDownldLabel.getString(FONT_FAMILY);
            // The label colour is the first entry of the array getColors returns for textColor,
            // while the view background colour keeps the whole array.
            noGLLabelTextColor = getColors(objNoGlDownldLabel.getJSONArray(TEXT_COLOR_HEX))[0];
            getColors(objNoGlDownldLabel.getJSONArray(BG_COLOR_HEX));

            JSONObject objDwnldGlBtn = objGuidelineHome.getJSONObject(OBJ_DOWNLOAD_NEW_GUIDELINE_BTN);
            // Each button is configured entirely from its own sub-object, together with the
            // context, by ButtonBehavior.
            downloadGLButton = new ButtonBehavior(context, objDwnldGlBtn);

            JSONObject objAccessToolBtn = objGuidelineHome.getJSONObject(OBJ_ACCCESS_TOOL_BTN);
            accessToolButton = new ButtonBehavior(context, objAccessToolBtn);
        } catch (JSONException e) {
            throw new ResourceNotFoundOrCorruptException(e.getMessage());
        }
    }

    public ButtonBehavior getAccessToolButton() {
        return accessToolButton;
    }

    public String getNoGLLabelText() {
        return noGLLabelText;
    }

    public int getNoGLLabelTextSize() {
        return noGLLabelTextSize;
    }

    public String getNoGLLabelTextFontFamily() {
        return noGLLabelTextFontFamily;
    }

    public int getNoGLLabelTextColor() {
        return noGLLabelTextColor;
    }

    public boolean isNoGLDownloadedViewEnable() {
        return isNoGLDownloadedViewEnable;
    }

    /**
     * Returns the stored array itself, so changes made by a caller show in later calls.
     */
    public int[] getNoGLDownloadedViewBgColor() {
        return noGLDownloadedViewBgColor;
    }

    public ButtonBehavior getDownloadGLButton() {
        return downloadGLButton;
    }
}
