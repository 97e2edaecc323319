/*
 * Shows an error dialog that inflates fragment_error_dialog, binds its two buttons through
 * ButterKnife and forwards taps to the presenter held by the base class. The listener given to
 * setPresenter reaches ErrorDialogPresenterImpl only when createPresenter runs, so a listener set
 * after that call is not passed in. Bindings made in onCreateView are released in onDestroyView.
 */
package com.cyvitia.showdomilhao.errordialog.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cyvitia.showdomilhao.R;
import com.cyvitia.showdomilhao.core.base.view.BaseDialogFragment;
import com.cyvitia.showdomilhao.errorcontract.ErrorDialogListener;
import com.cyvitia.showdomilhao.errorcontract.ErrorDialogPresenter;
import com.cyvitia.showdomilhao.errorcontract.ErrorDialogView;

public class ErrorDialog extends BaseDialogFragment<ErrorDialogPresenter> implements ErrorDialogView {

    /**
     * Holds the listener handed to createPresenter; the tap handlers use the base class's
     * presenter field, not this one.
     */
    private ErrorDialogListener presenter;
    /**
     * Set in onCreateView and unbound in onDestroyView; it stays null until the view is created.
     */
    Unbinder unbinder;

    public static ErrorDialog newInstance() {
        return new ErrorDialog();
    }

    @Override
    public ErrorDialogPresenter createPresenter(Activity activity) {
        return new com.cyvitia.showdomilhao.errorcontract.presenter.ErrorDialogPresenterImpl(this, presenter);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_error_dialog, container, false);
        // Binding attaches the click handlers for both buttons through ErrorDialog_ViewBinding.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the button listeners set by the binding, so the discarded view keeps no reference
        // to this fragment.
        unbinder.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    public void setPresenter(ErrorDialogListener presenter) {
        this.presenter = presenter;
    }

    @OnClick(R.id.error_dialog_dismiss_button)
    public void onCancelDidTouch(View view) {
        // Both handlers call the base class's presenter, which createPresenter built from this
        // fragment and the stored listener.
        super.presenter.cancelDidTouch();
    }

    @OnClick(R.id.error_dialog_action_button)
    public void onActionDidTouch(View view) {
        super.presenter.actionDidTouch();
    }

}
