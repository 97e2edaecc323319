/*
 * ButterKnife hook that builds an AnswerCorrectBefore1MFragment_ViewBinding for the given fragment
 * and view source and returns it as the Unbinder.
 */
package com.cyvitia.showdomilhao.answer.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AnswerCorrectBefore1MFragment_ViewBinder implements ViewBinder<AnswerCorrectBefore1MFragment> {
  @Override
  public Unbinder bind(Finder finder, AnswerCorrectBefore1MFragment target, Object source) {

    return new AnswerCorrectBefore1MFragment_ViewBinding<>(target, finder, source);
  }
}
