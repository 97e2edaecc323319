/*
 * Wires the subscription-cancel dialog's two buttons to its onNoButtonClick and onYesButtonClick
 * handlers through debounced click listeners, without setting any dialog fields. The button views
 * are kept only so that unbind can detach the listeners. Unbind may run once; a second call
 * throws.
 */
package com.cyvitia.showdomilhao.settings.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cyvitia.showdomilhao.R;

public class SubscriptionCancelDialog_ViewBinding<T extends SubscriptionCancelDialog> implements Unbinder {
    protected T target;

    private View noButtonView;
    private View yesButtonView;

    public SubscriptionCancelDialog_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // Fails if the dialog's layout lacks this id, so the layout must define both button ids.
        view = finder.findRequiredView(source, R.id.subscription_cancel_no, "method 'onNoButtonClick'");
        noButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNoButtonClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.subscription_cancel_yes, "method 'onYesButtonClick'");
        yesButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onYesButtonClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        noButtonView.setOnClickListener(null);
        noButtonView = null;
        yesButtonView.setOnClickListener(null);
        yesButtonView = null;

        // Cleared last so that a repeat unbind hits the check above instead of dereferencing views
        // that are already null.
        this.target = null;
    }
}
