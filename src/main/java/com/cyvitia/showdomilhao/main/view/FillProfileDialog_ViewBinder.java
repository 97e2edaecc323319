/*
 * Butter Knife entry point that binds a FillProfileDialog by creating its
 * FillProfileDialog_ViewBinding and returning it as the Unbinder.
 */
package com.cyvitia.showdomilhao.main.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FillProfileDialog_ViewBinder implements ViewBinder<FillProfileDialog> {
    @Override
    public Unbinder bind(Finder finder, FillProfileDialog target, Object source) {
        return new FillProfileDialog_ViewBinding<>(target, finder, source);
    }
}
