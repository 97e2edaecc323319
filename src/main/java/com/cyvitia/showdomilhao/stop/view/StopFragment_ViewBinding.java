/*
 * The constructor finds number_of_remain_questions in source and stores it as a TextView in
 * target.remainQuestions. unbind nulls that field and forgets the target, so calling unbind twice
 * throws IllegalStateException.
 */
package com.cyvitia.showdomilhao.stop.view;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cyvitia.showdomilhao.R;

public class StopFragment_ViewBinding<T extends StopFragment> implements Unbinder {
  protected T target;

  public StopFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.remainQuestions = finder.findRequiredViewAsType(source, R.id.number_of_remain_questions, "field 'remainQuestions'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.remainQuestions = null;

    this.target = null;
  }
}
