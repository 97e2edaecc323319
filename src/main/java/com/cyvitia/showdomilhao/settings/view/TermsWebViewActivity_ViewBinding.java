/*
 * The constructor looks up terms_webview in source and stores it as a WebView in the target's
 * webView field; the quoted field name is used in the failure message when the view is missing or
 * of another type. unbind nulls that field and forgets the target, so a second call throws.
 */
package com.cyvitia.showdomilhao.settings.view;

import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cyvitia.showdomilhao.R;

/**
 * Fills TermsWebViewActivity's web view from source. unbind undoes it.
 */
public class TermsWebViewActivity_ViewBinding<T extends TermsWebViewActivity> implements Unbinder {
  protected T target;

  public TermsWebViewActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.webView = finder.findRequiredViewAsType(source, R.id.terms_webview, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webView = null;

    this.target = null;
  }
}
