/*
 * Finds the three home buttons in the source and gives each a debounced click listener that calls
 * the matching HomeFragment method. Each view is kept so that unbind can remove its listener and
 * drop the reference. The target is held until unbind, and a second unbind throws.
 */
package com.cyvitia.showdomilhao.home.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cyvitia.showdomilhao.R;

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  protected T target;

  private View noWantCompeteView;

  private View wantCompeteView;

  private View loginView;

  public HomeFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found; the string names the bound method for that
    // error message.
    view = finder.findRequiredView(source, R.id.dont_want_win_button, "method 'onNoWantCompeteButtonClicked'");
    noWantCompeteView = view;
    // DebouncingOnClickListener drops taps that arrive before the previous click has been handled,
    // so a quick double tap triggers the action once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onNoWantCompeteButtonClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.home_want_win_million, "method 'onWantCompeteButtonClicked'");
    wantCompeteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onWantCompeteButtonClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.home_button_login, "method 'onLoginButtonClick'");
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onLoginButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    // target is cleared last, so a null target marks the bindings as already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    noWantCompeteView.setOnClickListener(null);
    noWantCompeteView = null;

    wantCompeteView.setOnClickListener(null);
    wantCompeteView = null;

    loginView.setOnClickListener(null);
    loginView = null;

    this.target = null;
  }
}
