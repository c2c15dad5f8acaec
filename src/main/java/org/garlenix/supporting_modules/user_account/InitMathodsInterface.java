/*
 * Only init is given the view, so it runs first and keeps what the later steps use.
 */
package org.garlenix.supporting_modules.user_account;

import android.view.View;

/**
 * The steps in which a screen sets itself up, called in this order from onCreateView.
 */
public interface InitMathodsInterface {
    void init(View view);

    void setDrawConfig();

    void setInitConfig();

    void setEvents();
}
