/*
 * Starts the app and checks its first screen: the title in the navigation bar's first child, and
 * the two synced PDFs in the list, whose row titles are printed to the test output.
 */
package org.garlenix.guidelines_criteria;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;

public class MainActivityTest extends AppTestCase {

    @Test
    public void startShowsThePDFListWithItsTitleAndTheSyncedPDFs() {
        MainActivity activity = startApp();

        TextView title = (TextView) ((ViewGroup) activity.findViewById(R.id.navigation_bar)).getChildAt(0);
        ListView list = activity.findViewById(R.id.guidelinesListPDFList);
        System.out.println("First screen: " + title.getText());
        for (int i = 0; i < list.getChildCount(); i++) {
            System.out.println("  " + ((TextView) list.getChildAt(i).findViewById(R.id.pdfTitle)).getText());
        }
        assertEquals("Guidelines in PDF format", title.getText().toString());
        // The adapter's count covers every PDF, while the child count used above covers only the
        // rows laid out.
        assertEquals(2, list.getAdapter().getCount());
    }
}
