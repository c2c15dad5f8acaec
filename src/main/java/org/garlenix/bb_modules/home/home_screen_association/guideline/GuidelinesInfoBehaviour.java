/*
 * Parses guidelinesTOC.json from the app's JSON files folder into a list of GuidelineItem objects.
 * It also builds a list of guideline-to-subject-area pairs, with one pair for each subject area an
 * entry lists. getInstance builds the single shared instance lazily from the first Context it
 * receives, then returns that instance on later calls whatever Context is passed. reset drops the
 * instance so the next getInstance re-reads the file. Because all parsing happens in the
 * constructor, the lists are fixed until a reset, and both stay null when the file yields no array
 * or an empty one.
 */
package org.garlenix.bb_modules.home.home_screen_association.guideline;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.garlenix.behavior.appbehavior.Behavior;
import org.garlenix.behavior.appbehavior.Constants;
import org.garlenix.supporting_modules.utils.io.JSONReader;

public class GuidelinesInfoBehaviour extends Behavior {
    private static GuidelinesInfoBehaviour instance;

    private static final String GUIDELINE_ID = "guidelineID";
    private static final String GUIDELINE_NAME = "guidelineName";
    private static final String GUIDELINE_ABBR_NAME = "guidelineAbbrName";
    private static final String GUIDELINE_LOG_NAME = "guidelineLogName";
    private static final String IS_DOWNLOADED = "isDownloaded";
    private static final String IS_BLOCKED = "isBlocked";
    private static final String IS_DELETED = "isDeleted";
    private static final String IS_FREE = "isFree";
    private static final String IS_FOLDER_VIEW = "isFolderView";
    private static final String IS_LANDING_VIEW = "isLandingView";
    private static final String ICON_NAME = "iconName";
    private static final String POSITION_ON_HOME_SCREEN = "positionOnHomeScreen";
    private static final String POSITION_ON_TOC = "positionOnTOC";
    private static final String CMS_ID = "cmsID";

    private static final String ON_CLICK = "onClick";
    private static final String VIEW_ID = "viewID";
    private static final String EXTRA_PARAMETER = "extraParameter";
    private static final String GOOGLE_ANALYTICS_NAME = "googleAnalyticsName";
    private static final String LITERACTURE_LINK = "literactureLink";
    private static final String LANGUAGE = "language";

    /**
     * Items appear in file order, one per entry that parsed before any failure.
     */
    public ArrayList<GuidelineItem> productsItemList;
    private JSONArray arrProductsListItem;

