/*
 * Credit card payment screen: it binds the four input fields and the confirm button, masks the
 * number and expiration fields, and passes the typed text to the presenter on confirm. The
 * presenter calls back into it to validate the fields, lock and unlock the button, show and
 * dismiss a progress dialog, present errors and open the billing success screen. The button lock
 * and the dialog are state that the two share, each turned on by one callback and off by another.
 */
package com.cyvitia.showdomilhao.creditcard.view;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyvitia.showdomilhao.R;
import com.cyvitia.showdomilhao.billingsuccess.view.BillingSuccessActivity;
import com.cyvitia.showdomilhao.creditcard.CreditCardMVP;
import com.cyvitia.showdomilhao.creditcard.formatter.MaskFormatter;
import com.cyvitia.showdomilhao.creditcard.presenter.CreditCardActivityPresenter;

import ru.katso.livebutton.LiveButton;

public class CreditCardActivity extends AppCompatActivity implements CreditCardMVP.View {

    @BindView(R.id.credit_card_number)
    EditText mCreditCardNumber;

    @BindView(R.id.credit_card_expiration)
    EditText mCreditCardExpiration;

    @BindView(R.id.credit_card_name)
    EditText mCreditCardName;

    @BindView(R.id.credit_card_secure_code)
    EditText mCreditCardSecurity;

    @BindView(R.id.confirm_payment_button)
    LiveButton confirmPaymentButton;

    ProgressDialog mProgressDialog;

    CreditCardMVP.Presenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.credit_card_activity);

        // Add back button on toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // setSupportActionBar just above makes the toolbar the action bar, so this shows its up
        // arrow.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Must run before insertFieldsMask and before any click, because both use the bound
        // fields, which are null until bound.
        ButterKnife.bind(this);
        // The patterns put spaces in the number and a slash in the expiration; the presenter later
        // removes whitespace from the number and splits the expiration on '/'.
        insertFieldsMask();
        createPresenter();
    }

    private void createPresenter() {
        this.presenter = new CreditCardActivityPresenter(this);
    }

    private void insertFieldsMask() {
        mCreditCardNumber.addTextChangedListener(MaskFormatter.insert("#### #### #### ####", mCreditCardNumber));
        mCreditCardExpiration.addTextChangedListener(MaskFormatter.insert("##/####", mCreditCardExpiration));
    }

    @OnClick(R.id.confirm_payment_button)
    void onConfirmClicked() {
        // Sends the text as typed, mask characters included; validation is done later through the
        // view callback, not here.
        presenter.didConfirmPaymentClicked(this,
                mCreditCardNumber.getText().toString(),
                mCreditCardName.getText().toString(),
                mCreditCardExpiration.getText().toString(),
                mCreditCardSecurity.getText().toString());
    }

    //////////////////////
    // View Delegates
    //////////////////////

    @Override
    public void setOnLoadingState() {
        // Blocks further taps while a payment is in progress; setOnCompleteState turns clicks back
        // on, either after failed validation or when the payment call answers.
        confirmPaymentButton.setClickable(false);
    }

    @Override
    public void setOnCompleteState() {
        confirmPaymentButton.setClickable(true);
    }

    @Override
    public boolean validadeInformations() {

        boolean isInformationValid = false;

        // Fields are checked in screen order: number, expiration, name, security code. Only the
        // first empty one gets a Snackbar, so with both number and name empty only the number
        // message shows. Only emptiness is checked here.
        if (mCreditCardNumber.getText().toString().isEmpty()) {

            Snackbar.make(mCreditCardNumber, R.string.number_required, Snackbar.LENGTH_LONG).show();

        } else if (mCreditCardExpiration.getText().toString().isEmpty()) {

            Snackbar.make(mCreditCardExpiration, R.string.expiration_required, Snackbar.LENGTH_LONG).show();

        } else if (mCreditCardName.getText().toString().isEmpty()) {

            Snackbar.make(mCreditCardName, R.string.name_required, Snackbar.LENGTH_LONG).show();

        } else if (mCreditCardSecurity.getText().toString().isEmpty()) {

            Snackbar.make(mCreditCardSecurity, R.string.secure_core_required, Snackbar.LENGTH_LONG).show();

        } else {
            isInformationValid = true;
        }

        return isInformationValid;
    }

    @Override
    public void presentUnknownError() {
        // The error Snackbars are anchored on the expiration field, which Snackbar uses to find a
        // parent layout.
        Snackbar.make(mCreditCardExpiration, getString(R.string.error_default), Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void presentNotAuthorizedError() {
        Snackbar.make(mCreditCardExpiration, getString(R.string.billing_not_authorized), Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showLoadingIndicator() {
        // Keeps the returned dialog so stopLoadingIndicator can dismiss it; the last argument
        // makes the dialog indeterminate.
        mProgressDialog = ProgressDialog.show(CreditCardActivity.this, getString(R.string.loading), getString(R.string.please_wait), true);

    }

    @Override
    public void stopLoadingIndicator() {
        // The field is null until showLoadingIndicator has run once, so the check avoids a
        // NullPointerException.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void navigateToBillingSuccess() {
        // This activity is not finished here, so it stays on the back stack beneath the success
        // screen.
        Intent intent = new Intent(this, BillingSuccessActivity.class);
        startActivity(intent);
    }
}
