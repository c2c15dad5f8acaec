/*
 * Checks how GuidelinePDFManager keeps four things in step with the list served for the downloaded
 * guidelines: the guidelines_pdf and guideline_folder_config tables, the stored counter and the
 * PDF files on disk. Each test starts the app, whose start-up sync fills the tables. The stored
 * counter is then either left alone to skip a new fetch or changed to force one.
 */
package org.garlenix.bb_modules.home.home_screen_association.common.guidelines_pdf_manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.DatabaseUtils;
import android.os.Bundle;
import android.os.ResultReceiver;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.ksoap2.serialization.PropertyInfo;
import org.garlenix.bb_modules.home.home_screen_association.guideline.GuidelinesInfoBehaviour;
import org.garlenix.bb_modules.infoview.extra.TemporaryDataManager;
import org.garlenix.behavior.appbehavior.Constants;
import org.garlenix.guidelines_criteria.AppTestCase;
import org.garlenix.guidelines_criteria.MainActivity;
import org.garlenix.supporting_modules.DataBase.home.HomeScreenDatabaseHandler;
import org.garlenix.supporting_modules.utils.network.GeneralisedWebServiceSoap;
import org.garlenix.supporting_modules.utils.network.WebServiceInfoHolder;

public class GuidelinePDFManagerTest extends AppTestCase {

    private static final String COUNTER_KEY = "global_counter_for_guidelines_pdf";
    private MainActivity activity;
    private HomeScreenDatabaseHandler database;
    private TemporaryDataManager temporaryData;

    @Before
    public void startTheAppWhichSyncs() {
        activity = startApp();
        database = HomeScreenDatabaseHandler.getInstance(activity);
        temporaryData = new TemporaryDataManager(activity);
        // The counter is read and set through temporaryData, so its database is connected here
        // first.
        temporaryData.connectDB();
    }

    @Test
    public void firstRunFillsBothTablesAndStoresTheCounter() {
        // guidelines 12 and 40 are downloaded: their three PDFs, one inactive
        assertEquals(3, rows("guidelines_pdf"));
        assertEquals(3, rows("guideline_folder_config"));
        // No PDF file is on disk yet, and this row is flagged 1; in the changed-list test below, a
        // row whose file already exists gets 0.
        assertEquals(1, DatabaseUtils.longForQuery(database.getReadableDatabase(),
                "SELECT notification_dot FROM guideline_folder_config WHERE item_key = ?", new String[]{"PDF_ITEM_12_GuidelinePDF"}));
        // The next fetchPDFList compares the server's counter against this stored counter.
        assertEquals(3, temporaryData.getInt(COUNTER_KEY));
    }

    @Test
    public void anUnchangedCounterAsksForNoList() {
        // The rows are cleared without touching the counter, which shows whether a fetch happened:
        // with the counter unchanged, no list is requested and the table stays empty.
        database.clearAllGuidelinesPDF();
        new GuidelinePDFManager(activity).fetchPDFList();
        assertEquals(0, rows("guidelines_pdf"));
    }

    @Test
    public void aChangedListReplacesTheRowsAndDeletesTheFileItNoLongerNames() throws Exception {
        File heartFailure = pdfFile("GL12", "heart_failure.pdf");
        File asthma = pdfFile("GL40", "asthma.pdf");
        // Only guideline 12 stays downloaded, so the served list now holds a single PDF, and its
        // heart_failure.pdf file is already on disk.
        markDownloaded("12");
        // Zero differs from the stored counter, which forces the list to be fetched again.
        temporaryData.setInt(COUNTER_KEY, 0);

        new GuidelinePDFManager(activity).fetchPDFList();

        assertEquals(1, rows("guidelines_pdf"));
        assertEquals(1, rows("guideline_folder_config"));
        // the file that is already there is not flagged as new
        assertEquals(0, DatabaseUtils.longForQuery(database.getReadableDatabase(),
                "SELECT notification_dot FROM guideline_folder_config", null));
        // The deletion of asthma.pdf, which the new list no longer names, is polled because it may
        // finish after fetchPDFList returns.
        waitFor(() -> !asthma.exists());
        assertTrue(heartFailure.exists());
    }

