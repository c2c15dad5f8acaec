/*
 * Receives each piece that a screen saves just before it is replaced; MainActivity appends the
 * piece to its Back list.
 */
package org.garlenix.bb_modules.history.listener;

import org.garlenix.bb_modules.history.pieces.InfoviewHistoryPiece;

/**
 * Implemented by the host activity: keeps the pieces that Back reopens, last saved first.
 */
public interface OnSaveHistoryListener {
    void onSaveHistory(InfoviewHistoryPiece historyPiece);
}
