/*
 * Fills TermsWebViewActivity's webView field from the terms_webview view and clears that field on
 * unbind. The one-argument constructor searches the activity window's decor view.
 */
package com.cyvitia.showdomilhao.presentation.settings.view;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvitia.showdomilhao.R;

public class TermsWebViewActivity_ViewBinding implements Unbinder {
  private TermsWebViewActivity target;

  public TermsWebViewActivity_ViewBinding(TermsWebViewActivity target) {
    // Delegates to the two-argument constructor with the decor view as the root of the search.
    this(target, target.getWindow().getDecorView());
  }

  public TermsWebViewActivity_ViewBinding(TermsWebViewActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the view is absent or is not a WebView.
    target.webView = Utils.findRequiredViewAsType(source, R.id.terms_webview, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    TermsWebViewActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
