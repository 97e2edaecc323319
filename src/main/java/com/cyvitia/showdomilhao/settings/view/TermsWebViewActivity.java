/*
 * Shows the game's terms page in a WebView. onCreate inflates the layout, binds the WebView,
 * enables JavaScript and loads a URL taken from string resources. Once a page finishes loading, a
 * script is injected that fades in the page's modal overlay and its regulamento content block, so
 * the terms appear on top of the page.
 */
package com.cyvitia.showdomilhao.settings.view;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyvitia.showdomilhao.R;

public class TermsWebViewActivity extends AppCompatActivity {

    @BindView(R.id.terms_webview)
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_web_view);
        ButterKnife.bind(this);

        final String url = getString(R.string.url_show_do_milhao_about);

        WebSettings webSettings = webView.getSettings();
        // Enable Javascript
        webSettings.setJavaScriptEnabled(true);

        openTermsURL(url);
    }

    private void presentTerms() {
        String command1 = "javascript:(function () {  $('.modal-overlay, #modal').fadeIn(400);";
        String command2 = "$('#modal .content.regulamento').fadeIn(560);";
        // Wraps both statements in one immediately invoked function, giving a single expression
        // that a javascript: URL can run.
        String command = command1 + command2 + "})()";
        // Loading a javascript: URL runs the script in the current page instead of navigating
        // away.
        webView.loadUrl(command);
    }

    private void openTermsURL(String authorizationURL) {
        webView.loadUrl(authorizationURL);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                presentTerms();
            }
        });
    }
}
