/*
 * Drives the guest-help dialog: it plays the guests audio when created, fetches the guests'
 * answers asynchronously on request and hands the dialog view either the response or a failure. A
 * successful response that has guests also posts a BurnGuestEvent on the shared bus. Timer expiry
 * goes to the questions view. findBiggestNumber reduces the guests' answers to one option index
 * for highlighting.
 */
package com.cyvitia.showdomilhao.guest.presenter;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.cyvitia.showdomilhao.core.audio.SDMAudioPlayer;
import com.cyvitia.showdomilhao.core.base.presenter.BasePresenter;
import com.cyvitia.showdomilhao.core.event.BusProvider;
import com.cyvitia.showdomilhao.core.rest.api.AppGuestHelpConsumeAPI;
import com.cyvitia.showdomilhao.guest.GuestsMVP;
import com.cyvitia.showdomilhao.guest.events.BurnGuestEvent;
import com.cyvitia.showdomilhao.guest.response.GuestHelpResponse;
import com.cyvitia.showdomilhao.questions.QuestionsMVP;
import com.cyvitia.showdomilhao.questions.model.Question;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GuestDialogFragmentPresenter extends BasePresenter implements GuestsMVP.Presenter {

    /**
     * Both views are fixed at construction; questionView receives only onTimeIsOver.
     */
    GuestsMVP.View view;
    QuestionsMVP.View questionView;

    public GuestDialogFragmentPresenter(GuestsMVP.View view, QuestionsMVP.View questionView) {
        this.view = view;
        this.questionView = questionView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SDMAudioPlayer.playGuestsAudio();
    }

    @Override
    public void invokeCardHelp() {
        // enqueue returns at once; Retrofit later delivers onResponse or onFailure on the Android
        // main thread, so the view calls in them touch the UI directly.
        AppGuestHelpConsumeAPI.getInstance().retrieveGuestsHelp().enqueue(new Callback<GuestHelpResponse>() {
            @Override
            public void onResponse(Call<GuestHelpResponse> call, Response<GuestHelpResponse> response) {
                if (response.body() != null && response.body().getGuests() != null) {
                    // Posted only for a body with guests, and before the view is filled; failures
                    // and empty bodies post nothing and tell the view that the request failed.
                    BusProvider.getInstance().post(new BurnGuestEvent());
                    view.callbackGuestHelp(response.body());
                } else {
                    view.callbackGuestHelpFailed();
                }
            }

            @Override
            public void onFailure(Call<GuestHelpResponse> call, Throwable t) {
                t.printStackTrace();
                view.callbackGuestHelpFailed();
            }
        });
    }

    @Override
    public void onTimeIsOver(@NonNull Question question) {
        // The question argument is not used; only the questions view is told.
        questionView.onTimeIsOver();
    }

    @Override
    public int findBiggestNumber(int[] arrayOfInts) {
        int aOption = 0;
        int bOption = 0;
        int cOption = 0;
        int dOption = 0;

        int position = 0;

        // Counts how many entries name each option from 0 to 3; other values match no case and are
        // ignored. Example: {1, 1, 0, 2} gives counts 1, 2, 1, 0 and returns 1, while {0, 0, 1, 1}
        // has no strict maximum and returns 3, as does an empty array.
        for (int option : arrayOfInts) {
            switch (option) {
                case 0:
                    aOption++;
                    break;

                case 1:
                    bOption++;
                    break;

                case 2:
                    cOption++;
                    break;
                case 3:
                    dOption++;
                    break;
            }
        }

        // Ties fall through to the last option
        if (aOption > bOption && aOption > cOption && aOption > dOption) {
            position = 0;
        } else if (bOption > aOption && bOption > cOption && bOption > dOption) {
            position = 1;
        } else if (cOption > aOption && cOption > bOption && cOption > dOption) {
            position = 2;
        } else {
            position = 3;
        }
        return position;
    }


}
