/*
 * Connects the activity's annotated fields and handlers to its layout views. The constructor looks
 * up the four required views, casts them to their field types, and attaches a checked-change
 * listener to the switch and a click listener to the Continue button. The two listener-bearing
 * views are also kept here so that unbind can detach both listeners after nulling the activity's
 * fields. The target field doubles as the marker for whether the binding is still live.
 */
package com.cyvitia.showdomilhao.sounddisablemidgame.view;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cyvitia.showdomilhao.R;
import com.cyvitia.showdomilhao.toolkit.widget.FontTextView;

import ru.katso.livebutton.LiveButton;

public class SoundDisableMidGameActivity_ViewBinding<T extends SoundDisableMidGameActivity> implements Unbinder {
  protected T target;

  private View switchDisableSoundView;

  private View buttonContinueView;

  public SoundDisableMidGameActivity_ViewBinding(final T target, final Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted description when the id is missing or the view
    // has another type.
    target.prizeValueTextView = finder.findRequiredViewAsType(source, R.id.sound_disable_midgame_question_value, "field 'prizeValueTextView'", FontTextView.class);
    target.titleValueTextView = finder.findRequiredViewAsType(source, R.id.sound_disable_midgame_header, "field 'titleValueTextView'", FontTextView.class);
    View view;
    view = finder.findRequiredView(source, R.id.sound_disable_midgame_switch, "field 'switchDisableSound' and method 'switchSoundDisableSwitchedValue'");
    target.switchDisableSound = finder.castView(view, R.id.sound_disable_midgame_switch, "field 'switchDisableSound'", Switch.class);
    // Kept apart from the activity field so that unbind can still reach the view after nulling
    // target.switchDisableSound.
    switchDisableSoundView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // The CompoundButton passed in by Android is cast back to Switch to match the handler's
        // parameter.
        target.switchSoundDisableSwitchedValue(finder.<Switch>castParam(p0, "onCheckedChanged", 0, "switchSoundDisableSwitchedValue", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.sound_disable_midgame_continue_button, "field 'buttonContinue' and method 'continueButtonPressedDown'");
    target.buttonContinue = finder.castView(view, R.id.sound_disable_midgame_continue_button, "field 'buttonContinue'", LiveButton.class);
    buttonContinueView = view;
    // The debouncing listener ignores further clicks until its reset runs on the main thread, so
    // rapid taps reach continueButtonPressedDown once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.continueButtonPressedDown(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.prizeValueTextView = null;
    target.titleValueTextView = null;
    target.switchDisableSound = null;
    target.buttonContinue = null;

    ((CompoundButton) switchDisableSoundView).setOnCheckedChangeListener(null);
    switchDisableSoundView = null;

    buttonContinueView.setOnClickListener(null);
    buttonContinueView = null;

    // Clearing target last marks the binding as spent for the check at the top of unbind.
    this.target = null;
  }
}
