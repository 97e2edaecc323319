package com.cyvitia.showdomilhao.errorcontract;

/**
 * What the screen showing the error dialog does with the user's answer.
 */
public interface ErrorDialogListener {

    /**
     * Both callbacks come only after the dialog has been dismissed.
     */
    void onErrorDialogCancel();

    void onErrorDialogAction();
}
