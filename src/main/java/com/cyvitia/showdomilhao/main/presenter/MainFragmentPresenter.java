/*
 * On creation, asks the API for the user's remaining games and shows the fill-profile dialog when
 * the logged user has no name. The API answer is not handed to the view directly but posted on the
 * event bus as a RetrieveUserEvent, which the subscribed fragment handles. startPlay creates a new
 * game session, records the start, stops the theme audio and asks the drawer view to open either
 * the game or the sound prompt according to a setting, with the view put into a loading state
 * around these steps.
 */
package com.cyvitia.showdomilhao.main.presenter;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.cyvitia.showdomilhao.AppApplication;
import com.cyvitia.showdomilhao.core.audio.SDMAudioPlayer;
import com.cyvitia.showdomilhao.core.base.presenter.BasePresenter;
import com.cyvitia.showdomilhao.core.event.BusProvider;
import com.cyvitia.showdomilhao.core.rest.api.AppUserConsumeAPI;
import com.cyvitia.showdomilhao.login.business.SharedPrefsLoginSession;
import com.cyvitia.showdomilhao.main.MainActivityMVP;
import com.cyvitia.showdomilhao.main.business.SharedPrefsGameSession;
import com.cyvitia.showdomilhao.main.event.RetrieveUserEvent;
import com.cyvitia.showdomilhao.main.response.UserResponse;
import com.cyvitia.showdomilhao.settings.business.SharedPrefsSettings;
import com.cyvitia.showdomilhao.storage.local.preferences.LocalPreferencesRepositoryImpl;
import com.cyvitia.showdomilhao.track.event.GameEvent;
import com.cyvitia.showdomilhao.track.event.SimpleEvent;
import com.cyvitia.showdomilhao.track.event.base.EventName;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainFragmentPresenter extends BasePresenter implements MainActivityMVP.Presenter.MainPresenter {
    /**
     * Passed as the error argument of RetrieveUserEvent whenever no usable body is available.
     */
    public final static boolean WITH_ERROR = true;

    MainActivityMVP.View.MainFragmentView view;
    /**
     * Stage handed to the sound-disable screen when a game starts from here.
     */
    private static final int firstStage = -1;

    public MainFragmentPresenter(MainActivityMVP.View.MainFragmentView view) {
        this.view = view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The request is asynchronous, so the dialog check below runs without waiting for its
        // answer.
        requestGamesRemaining();
        presentFillProfileIfNeeded();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void presentFillProfileIfNeeded() {
        if (!isProfileFilled()) {
            view.presentFillProfileDialog();
        }
    }

    private boolean isProfileFilled() {
        boolean filled = false;
        try {
            // A missing session or logged user throws NullPointerException, which is caught and
            // leaves the profile counted as not filled.
            if (SharedPrefsLoginSession.getInstance().getLoggedUser().name() != null) {
                filled = true;
            }
        } catch (NullPointerException e) {
            // missing user
        }
        return filled;
    }

    private void requestGamesRemaining() {
        AppUserConsumeAPI.getInstance().invokeGamesRemainCall().enqueue(new Callback<UserResponse>() {

            @Override
            public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                try {
                    // A null body throws here and is caught below, posting an error event; with a
                    // body, zero games also sends the limit-reached analytics event before
                    // posting, and the error flag comes from whether the response was successful.
                    if (response.body().getUser().getGamesRemaining() == 0) {
                        SimpleEvent.eventWithName(EventName.MATCH_LIMIT_REACHED).send();
                    }
                    BusProvider.getInstance().post(new RetrieveUserEvent(!response.isSuccessful(), response.body()));
                } catch (NullPointerException exceptionIgnored) {
                    BusProvider.getInstance().post(new RetrieveUserEvent(WITH_ERROR, null));
                }
            }

            @Override
            public void onFailure(Call<UserResponse> call, Throwable t) {
                // Network failures, including a cancelled call, post an error event with no body.
                BusProvider.getInstance().post(new RetrieveUserEvent(WITH_ERROR, null));
            }
        });
    }

    @Override
    public void startPlay(MainActivityMVP.DrawerView drawerView) {
        view.setOnLoadingState();

        SharedPrefsGameSession gameSession = SharedPrefsGameSession.newInstance(AppApplication.getInstance().getApplicationContext());
        // The result of create is ignored; because create commits synchronously, the identifier
        // read next is the one just written.
        gameSession.create();

        GameEvent.sendStartGameEvent(gameSession.getGameUUID());
        // Records the time of this play in local preferences.
        new LocalPreferencesRepositoryImpl(AppApplication.getInstance()).userPlayed(System.currentTimeMillis());
        SDMAudioPlayer.stopThemeAudio();

        SharedPrefsSettings sessionSettings = SharedPrefsSettings.newInstance(AppApplication.getInstance());

        // With stage sounds disabled the game opens straight away; otherwise the sound prompt
        // opens with firstStage.
        if (sessionSettings.isStageSoundDisabled()) {
            drawerView.displaystartGame();
        } else {
            drawerView.displaySoundDisableMidGame(firstStage);
        }

        // The button returns to its normal state once the next screen has been requested, not when
        // the game ends.
        view.setOnCompleteState();
    }

    @Override
    public void cancelRequest() {
        // Called by the fragment when its view and the fragment itself are destroyed, so a late
        // answer is not waited on.
        AppUserConsumeAPI.getInstance().cancel();
    }
}
