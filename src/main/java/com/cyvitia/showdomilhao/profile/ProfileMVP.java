/*
 * Defines the contract between the profile screen and its presenter. The presenter receives user
 * actions such as loading the stored profile, submitting the form, reacting to edited fields and
 * looking up a postal code. The view provides display calls and the queries the presenter relies
 * on.
 */
package com.cyvitia.showdomilhao.profile;

import android.text.Editable;

import com.drabeza.kiwi.sdk.api.model.auth.sbt.SbtUpdateProfileRequest;
import com.drabeza.kiwi.sdk.auth.sbt.model.SbtProfile;
import com.cyvitia.showdomilhao.core.base.Base;
import com.cyvitia.showdomilhao.profile.response.CepResponse;

public interface ProfileMVP {

    interface Presenter extends Base.Presenter {

        void requestUserProfile();

        void invokeContinue();

        void populateField(int id, Editable text);

        void invokeRetrieveCep(String text);

    }

    interface View {

        void navigateToProfileSuccess();

        void fillFormWithSbtProfile(SbtProfile sbtProfile);

        void presentUnknownError();

        void presentUpdateProfileSuccess();

        void showLoadingIndicator();

        void stopLoadingIndicator();

        void displayInvalidCpfError();

        void setCountryText(int resource_id);

        SbtUpdateProfileRequest createProfileRequestFromFields();

        boolean countryFieldIsVisible();

        int indexForRegionUF(String uf);

        void populateCep(CepResponse cepResponse);

        void displayCepError();

        void makeFieldsVisible();

        /**
         * Returns a boxed Boolean, and the presenter unboxes it directly in an if, so a null
         * return would throw.
         */
        Boolean validateFields();
    }
}