    @Test
    public void anEmptyListClearsBothTablesAndDeletesEveryPDFFile() throws Exception {
        File heartFailure = pdfFile("GL12", "heart_failure.pdf");
        File asthma = pdfFile("GL40", "asthma.pdf");
        // With no guideline downloaded, the served list is empty.
        markDownloaded();
        temporaryData.setInt(COUNTER_KEY, 0);

        new GuidelinePDFManager(activity).fetchPDFList();

        assertEquals(0, rows("guidelines_pdf"));
        assertEquals(0, rows("guideline_folder_config"));
        // Both files are deleted, since no row names either of them.
        waitFor(() -> !asthma.exists() && !heartFailure.exists());
    }

    @Test
    public void aFailedOrRefusedSoapCallIsReportedAsNotOk() {
        List<Integer> codes = new ArrayList<>();
        // A ResultReceiver with no handler runs onReceiveResult directly inside send, so each code
        // is recorded before fetchWebService returns.
        ResultReceiver receiver = new ResultReceiver(null) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                codes.add(resultCode);
            }
        };
        PropertyInfo userData = new PropertyInfo();
        userData.setName("user_data");
        userData.setValue("{}");
        ArrayList<PropertyInfo> properties = new ArrayList<>(Arrays.asList(userData));
        // the counter method under the list's SOAP action, and a port where nothing listens
        GeneralisedWebServiceSoap.fetchWebService(new WebServiceInfoHolder("http://localhost:8765/GuidelineService.asmx",
                "GetGlobalCounter", "http://tempuri.org/", "http://tempuri.org/GetGuidelinesPDF", properties), receiver);
        GeneralisedWebServiceSoap.fetchWebService(new WebServiceInfoHolder("http://localhost:1/GuidelineService.asmx",
                "GetGlobalCounter", "http://tempuri.org/", "http://tempuri.org/GetGlobalCounter", properties), receiver);
        // Both failures arrive as RESPONSE_ERROR, in call order: the first from a server refusing
        // the mismatched action, the second from the failed connection.
        assertEquals(Arrays.asList(GeneralisedWebServiceSoap.RESPONSE_ERROR, GeneralisedWebServiceSoap.RESPONSE_ERROR), codes);
    }

    private long rows(String table) {
        return DatabaseUtils.queryNumEntries(database.getReadableDatabase(), table);
    }

    private File pdfFile(String folder, String name) throws Exception {
        // The file goes in folder GLnn under the PDF path, for example GL12/heart_failure.pdf; the
        // content is only a header, enough for the file to exist.
        File file = new File(Constants.getGuidelinePDFFilePath(activity) + folder, name);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), "%PDF".getBytes(StandardCharsets.UTF_8));
        return file;
    }

    // Marks only these guidelines downloaded in the installed guidelinesTOC.json.
    private void markDownloaded(String... guidelineIDs) throws Exception {
        File toc = new File(Constants.getJsonFilesPath(activity), "guidelinesTOC.json");
        JSONArray guidelines = new JSONArray(new String(Files.readAllBytes(toc.toPath()), StandardCharsets.UTF_8));
        for (int i = 0; i < guidelines.length(); i++) {
            // isDownloaded is true only for the listed IDs, so with no IDs given, every guideline
            // becomes not downloaded.
            guidelines.getJSONObject(i).put("isDownloaded", Arrays.asList(guidelineIDs).contains(guidelines.getJSONObject(i).getString("guidelineID")));
        }
        Files.write(toc.toPath(), guidelines.toString().getBytes(StandardCharsets.UTF_8));
        // The reset comes after the write, so guideline info built from now on reads the new
        // flags.
        GuidelinesInfoBehaviour.reset();
    }
}
