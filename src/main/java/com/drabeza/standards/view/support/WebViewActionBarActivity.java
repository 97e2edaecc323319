/*
 * Shows a WebViewFragment for the URL passed in the launching intent. A back press first goes to
 * the fragment, so it can step through web history, and only otherwise to the activity. The
 * fragment is added and looked up under TAG_WEB_VIEW_FRAGMENT.
 */
package com.drabeza.standards.view.support;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.drabeza.standards.app.OnActivityBackPressedListener;
import com.drabeza.standards.support.R;

public class WebViewActionBarActivity extends SimpleActionBarActivity {

    /**
     * Required intent extra with the page to load, and onCreate throws when it is missing.
     */
    public static final String EXTRA_URL = "EXTRA_URL";
    public static final String EXTRA_OPEN_TARGET_BLANK_IN_BROWSER = "EXTRA_OPEN_TARGET_BLANK_IN_BROWSER";
    public static final String TAG_WEB_VIEW_FRAGMENT = "TAG_WEB_VIEW_FRAGMENT";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_webview);

        if (savedInstanceState == null) {
            String url = getIntent().getStringExtra(EXTRA_URL);
            // Defaults to false when the extra is absent.
            boolean openTargetBlankInBrowser = getIntent().getBooleanExtra(EXTRA_OPEN_TARGET_BLANK_IN_BROWSER, false);

            // Fails fast on first launch, but a recreated activity skips this check and relies on
            // the restored fragment.
            if (url == null) {
                throw new IllegalArgumentException("WebViewActionBarActivity requires an EXTRA_URL extra on the intent.");
            }

            Fragment webViewFragment = WebViewFragment.newInstance(url, openTargetBlankInBrowser);
            getSupportFragmentManager().beginTransaction().add(R.id.container, webViewFragment, TAG_WEB_VIEW_FRAGMENT).commit();
        }
    }

    @Override
    public void onBackPressed() {
        boolean consumed = false;
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(TAG_WEB_VIEW_FRAGMENT);
        // instanceof is false for a null lookup, so back then falls through to the default
        // handling.
        if (fragment instanceof OnActivityBackPressedListener) {
            OnActivityBackPressedListener backPressedListener = OnActivityBackPressedListener.class.cast(fragment);
            consumed = backPressedListener.onActivityBackPressed();
        }

        // The default back handling runs only when the fragment had no web history to go back in.
        if (!consumed) {
            super.onBackPressed();
        }
    }

}
