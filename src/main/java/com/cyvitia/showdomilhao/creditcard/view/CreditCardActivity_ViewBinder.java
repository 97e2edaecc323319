package com.cyvitia.showdomilhao.creditcard.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * <p>
 * Atenção! Não mover/renomear esta classe (faz parte do fluxo do Butterknife).
 */
public final class CreditCardActivity_ViewBinder implements ViewBinder<CreditCardActivity> {
    @Override
    public Unbinder bind(Finder finder, CreditCardActivity target, Object source) {
        // Builds the binding that fills the activity's annotated fields and wires its click
        // handler from the given source.
        return new CreditCardActivity_ViewBinding<>(target, finder, source);
    }
}
