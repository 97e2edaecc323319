/*
 * Creates the SubscriptionCancelDialog binding; each bind call builds a new, independent binding,
 * which the caller unbinds when done.
 */
package com.cyvitia.showdomilhao.settings.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SubscriptionCancelDialog_ViewBinder implements ViewBinder<SubscriptionCancelDialog> {
  @Override public Unbinder bind(Finder finder, SubscriptionCancelDialog target, Object source) {
    return new SubscriptionCancelDialog_ViewBinding<>(target, finder, source);
  }
}
