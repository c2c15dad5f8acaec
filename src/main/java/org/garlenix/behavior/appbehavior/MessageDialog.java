/*
 * Immutable pair of a dialog's title and message, which MessageDialogBehavior builds from a
 * behaviour file's dialog object.
 */
package org.garlenix.behavior.appbehavior;

/**
 * The title and message of a dialog that a behaviour file describes.
 */
public class MessageDialog {

    private String title;
    private String message;

    public MessageDialog(String title, String message) {
        this.title = title;
        this.message = message;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }
}
