package com.cyvitia.showdomilhao.plate.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * <p>
 * Generated code from Butter Knife. Do not modify!
 */
public final class PlateDialogFragment_ViewBinder implements ViewBinder<PlateDialogFragment> {
    /**
     * Butter Knife calls this to bind the fragment; the returned Unbinder clears it.
     */
    @Override
    public Unbinder bind(Finder finder, PlateDialogFragment target, Object source) {
        return new PlateDialogFragment_ViewBinding<>(target, finder, source);
    }
}
