/*
 * Looks up the number_of_remain_questions TextView in the source through Finder and stores it in
 * the target's remainQuestions, failing if the view is absent. unbind clears that field and drops
 * the target.
 */
package com.cyvitia.showdomilhao.answer.view;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cyvitia.showdomilhao.R;

public class AnswerCorrectFragment_ViewBinding<T extends AnswerCorrectFragment> implements Unbinder {
  protected T target;

  public AnswerCorrectFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.remainQuestions = finder.findRequiredViewAsType(source, R.id.number_of_remain_questions, "field 'remainQuestions'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.remainQuestions = null;

    this.target = null;
  }
}
