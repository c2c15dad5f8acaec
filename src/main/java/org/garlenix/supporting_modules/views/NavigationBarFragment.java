/*
 * A plain class rather than a Fragment: callers run onCreateView themselves. Each call builds a
 * new TextView, which replaces whatever the container held.
 */
package org.garlenix.supporting_modules.views;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import org.garlenix.behavior.appbehavior.HeaderBehavior;

/**
 * Draws a screen's title bar, styled by its behaviour's header, into a container of the screen.
 */
public class NavigationBarFragment {

    private static final int PADDING = 24;
    private HeaderBehavior headerBehavior;
    private String title;

    public NavigationBarFragment(HeaderBehavior headerBehavior, String title) {
        this.headerBehavior = headerBehavior;
        this.title = title;
    }

    /**
     * The title is the header's own text.
     */
    public NavigationBarFragment(HeaderBehavior headerBehavior) {
        this(headerBehavior, null);
    }

    public void onCreateView(Activity activity, ViewGroup container) {
        TextView titleView = new TextView(activity);
        // The header is applied first, so the given title, which is set next, overrides the
        // header's text.
        headerBehavior.getHeader().apply(activity, titleView);
        if (title != null) {
            titleView.setText(title);
        }
        titleView.setGravity(Gravity.CENTER);
        // Gravity and padding are set after apply, so they override the header's values.
        // setPadding takes pixels, so 24 is not scaled by screen density.
        titleView.setPadding(PADDING, PADDING, PADDING, PADDING);
        container.removeAllViews();
        container.addView(titleView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
