/*
 * Takes one boolean extra on its starting intent; onCreate reads it, false when absent, and puts a
 * ProfileFragment built with it into base_content.
 */
package com.cyvitia.showdomilhao.profile.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.cyvitia.showdomilhao.R;
import com.cyvitia.showdomilhao.core.base.view.BaseToolbarActivity;

/**
 * Hosts the profile form outside the main screen's drawer.
 */
public class ProfileActivity extends BaseToolbarActivity {

    /**
     * The same key is written by createIntent and read in onCreate, so the two must stay equal.
     */
    private static final String EXTRA_IS_FROM_MENU = "EXTRA_IS_FROM_MENU";

    public ProfileActivity() {
        // The base class gets the layout and its content container id; onCreate later places the
        // fragment in that same container.
        super(R.layout.base_toolbar_activity, R.id.base_content);
    }

    public static Intent createIntent(@NonNull Context context, boolean isComingFromMenu) {
        Intent intent = new Intent(context, ProfileActivity.class);
        intent.putExtra(EXTRA_IS_FROM_MENU, isComingFromMenu);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        putFragmentOnScreen(ProfileFragment.newInstance(getIntent().getBooleanExtra(EXTRA_IS_FROM_MENU, false)), R.id.base_content);
    }
}
