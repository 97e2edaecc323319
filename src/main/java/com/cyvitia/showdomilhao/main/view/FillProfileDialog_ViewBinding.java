/*
 * Connects the dialog's profile button to the target's onMyProfileClick through a debouncing
 * listener, and keeps the button so unbind can detach the listener and drop the references.
 */
package com.cyvitia.showdomilhao.main.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cyvitia.showdomilhao.R;

public class FillProfileDialog_ViewBinding<T extends FillProfileDialog> implements Unbinder {
  protected T target;

  private View myProfileButtonView;

  public FillProfileDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id; the string names the bound method in
    // that error.
    view = finder.findRequiredView(source, R.id.fill_profile_dialog_my_profile_button, "method 'onMyProfileClick'");
    myProfileButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyProfileClick();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind finds target null and throws instead of detaching twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    myProfileButtonView.setOnClickListener(null);
    myProfileButtonView = null;

    target = null;
  }
}
