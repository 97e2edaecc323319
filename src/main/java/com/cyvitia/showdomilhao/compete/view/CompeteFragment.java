/*
 * Shows the payment choices screen and forwards each choice to CompetePresenter, which is built
 * with this fragment so it can call back to open dialogs, start BillingSuccessActivity or show
 * error snackbars. onActivityCreated first opens the birthday dialog and then sets up the Google
 * Play purchase SDK in kiwiPurchaseGooglePlay, which onActivityResult, onGooglePlayClick and
 * onDestroy all rely on. The extra payment options start collapsed, and the other-payment option
 * reveals them. Cancelling the birthday dialog sets result 1000 on the host activity and backs out
 * of it.
 */
package com.cyvitia.showdomilhao.compete.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.drabeza.kiwi.sdk.provider.purchase.google.api.KiwiPurchaseGooglePlay;
import com.drabeza.kiwi.sdk.provider.purchase.google.api.impl.KiwiPurchaseGooglePlayImpl;
import com.cyvitia.showdomilhao.AppApplication;
import com.cyvitia.showdomilhao.R;
import com.cyvitia.showdomilhao.Util.AsyncView;
import com.cyvitia.showdomilhao.billingsuccess.view.BillingSuccessActivity;
import com.cyvitia.showdomilhao.compete.CompeteMVP;
import com.cyvitia.showdomilhao.compete.DialogCancelCallback;
import com.cyvitia.showdomilhao.compete.presenter.CompetePresenter;
import com.cyvitia.showdomilhao.core.base.view.BaseFragment;
import com.cyvitia.showdomilhao.giftcard.view.GiftCardDialog;

import ru.katso.livebutton.LiveButton;

public class CompeteFragment extends BaseFragment<CompeteMVP.Presenter> implements CompeteMVP.View {

    private static String APP_BILLING_PUBLIC_KEY = "YOUR_APP_BILLING_PUBLIC_KEY";

    @BindView(R.id.google_play_button)
    LiveButton googlePlayButton;

    @BindView(R.id.other_payment_type_layout)
    LinearLayout otherPaymentTypeLayout;

    @BindView(R.id.other_payment_layout)
    LinearLayout otherPaymentLayout;

    private Unbinder mUnbinder;

    private GiftCardDialog giftCardDialog;
    private BirthdaySelectDialog birthdaySelectDialog;

    private KiwiPurchaseGooglePlay kiwiPurchaseGooglePlay;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_compete, container, false);
        mUnbinder = ButterKnife.bind(this, view);

        // Every new view starts with the extra payment types hidden and only the other-payment
        // entry shown.
        hideMorePaymentOptions();

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        showBirthdaySelectDialog();

        kiwiPurchaseGooglePlay = KiwiPurchaseGooglePlayImpl.getInstance(getActivity(), AppApplication.getInstance().getKiwiSDK());
        kiwiPurchaseGooglePlay.initializeSDK(APP_BILLING_PUBLIC_KEY, getActivity());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Verify if comes from Google Purchase API
        if (!kiwiPurchaseGooglePlay.handleActivityResult(requestCode, resultCode, data)) {
            // Reached only when handleActivityResult returns false, meaning the purchase SDK did
            // not consume this result.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Releases the view bindings; the Unbinder throws if this runs twice for the same binding.
        mUnbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes of the purchase flow set up in onActivityCreated.
        kiwiPurchaseGooglePlay.disposePurchaseFlow();
    }

    @Override
    @NonNull
    public CompeteMVP.Presenter createPresenter(Activity activity) {
        return new CompetePresenter(this);
    }

    @OnClick(R.id.credit_card_button)
    void onCreditCardButtonClicked() {
        presenter.navigateToCredtCard(getActivity());
    }

    @OnClick(R.id.validate_cupom_button)
    void onValidateCupomButtonClicked() {
        presenter.navigateToGiftCard();
    }

    @OnClick(R.id.google_play_button)
    void onGooglePlayClick(View view) {
        // The presenter receives the activity, the SDK and this AsyncView. If the presenter calls
        // both methods, the button stays unclickable from setOnLoadingState until
        // setOnCompleteState, so a second purchase cannot be started while one is in progress.
        presenter.onGooglePlayClick(getActivity(), kiwiPurchaseGooglePlay, new AsyncView() {
            @Override
            public void setOnLoadingState() {
                googlePlayButton.setClickable(false);
            }

            @Override
            public void setOnCompleteState() {
                googlePlayButton.setClickable(true);
            }
        });
    }

    @OnClick(R.id.other_payment_option)
    void onOtherPaymentOptionClick() {
        showMorePaymentOptions();
    }

    @Override
    public void showBirthdaySelectDialog() {

        // newInstance stores this callback in a static field of BirthdaySelectDialog, replacing
        // any earlier one; the callback runs when the dialog's navigateToHomeScreen is called.
        birthdaySelectDialog = BirthdaySelectDialog.newInstance(new DialogCancelCallback() {
            @Override
            public void onClickCancelButton() {
                // Result code 1000 is set on the activity before the back press, so it is already
                // in place if that press finishes the activity.
                getActivity().setResult(1000);
                getActivity().onBackPressed();
            }
        });
        birthdaySelectDialog.show(getActivity().getSupportFragmentManager());
    }

    @Override
    public void showGiftCardDialog() {
        giftCardDialog = GiftCardDialog.newInstance();
        giftCardDialog.show(getActivity().getSupportFragmentManager());
    }

    @Override
    public void navigateToBillingSuccess() {
        startActivity(new Intent(getActivity(), BillingSuccessActivity.class));
    }

    @Override
    public void presentUknownErrorMessage() {
        // Snackbar needs a view to attach to, so once the view is destroyed the message is
        // silently dropped; the two methods below use the same guard.
        if (getView() != null) {
            Snackbar.make(getView(), getString(R.string.error_default), Snackbar.LENGTH_LONG).show();
        }
    }

    @Override
    public void presentInvalidSubscriptionMessage() {
        if (getView() != null) {
            Snackbar.make(getView(), getString(R.string.error_subscription_invalid), Snackbar.LENGTH_LONG).show();
        }
    }

    @Override
    public void presentSubscriptionErrorMessage() {
        if (getView() != null) {
            Snackbar.make(getView(), getString(R.string.error_subscription_error), Snackbar.LENGTH_LONG).show();
        }
    }

    private void hideMorePaymentOptions() {
        // The two layouts toggle so that exactly one of them is visible, and
        // showMorePaymentOptions below swaps them.
        otherPaymentLayout.setVisibility(View.VISIBLE);
        otherPaymentTypeLayout.setVisibility(View.GONE);
    }

    private void showMorePaymentOptions() {
        otherPaymentLayout.setVisibility(View.GONE);
        otherPaymentTypeLayout.setVisibility(View.VISIBLE);
    }
}
