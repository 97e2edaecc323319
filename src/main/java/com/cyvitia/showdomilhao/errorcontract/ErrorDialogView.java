/*
 * Lets the presenter close the dialog before telling its listener.
 */
package com.cyvitia.showdomilhao.errorcontract;

public interface ErrorDialogView {

    void dismiss();
}
