/*
 * Connects an AnswerConfirmationDialog to its layout: the constructor looks up each required view
 * by id, casts it and stores it in the dialog's fields, and attaches debounced click listeners on
 * the yes and no buttons that call the dialog's click handlers. unbind reverses this, clearing
 * every bound field and both listeners, and may be called only once.
 */
package com.cyvitia.showdomilhao.answerconfirmation.view;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cyvitia.showdomilhao.R;
import com.cyvitia.showdomilhao.toolkit.widget.ListenableDonutProgress;

import ru.katso.livebutton.LiveButton;

public class AnswerConfirmationDialog_ViewBinding<T extends AnswerConfirmationDialog> implements Unbinder {

    protected T target;

    /**
     * The button views are kept so unbind can remove their listeners after the dialog's fields are
     * cleared.
     */
    private View buttonYesView;

    private View buttonNoView;

    public AnswerConfirmationDialog_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        // findRequiredViewAsType fails with the quoted description if the id is missing from the
        // layout or the view has another type.
        target.progress = finder.findRequiredViewAsType(source, R.id.donut_progress_dialog, "field 'progress'", ListenableDonutProgress.class);
        target.questionAnswer = finder.findRequiredViewAsType(source, R.id.dialog_answer_confirmation_question_answer, "field 'questionAnswer'", TextView.class);
        target.questionNumber = finder.findRequiredViewAsType(source, R.id.answer_confirmation_question_number, "field 'questionNumber'", TextView.class);
        target.questionSpace = finder.findRequiredViewAsType(source, R.id.dialog_answer_confirmation_space, "field 'questionSpace'", TextView.class);
        View view;
        view = finder.findRequiredView(source, R.id.dialog_answer_confirmation_button_yes, "field 'buttonYes' and method 'onYesButtonClicked'");
        target.buttonYes = finder.castView(view, R.id.dialog_answer_confirmation_button_yes, "field 'buttonYes'", LiveButton.class);
        buttonYesView = view;
        // The debouncing listener ignores a rapid second tap, so a single tap reaches
        // onYesButtonClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onYesButtonClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.dialog_answer_confirmation_button_no, "field 'buttonNo' and method 'onNoButtonClicked'");
        target.buttonNo = finder.castView(view, R.id.dialog_answer_confirmation_button_no, "field 'buttonNo'", LiveButton.class);
        buttonNoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNoButtonClicked();
            }
        });
        target.btnYesProgressBar = finder.findRequiredViewAsType(source, R.id.btn_yes_progress_bar, "field 'btnYesProgressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A cleared target marks a second call; it throws instead of touching views that are
        // already gone.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.progress = null;
        target.questionAnswer = null;
        target.questionNumber = null;
        target.questionSpace = null;
        target.buttonYes = null;
        target.buttonNo = null;
        target.btnYesProgressBar = null;

        // Listeners are detached so the buttons no longer hold references to the dialog.
        buttonYesView.setOnClickListener(null);
        buttonYesView = null;
        buttonNoView.setOnClickListener(null);
        buttonNoView = null;

        this.target = null;
    }
}
