/*
 * Binds two MainActivity fields to views found in a source through a Finder, and clears them on
 * unbind. Each lookup is required, so a missing id fails at bind time with the field named in the
 * message. unbind may run only once: a second call throws because target has been cleared.
 */
package com.cyvitia.showdomilhao.main.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cyvitia.showdomilhao.R;
import com.cyvitia.showdomilhao.toolkit.widget.FontTextView;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  public MainActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mDefaultActionBarLayout = finder.findRequiredView(source, R.id.default_actionbar, "field 'mDefaultActionBarLayout'");
    target.mTitle = finder.findRequiredViewAsType(source, R.id.actionbar_title, "field 'mTitle'", FontTextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mDefaultActionBarLayout = null;
    target.mTitle = null;

    this.target = null;
  }
}
