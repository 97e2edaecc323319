/*
 * Loads the URL from the EXTRA_AUTHORIZATION_URL intent extra into a WebView with JavaScript on,
 * and reports each page start to the presenter. The two navigate methods are the exits: one opens
 * the billing success screen, the other shows a not-authorized toast, and both finish this
 * activity.
 */
package com.cyvitia.showdomilhao.debitcard.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.cyvitia.showdomilhao.R;
import com.cyvitia.showdomilhao.billingsuccess.view.BillingSuccessActivity;
import com.cyvitia.showdomilhao.debitcard.DebitAuthorizationMVP;
import com.cyvitia.showdomilhao.debitcard.presenter.DebitAuthorizationPresenter;

/**
 * Shows the bank's authorization page; the presenter reads the status from the callback URL
 * (sdm://debit?status=...) the page finally loads.
 */
public class DebitAuthorizationActivity extends AppCompatActivity implements DebitAuthorizationMVP.View {

    WebView webView;

    DebitAuthorizationMVP.Presenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.debit_authorization_activity);
        // Must come before any use of webView, which ButterKnife fills here from the layout.
        ButterKnife.bind(this);

        // Assigned before loadUrl, since the WebViewClient's callbacks call into it.
        presenter = new DebitAuthorizationPresenter(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                presenter.pageLoadStarted(url);
            }
        });
        webView.loadUrl(getIntent().getStringExtra(DebitCardActivity.EXTRA_AUTHORIZATION_URL));
    }

    @Override
    public void navigateToBillingSuccess() {
        startActivity(new Intent(this, BillingSuccessActivity.class));
        // Finishing drops this page from the back stack, so Back from the success screen skips it.
        finish();
    }

    @Override
    public void navigateToDebitError() {
        Toast.makeText(this, R.string.billing_not_authorized, Toast.LENGTH_LONG).show();
        finish();
    }
}
