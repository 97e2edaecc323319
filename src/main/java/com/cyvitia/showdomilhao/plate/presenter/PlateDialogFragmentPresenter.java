/*
 * Drives the plate-help dialog. It plays the plate audio when created and requests plate help
 * through Retrofit, handing the result or a failure to the dialog view. It relays the end of the
 * timer to the question view. It also reduces the guests' answer indexes to the one chosen most
 * often, which the dialog uses to highlight matching guests.
 */
package com.cyvitia.showdomilhao.plate.presenter;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.cyvitia.showdomilhao.core.audio.SDMAudioPlayer;
import com.cyvitia.showdomilhao.core.base.presenter.BasePresenter;
import com.cyvitia.showdomilhao.core.event.BusProvider;
import com.cyvitia.showdomilhao.core.rest.api.AppPlatesHelpConsumeAPI;
import com.cyvitia.showdomilhao.plate.PlatesMVP;
import com.cyvitia.showdomilhao.plate.events.BurnPlateEvent;
import com.cyvitia.showdomilhao.plate.response.PlateHelpResponse;
import com.cyvitia.showdomilhao.questions.QuestionsMVP;
import com.cyvitia.showdomilhao.questions.model.Question;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PlateDialogFragmentPresenter extends BasePresenter implements PlatesMVP.Presenter {

    /**
     * The dialog that receives help results, and the question screen that is told when time runs
     * out; both are fixed at construction.
     */
    PlatesMVP.View view;
    QuestionsMVP.View questionView;

    public PlateDialogFragmentPresenter(final PlatesMVP.View view, final QuestionsMVP.View questionView) {
        this.view = view;
        this.questionView = questionView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SDMAudioPlayer.playPlatesAudio();
    }

    @Override
    public void invokeCardHelp() {
        // Only a body with non-null signs reaches the view, and the burn event is posted first. Any
        // other response, or a failed call, tells the view that the request failed.
        AppPlatesHelpConsumeAPI.getInstance().retrievePlatesHelp().enqueue(new Callback<PlateHelpResponse>() {
            // On Android, Retrofit runs these callbacks on the main thread, so the view may update
            // widgets directly.
            @Override
            public void onResponse(final Call<PlateHelpResponse> call, final Response<PlateHelpResponse> response) {
                if (response.body() != null && response.body().getSigns() != null) {
                    BusProvider.getInstance().post(new BurnPlateEvent());
                    view.callbackPlatesHelp(response.body());
                } else {
                    view.callbackPlatesHelpFailed();
                }
            }

            @Override
            public void onFailure(final Call<PlateHelpResponse> call, final Throwable t) {
                t.printStackTrace();
                view.callbackPlatesHelpFailed();
            }
        });
    }

    @Override
    public void onTimeIsOver(@NonNull final Question question) {
        questionView.onTimeIsOver();
    }

    @Override
    public int findBiggestNumber(final int[] guestAnswers) {
        // Tallies how many guests picked each answer index; values other than 0 to 3 are not
        // counted.
        int count0 = 0, count1 = 0, count2 = 0, count3 = 0;
        for (final int guestAnswer : guestAnswers) {
            switch (guestAnswer) {
                case 0:
                    count0++;
                    break;
                case 1:
                    count1++;
                    break;
                case 2:
                    count2++;
                    break;
                case 3:
                    count3++;
                    break;
            }
        }

        // Only a strictly larger count wins, so any tie at the top, and an empty array, falls
        // through to 3. Example: {2,2,0,1,2,3,2,0} gives counts 2,1,4,1 and returns 2; {0,0,1,1}
        // returns 3.
        return count0 > count1
                && count0 > count2
                && count0 > count3 ?
                0
                : count1 > count0
                && count1 > count2
                && count1 > count3 ?
                1
                : count2 > count0
                && count2 > count1
                && count2 > count3 ?
                2 : 3;
    }
}
