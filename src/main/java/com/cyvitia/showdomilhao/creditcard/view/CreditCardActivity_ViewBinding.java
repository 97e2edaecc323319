/*
 * Butterknife binding for CreditCardActivity. The constructor looks up the four EditText fields
 * and the LiveButton in the given source, writes them into the activity's fields, and adds a
 * debounced click listener that calls onConfirmClicked. unbind undoes this by clearing the fields
 * and the listener, and it may run only once.
 */
package com.cyvitia.showdomilhao.creditcard.view;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cyvitia.showdomilhao.R;

import ru.katso.livebutton.LiveButton;

/**
 * <p>
 * Atenção! Não mover/renomear esta classe (faz parte do fluxo do Butterknife).
 */
public class CreditCardActivity_ViewBinding<T extends CreditCardActivity>
        implements Unbinder {

    protected T target;

    private View confirmPaymentButtonView;

    public CreditCardActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        target.mCreditCardNumber = finder.findRequiredViewAsType(source, R.id.credit_card_number,
                "field 'mCreditCardNumber'", EditText.class);

        target.mCreditCardExpiration = finder.findRequiredViewAsType(source, R.id.credit_card_expiration,
                "field 'mCreditCardExpiration'", EditText.class);

        target.mCreditCardName = finder.findRequiredViewAsType(source, R.id.credit_card_name,
                "field 'mCreditCardName'", EditText.class);

        target.mCreditCardSecurity = finder.findRequiredViewAsType(source, R.id.credit_card_secure_code,
                "field 'mCreditCardSecurity'", EditText.class);

        // The button is looked up once and used for both the field and the click handler; the
        // description names both, so a failed lookup reports both uses.
        View view = finder.findRequiredView(source, R.id.confirm_payment_button,
                "field 'confirmPaymentButton' and method 'onConfirmClicked'");
        target.confirmPaymentButton = finder.castView(view, R.id.confirm_payment_button,
                "field 'confirmPaymentButton'", LiveButton.class);
        // Kept so that unbind can remove the listener after the activity's field has been cleared.
        confirmPaymentButtonView = view;
        // The debouncing listener drops rapid repeated clicks, on top of the clickable lock set by
        // setOnLoadingState.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onConfirmClicked();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind has already run, so a second call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.mCreditCardNumber = null;
        target.mCreditCardExpiration = null;
        target.mCreditCardName = null;
        target.mCreditCardSecurity = null;
        target.confirmPaymentButton = null;

        confirmPaymentButtonView.setOnClickListener(null);
        confirmPaymentButtonView = null;

        this.target = null;
    }
}
