/*
 * Single callback for a dialog to report its cancel button click.
 */
package com.cyvitia.showdomilhao.compete;

public interface DialogCancelCallback {
    public void onClickCancelButton();
}
