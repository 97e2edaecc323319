/*
 * ButterKnife hook that builds the AnswerCorrectFragment binding for a given finder and view
 * source and returns it as the Unbinder.
 */
package com.cyvitia.showdomilhao.answer.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AnswerCorrectFragment_ViewBinder implements ViewBinder<AnswerCorrectFragment> {
  @Override
  public Unbinder bind(Finder finder, AnswerCorrectFragment target, Object source) {

    return new AnswerCorrectFragment_ViewBinding<>(target, finder, source);
  }
}
