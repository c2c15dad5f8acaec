/*
 * Adds the guideline ID, title and file path to the tagged piece; on Back, MainActivity passes
 * them to a new PDF viewer as its guideline, name and URL.
 */
package org.garlenix.bb_modules.history.pieces;

/**
 * The PDF viewer saved in the history, with what reopens it on the same PDF.
 */
public class PDFViewerHistoryPiece extends InfoviewHistoryPiece {

    /**
     * All three stay null until their setters run, because the constructor takes only the tag.
     */
    private String guidelineID;
    private String title;
    private String filePath;

    public PDFViewerHistoryPiece(int tag) {
        super(tag);
    }

    public String getGuidelineID() {
        return guidelineID;
    }

    public void setGuidelineID(String guidelineID) {
        this.guidelineID = guidelineID;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
