/*
 * Shows a web page in a WebView with a progress bar and JavaScript. New-window links can
 * optionally open in an external app, and fullscreen video is shown through a container view.
 * newInstance stores the settings as arguments, and onCreateView reads them, installs the clients,
 * and loads the URL or restores saved state. A custom WebViewClient or view-ready listener takes
 * effect only if it is set before the view is created. The inner chrome client drives progress,
 * new windows and fullscreen entry and exit, sharing the fullscreen view, its callback and the
 * saved orientation with the fragment.
 */
package com.drabeza.standards.view.support;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.drabeza.standards.app.OnActivityBackPressedListener;
import com.drabeza.standards.support.R;

public class WebViewFragment extends Fragment implements OnActivityBackPressedListener {

    public static final String ARGUMENT_URL = "ARGUMENT_URL";
    public static final String ARGUMENT_OPEN_TARGET_BLANK_IN_BROWSER = "ARGUMENT_OPEN_TARGET_BLANK_IN_BROWSER";
    public static final String ARGUMENT_FULLSCREEN_VIDEO_ONLY_LANDSCAPE = "ARGUMENT_FULLSCREEN_VIDEO_ONLY_LANDSCAPE";

    /**
     * Loaded when no URL was given, and also after a load error in the default client.
     */
    private static final String ABOUT_BLANK = "about:blank";

    private WebView mWebView;
    private ProgressBar mProgressBar;
    /**
     * Read only in onCreateView, so setting it later does not affect a WebView that already
     * exists.
     */
    private WebViewClient mCustomWebViewClient;
    private boolean mFullscreenVideoOnlyLandscape;

    /**
     * Non-null only while a fullscreen custom view is shown, and onHideCustomView relies on this
     * to skip hides that had no matching show.
     */
    private View mFullscreenView;
    private WebChromeClient.CustomViewCallback mFullscreenViewCallback;
    private ViewGroup mFullscreenContainerView;
    /**
     * Captured in onCreateView before any fullscreen change, then restored on exit when landscape
     * was forced.
     */
    private int mOriginalOrientation;

    // Listeners
    private ViewReadyListener mViewReadyListener;

    /**
     * Called from onViewCreated, so the WebView already exists when it fires.
     */
    public interface ViewReadyListener {

        void onViewReady();

    }

    @NonNull
    public static Fragment newInstance() {
        // With a null URL, the fragment loads about:blank.
        return newInstance(null, false);
    }

    @NonNull
    public static Fragment newInstance(@Nullable String urlOrNull, boolean openTargetBlankInBrowser) {
        return newInstance(urlOrNull, openTargetBlankInBrowser, false);
    }

    @NonNull
    public static Fragment newInstance(@Nullable String urlOrNull, boolean openTargetBlankInBrowser, boolean fullscreenVideoOnlyLandscape) {
        Fragment fragment = new WebViewFragment();

        Bundle arguments = new Bundle();
        arguments.putString(ARGUMENT_URL, urlOrNull);
        arguments.putBoolean(ARGUMENT_OPEN_TARGET_BLANK_IN_BROWSER, openTargetBlankInBrowser);
        arguments.putBoolean(ARGUMENT_FULLSCREEN_VIDEO_ONLY_LANDSCAPE, fullscreenVideoOnlyLandscape);

        fragment.setArguments(arguments);

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.standards_webview, container, false);

