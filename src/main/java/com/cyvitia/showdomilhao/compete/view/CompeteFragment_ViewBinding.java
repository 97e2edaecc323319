/*
 * Connects CompeteFragment's three view fields and four click handlers to views looked up by id in
 * the source. The Google Play button is both a field and a click target, the two layouts are
 * fields only, and the credit-card, coupon and other-payment views only get listeners. Every view
 * given a listener is also kept here, so unbind can remove exactly those listeners and then clear
 * the fragment's fields. unbind must run at most once.
 */
package com.cyvitia.showdomilhao.compete.view;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cyvitia.showdomilhao.R;

import ru.katso.livebutton.LiveButton;

public class CompeteFragment_ViewBinding<T extends CompeteFragment> implements Unbinder {
    protected T target;

    private View googlePlayButtonView;
    private View creditCardButtonView;
    private View validateCupomButtonView;
    private View otherPaymentOptionView;

    public CompeteFragment_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // Only this handler takes the clicked view as its argument; the other three handlers take
        // none.
        view = finder.findRequiredView(source, R.id.google_play_button, "field 'googlePlayButton' and method 'onGooglePlayClick'");
        target.googlePlayButton = finder.castView(view, R.id.google_play_button, "field 'googlePlayButton'", LiveButton.class);
        googlePlayButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onGooglePlayClick(p0);
            }
        });
        // findRequiredViewAsType looks up and casts in one step, and is used for the fields that
        // have no click handler.
        target.otherPaymentTypeLayout = finder.findRequiredViewAsType(source, R.id.other_payment_type_layout, "field 'otherPaymentTypeLayout'", LinearLayout.class);
        target.otherPaymentLayout = finder.findRequiredViewAsType(source, R.id.other_payment_layout, "field 'otherPaymentLayout'", LinearLayout.class);
        // No field on the fragment holds this view, so the binding's own reference is the only way
        // unbind can reach it to remove the listener.
        view = finder.findRequiredView(source, R.id.credit_card_button, "method 'onCreditCardButtonClicked'");
        creditCardButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCreditCardButtonClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.validate_cupom_button, "method 'onValidateCupomButtonClicked'");
        validateCupomButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onValidateCupomButtonClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.other_payment_option, "method 'onOtherPaymentOptionClick'");
        otherPaymentOptionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOtherPaymentOptionClick();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is nulled at the end of unbind, so a second call throws here rather than touching
        // views that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.googlePlayButton = null;
        target.otherPaymentTypeLayout = null;
        target.otherPaymentLayout = null;

        googlePlayButtonView.setOnClickListener(null);
        googlePlayButtonView = null;
        creditCardButtonView.setOnClickListener(null);
        creditCardButtonView = null;
        validateCupomButtonView.setOnClickListener(null);
        validateCupomButtonView = null;
        otherPaymentOptionView.setOnClickListener(null);
        otherPaymentOptionView = null;

        this.target = null;
    }
}
