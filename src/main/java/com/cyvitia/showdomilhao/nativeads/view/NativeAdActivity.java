/*
 * Opens the full-screen native ad. createIntent packs the origin and the finish action as extras,
 * and onCreate applies the status bar options and then places a NativeAdFullScreenFragment built
 * from those extras in R.id.container.
 */
package com.cyvitia.showdomilhao.nativeads.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

import com.cyvitia.showdomilhao.R;
import com.cyvitia.showdomilhao.core.view.StatusBarOptions;
import com.cyvitia.showdomilhao.nativeads.model.DfpNativeAd;

public class NativeAdActivity extends AppCompatActivity {
    /**
     * The extra keys are private, so callers must build the intent through createIntent.
     */
    private static final String EXTRA_ORIGIN = "EXTRA_ORIGIN";
    private static final String EXTRA_FINISH_ACTION = "FINISH_ACTION";

    public static Intent createIntent(@NonNull Context context, @DfpNativeAd.NativeAdOrigin String origin, @DfpNativeAd.NativeAdFinishAction String finishAction) {
        Intent intent = new Intent(context, NativeAdActivity.class);
        intent.putExtra(EXTRA_ORIGIN, origin);
        intent.putExtra(EXTRA_FINISH_ACTION, finishAction);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nativead);
        new StatusBarOptions(getWindow()).setup();
        // On recreation the fragment manager restores the fragment that already exists, so adding
        // it again would stack a second ad fragment on top.
        if (savedInstanceState == null) {
            setNativeAdFullScreenFragment();
        }
    }

    private void setNativeAdFullScreenFragment() {
        // A missing extra arrives as null and is passed to the fragment unchanged.
        String origin = this.getIntent().getStringExtra(EXTRA_ORIGIN);
        String finishAction = this.getIntent().getStringExtra(EXTRA_FINISH_ACTION);
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction()
                .add(R.id.container, NativeAdFullScreenFragment.newInstance(origin, finishAction))
                .commit();
    }

}
