/*
 * Shows, checks and submits the user's profile form. Butter Knife binds the fields in
 * onCreateView, and onViewCreated adds input masks, a birthdate age check and the gender and state
 * spinners. The presenter starts a profile request as soon as it is created, and its callbacks
 * fill the form from a stored profile or a zip-code lookup, reveal the address fields, and show
 * loading, errors and success. Edits to four fields and the continue button are forwarded to the
 * presenter. validateFields checks the fields in a fixed order and stops at the first failure, and
 * createProfileRequestFromFields builds the update request from the field values.
 */
package com.cyvitia.showdomilhao.profile.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import com.comscore.utils.Utils;
import com.drabeza.kiwi.sdk.api.model.auth.sbt.SbtUpdateProfileRequest;
import com.drabeza.kiwi.sdk.auth.sbt.model.SbtAddressInfo;
import com.drabeza.kiwi.sdk.auth.sbt.model.SbtBirthDate;
import com.drabeza.kiwi.sdk.auth.sbt.model.SbtGender;
import com.drabeza.kiwi.sdk.auth.sbt.model.SbtProfile;
import com.cyvitia.showdomilhao.R;
import com.cyvitia.showdomilhao.Util.DateUtils;
import com.cyvitia.showdomilhao.Util.Keyboard;
import com.cyvitia.showdomilhao.core.base.view.BaseFragment;
import com.cyvitia.showdomilhao.core.util.SDMDateUtils;
import com.cyvitia.showdomilhao.creditcard.formatter.MaskFormatter;
import com.cyvitia.showdomilhao.profile.ProfileMVP;
import com.cyvitia.showdomilhao.profile.presenter.ProfileFragmentPresenter;
import com.cyvitia.showdomilhao.profile.response.CepResponse;
import com.cyvitia.showdomilhao.profilesuccess.view.ProfileSuccessActivity;

