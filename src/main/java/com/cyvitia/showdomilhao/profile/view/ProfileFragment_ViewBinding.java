/*
 * Connects a ProfileFragment to its layout views. The constructor looks up each required view by
 * id in source and stores it in the target's fields. It attaches text watchers to four of those
 * inputs that pass the edited text to target callbacks, and a click listener to the continue
 * button. Each watched view and its watcher are kept in pairs so that unbind can detach those
 * exact listeners before clearing the target's fields. The constructor needs every id to be
 * present, and unbind may run only once.
 */
package com.cyvitia.showdomilhao.profile.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cyvitia.showdomilhao.R;

public class ProfileFragment_ViewBinding<T extends ProfileFragment> implements Unbinder {
  /**
   * Becomes null after unbind and serves as the flag that rejects a second unbind.
   */
  protected T target;

  /**
   * View and watcher are stored together because removeTextChangedListener needs the same watcher
   * instance that was added.
   */
  private View cpfView;
  private TextWatcher cpfTextWatcher;

  private View dddView;
  private TextWatcher dddTextWatcher;

  private View phoneView;
  private TextWatcher phoneTextWatcher;

  private View cepView;
  private TextWatcher cepTextWatcher;

  private View continueButtonView;

  public ProfileFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredView throws if the id is absent from source, and the description string names
    // the field and method in that error.
    View cpfView = finder.findRequiredView(source, R.id.input_cpf, "field 'mCpf' and method 'onCpfFocusChange'");
    target.mCpf = finder.castView(cpfView, R.id.input_cpf, "field 'mCpf'", EditText.class);
    this.cpfView = cpfView;
    // Only afterTextChanged does any work: it runs after each edit of the text, typed or set in
    // code, and passes the whole Editable to the target.
    cpfTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) { }
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
      @Override
      public void afterTextChanged(Editable s) {
        // Uses the final constructor parameter, so the watcher calls into the fragment bound here
        // until unbind removes it.
        target.onCpfFocusChange(s);
      }
    };
    ((TextView) cpfView).addTextChangedListener(cpfTextWatcher);

    target.mCountry = finder.findRequiredViewAsType(source, R.id.input_coutry, "field 'mCountry'", EditText.class);

    // Edits to the input_ddd view are sent to target.onEmailFocusChange, as the watcher below
    // shows.
    View dddView = finder.findRequiredView(source, R.id.input_ddd, "field 'mDDD' and method 'onEmailFocusChange'");
    target.mDDD = finder.castView(dddView, R.id.input_ddd, "field 'mDDD'", EditText.class);
    this.dddView = dddView;
    dddTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) { }
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
      @Override
      public void afterTextChanged(Editable s) {
        target.onEmailFocusChange(s);
      }
    };
    ((TextView) dddView).addTextChangedListener(dddTextWatcher);

    View phoneView = finder.findRequiredView(source, R.id.input_phone, "field 'phone' and method 'onPhoneFocusChange'");
    target.phone = finder.castView(phoneView, R.id.input_phone, "field 'phone'", EditText.class);
    this.phoneView = phoneView;
    phoneTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) { }
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
      @Override
      public void afterTextChanged(Editable s) {
        target.onPhoneFocusChange(s);
      }
    };
    ((TextView) phoneView).addTextChangedListener(phoneTextWatcher);

    target.mName = finder.findRequiredViewAsType(source, R.id.input_name, "field 'mName'", EditText.class);
    target.birthdate = finder.findRequiredViewAsType(source, R.id.input_birthdate, "field 'birthdate'", EditText.class);
    target.gender = finder.findRequiredViewAsType(source, R.id.input_gender, "field 'gender'", Spinner.class);

    View cepView = finder.findRequiredView(source, R.id.input_cep, "field 'mCep' and method 'onCepFocusChange'");
    target.mCep = finder.castView(cepView, R.id.input_cep, "field 'mCep'", EditText.class);
    this.cepView = cepView;
    cepTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) { }
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
      @Override
      public void afterTextChanged(Editable s) {
        target.onCepFocusChange(s);
      }
    };
    ((TextView) cepView).addTextChangedListener(cepTextWatcher);


    target.mAddress = finder.findRequiredViewAsType(source, R.id.input_address, "field 'mAddress'", EditText.class);
    target.mNumber = finder.findRequiredViewAsType(source, R.id.input_number, "field 'mNumber'", EditText.class);
    target.mExtra = finder.findRequiredViewAsType(source, R.id.input_extra, "field 'mExtra'", EditText.class);
    target.mNeighborhood = finder.findRequiredViewAsType(source, R.id.input_neighborhood, "field 'mNeighborhood'", EditText.class);
    target.mCity = finder.findRequiredViewAsType(source, R.id.input_city, "field 'mCity'", EditText.class);
    target.region = finder.findRequiredViewAsType(source, R.id.input_region, "field 'region'", Spinner.class);

    // The button has only a click binding and no target field, so only the binding keeps a
    // reference to it.
    View continueButtonView = finder.findRequiredView(source, R.id.profile_continue_button, "method 'onContinueButtonClicked'");
    this.continueButtonView = continueButtonView;
    // ButterKnife's DebouncingOnClickListener drops repeated clicks that arrive in quick
    // succession, so a double tap calls onContinueButtonClicked once.
    continueButtonView.setOnClickListener(new DebouncingOnClickListener() {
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

    // Clearing these fields releases the fragment's references to the views once the bindings are
    // removed.
    target.mCpf = null;
    target.mCountry = null;
    target.mDDD = null;
    target.phone = null;
    target.mName = null;
    target.birthdate = null;
    target.gender = null;
    target.mCep = null;
    target.mAddress = null;
    target.mNumber = null;
    target.mExtra = null;
    target.mNeighborhood = null;
    target.mCity = null;
    target.region = null;

    ((TextView)cpfView).removeTextChangedListener(cpfTextWatcher);
    // The stored watcher has just been detached from cpfView, and both references are then
    // dropped; the same detach-then-clear order repeats for every watched view.
    cpfTextWatcher = null;
    cpfView = null;
    ((TextView)dddView).removeTextChangedListener(dddTextWatcher);
    dddTextWatcher = null;
    dddView = null;
    ((TextView)phoneView).removeTextChangedListener(phoneTextWatcher);
    phoneTextWatcher = null;
    phoneView = null;
    ((TextView)cepView).removeTextChangedListener(cepTextWatcher);
    cepTextWatcher = null;
    cepView = null;
    continueButtonView.setOnClickListener(null);
    continueButtonView = null;

    // Set last, so the null check at the top rejects any later unbind call.
    this.target = null;
  }
}
