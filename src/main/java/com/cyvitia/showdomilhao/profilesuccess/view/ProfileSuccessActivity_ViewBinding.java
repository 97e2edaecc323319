/*
 * Binds the play button's click to ProfileSuccessActivity.onClickBtPlay and keeps the button so
 * unbind can remove the listener. Unbind clears the target and throws if it is called a second
 * time.
 */
package com.cyvitia.showdomilhao.profilesuccess.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cyvitia.showdomilhao.R;

public class ProfileSuccessActivity_ViewBinding<T extends ProfileSuccessActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the play button found in the constructor, so unbind can clear its listener.
   */
  private View view2131689928;

  public ProfileSuccessActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.profile_success_play_button, "method 'onClickBtPlay'");
    view2131689928 = view;
    // Repeated clicks in quick succession are dropped, and the clicked view is passed to
    // onClickBtPlay.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtPlay(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The listener is removed before the reference is dropped, so later clicks no longer reach the
    // activity.
    view2131689928.setOnClickListener(null);
    view2131689928 = null;

    this.target = null;
  }
}
