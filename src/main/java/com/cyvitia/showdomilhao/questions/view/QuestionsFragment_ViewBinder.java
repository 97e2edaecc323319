/*
 * Gives ButterKnife a binder that creates a QuestionsFragment_ViewBinding for the target fragment
 * from the given finder and source.
 */
package com.cyvitia.showdomilhao.questions.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class QuestionsFragment_ViewBinder implements ViewBinder<QuestionsFragment> {
  @Override
  public Unbinder bind(Finder finder, QuestionsFragment target, Object source) {
    return new QuestionsFragment_ViewBinding<>(target, finder, source);
  }
}
