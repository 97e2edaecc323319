/*
 * Creates a new TermsWebViewActivity binding for each bind call, passing it the target activity,
 * the finder and the source.
 */
package com.cyvitia.showdomilhao.settings.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TermsWebViewActivity_ViewBinder implements ViewBinder<TermsWebViewActivity> {
  @Override public Unbinder bind(Finder finder, TermsWebViewActivity target, Object source) {
    return new TermsWebViewActivity_ViewBinding<>(target, finder, source);
  }
}
