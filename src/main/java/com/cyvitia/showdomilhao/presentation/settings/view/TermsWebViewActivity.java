/*
 * Shows the terms page in a WebView. onCreate binds the view, enables JavaScript and loads the URL
 * from the url_show_do_milhao_about string resource. When a page finishes loading, an injected
 * script fades in the page's modal and its regulamento content.
 */
package com.cyvitia.showdomilhao.presentation.settings.view;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyvitia.showdomilhao.R;

public class TermsWebViewActivity extends AppCompatActivity {

    @BindView(R.id.terms_webview)
    WebView webView;

    private void loadPage(String url) {
        webView.loadUrl(url);

        // The client is attached right after loadUrl; onPageFinished fires for each completed
        // load, so showModal runs after every page load in this view, not just the first.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // Waits for the finished load because the injected script works on elements and a
                // $ function that exist only once the page is loaded.
                showModal();
            }
        });
    }

    // Fades in the page's terms modal once it has loaded.
    private void showModal() {
        // The overlay fades in over 400 ms and the regulamento content over 560 ms, so the content
        // finishes appearing after the overlay.
        webView.loadUrl("javascript:(function () {  " +
                "$('.modal-overlay, #modal').fadeIn(400);" +
                "$('#modal .content.regulamento').fadeIn(560);" +
                "})()");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_terms_web_view);

        // Binding fills webView, so it must come before any use of the field.
        ButterKnife.bind(this);

        String termsUrl = getString(R.string.url_show_do_milhao_about);
        // Enabled before loadPage because showModal works by loading a javascript: URL.
        webView.getSettings().setJavaScriptEnabled(true);

        loadPage(termsUrl);

    }
}
