/*
 * Connects LoginEmailActivity's annotated fields to layout views and sets up its click handlers,
 * then undoes both in unbind. The constructor looks up each view by id through the finder and
 * casts it to the field's type. For clickable views it keeps the view in a field and attaches a
 * DebouncingOnClickListener that calls the matching activity method. unbind nulls the activity's
 * view fields, detaches the four listeners and clears target. A second call to unbind throws
 * IllegalStateException.
 */
package com.cyvitia.showdomilhao.loginemail.view;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cyvitia.showdomilhao.R;
import com.cyvitia.showdomilhao.toolkit.widget.FontTextView;

import ru.katso.livebutton.LiveButton;

public class LoginEmailActivity_ViewBinding<T extends LoginEmailActivity> implements Unbinder {
  /**
   * Holds the activity until unbind; a null value marks the bindings as already cleared.
   */
  protected T target;

  /**
   * Each of these four view fields is kept only so unbind can detach the listener set on that
   * view.
   */
  private View view2131689893;

  private View view2131689894;

  private View view2131689895;

  private View view2131689896;

  public LoginEmailActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mEmailEditText = finder.findRequiredViewAsType(source, R.id.login_email_email_edittext, "field 'mEmailEditText'", EditText.class);
    target.mPasswordEditText = finder.findRequiredViewAsType(source, R.id.login_email_password_edittext, "field 'mPasswordEditText'", EditText.class);
    // One lookup serves both the field and the click handler; the view is then cast to
    // FontTextView for the field.
    view = finder.findRequiredView(source, R.id.login_email_show_password_btn, "field 'mShowPasswordTextView' and method 'onClickBtShowPassword'");
    target.mShowPasswordTextView = finder.castView(view, R.id.login_email_show_password_btn, "field 'mShowPasswordTextView'", FontTextView.class);
    view2131689893 = view;
    // ButterKnife's DebouncingOnClickListener drops clicks that arrive in rapid succession before
    // passing one on to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtShowPassword(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_email_sign_up_btn, "field 'signUpButton' and method 'onClickBtCreateAccount'");
    target.signUpButton = finder.castView(view, R.id.login_email_sign_up_btn, "field 'signUpButton'", LiveButton.class);
    view2131689894 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onClickBtCreateAccount takes no View, so the clicked view p0 is not passed on.
        target.onClickBtCreateAccount();
      }
    });
    view = finder.findRequiredView(source, R.id.login_email_sign_in_button, "field 'signInButton' and method 'onClickBtLoginWithEmail'");
    target.signInButton = finder.castView(view, R.id.login_email_sign_in_button, "field 'signInButton'", LiveButton.class);
    view2131689895 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtLoginWithEmail(p0);
      }
    });
    target.loginToolbar = finder.findRequiredViewAsType(source, R.id.toolbar_login_email, "field 'loginToolbar'", Toolbar.class);
    // The recover-password view has no field on the activity; only its listener is attached and
    // remembered.
    view = finder.findRequiredView(source, R.id.recover_password_button, "method 'onClickRecoverPassword'");
    view2131689896 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRecoverPassword();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a repeated unbind, which would otherwise dereference the views already set to
    // null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEmailEditText = null;
    target.mPasswordEditText = null;
    target.mShowPasswordTextView = null;
    target.signUpButton = null;
    target.signInButton = null;
    target.loginToolbar = null;

    // Removing each listener stops the views from calling back into the activity after unbind.
    view2131689893.setOnClickListener(null);
    view2131689893 = null;
    view2131689894.setOnClickListener(null);
    view2131689894 = null;
    view2131689895.setOnClickListener(null);
    view2131689895 = null;
    view2131689896.setOnClickListener(null);
    view2131689896 = null;

    this.target = null;
  }
}
