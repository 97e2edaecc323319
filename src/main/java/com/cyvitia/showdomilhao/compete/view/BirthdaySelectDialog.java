/*
 * Collects a birth date in a masked text field and restyles one button and the field's underline
 * to match the age category that BirthdaySelectPresenter works out from the date. The presenter is
 * built with this dialog, so text changes and button taps flow to it, and it calls back the View
 * methods here to restyle the dialog, dismiss it, open ProfileActivity or return home. The cancel
 * callback lives in a static field that newInstance overwrites, so every instance uses the
 * callback passed most recently. Views are bound in onCreateView and released in onDestroy, so the
 * restyling methods depend on a live view.
 */
package com.cyvitia.showdomilhao.compete.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import com.cyvitia.showdomilhao.R;
import com.cyvitia.showdomilhao.compete.BirthdaySelectMVP;
import com.cyvitia.showdomilhao.compete.DialogCancelCallback;
import com.cyvitia.showdomilhao.compete.presenter.BirthdaySelectPresenter;
import com.cyvitia.showdomilhao.core.base.view.BaseDialogFragment;
import com.cyvitia.showdomilhao.creditcard.formatter.MaskFormatter;
import com.cyvitia.showdomilhao.profile.view.ProfileActivity;

import ru.katso.livebutton.LiveButton;

public class BirthdaySelectDialog extends BaseDialogFragment<BirthdaySelectMVP.Presenter> implements BirthdaySelectMVP.View {

    @BindView(R.id.popup_input_birthdate)
    EditText birthdayEditText;

    @BindView(R.id.popup_button_create_profile)
    LiveButton createProfileButton;

    @BindView(R.id.popup_termsOfAgreement)
    TextView termsOfAgreementText;

    Unbinder unbinder;

    static DialogCancelCallback dialogCancelCallback;

    @Override
    public BirthdaySelectMVP.Presenter createPresenter(Activity activity) {
        return new BirthdaySelectPresenter(this);
    }

    public static BirthdaySelectDialog newInstance(DialogCancelCallback dialogCallback){
        dialogCancelCallback = dialogCallback;
        return new BirthdaySelectDialog();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.popup_birthday, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The mask watcher is registered after ButterKnife.bind has added the binding's watcher,
        // so on each edit the presenter's change callback is invoked before the mask watcher's
        // onTextChanged.
        birthdayEditText.addTextChangedListener(MaskFormatter.insert("##/##/####", birthdayEditText));
        return view;
    }

    @OnClick(R.id.popup_button_create_profile)
    void onCreateProfileButtonClick(View view) {
        presenter.onCreateProfileButtonClick();
    }

    @OnTextChanged(R.id.popup_input_birthdate)
    void onBirthdayEditTextChanged() {
        // Passes the field's entire current text on every change, including whatever characters
        // the mask formatter has put in; an empty field sends an empty string.
        presenter.onBirthdayEditTextChange(birthdayEditText.getText().toString());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbind nulls the three bound fields and detaches the listeners; a second call throws
        // IllegalStateException, so onDestroy must stay its only caller.
        unbinder.unbind();
    }

    @Override
    public void dismissOnCreateProfileButtonClick() {
        dismiss();
    }

    @Override
    public void navigateToProfileScreen() {
        // Closes the dialog and then launches ProfileActivity with a plain intent that carries no
        // extras.
        dismiss();
        final Intent intent = new Intent(getContext(), ProfileActivity.class);
        startActivity(intent);
    }

    @Override
    public void setDefaultState() {
        // Neutral state: terms hidden, button labelled cancel in blue-grey and still enabled,
        // field tinted black.
        termsOfAgreementText.setVisibility(View.GONE);
        createProfileButton.setText(getString(R.string.birthday_dialog_cancel));
        createProfileButton.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.blue_grey));
        createProfileButton.setShadowColor(ContextCompat.getColor(getContext(), R.color.blue_grey_shadow));
        createProfileButton.setEnabled(true);
        birthdayEditText.getBackground().setColorFilter(ContextCompat.getColor(getContext(), R.color.black), PorterDuff.Mode.SRC_ATOP);
    }

    public void configureViewForUnderAge() {
        // Under age: the terms text is shown and the field tinted red, yet the button stays
        // enabled with the create-profile label.
        termsOfAgreementText.setVisibility(View.VISIBLE);
        createProfileButton.setText(getString(R.string.birthday_dialog_create_profile));
        createProfileButton.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.twilight_blue));
        createProfileButton.setShadowColor(ContextCompat.getColor(getContext(), R.color.main_blue_button_shaddown));
        createProfileButton.setEnabled(true);
        birthdayEditText.getBackground().setColorFilter(ContextCompat.getColor(getContext(), R.color.background_red), PorterDuff.Mode.SRC_ATOP);
    }

    public void configureViewForInvalidAge(){
        termsOfAgreementText.setVisibility(View.GONE);
        createProfileButton.setText(getString(R.string.birthday_dialog_invalid_age));
        createProfileButton.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.profile_disabled_button));
        createProfileButton.setShadowColor(ContextCompat.getColor(getContext(), R.color.profile_disabled_button_shadow));
        // A disabled button delivers no clicks, so while the age is invalid taps never reach
        // onCreateProfileButtonClick.
        createProfileButton.setEnabled(false);
        birthdayEditText.getBackground().setColorFilter(ContextCompat.getColor(getContext(), R.color.background_red), PorterDuff.Mode.SRC_ATOP);
    }


    public void configureViewForMajor() {
        // Major: the same blue button as the under-age state but labelled continue, with terms
        // hidden and the field tinted black.
        termsOfAgreementText.setVisibility(View.GONE);
        createProfileButton.setText(getString(R.string.birthday_dialog_continue));
        createProfileButton.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.twilight_blue));
        createProfileButton.setShadowColor(ContextCompat.getColor(getContext(), R.color.main_blue_button_shaddown));
        createProfileButton.setEnabled(true);
        birthdayEditText.getBackground().setColorFilter(ContextCompat.getColor(getContext(), R.color.black), PorterDuff.Mode.SRC_ATOP);
    }

    @Override
    public void viewChangeForAge(BirthdaySelectMVP.AgeForPrize age) {
        // UnderAge and Major have their own styles; every other constant falls through to the
        // invalid-age style, and a null age throws NullPointerException at the switch.
        switch (age) {
            case UnderAge:
                configureViewForUnderAge();
                break;
            case Major:
                configureViewForMajor();
                break;
            default:
                configureViewForInvalidAge();
                break;
        }
    }

    @Override
    public void navigateToHomeScreen() {
        // Fires the statically held callback; with CompeteFragment's callback this sets result
        // code 1000 on the activity and calls onBackPressed.
        dialogCancelCallback.onClickCancelButton();
    }
}
