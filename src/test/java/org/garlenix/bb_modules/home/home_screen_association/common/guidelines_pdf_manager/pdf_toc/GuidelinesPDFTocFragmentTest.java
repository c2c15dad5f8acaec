/*
 * Drives the PDF list screen and the viewer through MainActivity. The rows come from the active
 * PDFs, and a row click opens the viewer with that PDF's guideline, name and URL as arguments.
 * Back walks through the saved screens until the activity finishes. The main looper is idled after
 * each navigation so pending fragment transactions run before the screen is checked.
 */
package org.garlenix.bb_modules.home.home_screen_association.common.guidelines_pdf_manager.pdf_toc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.garlenix.bb_modules.home.home_screen_association.common.guidelines_pdf_manager.PDFItem;
import org.garlenix.bb_modules.home.home_screen_association.common.guidelines_pdf_manager.pdf_viewer.PDFViewer;
import org.garlenix.guidelines_criteria.AppTestCase;
import org.garlenix.guidelines_criteria.MainActivity;
import org.garlenix.guidelines_criteria.R;

public class GuidelinesPDFTocFragmentTest extends AppTestCase {

    private MainActivity activity;

    @Test
    public void listsTheActivePDFsInOrderAndATapOpensOneInTheViewer() {
        activity = startApp();
        ListView list = activity.findViewById(R.id.guidelinesListPDFList);

        // the inactive summary of guideline 40 is left out
        assertEquals(2, list.getChildCount());
        // Asthma, from guideline 40, comes before Heart failure, from guideline 12.
        assertEquals("Asthma: long version", ((TextView) list.getChildAt(0).findViewById(R.id.pdfTitle)).getText().toString());
        assertEquals("Heart failure: long version", ((TextView) list.getChildAt(1).findViewById(R.id.pdfTitle)).getText().toString());
        // the shipped 24 px arrow of the list's colour code
        assertEquals(24, ((BitmapDrawable) ((ImageView) list.getChildAt(1).findViewById(R.id.imgNavigator)).getDrawable()).getBitmap().getWidth());

        list.getChildAt(1).performClick();
        // Row 1 is guideline 12's PDF, and the viewer receives it through its arguments.
        assertViewerOn("12", "Heart failure: long version", "http://localhost:8765/pdf/heart_failure.pdf");

        activity.onBackPressed();
        // Idling runs the pending back-stack change before the screen is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen() instanceof GuidelinesPDFTocFragment);
    }

    @Test
    public void backReopensTheScreenOfTheLastSavedPieceUntilTheHistoryIsEmpty() {
        activity = startApp();
        ((ListView) activity.findViewById(R.id.guidelinesListPDFList)).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Row 0 has opened the asthma viewer; loading id 5012 with a heart failure item now puts
        // another screen on top of it.
        activity.onLoadFragment(5012, new PDFItem("pdf-12-1", 12, 1, 1, "GuidelinePDF", "Heart failure: long version",
                "http://localhost:8765/pdf/heart_failure.pdf", 2));
        shadowOf(Looper.getMainLooper()).idle();

        // There is no idle here, because assertViewerOn idles first. The first back returns to the
        // asthma viewer and the second to the list; the third, with no screen saved, finishes the
        // activity.
        activity.onBackPressed();
        assertViewerOn("40", "Asthma: long version", "http://localhost:8765/pdf/asthma.pdf");
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen() instanceof GuidelinesPDFTocFragment);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    private void assertViewerOn(String guidelineID, String name, String url) {
        shadowOf(Looper.getMainLooper()).idle();
        PDFViewer viewer = (PDFViewer) screen();
        assertEquals(guidelineID, viewer.getArguments().getString(PDFViewer.PDF_GUIDELINE));
        assertEquals(name, viewer.getArguments().getString(PDFViewer.PDF_NAME));
        assertEquals(url, viewer.getArguments().getString(PDFViewer.PDF_URL));
    }

    private Fragment screen() {
        // Screens are looked up in the activity's content container.
        return activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }
}
