/*
 * Sits between the dialog's view and an optional ErrorDialogListener; both touch methods run the
 * same two steps, differing only in the listener callback.
 */
package com.cyvitia.showdomilhao.errorcontract.presenter;

import com.cyvitia.showdomilhao.core.base.presenter.BasePresenter;
import com.cyvitia.showdomilhao.errorcontract.ErrorDialogListener;
import com.cyvitia.showdomilhao.errorcontract.ErrorDialogPresenter;
import com.cyvitia.showdomilhao.errorcontract.ErrorDialogView;

/**
 * Either button closes the dialog, then tells the listener, if one was given, which was touched.
 */
public class ErrorDialogPresenterImpl extends BasePresenter implements ErrorDialogPresenter {

    private final ErrorDialogView view;
    /**
     * May be null; the dialog then only closes and no screen is told.
     */
    private final ErrorDialogListener listener;

    public ErrorDialogPresenterImpl(ErrorDialogView view, ErrorDialogListener listener) {
        this.view = view;
        this.listener = listener;
    }

    @Override
    public void cancelDidTouch() {
        // Dismissed before the listener runs, so the listener acts with the dialog already closed.
        view.dismiss();
        if (listener != null) {
            listener.onErrorDialogCancel();
        }
    }

    @Override
    public void actionDidTouch() {
        view.dismiss();
        if (listener != null) {
            listener.onErrorDialogAction();
        }
    }
}
