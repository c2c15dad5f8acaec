/*
 * Receives the PDF list parsed from a successful server response.
 */
package org.garlenix.bb_modules.home.home_screen_association.common.guidelines_pdf_manager;

import java.util.ArrayList;

public interface OnPDFsReceivedListener {
    void pdfListFromApi(ArrayList<PDFItem> pdfItemArrayList);
}
