/*
 * Connects BirthdaySelectDialog's three view fields and two handlers to views found by id in the
 * source. The constructor looks up each required view, casts it and stores it on the target, then
 * adds a text watcher to the birthday field and a click listener to the button. It keeps its own
 * references to those two views so that unbind can detach exactly the listeners it added. unbind
 * must run at most once.
 */
package com.cyvitia.showdomilhao.compete.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cyvitia.showdomilhao.R;

import ru.katso.livebutton.LiveButton;

public class BirthdaySelectDialog_ViewBinding<T extends BirthdaySelectDialog> implements Unbinder {
    protected T target;

    private View birthdayEditTextView;
    private TextWatcher birthdayEditTextWatcher;
    private View createProfileButtonView;

    public BirthdaySelectDialog_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // The description text ends up in the exception thrown when no view with this id exists in
        // the source.
        view = finder.findRequiredView(source, R.id.popup_input_birthdate, "field 'birthdayEditText' and method 'onBirthdayEditTextChanged'");
        target.birthdayEditText = finder.castView(view, R.id.popup_input_birthdate, "field 'birthdayEditText'", EditText.class);
        birthdayEditTextView = view;
        // Only onTextChanged forwards to the dialog; the before and after callbacks do nothing.
        birthdayEditTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.onBirthdayEditTextChanged();
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
            }
        };
        ((TextView) view).addTextChangedListener(birthdayEditTextWatcher);
        view = finder.findRequiredView(source, R.id.popup_button_create_profile, "field 'createProfileButton' and method 'onCreateProfileButtonClick'");
        target.createProfileButton = finder.castView(view, R.id.popup_button_create_profile, "field 'createProfileButton'", LiveButton.class);
        createProfileButtonView = view;
        // DebouncingOnClickListener ignores further clicks until its reset, posted on the main
        // thread, has run, so a quick double tap calls onCreateProfileButtonClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCreateProfileButtonClick(p0);
            }
        });
        target.termsOfAgreementText = finder.findRequiredViewAsType(source, R.id.popup_termsOfAgreement, "field 'termsOfAgreementText'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target marks the bindings as already cleared, so a second unbind fails fast.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.birthdayEditText = null;
        target.createProfileButton = null;
        target.termsOfAgreementText = null;

        ((TextView) birthdayEditTextView).removeTextChangedListener(birthdayEditTextWatcher);
        birthdayEditTextWatcher = null;
        birthdayEditTextView = null;
        createProfileButtonView.setOnClickListener(null);
        createProfileButtonView = null;

        this.target = null;
    }
}
