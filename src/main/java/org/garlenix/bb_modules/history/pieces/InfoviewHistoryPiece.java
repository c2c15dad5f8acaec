/*
 * MainActivity's Back reopens the PDF viewer for tag 169 and the table of contents for any other
 * tag.
 */
package org.garlenix.bb_modules.history.pieces;

/**
 * A screen saved in the history, known by its tag.
 */
public class InfoviewHistoryPiece {

    private int tag;

    public InfoviewHistoryPiece(int tag) {
        this.tag = tag;
    }

    public int getTag() {
        return tag;
    }
}
