/*
 * Binds the three view fields and the continue-button click handler of AnswerIncorrectFragment,
 * and undoes both on unbind. The constructor finds each id in the source and fails if a view is
 * missing or has the wrong type. unbind clears the fields and the listener and may run only once.
 */
package com.cyvitia.showdomilhao.answer.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cyvitia.showdomilhao.R;

import ru.katso.livebutton.LiveButton;

public class AnswerIncorrectFragment_ViewBinding<T extends AnswerIncorrectFragment> implements Unbinder {
  protected T target;

  /**
   * Keeps the continue button so unbind can remove its listener even after the target's field has
   * been nulled.
   */
  private View view2131689637;

  public AnswerIncorrectFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.answerValueCorrect = finder.findRequiredViewAsType(source, R.id.answer_value_correct, "field 'answerValueCorrect'", TextView.class);
    target.answerValueIncorrect = finder.findRequiredViewAsType(source, R.id.answer_value_incorrect, "field 'answerValueIncorrect'", TextView.class);
    view = finder.findRequiredView(source, R.id.answer_continue_button, "field 'answerContinue' and method 'onContinueClicked'");
    target.answerContinue = finder.castView(view, R.id.answer_continue_button, "field 'answerContinue'", LiveButton.class);
    view2131689637 = view;
    // The debouncing listener drops clicks that arrive in quick succession and forwards the rest
    // to onContinueClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContinueClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already cleared, so a second unbind throws instead of
    // touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.answerValueCorrect = null;
    target.answerValueIncorrect = null;
    target.answerContinue = null;

    view2131689637.setOnClickListener(null);
    view2131689637 = null;

    this.target = null;
  }
}
