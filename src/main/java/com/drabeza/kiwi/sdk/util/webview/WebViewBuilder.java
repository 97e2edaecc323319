/*
 * Configures a caller-supplied WebView to show a URL carried in a push intent. Both public loaders
 * read the JSON extra through extractParametersFromIntent and take its "url" entry. They
 * URL-decode it as UTF-8, enable JavaScript on a transparent background and load it, and they log
 * and stop when the parameters or url are missing. The landing-page variant also registers a
 * JavascriptBridge as "Android" and uses PageFinishedClient, which calls
 * window.Android.processHTML with form field values after each load. The plain variant uses
 * UrlOverrideClient, which keeps link navigation inside the same WebView.
 */
package com.drabeza.kiwi.sdk.util.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.drabeza.kiwi.sdk.push.model.PushExtraKey;
import com.drabeza.kiwi.sdk.util.JsonUtils;
import com.drabeza.kiwi.sdk.util.log.KLog;
import com.drabeza.kiwi.sdk.util.proguard.Keep;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Map;

@Keep
public class WebViewBuilder {
    public static final String URL_PUSH_PARAMETER = "url";
    /**
     * Jackson type token, so the JSON extra is read as a flat map of string keys to string values.
     */
    private static final org.codehaus.jackson.type.TypeReference<Map<String, String>> parametersType =
            new org.codehaus.jackson.type.TypeReference<Map<String, String>>() {};

    /**
     * Returns the same WebView after configuring it, or null when the intent lacks parameters or a
     * url, or when UTF-8 decoding throws.
     */
    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public WebView loadLandingPageWebView(Context context, Intent intent,
                                          WebView webview, LoadingPageResultHandler lanLoadingPageResultHandler) {
        Map<String, String> parameters = extractParametersFromIntent(intent);
        if (parameters == null) {
            KLog.e(this, "KIWI_SDK", "Cant create a WebView without the parameters that " +
                    "should have come inside the intent (key={0})", PushExtraKey.JSON_EXTRA.getValue());
            return null;
        }
        String url = parameters.get(URL_PUSH_PARAMETER);
        if (url == null || url.isEmpty()) {
            KLog.e(this, "KIWI_SDK", "Cant create a WebView without url parameter that " +
                    "should have come inside the data_json (key={0})", URL_PUSH_PARAMETER);
            return null;
        }
        try {
            // The url arrives percent-encoded inside the JSON; for example "a%3Db+c" decodes to
            // "a=b c", since "+" becomes a space.
            String decodedUrl = URLDecoder.decode(url, "UTF-8");
            // Color 0 is fully transparent, so the page is drawn over whatever lies behind the
            // WebView.
            webview.setBackgroundColor(0);
            webview.getSettings().setJavaScriptEnabled(true);
            // Registered before loadUrl so that window.Android exists for the page being loaded
            // and for the script injected when it finishes.
            webview.addJavascriptInterface(new JavascriptBridge(lanLoadingPageResultHandler),
                    "Android");
            // PageFinishedClient also inherits UrlOverrideClient's in-view navigation.
            webview.setWebViewClient(new PageFinishedClient());
            webview.loadUrl(decodedUrl);
        } catch (UnsupportedEncodingException e) {
            // Decoding runs first, so on failure the view has not been touched; null reports the
            // failure to the caller.
            webview = null;
            KLog.e(this, "KIWI_SDK", "Exception occurred on WebView creation: {0}", e.getMessage());
        }
        return webview;
    }

    /**
     * Same parsing and decoding as loadLandingPageWebView, but without the JavaScript bridge and
     * with no return value; failures are only logged.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public void loadWebView(Context context, Intent intent, WebView webview) {
        Map<String, String> parameters = extractParametersFromIntent(intent);
        if (parameters == null) {
            KLog.e(this, "KIWI_SDK", "Cant create a WebView without the parameters that " +
                    "should have come inside the intent (key={0})", PushExtraKey.JSON_EXTRA.getValue());
            return;
        }
        String url = parameters.get(URL_PUSH_PARAMETER);
        if (url == null || url.isEmpty()) {
            KLog.e(this, "KIWI_SDK", "Cant create a WebView without url parameter that " +
                    "should have come inside the data_json (key={0})", URL_PUSH_PARAMETER);
            return;
        }
        try {
            String decodedUrl = URLDecoder.decode(url, "UTF-8");
            webview.setBackgroundColor(0);
            webview.getSettings().setJavaScriptEnabled(true);
            webview.setWebViewClient(new UrlOverrideClient());
            webview.loadUrl(decodedUrl);
        } catch (UnsupportedEncodingException uee) {
            KLog.e(this, "KIWI_SDK", "Exception occurred on WebView creation: {0}," + uee.getMessage(), uee);
        }
    }

    /**
     * Holds the result handler; an instance is exposed to page JavaScript under the name
     * "Android".
     */
    class JavascriptBridge {
        private final LoadingPageResultHandler handler;

        public JavascriptBridge(LoadingPageResultHandler handler) {
            this.handler = handler;
        }
    }

    // Once the landing page is loaded, hands its form values to the "Android" bridge
    class PageFinishedClient extends UrlOverrideClient {
        private PageFinishedClient() {
            super();
        }

        @Override
        public void onPageFinished(WebView webview, String url) {
            // Runs after every finished load, including redirects kept inside the view. It reads
            // seven element values by id and passes them in this order to processHTML, so the page
            // must contain all seven ids.
            webview.loadUrl("javascript:window.Android.processHTML(document.getElementById('id').value, document.getElementById('timeoutDate').value, document.getElementById('phone').value, document.getElementById('carrierId').value, document.getElementById('currency').value, document.getElementById('price').value, document.getElementById('applicationId').value);");
        }
    }

    class UrlOverrideClient extends WebViewClient {
        private UrlOverrideClient() {
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the url in the same view and returning true keeps link clicks and redirects
            // inside this WebView instead of handing them to another app.
            view.loadUrl(url);
            return true;
        }
    }

    /**
     * Returns the JSON extra parsed as a string map, or null when the extra is absent or empty;
     * malformed JSON yields whatever JsonUtils.readValue returns.
     */
    public Map<String, String> extractParametersFromIntent(Intent intent) {
        String dataJsonStringExtra = intent.getStringExtra(PushExtraKey.JSON_EXTRA.getValue());
        if (dataJsonStringExtra != null && !dataJsonStringExtra.isEmpty()) {
            return JsonUtils.readValue(dataJsonStringExtra, parametersType);
        }
        return null;
    }

}
