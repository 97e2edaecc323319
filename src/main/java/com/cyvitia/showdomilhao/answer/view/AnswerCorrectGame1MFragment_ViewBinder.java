/*
 * ButterKnife hook that builds an AnswerCorrectGame1MFragment_ViewBinding for the given fragment
 * and view source and returns it as the Unbinder.
 */
package com.cyvitia.showdomilhao.answer.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AnswerCorrectGame1MFragment_ViewBinder implements ViewBinder<AnswerCorrectGame1MFragment> {
  @Override
  public Unbinder bind(Finder finder, AnswerCorrectGame1MFragment target, Object source) {

    return new AnswerCorrectGame1MFragment_ViewBinding<>(target, finder, source);
  }
}
