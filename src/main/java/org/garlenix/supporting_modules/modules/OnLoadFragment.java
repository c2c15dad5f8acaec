/*
 * The arguments are variadic, so each screen id fixes how many there are and their types.
 */
package org.garlenix.supporting_modules.modules;

/**
 * Implemented by the host activity: loads the screen of the given id with the given arguments.
 */
public interface OnLoadFragment {
    void onLoadFragment(int fragmentId, Object... args);
}
