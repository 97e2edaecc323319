/*
 * Base activity that turns on the action bar's home-as-up button and its elevation. It makes the
 * up item, or a tap on the action bar title, finish the activity. Subclasses get
 * afterCreateBeforeView, which runs right after the platform onCreate and before any action bar
 * setup.
 */
package com.drabeza.standards.view.support;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.drabeza.standards.app.support.MAppCompatActivity;
import com.drabeza.standards.support.R;

public abstract class SimpleActionBarActivity extends MAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        afterCreateBeforeView(savedInstanceState);

        // Home Support
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);

            // Elevation
            float abElevation = getResources().getDimension(R.dimen.com_drabeza_standards_dimen_actionbar_elevation);
            actionBar.setElevation(abElevation);
        }

        // May be null, and in that case the title simply has no click handler.
        TextView actionBarTextView = getActionBarTextView();
        if (actionBarTextView != null) {
            actionBarTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    /**
     * Empty hook that subclasses may override.
     */
    protected void afterCreateBeforeView(Bundle savedInstanceState) { ; }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Finishes the activity but still returns super's result, so the item is not reported
            // as consumed here.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    // ---------------------------
    // Name private functions area
    // ---------------------------

    private TextView getActionBarTextView() {
        // getIdentifier returns 0 when the platform has no such id, so the search falls back to
        // the library's own R.id.action_bar_title.
        TextView title = null;
        int resId = Resources.getSystem().getIdentifier("action_bar_title", "id", "android");
        if (resId <= 0) {
            resId = R.id.action_bar_title;
        }
        if (resId > 0) {
            // Returns null when no view with that id is in the current hierarchy.
            title = findViewById(resId);
        }
        return title;
    }

}
