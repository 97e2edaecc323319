/*
 * Hosts the home fragment in one container and forwards resume and pause to the application-wide
 * event handler. The handler is fetched in onCreate, so it is set before the first onResume uses
 * it.
 */
package com.cyvitia.showdomilhao.home.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.cyvitia.showdomilhao.AppApplication;
import com.cyvitia.showdomilhao.R;
import com.cyvitia.showdomilhao.baseActivity.AppEventHandler;

public class HomeActivity extends AppCompatActivity {

    private AppEventHandler appEventHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.home_activity);

        this.appEventHandler = AppApplication.getInstance();
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The fragment is placed in onPostCreate, after onCreate has set the layout that holds the
        // container.
        this.putFragment();
    }

    private void putFragment() {
        // replace keeps a single HomeFragment in the container each time this runs, and
        // commitAllowingStateLoss lets the commit proceed even after state has been saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.activity_step_content, HomeFragment.newInstance()).commitAllowingStateLoss();
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.appEventHandler.handleOnResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        this.appEventHandler.handleOnPause();
    }
}
