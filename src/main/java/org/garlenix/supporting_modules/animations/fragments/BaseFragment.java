/*
 * Every screen must implement saveInHistory, which MainActivity.showFragment calls before
 * replacing the screen; Back never calls it.
 */
package org.garlenix.supporting_modules.animations.fragments;

import android.support.v4.app.Fragment;

/**
 * A screen of the app. Before the host loads another screen, it asks the current one to save
 * itself in the history, so that Back can reopen it.
 */
public abstract class BaseFragment extends Fragment {

    public abstract void saveInHistory();
}
