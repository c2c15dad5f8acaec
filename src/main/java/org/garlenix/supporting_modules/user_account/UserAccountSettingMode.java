/*
 * Shared constants: the key "mode" and its two integer values.
 */
package org.garlenix.supporting_modules.user_account;

interface UserAccountSettingMode {

    String MODE = "mode";
    int MODE_SETTING = 1;
    int MODE_NORMAL = 2;

}
