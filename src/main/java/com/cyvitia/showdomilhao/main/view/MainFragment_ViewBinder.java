/*
 * Butter Knife entry point for MainFragment; bind creates a MainFragment_ViewBinding for the
 * target and returns it as the Unbinder.
 */
package com.cyvitia.showdomilhao.main.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MainFragment_ViewBinder implements ViewBinder<MainFragment> {
    @Override
    public Unbinder bind(Finder finder, MainFragment target, Object source) {
        return new MainFragment_ViewBinding<>(target, finder, source);
    }
}
