/*
 * Contract between the plate-help dialog and its presenter: the view hears a help reply or a
 * failure, while the presenter requests help, finds the most chosen answer and reports that time
 * is over.
 */
package com.cyvitia.showdomilhao.plate;

import android.support.annotation.NonNull;

import com.cyvitia.showdomilhao.core.base.Base;
import com.cyvitia.showdomilhao.plate.response.PlateHelpResponse;
import com.cyvitia.showdomilhao.questions.model.Question;

public interface PlatesMVP {

    interface View {
        void callbackPlatesHelp(final PlateHelpResponse plateHelpResponse);

        void callbackPlatesHelpFailed();
    }

    interface Presenter extends Base.Presenter {

        void invokeCardHelp();

        int findBiggestNumber(final int[] guestAnswers);

        void onTimeIsOver(@NonNull final Question question);
    }
}
