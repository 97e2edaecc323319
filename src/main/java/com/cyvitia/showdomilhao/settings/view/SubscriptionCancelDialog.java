/*
 * The dialog inflates subscription_cancel_dialog and binds it with ButterKnife, keeping the
 * Unbinder until onDestroyView. createPresenter gives the base class a presenter holding this
 * dialog as its view. The two button handlers only forward to that presenter, which answers
 * through dismissForNoClick or dismissForYesClick. Only the yes path reaches dialogListener, after
 * the dialog is dismissed.
 */
package com.cyvitia.showdomilhao.settings.view;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cyvitia.showdomilhao.R;
import com.cyvitia.showdomilhao.core.base.view.BaseDialogFragment;
import com.cyvitia.showdomilhao.settings.SubscriptionCancelMVP;
import com.cyvitia.showdomilhao.settings.business.SubscriptionCancelDialogListener;
import com.cyvitia.showdomilhao.settings.presenter.SubscriptionCancelPresenter;

/**
 * Asks to confirm the subscription cancellation; yes is handed to dialogListener, set by the
 * caller before show.
 */
public class SubscriptionCancelDialog extends BaseDialogFragment<SubscriptionCancelMVP.Presenter> implements SubscriptionCancelMVP.View {

    SubscriptionCancelDialogListener dialogListener;

    Unbinder unbinder;

    public static SubscriptionCancelDialog newInstance() {
        return new SubscriptionCancelDialog();
    }

    @NonNull
    @Override
    public SubscriptionCancelMVP.Presenter createPresenter(Activity activity) {
        // A new presenter each time the base class asks, with this dialog passed as its view.
        return new SubscriptionCancelPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.subscription_cancel_dialog, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind releases the views bound in onCreateView; a second unbind on the same Unbinder
        // throws IllegalStateException.
        unbinder.unbind();
    }

    /**
     * Package-private handlers that take the clicked view and only forward to the presenter.
     */
    void onNoButtonClick(View view) {
        presenter.onNoButtonClick();
    }

    void onYesButtonClick(View view) {
        presenter.onYesButtonClick();
    }

    @Override
    public void dismissForNoClick() {
        dismiss();
    }

    @Override
    public void dismissForYesClick() {
        dismiss();
        // With dialogListener null this line throws NullPointerException, after the dismissal has
        // already been started.
        dialogListener.onYesButtonClickListener();
    }
}
