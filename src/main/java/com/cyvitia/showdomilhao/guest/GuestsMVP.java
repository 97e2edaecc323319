/*
 * Contracts between the guest-help dialog and its presenter: the presenter fetches help, handles
 * timer expiry and picks the most chosen answer, and the view receives success or failure.
 */
package com.cyvitia.showdomilhao.guest;

import android.support.annotation.NonNull;

import com.cyvitia.showdomilhao.core.base.Base;
import com.cyvitia.showdomilhao.guest.response.GuestHelpResponse;
import com.cyvitia.showdomilhao.questions.model.Question;

public interface GuestsMVP {

    public interface View {

        void callbackGuestHelp(GuestHelpResponse helpResponse);

        void callbackGuestHelpFailed();
    }


    public interface Presenter extends Base.Presenter {

        void invokeCardHelp();

        void onTimeIsOver(@NonNull Question question);

        int findBiggestNumber(int[] arrayOfInts);
    }
}