    /**
     * The context must be an AppCompatActivity because it is cast for Constants.getJsonFilesPath;
     * any other Context raises ClassCastException, which the catch does not handle. A
     * JSONException or IOException is only printed, so the instance is still created and keeps the
     * entries added before the failure. For example, if the fifth of ten entries lacks
     * guidelineName, the list holds the first four.
     */
    private GuidelinesInfoBehaviour(Context context) {
        try {
            arrProductsListItem = JSONReader.readJsonFileToArray(Constants.getJsonFilesPath((AppCompatActivity) context) + "/guidelinesTOC.json");

            if(arrProductsListItem != null && arrProductsListItem.length() > 0) {
                int length = arrProductsListItem.length();
                productsItemList = new ArrayList<>();
                guidelineAndSubjectAreaIds = new ArrayList<>();

                for (int i = 0; i < length; i++) {
                    JSONObject jsonObject = arrProductsListItem.getJSONObject(i);

                    // Kept as its JSON text and passed to GuidelineItem as objInteractiveTools, or
                    // null when the key is absent or not an array.
                    JSONArray jsonArray_interactive_tools = jsonObject.optJSONArray("interactive_tools");

                    JSONArray arrSubjectAreaIDs = jsonObject.optJSONArray("subjectAreaID");
                    // Read before the branch, so every entry needs an onClick object whichever
                    // branch handles it.
                    JSONObject objOnClick = jsonObject.getJSONObject(ON_CLICK);

                    // Example: subjectAreaID ["3","7"] gives one GuidelineItem whose subjectAreaID
                    // is "3" and two pairs, (guidelineID,"3") and (guidelineID,"7"). The item
                    // keeps only the first ID.
                    if(arrSubjectAreaIDs != null && arrSubjectAreaIDs.length() > 0) {
                        // isDownloaded and isFree fall back to false and positionOnTOC to 0 when
                        // absent. The onClick object, its keys and all other keys are read with get
                        // and so are required.
                        GuidelineItem productsItem = new GuidelineItem(arrSubjectAreaIDs.getString(0), jsonObject.getString(GUIDELINE_ID),
                                jsonObject.getString(GUIDELINE_NAME), jsonObject.getString(GUIDELINE_ABBR_NAME),
                                jsonObject.getString(GUIDELINE_LOG_NAME), jsonObject.optBoolean(IS_DOWNLOADED), jsonObject.getBoolean(IS_BLOCKED),
                                jsonObject.getBoolean(IS_DELETED), jsonObject.optBoolean(IS_FREE), jsonObject.getBoolean(IS_FOLDER_VIEW),
                                jsonObject.getBoolean(IS_LANDING_VIEW), jsonObject.getInt(POSITION_ON_HOME_SCREEN),
                                jsonObject.optInt(POSITION_ON_TOC), objOnClick.getString(LITERACTURE_LINK) ,jsonObject.getString(CMS_ID),
                                objOnClick.getInt(VIEW_ID), objOnClick.getString(EXTRA_PARAMETER), jsonObject.getString(ICON_NAME),
                                jsonObject.getString(LANGUAGE), jsonObject.getString(GOOGLE_ANALYTICS_NAME), jsonArray_interactive_tools != null ? jsonArray_interactive_tools.toString() : null);
                        productsItemList.add(productsItem);

                        for (int j = 0; j < arrSubjectAreaIDs.length(); j++) {
                            guidelineAndSubjectAreaIds.add(new GuidelineAndSubjectAreaId(jsonObject.getString(GUIDELINE_ID), arrSubjectAreaIDs.getString(j)));
                        }
                    } else {
                        // subjectAreaID is missing, empty or a single value
                        String subjectAreaID = null;
                        // optString returns an empty string for a missing key, so in that case
                        // subjectAreaID stays null and the pair added below carries a null saId.
                        if(jsonObject.optString("subjectAreaID") != null && jsonObject.optString("subjectAreaID").length() > 0) {
                            subjectAreaID = jsonObject.optString("subjectAreaID");
                        }

                        // Unlike the array branch, positionOnTOC is required here through getInt,
                        // and literactureLink is optional through optString, so a missing link
                        // becomes an empty string instead of an error.
                        GuidelineItem productsItem = new GuidelineItem(subjectAreaID, jsonObject.getString(GUIDELINE_ID),
                                jsonObject.getString(GUIDELINE_NAME), jsonObject.getString(GUIDELINE_ABBR_NAME),
                                jsonObject.getString(GUIDELINE_LOG_NAME), jsonObject.optBoolean(IS_DOWNLOADED), jsonObject.getBoolean(IS_BLOCKED),
                                jsonObject.getBoolean(IS_DELETED), jsonObject.optBoolean(IS_FREE), jsonObject.getBoolean(IS_FOLDER_VIEW),
                                jsonObject.getBoolean(IS_LANDING_VIEW), jsonObject.getInt(POSITION_ON_HOME_SCREEN),
                                jsonObject.getInt(POSITION_ON_TOC), objOnClick.optString(LITERACTURE_LINK) ,jsonObject.getString(CMS_ID),
                                objOnClick.getInt(VIEW_ID), objOnClick.getString(EXTRA_PARAMETER), jsonObject.getString(ICON_NAME),
                                jsonObject.getString(LANGUAGE), jsonObject.getString(GOOGLE_ANALYTICS_NAME), jsonArray_interactive_tools != null ? jsonArray_interactive_tools.toString() : null);
                        productsItemList.add(productsItem);

                        guidelineAndSubjectAreaIds.add(new GuidelineAndSubjectAreaId(productsItem.getGuidelineID(), productsItem.subjectAreaID));
                    }

                }
            }
        } catch(JSONException | IOException e) {
            e.printStackTrace();
        }

    }

    public static GuidelinesInfoBehaviour getInstance(Context context) {
        if (instance == null) {
            instance = new GuidelinesInfoBehaviour(context);
        }
        return instance;
    }

    public static void reset() {
        instance = null;
    }

    public ArrayList<GuidelineItem> getProductsItemListFromJson() {
        return productsItemList;
    }

    /**
     * Returns the raw array read from the file, including entries the loop never reached or could
     * not parse, or null if the read gave nothing.
     */
    public JSONArray getArrProductsListItem() {
        return arrProductsListItem;
    }

    /**
     * Filled in the constructor. It can hold more pairs than productsItemList has items, since an
     * array of subject areas adds one pair per ID.
     */
    public ArrayList<GuidelineAndSubjectAreaId> guidelineAndSubjectAreaIds;

    public ArrayList<GuidelineAndSubjectAreaId> getGuidelineAndSubjectAreaIds() {
        return guidelineAndSubjectAreaIds;
    }

    /**
     * Replaces the list as a whole without touching productsItemList, so the two lists can stop
     * matching.
     */
    public void setGuidelineAndSubjectAreaIds(ArrayList<GuidelineAndSubjectAreaId> guidelineAndSubjectAreaIds) {
        this.guidelineAndSubjectAreaIds = guidelineAndSubjectAreaIds;
    }

    /**
     * A non-static inner class, so each pair is created through an enclosing
     * GuidelinesInfoBehaviour object. glId is the guideline ID and saId is one subject area ID,
     * which may be null.
     */
    public class GuidelineAndSubjectAreaId {
        public String glId;
        public String saId;

        public GuidelineAndSubjectAreaId(String glId, String saId) {
            this.glId = glId;
            this.saId = saId;
        }
    }
}
