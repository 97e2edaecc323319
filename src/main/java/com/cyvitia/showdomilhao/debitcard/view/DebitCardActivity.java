/*
 * Collects a debit card's number, expiry, holder name and security code, and masks the number and
 * expiry as the user types. A presenter gets the four strings when the confirm button is tapped.
 * It calls back through the view contract to show or hide a blocking progress dialog, show
 * snackbar errors, or open the authorization warning screen with a URL.
 */
package com.cyvitia.showdomilhao.debitcard.view;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyvitia.showdomilhao.R;
import com.cyvitia.showdomilhao.creditcard.formatter.MaskFormatter;
import com.cyvitia.showdomilhao.debitcard.DebitCardMVP;
import com.cyvitia.showdomilhao.debitcard.presenter.DebitCardPresenter;

public class DebitCardActivity extends AppCompatActivity implements DebitCardMVP.View {

    DebitCardMVP.Presenter presenter;
    ProgressDialog progressDialog;

    @BindView(R.id.debit_card_number)
    AppCompatEditText debitCardNumbertEditText;
    @BindView(R.id.debit_card_name)
    AppCompatEditText debitCardNametEditText;
    @BindView(R.id.debit_card_expiration)
    AppCompatEditText debitCardExpirationDate;
    @BindView(R.id.debit_card_secure_code)
    AppCompatEditText debitCardSecurityCode;

    public static final String EXTRA_AUTHORIZATION_URL = "AUTHORIZATION_URL";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.debit_card_activity);
        // The edit text fields stay null until ButterKnife.bind runs a few steps below.
        presenter = new DebitCardPresenter(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The action bar exists only because the toolbar was installed just above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Binding must come before the mask listeners are attached, or the fields they use are
        // still null.
        ButterKnife.bind(this);

        // The pattern groups the number into four blocks of four, separated by spaces.
        debitCardNumbertEditText.addTextChangedListener(MaskFormatter.insert("#### #### #### ####", debitCardNumbertEditText));
        debitCardExpirationDate.addTextChangedListener(MaskFormatter.insert("##/####", debitCardExpirationDate));
    }

    @Override
    public void showProgressBar() {
        // Each call replaces the stored dialog, so hideProgressBar dismisses only the most recent
        // one.
        progressDialog = ProgressDialog.show(this, getString(R.string.loading), getString(R.string.please_wait), true);
    }

    @Override
    public void hideProgressBar() {
        // Guards against a hide that arrives before any show.
        if(progressDialog != null)
            progressDialog.dismiss();
    }

    @Override
    public void presentDefaultError() {
        // The number field only serves as the anchor view from which the snackbar finds its
        // parent.
        Snackbar.make(debitCardNumbertEditText, getString(R.string.error_default), Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void presentPaymentNotAuthorizedError() {
        Snackbar.make(debitCardNumbertEditText, getString(R.string.billing_not_authorized), Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void navigateToDebitAuthorizationWarning(String authorizationURL) {
        Intent debitAuthActivity = new Intent(this, DebitAuthorizationWarningActivity.class);
        // The receiving activity reads the URL back under this shared key.
        debitAuthActivity.putExtra(EXTRA_AUTHORIZATION_URL, authorizationURL);
        startActivity(debitAuthActivity);
    }

    @Override
    public void presentStringResourceMessage(int stringResourceId) {
        Snackbar.make(debitCardNumbertEditText, getString(stringResourceId), Snackbar.LENGTH_LONG).show();
    }

    @OnClick(R.id.confirm_debit_button)
    void onDebitButtonClicked(View view) {
        // The text is passed with its mask spaces and slash. The order is number, expiry, name,
        // code, not the order the fields are declared in.
        presenter.beginDebitCardFlow(
                debitCardNumbertEditText.getText().toString(),
                debitCardExpirationDate.getText().toString(),
                debitCardNametEditText.getText().toString(),
                debitCardSecurityCode.getText().toString()
        );
    }
}
