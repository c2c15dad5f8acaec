/*
 * Checks GuidelinesInfoBehaviour and NoGuidelineDownloadedViewBehaviour against the shipped JSON.
 * It covers items read from guidelinesTOC.json in file order, one guideline and subject-area pair
 * per subject area, and the early stop at an entry without onClick. It also covers a parcel round
 * trip of GuidelineItem and the no-guideline view's settings and failures. Tests that change the
 * file or the loaded behaviour object do so after startApp, then reset or rebuild whatever reads
 * it.
 */
package org.garlenix.bb_modules.home.home_screen_association.guideline;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.os.Parcel;
import android.widget.TextView;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.garlenix.behavior.appbehavior.Constants;
import org.garlenix.behavior.appbehavior.ResourceNotFoundOrCorruptException;
import org.garlenix.guidelines_criteria.AppTestCase;
import org.garlenix.guidelines_criteria.MainActivity;

public class GuidelinesInfoBehaviourTest extends AppTestCase {

    private MainActivity activity;

    @Before
    public void start() {
        activity = startApp();
    }

    @Test
    public void readsTheItemsAndAPairForEachSubjectArea() {
        GuidelinesInfoBehaviour info = GuidelinesInfoBehaviour.getInstance(activity);
        List<GuidelineItem> items = info.getProductsItemListFromJson();

        assertEquals(3, items.size());
        // an array of subject areas: the first is the item's
        assertEquals("3", items.get(0).getSubjectAreaID());
        assertEquals("literature_12.html", items.get(0).getLiteraturePage());
        // The interactive tools are kept as raw JSON text.
        assertEquals("[{\"toolID\":\"nyha\"}]", items.get(0).objInteractiveTools);
        // a single one, and literactureLink optional
        assertEquals("5", items.get(1).getSubjectAreaID());
        assertEquals("", items.get(1).getLiteraturePage());
        assertFalse(items.get(2).isDownloaded());

        List<String> pairs = new ArrayList<>();
        for (GuidelinesInfoBehaviour.GuidelineAndSubjectAreaId pair : info.getGuidelineAndSubjectAreaIds()) {
            pairs.add(pair.glId + ":" + pair.saId);
        }
        // Guideline 12 has subject areas 3 and 7, so it gives two pairs although it is one item:
        // three items give four pairs, in file order.
        assertEquals("[12:3, 12:7, 40:5, 7:3]", pairs.toString());
    }

    @Test
    public void anEntryWithoutOnClickEndsTheReadingWithoutACrash() throws Exception {
        Path toc = Paths.get(Constants.getJsonFilesPath(activity), "guidelinesTOC.json");
        JSONArray entries = new JSONArray(new String(Files.readAllBytes(toc), StandardCharsets.UTF_8));
        // Entry 1 is the second of three, and removing its onClick must stop the reading there.
        entries.getJSONObject(1).remove("onClick");
        Files.write(toc, entries.toString().getBytes(StandardCharsets.UTF_8));
        // The reset makes getInstance read the changed file instead of the one parsed at start-up.
        GuidelinesInfoBehaviour.reset();

        List<GuidelineItem> items = GuidelinesInfoBehaviour.getInstance(activity).getProductsItemListFromJson();
        // Only the entry before the broken one is kept: one item, guideline 12, and no exception
        // is thrown.
        assertEquals(1, items.size());
        assertEquals("12", items.get(0).getGuidelineID());
    }

    @Test
    public void aGuidelineItemSurvivesAParcelRoundTrip() {
        GuidelineItem item = GuidelinesInfoBehaviour.getInstance(activity).getProductsItemListFromJson().get(0);
        Parcel parcel = Parcel.obtain();
        item.writeToParcel(parcel, 0);
        // Rewinds the parcel so the read starts where the write began.
        parcel.setDataPosition(0);
        GuidelineItem copy = GuidelineItem.CREATOR.createFromParcel(parcel);

        // Joining the fields into one string checks all of them in one assertion and shows every
        // mismatch together when it fails.
        assertEquals("3|12|Heart failure|HF|heart_failure|literature_12.html|true|false|false|true|true|false|heart_failure.png|1|1|cms-12|100|GL12|Heart failure|en|[{\"toolID\":\"nyha\"}]",
                String.join("|", copy.getSubjectAreaID(), copy.getGuidelineID(), copy.getGuidelineName(), copy.getAbbrName(),
                        copy.getLogName(), copy.getLiteraturePage(), "" + copy.isDownloaded(), "" + copy.isBlocked(), "" + copy.isDeleted(),
                        "" + copy.isFree(), "" + copy.isFolderView(), "" + copy.isLandingPageView(), copy.getIconName(),
                        "" + copy.getPositionOnHomeScreen(), "" + copy.getPositionOnTOC(), copy.getCMSUniqueKey(), "" + copy.getViewID(),
                        copy.getExtraParameter(), copy.getGoogleAnalyticsName(), copy.getLanguage(), copy.objInteractiveTools));
    }

    @Test
    public void theNoGuidelineDownloadedViewGivesTheShippedSettings() throws Exception {
        // The view reads the Home > GuidelineHome > noGuidelinesDownloadedView section of the
        // loaded app behaviour object.
        NoGuidelineDownloadedViewBehaviour view = new NoGuidelineDownloadedViewBehaviour(activity);

        assertTrue(view.isNoGLDownloadedViewEnable());
        assertArrayEquals(new int[]{Color.WHITE}, view.getNoGLDownloadedViewBgColor());
        assertEquals("You have not downloaded any guideline yet.", view.getNoGLLabelText());
        assertEquals(16, view.getNoGLLabelTextSize());
        assertEquals("sans-serif", view.getNoGLLabelTextFontFamily());
        assertEquals(Color.parseColor("#1A3D6D"), view.getNoGLLabelTextColor());
        TextView button = new TextView(activity);
        // apply sets the button's text from the behaviour, here the download button's label.
        view.getDownloadGLButton().apply(activity, button);
        assertEquals("Download guidelines", button.getText().toString());
        // The same TextView is reused, so the text and colour checked next come from the access
        // button's apply.
        view.getAccessToolButton().apply(activity, button);
        assertEquals("Open the tools", button.getText().toString());
        assertEquals(Color.parseColor("#1A6DB5"), button.getCurrentTextColor());
    }

    @Test
    public void theNoGuidelineDownloadedViewFailsOnAMissingKeyOrAMalformedColour() throws Exception {
        // The in-memory behaviour object is changed, not the file, so the constructor sees the
        // change without any reset.
        JSONObject view = Constants.BehaviouralAppModuleObject.getJSONObject("Home").getJSONObject("GuidelineHome")
                .getJSONObject("noGuidelinesDownloadedView");
        // A colour given as a word instead of a colour value must fail; this is checked first
        // because removing the label would hide it.
        view.getJSONObject("noGuidelinesDownloadedLabel").put("textColor", new org.json.JSONArray().put("blue-ish"));
        assertThrows(ResourceNotFoundOrCorruptException.class, () -> new NoGuidelineDownloadedViewBehaviour(activity));
        // A missing label section must then fail as well.
        view.remove("noGuidelinesDownloadedLabel");
        assertThrows(ResourceNotFoundOrCorruptException.class, () -> new NoGuidelineDownloadedViewBehaviour(activity));
    }
}
