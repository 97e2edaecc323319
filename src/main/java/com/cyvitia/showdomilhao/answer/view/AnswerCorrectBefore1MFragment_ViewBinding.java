/*
 * Wires the yes button of the before-1M correct-answer layout to the fragment's
 * onContinueButtonClicked through a debouncing listener. unbind undoes this: it clears the
 * listener, drops the button and target references, and throws if called a second time.
 */
package com.cyvitia.showdomilhao.answer.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cyvitia.showdomilhao.R;

public class AnswerCorrectBefore1MFragment_ViewBinding<T extends AnswerCorrectBefore1MFragment> implements Unbinder {
    protected T target;

    private View confirmationYesButtonView;

    public AnswerCorrectBefore1MFragment_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is not in the layout; the description string names
        // the bound method for that error message.
        view = finder.findRequiredView(source, R.id.dialog_answer_confirmation_button_yes, "method 'onContinueButtonClicked'");
        confirmationYesButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onContinueButtonClicked();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        confirmationYesButtonView.setOnClickListener(null);
        confirmationYesButtonView = null;

        this.target = null;
    }
}
