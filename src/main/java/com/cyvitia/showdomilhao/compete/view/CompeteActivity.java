/*
 * Gives the base toolbar activity its layout and content container, then places CompeteFragment in
 * that container.
 */
package com.cyvitia.showdomilhao.compete.view;

import android.os.Bundle;

import com.cyvitia.showdomilhao.R;
import com.cyvitia.showdomilhao.core.base.view.BaseToolbarActivity;

/**
 * Hosts the payment choice (CompeteFragment), which opens the age check first.
 */
public class CompeteActivity extends BaseToolbarActivity {

    public CompeteActivity() {
        super(R.layout.base_toolbar_activity, R.id.base_content);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After re-creation the fragment manager restores the fragment, so adding it again would
        // stack a second copy.
        if (savedInstanceState == null) {
            putFragmentOnScreen(new CompeteFragment(), R.id.base_content);
        }
    }
}
