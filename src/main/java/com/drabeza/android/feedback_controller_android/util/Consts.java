/*
 * Holds shared constants: an action name for finished feedback, the codes 1 and 2 for the two
 * dialog kinds, and two string tags.
 */
package com.drabeza.android.feedback_controller_android.util;

public class Consts {

    public static final String FEEDBACK_COMPLETED_ACTION = "com.drabeza.android.feedback_controller_android.FEEDBACK_COMPLETED";

    public static final int DIALOG_FRAGMENT=1;
    public static final int DIALOG_REVIEW_FRAGMENT=2;

    public static final String BACK_PRESSED_TRANSACTION="BACK_PRESSED";
    public static final String NOTHING="NOTHING";
}
