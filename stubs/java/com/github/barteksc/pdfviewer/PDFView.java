/*
 * Stand-in for AndroidPdfViewer's PDFView: the served fork needs native pdfium and androidx. A
 * plain view that takes the file and shows its name; it renders no PDF, but keeps the page it
 * opened on. Only the members that the app calls, and that page for the tests.
 */
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.io.File;

public class PDFView extends TextView {

    private int currentPage;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    /**
     * Zero-based, as the page given to defaultPage.
     */
    public int getCurrentPage() {
        return currentPage;
    }

    public class Configurator {

        private final File file;
        private int page;

        Configurator(File file) {
            this.file = file;
        }

        public Configurator defaultPage(int page) {
            this.page = page;
            return this;
        }

        public Configurator enableAnnotationRendering(boolean enable) {
            // The flag is ignored here, unlike AndroidPdfViewer, where true draws the PDF's
            // annotations.
            return this;
        }

        public void load() {
            setText(file.getName());
            currentPage = page;
        }
    }
}
