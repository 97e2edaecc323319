/*
 * Drives the profile form. On creation it records an access event and sets the country label.
 * requestUserProfile loads the stored profile, fills the form and decides whether this is a
 * first-time fill. populateField reacts to edits and can start a postal-code lookup.
 * invokeContinue validates and sends the update; on success it registers the user, saves the
 * session, sends tracking events and picks the success screen, with every remote result arriving
 * through callbacks that call back into the view.
 */
package com.cyvitia.showdomilhao.profile.presenter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.util.Log;

import com.drabeza.kiwi.sdk.api.model.auth.sbt.SbtGetProfileResponse;
import com.drabeza.kiwi.sdk.api.model.auth.sbt.SbtUpdateProfileRequest;
import com.drabeza.kiwi.sdk.api.model.auth.sbt.SbtUpdateProfileResponse;
import com.drabeza.kiwi.sdk.auth.sbt.model.SbtProfile;
import com.cyvitia.showdomilhao.R;
import com.cyvitia.showdomilhao.core.auth.KiwiAuthenticationHelper;
import com.cyvitia.showdomilhao.core.auth.callback.GetUserProfileResponseCallback;
import com.cyvitia.showdomilhao.core.auth.callback.UpdateUserProfileCallback;
import com.cyvitia.showdomilhao.core.base.presenter.BasePresenter;
import com.cyvitia.showdomilhao.core.rest.api.AppProfileConsumeAPI;
import com.cyvitia.showdomilhao.core.rest.api.AppUserConsumeAPI;
import com.cyvitia.showdomilhao.login.business.SharedPrefsLoginSession;
import com.cyvitia.showdomilhao.login.model.LoggedUser;
import com.cyvitia.showdomilhao.profile.ProfileMVP;
import com.cyvitia.showdomilhao.profile.response.CepResponse;
import com.cyvitia.showdomilhao.track.dito.DitoHelper;
import com.cyvitia.showdomilhao.track.event.ProfileEvent;
import com.cyvitia.showdomilhao.track.event.SimpleEvent;
import com.cyvitia.showdomilhao.track.event.base.EventName;

