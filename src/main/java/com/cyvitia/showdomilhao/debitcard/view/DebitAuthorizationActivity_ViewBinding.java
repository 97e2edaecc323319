/*
 * Finds debit_authorization_webview in source and stores it in the activity's webView field;
 * findRequiredViewAsType throws if the view is absent or is not a WebView.
 */
package com.cyvitia.showdomilhao.debitcard.view;

import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cyvitia.showdomilhao.R;

/**
 * Fills DebitAuthorizationActivity's web view from source. unbind undoes it.
 */
public class DebitAuthorizationActivity_ViewBinding<T extends DebitAuthorizationActivity> implements Unbinder {
  protected T target;

  public DebitAuthorizationActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.webView = finder.findRequiredViewAsType(source, R.id.debit_authorization_webview, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webView = null;

    this.target = null;
  }
}
