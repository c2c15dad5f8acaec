/*
 * Checked exception that the behaviour classes throw, carrying the text of the underlying
 * JSONException as its message.
 */
package org.garlenix.behavior.appbehavior;

/**
 * Thrown when a behaviour file, or a section or key that a behaviour reads, is missing or corrupt.
 */
public class ResourceNotFoundOrCorruptException extends Exception {

    public ResourceNotFoundOrCorruptException(String message) {
        super(message);
    }
}
