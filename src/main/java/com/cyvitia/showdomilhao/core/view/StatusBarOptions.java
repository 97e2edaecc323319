/*
 * Makes a window draw its content behind a semi-transparent status bar and pushes an optional
 * toolbar down by the status bar height so the bar does not cover it. setup does nothing below API
 * 21; from 21 on it styles the window first and then adjusts the toolbar margin, reading the
 * height from the platform status_bar_height dimension. Each step catches its exceptions and logs
 * them, so a failure leaves the window or toolbar partly configured instead of crashing.
 */
package com.cyvitia.showdomilhao.core.view;

import android.annotation.TargetApi;
import android.content.res.Resources;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.cyvitia.showdomilhao.R;

public class StatusBarOptions {
    private static final String TAG = StatusBarOptions.class.getSimpleName();
    private final Window window;
    private final Toolbar toolbar;

    public StatusBarOptions(@NonNull Window window, @Nullable Toolbar toolbar) {
        this.window = window;
        this.toolbar = toolbar;
    }

    public StatusBarOptions(@NonNull Window window) {
        this.window = window;
        this.toolbar = null;
    }

    /**
     * Set up statusBar and toolbar, setting the status bar color and pushing the toolbar below the status bar.
     */
    public void setup() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setupStatusBar();
            setupToolbar();
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void setupStatusBar() {
        try {
            // LAYOUT_FULLSCREEN with LAYOUT_STABLE lays the content out under the status bar,
            // which is why the toolbar needs the extra top margin.
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            // setStatusBarColor has effect only when the translucent flag is cleared and the
            // window draws system bar backgrounds.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            window.setStatusBarColor(ContextCompat.getColor(window.getContext(), R.color.black_alpha_30));
        } catch (Exception ex) {
            Log.e(TAG, "Error setting up statusbar: " + ex);
        }
    }

    private void setupToolbar() {
        try {
            if (toolbar != null) {
                if (toolbar.getParent() != null) {
                    ViewGroup ctl = (ViewGroup) toolbar.getParent();
                    if (ctl != null) {
                        // Turned off so the parent does not clip the toolbar after the top margin
                        // shifts it down.
                        ctl.setClipChildren(false);
                    }
                }

                // CollapsingToolbarLayout.LayoutParams extends FrameLayout.LayoutParams, so it
                // must be tested first; in every branch only width and height are copied and the
                // other fields of the old params revert to defaults, while params of any other
                // type leave the toolbar unshifted.
                if (toolbar.getLayoutParams() instanceof android.support.design.widget.CollapsingToolbarLayout.LayoutParams) {
                    android.support.design.widget.CollapsingToolbarLayout.LayoutParams lp = (android.support.design.widget.CollapsingToolbarLayout.LayoutParams) toolbar.getLayoutParams();
                    android.support.design.widget.CollapsingToolbarLayout.LayoutParams params = new android.support.design.widget.CollapsingToolbarLayout.LayoutParams(lp.width, lp.height);
                    params.setMargins(0, getStatusBarHeightInPixels(), 0, 0);
                    toolbar.setLayoutParams(params);
                } else if (toolbar.getLayoutParams() instanceof FrameLayout.LayoutParams) {
                    FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) toolbar.getLayoutParams();
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(lp.width, lp.height);
                    params.setMargins(0, getStatusBarHeightInPixels(), 0, 0);
                    toolbar.setLayoutParams(params);
                } else if (toolbar.getLayoutParams() instanceof AppBarLayout.LayoutParams) {
                    AppBarLayout.LayoutParams lp = (AppBarLayout.LayoutParams) toolbar.getLayoutParams();
                    AppBarLayout.LayoutParams params = new AppBarLayout.LayoutParams(lp.width, lp.height);
                    params.setMargins(0, getStatusBarHeightInPixels(), 0, 0);
                    toolbar.setLayoutParams(params);
                }

                // The title color is applied even when none of the margin branches above matched.
                toolbar.setTitleTextColor(ContextCompat.getColor(toolbar.getContext(), R.color.white));
            }
        } catch (Exception ex) {
            Log.e(TAG, "Error setting up toolbar: " + ex);
        }
    }

    private int getStatusBarHeightInPixels() {
        int result = 0;
        try {
            if (window.getContext() != null) {
                Resources res = window.getContext().getResources();
                // The result stays 0 when the platform has no such dimension or the lookup fails,
                // which leaves the toolbar without an offset.
                int resourceId = res.getIdentifier("status_bar_height", "dimen", "android");
                if (resourceId > 0) {
                    result = res.getDimensionPixelSize(resourceId);
                }
            }
        } catch (Exception ex) {
            Log.e(TAG, "Error get statusbar height: " + ex);
        }
        return result;
    }
}
