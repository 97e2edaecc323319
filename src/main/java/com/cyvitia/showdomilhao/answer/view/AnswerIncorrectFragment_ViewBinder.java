/*
 * Gives ButterKnife's Finder-based binding an entry point for AnswerIncorrectFragment, handing all
 * work to a new AnswerIncorrectFragment_ViewBinding, whose constructor binds at once.
 */
package com.cyvitia.showdomilhao.answer.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AnswerIncorrectFragment_ViewBinder implements ViewBinder<AnswerIncorrectFragment> {
  @Override
  public Unbinder bind(Finder finder, AnswerIncorrectFragment target, Object source) {
    return new AnswerIncorrectFragment_ViewBinding<>(target, finder, source);
  }
}
