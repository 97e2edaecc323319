/*
 * Connects the warning screen's continue button to the activity. The constructor finds the
 * required view and attaches a click listener that calls onDebitWarningContinue, keeping the view
 * so unbind can detach that listener. Unbind works once; a second call throws because target has
 * already been cleared.
 */
package com.cyvitia.showdomilhao.debitcard.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cyvitia.showdomilhao.R;

public class DebitAuthorizationWarningActivity_ViewBinding<T extends DebitAuthorizationWarningActivity> implements Unbinder {
  protected T target;

  private View debitWarningContinueView;

  public DebitAuthorizationWarningActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.debit_warning_continue, "method 'onDebitWarningContinue'");
    debitWarningContinueView = view;
    // The debouncing listener ignores further clicks until the next frame, so a quick double tap
    // does not call the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0) {
        target.onDebitWarningContinue(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    debitWarningContinueView.setOnClickListener(null);
    debitWarningContinueView = null;

    this.target = null;
  }
}
