/*
 * Hosts a FeedbackFragment in a full-size frame. When the user leaves by back or the up arrow, it
 * asks that fragment to send its feedback in the background, tagged with the exit reason. The
 * fragment is added in onCreate and found later under the same MParam.TAG_FEEDBACK tag, which
 * links the two steps.
 */
package com.drabeza.standards.view.support;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.MenuItem;
import android.widget.FrameLayout;

import com.drabeza.android.feedback_controller_android.fragments.FeedbackFragment;
import com.drabeza.standards.MParam;

public class FeedbackActionBarActivity extends SimpleActionBarActivity {

    /**
     * Only delegates to the base class hook, so it changes nothing.
     */
    @Override
    protected void afterCreateBeforeView(Bundle savedInstanceState) {
        super.afterCreateBeforeView(savedInstanceState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FrameLayout frame = new FrameLayout(this);
        // Giving the frame the android.R.id.content id makes it the container that the fragment
        // transaction below targets.
        frame.setId(android.R.id.content);
        setContentView(frame, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        // Added only on first creation, because after recreation the fragment manager restores the
        // tagged fragment and adding again would stack a second one.
        if (savedInstanceState == null) {
            Fragment newFragment = new FeedbackFragment();
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.add(android.R.id.content, newFragment, MParam.TAG_FEEDBACK.code()).commit();
        }
    }

    private void sendFeedbackInBackground(String extraInfo) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag(MParam.TAG_FEEDBACK.code());

        // The instanceof check also covers a null result when no fragment carries the tag.
        if (fragment instanceof FeedbackFragment) {
            FeedbackFragment feedbackFragment = (FeedbackFragment) fragment;

            // getSent keeps a feedback that was already sent from being sent twice.
            if (!feedbackFragment.getSent()) {
                feedbackFragment.sendFeedbackInBackgroundWithExtraInfo(extraInfo);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Feedback is sent before super, because super may finish the activity.
        sendFeedbackInBackground(FeedbackFragment.ExtraInfo.BACK_PRESSED.name());
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The base class then finishes the activity for this same item id.
            sendFeedbackInBackground(FeedbackFragment.ExtraInfo.UP_NAVIGATION.name());
        }
        return super.onOptionsItemSelected(item);
    }

}
