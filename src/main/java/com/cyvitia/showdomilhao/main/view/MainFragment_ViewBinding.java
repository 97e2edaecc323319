/*
 * Connects MainFragment's view fields to layout views, found through the Finder while the
 * constructor runs, and attaches a debounced click listener to the play button that calls
 * onWantPlayClicked. unbind reverses this by nulling each bound field, removing the listener and
 * dropping the target, so it can run only once.
 */
package com.cyvitia.showdomilhao.main.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cyvitia.showdomilhao.R;

import ru.katso.livebutton.LiveButton;

public class MainFragment_ViewBinding<T extends MainFragment> implements Unbinder {
  protected T target;

  /**
   * Kept apart from target.wantPlayButton so that unbind can still remove the click listener after
   * the target's fields are nulled.
   */
  private View wantPlayButtonView;

  public MainFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing or the view has a different type, so
    // removing one of these ids from the layout makes binding fail at construction.
    target.mainExhaustedMatchesLayout = finder.findRequiredViewAsType(source, R.id.main_exhausted_matches_layout, "field 'mainExhaustedMatchesLayout'", LinearLayout.class);
    target.mainReadyLayout = finder.findRequiredViewAsType(source, R.id.main_ready_layout, "field 'mainReadyLayout'", LinearLayout.class);
    // A single lookup serves both the field and the click handler, and the description names both
    // for the failure message.
    view = finder.findRequiredView(source, R.id.i_want_play_button, "field 'wantPlayButton' and method 'onWantPlayClicked'");
    target.wantPlayButton = finder.castView(view, R.id.i_want_play_button, "field 'wantPlayButton'", LiveButton.class);
    wantPlayButtonView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap does not call
    // onWantPlayClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWantPlayClicked();
      }
    });
    target.gamesRemainingPhrase = finder.findRequiredViewAsType(source, R.id.main_games_remaining_phrase, "field 'gamesRemainingPhrase'", TextView.class);
    target.userProText = finder.findRequiredViewAsType(source, R.id.main_user_pro_text, "field 'userProText'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mainExhaustedMatchesLayout = null;
    target.mainReadyLayout = null;
    target.wantPlayButton = null;
    target.gamesRemainingPhrase = null;
    target.userProText = null;

    // Clearing the listener releases the anonymous listener's reference to target.
    wantPlayButtonView.setOnClickListener(null);
    wantPlayButtonView = null;

    this.target = null;
  }
}