        //Binding the layout
        mWebView = view.findViewById(R.id.standards_faq_webview);
        mProgressBar = view.findViewById(R.id.standards_faq_progress);
        mFullscreenContainerView = view.findViewById(R.id.fullscreen_container);

        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Together with the wide viewport, this zooms a wide page out so its full width fits the
        // screen.
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets some insecure subresources load on secure pages, and the
            // setting exists only on Lollipop and later.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // A custom client fully replaces the default error handling below.
        if (mCustomWebViewClient != null) {
            mWebView.setWebViewClient(mCustomWebViewClient);
        } else {
            mWebView.setWebViewClient(new WebViewClient() {
                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    super.onReceivedError(view, errorCode, description, failingUrl);
                    // Replaces the failed page with a blank one and clears the back history.
                    view.loadUrl(ABOUT_BLANK);
                    view.clearHistory();
                }
            });
        }

        // Expects arguments set by newInstance, because a fragment built with the constructor
        // alone has none.
        Bundle arguments = getArguments();
        boolean shouldOpenTargetBlankInBrowser =  arguments.getBoolean(ARGUMENT_OPEN_TARGET_BLANK_IN_BROWSER);
        String url = arguments.getString(ARGUMENT_URL);
        mFullscreenVideoOnlyLandscape = arguments.getBoolean(ARGUMENT_FULLSCREEN_VIDEO_ONLY_LANDSCAPE);
        mOriginalOrientation = getActivity().getRequestedOrientation();

        if (shouldOpenTargetBlankInBrowser) {
            // New windows are routed to onCreateWindow(), which opens them in the browser
            mWebView.getSettings().setSupportMultipleWindows(true);
        }

        mWebView.setWebChromeClient(new CustomWebChromeClient());

        // Visible until setProgress() reaches the maximum
        mProgressBar.setVisibility(View.VISIBLE);

        // Loads fresh when there is no saved state or when restoreState returns null because
        // restoring failed.
        if (savedInstanceState == null || mWebView.restoreState(savedInstanceState) == null) {
            mWebView.loadUrl(url != null ? url : ABOUT_BLANK);
        }

        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // mWebView is null if the view was never created, so nothing is saved then.
        if (mWebView != null) {
            mWebView.saveState(outState);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The public WebView.onResume needs Honeycomb. Below it, the method is called through
        // reflection, and any failure is only printed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            mWebView.onResume();
        } else {
            try {
                Class.forName("android.webkit.WebView").getMethod("onResume", (Class[]) null).invoke(mWebView, (Object[]) null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onPause() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            mWebView.onPause();
        } else {
            try {
                Class.forName("android.webkit.WebView").getMethod("onPause", (Class[]) null).invoke(mWebView, (Object[]) null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // CookieManager is shared by every WebView in the app, so session cookies are removed
            // app-wide, not just for this page.
            CookieManager.getInstance().removeSessionCookies(null);
        } else {
            CookieManager.getInstance().removeSessionCookie();
        }
        // Dropped with the view, so a new listener must be set before the next view is created.
        mViewReadyListener = null;
        super.onDestroyView();
    }

    @Override
    public boolean onActivityBackPressed() {
        // The result tells the host whether the back press was used, and the host calls its own
        // back handling only on false.
        boolean canGoBack = mWebView.canGoBack();
        if (canGoBack) {
            mWebView.goBack();
        }
        return canGoBack;
    }

    // ---------------------------
    // Name private functions area
    // ---------------------------

    private void setProgress(int progress) {
        // With the default max of 100, a value of 100 hides the bar, and only onCreateView makes
        // it visible again.
        mProgressBar.setProgress(progress);
        if (progress == mProgressBar.getMax()) {
            mProgressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        // Fires here because onCreateView has already built and configured the WebView.
        if (mViewReadyListener != null) {
            mViewReadyListener.onViewReady();
        }
    }

    // ----------------------
    // Getters & Setters area
    // ----------------------

    public void setCustomWebViewClient(@NonNull WebViewClient webViewClient) {
        // Must be called before the view is created, because onCreateView reads it only once.
        mCustomWebViewClient = webViewClient;
    }

    public void setViewReadyListener(@NonNull ViewReadyListener viewReadyListener) {
        mViewReadyListener = viewReadyListener;
    }

    // --------------------------
    // Inner/Nested Classes(Area)
    // --------------------------

    private class CustomWebChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Forwards the page progress, which runs from 0 to 100, to the bar.
            setProgress(newProgress);
        }

        /**
         * Takes the URL of the touched link from the hit test and opens it with an ACTION_VIEW
         * intent. It returns false in every case, so the WebView never creates a new window
         * itself. A null extra, as when no link was touched, opens nothing, and a missing handler
         * app is only printed.
         */
        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            String extra = view.getHitTestResult().getExtra();
            if (extra == null) {
                return false;
            }
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(extra)));
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
            return false;
        }

        /**
         * Works only when the host is an AppCompatActivity. Otherwise nothing is stored, and a
         * later onHideCustomView does nothing either.
         */
        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            if (getActivity() instanceof AppCompatActivity) {
                AppCompatActivity appCompatActivity = (AppCompatActivity) getActivity();
                ActionBar actionBar = appCompatActivity.getSupportActionBar();

                if (actionBar != null) {
                    actionBar.hide();
                }

                // The force-not-fullscreen flag is cleared before fullscreen is set, and
                // onHideCustomView reverses both steps.
                appCompatActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                appCompatActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

                if (mFullscreenVideoOnlyLandscape) {
                    // Sensor landscape allows either landscape direction while the video is
                    // fullscreen.
                    appCompatActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                }

                // Set appropriately variables
                mFullscreenViewCallback = callback;
                mFullscreenView = view;

                //Set Visible the fullscreen and add to the container to be full screen
                mFullscreenContainerView.addView(view);
                mFullscreenContainerView.setVisibility(View.VISIBLE);
                mFullscreenContainerView.bringToFront();
            }
        }

        @Override
        public void onHideCustomView() {
            // A hide without a matching stored show is ignored.
            if (mFullscreenView != null) {
                if (getActivity() instanceof AppCompatActivity) {
                    AppCompatActivity appCompatActivity = (AppCompatActivity) getActivity();
                    ActionBar actionBar = appCompatActivity.getSupportActionBar();

                    if (actionBar != null) {
                        actionBar.show();
                    }

                    appCompatActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    appCompatActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

                    if (mFullscreenVideoOnlyLandscape) {
                        appCompatActivity.setRequestedOrientation(mOriginalOrientation);
                    }

                    mFullscreenView.setVisibility(View.GONE);

                    mFullscreenContainerView.removeView(mFullscreenView);
                    mFullscreenView = null;
                    mFullscreenContainerView.setVisibility(View.GONE);

                    // The WebView is told the custom view was dismissed only after it is removed
                    // and the container is hidden.
                    mFullscreenViewCallback.onCustomViewHidden();
                }
            }
        }

    }

}
