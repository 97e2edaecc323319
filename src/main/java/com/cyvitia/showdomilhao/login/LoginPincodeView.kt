/*
 * Screen operations the PIN presenter drives: loading state, PIN errors, error dialogs, and the
 * three ways the screen can end.
 */
package com.cyvitia.showdomilhao.login

interface LoginPincodeView {
    fun showLoading()
    fun hideLoading()
    fun showEmptyPinError()
    fun showInvalidPinError()
    fun showErrorDialog()
    fun showUnexpectedError()
    fun navigateToMain()
    fun navigateBack()
    fun finishWithResult()
}
