/*
 * Checks the viewer's two paths. A PDF missing from disk is downloaded into its guideline's GL
 * folder behind a progress dialog, its dot is cleared and it is shown. A failed download closes
 * the progress dialog and shows a message dialog tagged ok, leaving no file behind.
 */
package org.garlenix.bb_modules.home.home_screen_association.common.guidelines_pdf_manager.pdf_viewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.database.DatabaseUtils;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.PDFView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.garlenix.bb_modules.home.home_screen_association.common.guidelines_pdf_manager.PDFItem;
import org.garlenix.behavior.appbehavior.Constants;
import org.garlenix.guidelines_criteria.AppTestCase;
import org.garlenix.guidelines_criteria.MainActivity;
import org.garlenix.guidelines_criteria.R;
import org.garlenix.supporting_modules.DataBase.home.HomeScreenDatabaseHandler;
import org.garlenix.supporting_modules.dialog.ProgressDialog;

public class PDFViewerTest extends AppTestCase {

    private MainActivity activity;

    @Test
    public void downloadsAPDFNotOnDiskClearsItsDotAndShowsIt() throws Exception {
        activity = startApp();
        openRow(0);
        PDFView pdfView = activity.findViewById(R.id.pdfView);
        // The download finishes after the click returns, so the test polls until the view shows
        // the file.
        waitFor(() -> "asthma.pdf".contentEquals(pdfView.getText()));
        assertEquals(0, pdfView.getCurrentPage());

        File file = new File(Constants.getGuidelinePDFFilePath(activity) + "GL40", "asthma.pdf");
        // The saved file holds the served PDF, which contains its title text.
        assertTrue(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).contains("Asthma: long version"));
        // Opening the PDF clears the dot that the start-up sync set for this item.
        assertEquals(0, DatabaseUtils.longForQuery(HomeScreenDatabaseHandler.getInstance(activity).getReadableDatabase(),
                "SELECT notification_dot FROM guideline_folder_config WHERE item_key = ?", new String[]{"PDF_ITEM_40_GuidelinePDF"}));
        assertFalse(progressDialog().isShowing());

        // opened again, the file on disk is shown at once and not downloaded again
        Files.write(file.toPath(), "kept".getBytes(StandardCharsets.UTF_8));
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        openRow(0);
        assertEquals("asthma.pdf", ((PDFView) activity.findViewById(R.id.pdfView)).getText().toString());
        // Gives any download that might still start half a second, then checks that the file still
        // holds the overwritten text.
        Thread.sleep(500);
        assertEquals("kept", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void aFailedDownloadClosesTheProgressAndShowsTheConnectionError() throws Exception {
        activity = startApp();
        activity.onLoadFragment(5012, new PDFItem("pdf-40-9", 40, 1, 1, "GuidelinePDF", "Missing",
                "http://localhost:8765/pdf/missing.pdf", 9));
        // The error dialog is found by its fragment tag and polled for, since it appears only
        // after the download fails.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("ok") != null);

        AlertDialog dialog = (AlertDialog) ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("ok")).getDialog();
        assertEquals("The server can't be reached. Please check your internet connection.",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertEquals("OK", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertFalse(progressDialog().isShowing());
        // Nothing partial is kept on disk after a failed download.
        assertFalse(new File(Constants.getGuidelinePDFFilePath(activity) + "GL40", "missing.pdf").exists());
    }

    private void openRow(int position) {
        ((ListView) activity.findViewById(R.id.guidelinesListPDFList)).getChildAt(position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * getShownDialogs keeps dialogs after they are dismissed, so the last ProgressDialog found can
     * be asked isShowing. If none was ever shown, it returns null and the callers' isShowing check
     * fails.
     */
    private static Dialog progressDialog() {
        Dialog found = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof ProgressDialog) {
                found = dialog;
            }
        }
        return found;
    }
}