import java.text.ParseException;
import java.util.InputMismatchException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileFragmentPresenter extends BasePresenter implements ProfileMVP.Presenter {

    private ProfileMVP.View view;
    /**
     * Set by requestUserProfile from whether the stored profile has a CPF. invokeContinue reads it
     * to choose between the success screen and an in-place message, so it stays false if the
     * profile load has not completed first.
     */
    boolean firsTimeFillingProfile = false;
    /**
     * Each is set to true by populateField when its field gets non-empty text; nothing here clears
     * them.
     */
    boolean mDDD, mCPF, mPhone, mCepField;
    /**
     * Exact text length that triggers a lookup: a 9-character text starts one, while 8 or 10
     * characters do not.
     */
    private static final int validCEPTextLength = 9;


    public ProfileFragmentPresenter (ProfileMVP.View view) {
        this.view = view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SimpleEvent.eventWithName(EventName.ACCESS_MY_PROFILE).send();
        view.setCountryText(R.string.brazil);
    }

    @Override
    public void populateField(int id, Editable editText) {
        if (!editText.toString().isEmpty()){
            switch (id){
                case R.id.input_phone:
                    mPhone = true;
                    break;
                case R.id.input_cpf:
                    mCPF = true;
                    break;
                case R.id.input_ddd:
                    mDDD = true;
                    break;
                case R.id.input_cep:
                    // The lookup runs only while the country field is visible and the text is
                    // exactly 9 characters long, and each edit that leaves it at that length sends
                    // a new request.
                    if (view.countryFieldIsVisible() && validCEPTextLength == editText.toString().length()) {
                        invokeRetrieveCep(editText.toString());
                    }
                    mCepField = true;
                    break;
            }
        }
    }

    @Override
    public void invokeRetrieveCep(String cep) {
        AppProfileConsumeAPI.getInstance().invokeRetrieveCep(cep).enqueue(new Callback<CepResponse>(){
            @Override
            public void onResponse(Call<CepResponse> call, Response<CepResponse> response) {
                // A non-successful HTTP status and an empty body are both treated as a lookup
                // error.
                if (response.body() != null && response.isSuccessful()){
                    view.populateCep(response.body());
                    view.makeFieldsVisible();
                } else {
                    view.displayCepError();
                }

            }

            @Override
            public void onFailure(Call<CepResponse> call, Throwable t) {
                // Transport failures only print the stack trace; the view gets no error and no
                // change.
                t.printStackTrace();
            }
        });
    }

    @Override
    public void invokeContinue() {
        // When validation fails nothing is sent and the loading indicator is not shown.
        if (view.validateFields()) {
            view.showLoadingIndicator();
            // Declared final so the callback can reuse this request for the session, events and
            // identification after the update succeeds.
            final SbtUpdateProfileRequest profile = view.createProfileRequestFromFields();
            KiwiAuthenticationHelper.updateUserProfile(profile,
                    new UpdateUserProfileCallback() {

                        @Override
                        public void onResponse(SbtUpdateProfileResponse updateProfileResponse) {
                            // Stopped before the status check, so the indicator clears for success
                            // and error alike.
                            view.stopLoadingIndicator();
                            switch (updateProfileResponse.getStatus()) {

                                case SUCCESS:
                                    // Registration runs in the background; its outcome is only
                                    // logged and does not affect the rest of this flow.
                                    callRegisterUser(profile.getName());
                                    try {
                                        SbtProfile sbtProfile = translateSbtProfileRequest(profile);
                                        // If this throws ParseException the session is not stored,
                                        // but the events and navigation below still run.
                                        SharedPrefsLoginSession.getInstance().create(new LoggedUser(sbtProfile));
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }

                                    // Requires non-null address info on the request, since four of
                                    // its fields are read for this completion event.
                                    ProfileEvent.profileCompleteEvent(
                                            profile.getCpf(),
                                            profile.getPhoneNumber(),
                                            profile.getAddressInfo().getAddressArea(),
                                            profile.getAddressInfo().getCity(),
                                            profile.getAddressInfo().getState(),
                                            profile.getAddressInfo().getZipCode()
                                    ).send();
                                    DitoHelper.getInstance().identify(translateSbtProfileRequest(profile),null);
                                    // First-time fills go to the dedicated success screen; updates
                                    // of an existing profile just show a success message.
                                    if (firsTimeFillingProfile) view.navigateToProfileSuccess();
                                    else view.presentUpdateProfileSuccess();
                                    break;

                                default:
                                    view.presentUnknownError();
                                    break;

                            }
                        }
                    }
            );
        }
    }

    /**
     * Copies name, CPF, phone number, area code, address, gender and birth date from the request
     * into a new profile, used for the stored session and for identification.
     */
    private SbtProfile translateSbtProfileRequest(SbtUpdateProfileRequest profile){
        SbtProfile sbtProfile  = new SbtProfile();
        sbtProfile.setName(profile.getName());
        sbtProfile.setCpf(profile.getCpf());
        sbtProfile.setPhoneNumber(profile.getPhoneNumber());
        sbtProfile.setPhoneAreaCode(profile.getPhoneAreaCode());
        sbtProfile.setAddressInfo(profile.getAddressInfo());
        sbtProfile.setGender(profile.getGender());
        sbtProfile.setBirthDate(profile.getBirthDate());
        return sbtProfile;
    }

    @Override
    public void requestUserProfile() {
        // The callback below stops the indicator for every status.
        view.showLoadingIndicator();
        KiwiAuthenticationHelper.getUserProfile(
                new GetUserProfileResponseCallback() {

                    @Override
                    public void onResponse(SbtGetProfileResponse profileResponse) {
                        view.stopLoadingIndicator();
                        switch (profileResponse.getStatus()) {

                            case SUCCESS:
                                // A profile without CPF counts as not yet filled in: the form
                                // stays empty and the flag below becomes true, so the next
                                // successful save navigates to the success screen.
                                if (profileResponse.getProfile().getCpf() != null) {
                                    view.fillFormWithSbtProfile(profileResponse.getProfile());
                                    view.makeFieldsVisible();
                                }
                                firsTimeFillingProfile = profileResponse.getProfile().getCpf() == null;
                                break;

                            default:
                                view.presentUnknownError();
                                break;
                        }
                    }
                }
        );
    }

    /**
     * Checks a CPF by its two mod-11 check digits. Dots, hyphens and slashes are removed first;
     * fewer than 11 remaining characters is invalid, and only the first 11 are read.
     */
    public boolean isCPF(String CPF) {
        CPF = CPF.replace(".","").replace("-", "").replace("/","");
        if (CPF.length() < 11) return false;
        boolean is_cpf;
        try {
            int[] num = new int[11];
            for (int i = 0; i<9; i++) {
                num[i] = CPF.charAt(i) - 48; //converte cada digito de CPF em um int
            }
            int sm = 0;
            int peso = 10;
            // First check digit: the first nine digits are weighted 10 down to 2. For
            // 111.444.777-35 the sum is 162, 162 % 11 = 8, so the digit is 11 - 8 = 3.
            for (int i = 0; i < 9; i++) {
                sm += num[i] * peso;
                peso -= 1;
            }
            int r = 11 - (sm % 11);
            // A remainder of 0 or 1 gives 11 or 10 here, and both map to check digit 0.
            if ((r == 10) || (r == 11)) num[9] = 0;
            else num[9] = r;
            sm = 0;
            peso = 11;
            // Second check digit: the nine digits plus the computed first one are weighted 11 down
            // to 2. Continuing the example, the sum is 204, 204 % 11 = 6, so the digit is 5,
            // matching the final 35.
            for (int i = 0; i < 10; i++) {
                sm += num[i] * peso;
                peso -= 1;
            }
            r = 11 - (sm % 11);
            if ((r == 10) || (r == 11))
                num[10] = 0;
            else
                num[10] = r;
            if ((num[9] == CPF.charAt(9) - 48) && (num[10] == CPF.charAt(10) - 48)) //se os dígitos já estiverem contidos no CPF então é válido
                is_cpf = true;
            else is_cpf = false;  //cc é um cpf inválido
        }
        catch (InputMismatchException erro) {
            is_cpf = false;
        }
        return is_cpf;
    }

    void callRegisterUser(String name){
        // Retrofit calls onResponse for any HTTP reply, including error statuses, so only
        // transport failures reach onFailure.
        AppUserConsumeAPI.getInstance().invokeRegisterUserCall(name).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                Log.d("Profile","Registration Success");
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                Log.d("Profile","Registration Failed");

            }
        });
    }


}
