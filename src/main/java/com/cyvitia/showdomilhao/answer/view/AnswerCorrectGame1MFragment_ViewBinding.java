/*
 * Binds the million-win correct-answer layout to AnswerCorrectGame1MFragment. It writes the answer
 * text view and the GIF view straight into the fragment's fields. Clicks on the one-million button
 * go through a debouncing listener to onOneMilionButtonClicked. unbind nulls those fields,
 * detaches the listener and drops the target, and a second call throws.
 */
package com.cyvitia.showdomilhao.answer.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cyvitia.showdomilhao.R;
import com.cyvitia.showdomilhao.toolkit.widget.FontTextView;

import pl.droidsonroids.gif.GifImageView;

public class AnswerCorrectGame1MFragment_ViewBinding<T extends AnswerCorrectGame1MFragment> implements Unbinder {
    protected T target;

    private View oneMilionButtonView;

    public AnswerCorrectGame1MFragment_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // findRequiredViewAsType also checks the view's class, so the layout element must be a
        // FontTextView or a subclass of it.
        target.rightAnswer = finder.findRequiredViewAsType(source, R.id.answer_value_correct, "field 'rightAnswer'", FontTextView.class);
        target.gifViewSilvinho = finder.findRequiredViewAsType(source, R.id.silvinho_comemoracao_gif, "field 'gifViewSilvinho'", GifImageView.class);
        view = finder.findRequiredView(source, R.id.one_milion_button, "method 'onOneMilionButtonClicked'");
        oneMilionButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOneMilionButtonClicked();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rightAnswer = null;
        target.gifViewSilvinho = null;

        oneMilionButtonView.setOnClickListener(null);
        oneMilionButtonView = null;

        this.target = null;
    }
}
