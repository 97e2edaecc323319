/*
 * Creates the binding for an AnswerConfirmationDialog by passing the finder, dialog and source
 * straight to AnswerConfirmationDialog_ViewBinding.
 */
package com.cyvitia.showdomilhao.answerconfirmation.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AnswerConfirmationDialog_ViewBinder implements ViewBinder<AnswerConfirmationDialog> {

    @Override
    public Unbinder bind(Finder finder, AnswerConfirmationDialog target, Object source) {
        return new AnswerConfirmationDialog_ViewBinding<>(target, finder, source);
    }
}
