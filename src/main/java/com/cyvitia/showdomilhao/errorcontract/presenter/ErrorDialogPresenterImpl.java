package com.cyvitia.showdomilhao.errorcontract.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.cyvitia.showdomilhao.errorcontract.ErrorDialogListener;
import com.cyvitia.showdomilhao.errorcontract.ErrorDialogPresenter;
import com.cyvitia.showdomilhao.errorcontract.ErrorDialogView;

/**
 * Either button closes the dialog, then tells the listener, if one was given, which was touched.
 */
public class ErrorDialogPresenterImpl implements ErrorDialogPresenter {

    private final ErrorDialogView view;
    private final ErrorDialogListener listener;

    public ErrorDialogPresenterImpl(ErrorDialogView view, ErrorDialogListener listener) {
        this.view = view;
        this.listener = listener;
    }

    @Override
    public void cancelDidTouch() {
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

    @Override
    public void onCreate(@Nullable Bundle savedState) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    }
}
