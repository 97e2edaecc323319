/*
 * Binds the debit card screen. Four required AppCompatEditText views are assigned to the
 * activity's number, name, expiration and security code fields, and the confirm button gets a
 * debouncing listener that calls onDebitButtonClicked. Unbind nulls those fields, removes the
 * listener and then clears target, so a second unbind throws IllegalStateException.
 */
package com.cyvitia.showdomilhao.debitcard.view;

import android.support.v7.widget.AppCompatEditText;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cyvitia.showdomilhao.R;

public class DebitCardActivity_ViewBinding<T extends DebitCardActivity> implements Unbinder {
  protected T target;

  private View confirmDebitButton;

  public DebitCardActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with a message naming the field if the id is missing from the
    // layout or the view is not the expected type, so a layout mismatch shows up at bind time.
    target.debitCardNumbertEditText = finder.findRequiredViewAsType(source, R.id.debit_card_number, "field 'debitCardNumbertEditText'", AppCompatEditText.class);
    target.debitCardNametEditText = finder.findRequiredViewAsType(source, R.id.debit_card_name, "field 'debitCardNametEditText'", AppCompatEditText.class);
    target.debitCardExpirationDate = finder.findRequiredViewAsType(source, R.id.debit_card_expiration, "field 'debitCardExpirationDate'", AppCompatEditText.class);
    target.debitCardSecurityCode = finder.findRequiredViewAsType(source, R.id.debit_card_secure_code, "field 'debitCardSecurityCode'", AppCompatEditText.class);
    view = finder.findRequiredView(source, R.id.confirm_debit_button, "method 'onDebitButtonClicked'");
    confirmDebitButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0) {
        target.onDebitButtonClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The activity's view fields are nulled so it holds none of these views once unbound.
    target.debitCardNumbertEditText = null;
    target.debitCardNametEditText = null;
    target.debitCardExpirationDate = null;
    target.debitCardSecurityCode = null;

    confirmDebitButton.setOnClickListener(null);
    confirmDebitButton = null;

    this.target = null;
  }
}
