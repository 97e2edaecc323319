/*
 * Contracts for the profile success screen, in which a play click moves the user to the main
 * activity.
 */
package com.cyvitia.showdomilhao.profilesuccess;

import com.cyvitia.showdomilhao.core.base.Base;

public interface ProfileSuccessMVP {

    interface View {

        void navigateToMainActivity();

    }

    interface Presenter extends Base.Presenter {

        void onClickBtPlay();
    }

    interface Model {


    }
}