import java.math.BigInteger;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ProfileFragment extends BaseFragment<ProfileMVP.Presenter> implements ProfileMVP.View {


    /**
     * Exact digit count that validateFields requires in the DDD field.
     */
    private static final int DDD_LENGHT_CHARACTER = 2;
    /**
     * Inclusive bounds on the phone field's length: 8 or 9 characters pass, and 7 or 10 fail.
     */
    private static final int MAX_LENGHT_PHONE = 9;
    private static final int MIN_LENGHT_PHONE = 8;
    Unbinder mUnBinder;
    private ProgressDialog mProgressDialog;

    public final static String ARGUMENT_IS_FROM_MENU = "IS_FROM_MENU";
    private static final String GENDER_MALE = "Masculino";
    /**
     * Spinner positions for each gender in genders_array, used when filling the form from a stored
     * profile.
     */
    private static final int GENDER_MALE_INDEX = 1;
    private static final int GENDER_FEMALE_INDEX = 2;
    /**
     * Length of a complete masked date such as "15/03/1990", and the point at which the birthdate
     * watcher starts checking.
     */
    private static final int MAX_LENGHT_BIRTHDAY = 10;

    @BindView(R.id.input_name)
    EditText mName;

    @BindView(R.id.input_gender)
    Spinner gender;

    @BindView(R.id.input_cpf)
    EditText mCpf;

    @BindView(R.id.input_ddd)
    EditText mDDD;

    @BindView(R.id.input_phone)
    EditText phone;

    @BindView(R.id.input_birthdate)
    EditText birthdate;

    @BindView(R.id.input_cep)
    EditText mCep;

    @BindView(R.id.input_address)
    EditText mAddress;

    @BindView(R.id.input_number)
    EditText mNumber;

    @BindView(R.id.input_extra)
    EditText mExtra;

    @BindView(R.id.input_neighborhood)
    EditText mNeighborhood;

    @BindView(R.id.input_city)
    EditText mCity;

    @BindView(R.id.input_region)
    Spinner region;

    @BindView(R.id.input_coutry)
    EditText mCountry;

    /**
     * The flag is passed in the fragment's arguments so it survives the fragment being re-created.
     */
    public static Fragment newInstance(boolean isComingFromMenu) {
        final Fragment profileFragment = new ProfileFragment();
        final Bundle args = new Bundle();
        args.putBoolean(ARGUMENT_IS_FROM_MENU, isComingFromMenu);
        profileFragment.setArguments(args);
        return profileFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_profile, container, false);
        // The returned Unbinder is kept so onDestroyView can release the bound views.
        mUnBinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The mask watchers are registered before the age watcher, so the age watcher on birthdate
        // is called after the birthdate mask watcher.
        createMasks();

        createValidateOfLegalAge();

        setGenderSpinnerAdapter();

        setRegionSpinnerAdapter();
    }

    private void createValidateOfLegalAge() {
        birthdate.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shorter text is a partial date, so no message is shown while the user is still
                // typing.
                if (s.length() >= MAX_LENGHT_BIRTHDAY) {
                    try {

                        if (!DateUtils.checkOfLegalAgeByDate(birthdate.getText().toString())) {
                            showSnackbarMessage(birthdate, getString(R.string.message_profile_of_legal_age));
                        }

                    } catch (ParseException e) {
                        // A full-length string that DateUtils cannot parse shows an invalid-date
                        // message instead of the age message.
                        showSnackbarMessage(birthdate, getString(R.string.message_profile_valid_date));
                    }
                }

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The bound view fields must not be used after this point.
        mUnBinder.unbind();
    }

    void createMasks() {
        // Each field gets a MaskFormatter watcher built from its pattern and the field it edits.
        mCpf.addTextChangedListener(MaskFormatter.insert("###.###.###/##", mCpf));
        mCep.addTextChangedListener(MaskFormatter.insert("#####-###", mCep));
        birthdate.addTextChangedListener(MaskFormatter.insert("##/##/####", birthdate));
        mNumber.addTextChangedListener(MaskFormatter.insert("####-#####", mNumber));
    }

    @Override
    public ProfileMVP.Presenter createPresenter(Activity activity) {
        final ProfileFragmentPresenter presenter = new ProfileFragmentPresenter(this);
        // The profile request starts before the presenter is returned, so it begins as soon as the
        // fragment is given its presenter.
        presenter.requestUserProfile();
        return presenter;
    }

    /**
     * Each of these four handlers passes the edited text and the source view id to
     * presenter.populateField after every change.
     */
    @OnTextChanged(value = R.id.input_cpf, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onCpfFocusChange(Editable editText) {
        presenter.populateField(R.id.input_cpf, editText);
    }

    @OnTextChanged(value = R.id.input_phone, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onPhoneFocusChange(Editable editText) {
        presenter.populateField(R.id.input_phone, editText);
    }

    @OnTextChanged(value = R.id.input_cep, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onCepFocusChange(Editable editText) {
        presenter.populateField(R.id.input_cep, editText);
    }

    @OnTextChanged(value = R.id.input_ddd, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onEmailFocusChange(Editable editText) {
        presenter.populateField(R.id.input_ddd, editText);
    }

    @Override
    public void populateCep(CepResponse cep) {

        // A null lookup result leaves every field unchanged.
        if (cep != null) {

            // Address and neighborhood keep any text already entered when the lookup has none,
            // while city and state are always overwritten.
            if (!Utils.isEmpty(cep.getAddress()))
                mAddress.setText(cep.getAddress());

            if (!Utils.isEmpty(cep.getNeighborhood()))
                mNeighborhood.setText(cep.getNeighborhood());

            mCity.setText(cep.getCity());

            region.setSelection(indexForRegionUF(cep.getUf()));
        }
    }

    @Override
    public int indexForRegionUF(String uf) {
        // Matching ignores case, so "sp" and "SP" select the same entry in the ufs array.
        String[] regions = getResources().getStringArray(R.array.ufs);
        for (int i = 0; i < regions.length; i++) {
            if (regions[i].equalsIgnoreCase(uf)) {
                return i;
            }
        }

        // A state that is not in the list selects position 1 rather than failing.
        return 1;
    }

    @Override
    public boolean countryFieldIsVisible() {
        // The result depends on the state spinner's visibility: VISIBLE gives true, and both GONE
        // and INVISIBLE give false.
        switch (region.getVisibility()) {
            case View.VISIBLE:
                return true;
            case View.GONE:
                return false;
            default:
                return false;
        }
    }

    @Override
    public void makeFieldsVisible() {
        // The country field is not changed here.
        mAddress.setVisibility(View.VISIBLE);
        mNumber.setVisibility(View.VISIBLE);
        mExtra.setVisibility(View.VISIBLE);
        mNeighborhood.setVisibility(View.VISIBLE);
        region.setVisibility(View.VISIBLE);
        mCity.setVisibility(View.VISIBLE);
    }

    @Override
    public void displayCepError() {
        showSnackbarMessage(mCep, getString(R.string.invalid_cep));
    }

    @Override
    public void displayInvalidCpfError() {
        showSnackbarMessage(mCpf, getString(R.string.invalid_cpf));
    }

    @Override
    public void navigateToProfileSuccess() {
        startActivity(new Intent(getContext(), ProfileSuccessActivity.class));
    }

    @Override
    public void presentUnknownError() {
        // A null view shows only the snackbar, with no field tinted or focused.
        showSnackbarMessage(null, getString(R.string.error_ops));
    }

    @Override
    public void presentUpdateProfileSuccess() {
        showSnackbarMessage(null, getString(R.string.profile_update_success));
    }


    @Override
    public void showLoadingIndicator() {
        // The dialog is indeterminate, and the reference is kept for stopLoadingIndicator.
        mProgressDialog = ProgressDialog.show(getActivity(),
                getString(R.string.loading), getString(R.string.please_wait),
                true);
    }

    @Override
    public void stopLoadingIndicator() {
        // Must follow showLoadingIndicator, because mProgressDialog is only assigned there.
        mProgressDialog.dismiss();
    }

    @Override
    public Boolean validateFields() {

        // Each check shows its own snackbar and focuses its field, so only the first failing field
        // is reported.
        if (validateEmptyValue(mCpf, R.string.hint_cpf)) {
            return false;
        } else if(!((ProfileFragmentPresenter) presenter).isCPF(mCpf.getText().toString())){
            displayInvalidCpfError();
            return false;
        } else if (validateEmptyValue(mCountry, R.string.hint_country)) {
            return false;
        } else if (validateEmptyANDEqualLenghtEValue(
                mDDD,
                R.string.hint_ddd,
                DDD_LENGHT_CHARACTER,
                R.string.hint_ddd_equals)) {
            return false;
        } else if (validateEmptyMinANDMaxValue(phone,
                R.string.hint_your_phone_number,
                MIN_LENGHT_PHONE,
                MAX_LENGHT_PHONE,
                R.string.min_max_characteres)) {
            return false;
        } else if (validateEmptyValue(mName, R.string.profile_hint_name)) {
            return false;
        } else if (validateEmptyValue(birthdate, R.string.profile_hint_birthdate)) {
            return false;
        } else if (getBirthdate() == null) {
            showSnackbarMessage(birthdate, getString(R.string.hint_birthdate_error));
            return false;
        } else if (validateBirthDate(birthdate)) {
            return false;
        } else {

            // A ParseException here is only printed, and validation goes on to the address fields.
            try {
                if (!DateUtils.checkOfLegalAgeByDate(birthdate.getText().toString())) {
                    showSnackbarMessage(birthdate, getString(R.string.message_profile_of_legal_age));
                    return false;
                }

            } catch (ParseException ignored) {
                ignored.printStackTrace();
            }

            if (validateEmptyValue(mCep, R.string.hint_whats_your_cep)) {
                return false;
            } else if (validateEmptyValue(mAddress, R.string.hint_address)) {
                return false;
            } else if (validateEmptyValue(mNumber, R.string.hint_number)) {
                return false;
            } else if (validateEmptyValue(mNeighborhood, R.string.hint_neighborhood)) {
                return false;
            } else if (validateEmptyValue(mCity, R.string.profile_hint_city)) {
                return false;
            } else if (region.getSelectedItem().toString().equals("")) {
                showSnackbarMessage(region, getRequiredMessageForStringId(R.string.hint_region));
                return false;
            }

        }

        return true;
    }

    /**
     * Returns true when the date is out of range, after showing the message, and false otherwise.
     */
    private boolean validateBirthDate(EditText birthdate) {

        try {

            Date birthDate = SDMDateUtils.convertStringToDate(birthdate.getText().toString());
            Date today = Calendar.getInstance().getTime();
            Date minDate = SDMDateUtils.convertStringToDate("01/01/1900");

            // A date after the current moment or before 01/01/1900 is rejected.
            if (birthDate.after(today)) {

                showSnackbarMessage(birthdate, getString(R.string.msg_after_birthdate));
                return true;

            } else if (birthDate.before(minDate)) {
                showSnackbarMessage(birthdate, getString(R.string.msg_before_min_date, SDMDateUtils.toStringDate(minDate)));
                return true;
            }

        } catch (ParseException ex) {
            // A date that cannot be converted is logged and treated as valid, because the method
            // then returns false.
            Log.e(getClass().getName(), "Ocorreu um erro ao converter a data de Nascimento: " + ex.getMessage());
        }

        return false;
    }

    /**
     * Returns true when the field is empty or its length is outside min..max. Example: a phone of
     * "1234567" has length 7 < 8, so the message is shown with 8 and 9 filled in.
     */
    private boolean validateEmptyMinANDMaxValue(EditText editText, int message_empty,
                                                int min, int max, int message_min_max) {

        if (!validateEmptyValue(editText, message_empty)) {
            String value = editText.getText().toString();

            if (value.length() >= min && value.length() <= max) {
                return false;
            } else {
                showSnackbarMessage(editText, getString(message_min_max, min, max));
            }
        }

        return true;
    }

    /**
     * Returns true when the field is empty or its length differs from lenght. Example: DDD "11"
     * passes, and "1" or "011" shows the equal-length message.
     */
    private boolean validateEmptyANDEqualLenghtEValue(EditText editText, int message_empty,
                                                      int lenght, int message_equal_lenght) {

        if (!validateEmptyValue(editText, message_empty)) {
            String value = editText.getText().toString();

            if (value.length() != lenght) {
                showSnackbarMessage(editText, getString(message_equal_lenght));
            } else {
                return false;
            }
        }

        return true;
    }

    /**
     * Returns true, meaning the field failed, after showing the required-field message.
     */
    private boolean validateEmptyValue(EditText editText, int message_empty) {
        if (editText.getText() == null || editText.getText().toString().isEmpty()) {
            showSnackbarMessage(editText, getRequiredMessageForStringId(message_empty));
            return true;
        }

        return false;

    }


    private void showSnackbarMessage(@Nullable View editText, String message) {
        // The keyboard is hidden first so it does not cover the snackbar.
        Keyboard.hideSoftKeyBoard(getActivity(), editText);
        // Nothing is shown once the fragment has no view, for example after onDestroyView.
        if (getView() != null) {
            Snackbar.make(getView(), message, Snackbar.LENGTH_SHORT).show();

            if (editText != null) {
                // The field's background is tinted red and focused to point the user at the
                // failing field.
                editText.getBackground().setColorFilter(ContextCompat.getColor(getContext(),
                        R.color.background_red), PorterDuff.Mode.SRC_ATOP);

                editText.invalidate();
                editText.requestFocus();
            }

        }

    }


    /**
     * Both spinners use ProfileAdapter with the same item layout, filled from a string-array
     * resource.
     */
    public void setGenderSpinnerAdapter() {
        ProfileAdapter genderAdapter = new ProfileAdapter(
                getActivity(),
                R.layout.spinner_item,
                R.id.item,
                getResources().getStringArray(R.array.genders_array)
        );

        gender.setAdapter(genderAdapter);
    }

    public void setRegionSpinnerAdapter() {
        ProfileAdapter ufAdapter = new ProfileAdapter(
                getActivity(),
                R.layout.spinner_item,
                R.id.item,
                getResources().getStringArray(R.array.ufs)
        );

        region.setAdapter(ufAdapter);
    }


    /**
     * Expects the fields to have passed validateFields. An empty CPF or zip code would reach
     * BigInteger, and an unparsable birthdate would reach Calendar.setTime as null.
     */
    @Override
    public SbtUpdateProfileRequest createProfileRequestFromFields() {

        String name = mName.getText().toString();
        // Any selected gender other than the GENDER_MALE text is sent as FEMALE.
        SbtGender gender = this.gender.getSelectedItem().toString().equals(GENDER_MALE) ? SbtGender.MALE : SbtGender.FEMALE;
        String phoneCode = mDDD.getText().toString();
        String phoneNumber = phone.getText().toString();
        // Keeps only the digits and pads them to 11. Example: "123.456.789/09" becomes
        // "12345678909".
        String cpf = getOnlyNumbers(mCpf.getText().toString(), "%011d");

        Date birthDate = getBirthdate();
        String city = mCity.getText().toString();
        Calendar birthDateCalendar = getCalendarDate(birthDate);

        // Calendar months start at 0, so 1 is added. A date in March gives 3.
        SbtBirthDate sbtBirthDate = new SbtBirthDate(birthDateCalendar.get(Calendar.DAY_OF_MONTH),
                birthDateCalendar.get(Calendar.MONTH) + 1,
                birthDateCalendar.get(Calendar.YEAR));

        // The zip code is padded to 8 digits, so "01310-100" becomes 01310100 rather than losing
        // its leading zero.
        SbtAddressInfo address = new SbtAddressInfo(getOnlyNumbers(mCep.getText().toString(), "%08d"),
                mAddress.getText().toString(),
                mNumber.getText().toString(),
                mNeighborhood.getText().toString(),
                mExtra.getText().toString(),
                city,
                region.getSelectedItem().toString(),
                mCountry.getText().toString()
        );

        SbtUpdateProfileRequest request = new SbtUpdateProfileRequest(name,
                gender,
                phoneCode,
                phoneNumber,
                cpf,
                address,
                sbtBirthDate
        );

        return request;
    }

    @Override
    public void fillFormWithSbtProfile(SbtProfile profile) {
        mCpf.setText(profile.getCpf());

        // A stored CPF that passes isCPF is locked against editing. An invalid one stays editable.
        if (((ProfileFragmentPresenter) presenter).isCPF(profile.getCpf())) {
            mCpf.setEnabled(false);
        }

        mDDD.setText(profile.getPhoneAreaCode());
        phone.setText(profile.getPhoneNumber());
        mName.setText(profile.getName());

        String dateFormat = getString(R.string.profile_format_date);
        // The birth day, month and year are placed into the format taken from the
        // profile_format_date resource.
        String dateFormated = String.format(dateFormat,
                profile.getBirthDate().getBirthDay(),
                profile.getBirthDate().getBirthMonth(),
                profile.getBirthDate().getBirthYear());

        birthdate.setText(dateFormated);
        // Any stored gender other than MALE selects the female position.
        gender.setSelection(profile.getGender().equals(SbtGender.MALE) ? GENDER_MALE_INDEX : GENDER_FEMALE_INDEX);

        // A stored zip code with no digits at all leaves the field empty, because BigInteger
        // cannot parse "".
        String zipCode = profile.getAddressInfo().getZipCode();
        mCep.setText(zipCode.replaceAll("\\D+", "").isEmpty() ? "" : getOnlyNumbers(zipCode, "%08d"));
        // The lookup runs on every focus change, both when the field gains focus and when it loses
        // it, using the field's current text.
        mCep.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                presenter.invokeRetrieveCep(mCep.getText().toString());
            }
        });

        mAddress.setText(profile.getAddressInfo().getAddress());
        mNumber.setText(profile.getAddressInfo().getNumber());
        mExtra.setText(profile.getAddressInfo().getAddressComplement());
        mNeighborhood.setText(profile.getAddressInfo().getAddressArea());
        // An unknown stored state falls back to position 1, as indexForRegionUF does.
        region.setSelection(indexForRegionUF(profile.getAddressInfo().getState()));
        mCity.setText(profile.getAddressInfo().getCity());
    }

    @Override
    public void setCountryText(int countryResourceName) {
        // The argument is used as a string resource id, not as literal text.
        mCountry.setText(countryResourceName);
    }

    @OnClick(R.id.profile_button)
    public void onContinueButtonClicked() {
        presenter.invokeContinue();
    }

    private String getRequiredMessageForStringId(int stringId) {
        // Wraps the hint text in a fixed Portuguese required-field sentence.
        return "O Campo " + getString(stringId) + " é obrigatório.";
    }

    private String getOnlyNumbers(String str, String formatter) {
        // All non-digits are stripped and the rest is parsed as a BigInteger, so leading zeros are
        // dropped and then restored by the zero-padded format. Text with no digits makes
        // BigInteger throw NumberFormatException.
        return String.format(formatter, new BigInteger(str.replaceAll("\\D+", "")));
    }

    private Date getBirthdate() {
        // Strict parsing rejects dates such as 31/02. With "yy", a four-digit year like 1990 is
        // taken literally, while two digits are mapped to a nearby century.
        SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yy");
        Date dt = null;

        try {
            formatter.setLenient(false);
            // Any parse failure leaves dt null, and callers must check for that.
            dt = formatter.parse(birthdate.getText().toString());
        } catch (ParseException e) {
        }

        return dt;
    }

    public Calendar getCalendarDate(Date date) {
        Calendar c = Calendar.getInstance();
        // Uses the device's default time zone and locale calendar.
        c.setTime(date);

        return c;
    }

}
