/*
 * Drives the question screen. On create it asks the quiz API for a game when no step id was given,
 * passes the loaded Game to the View, and then turns user actions into dialogs and tracking
 * events. onQuestionLoaded sets mGame and currentQuestion, and the answer, help, pause and
 * tracking handlers read them, so those handlers expect a question to have loaded first. Each help
 * or pause handler puts the AsyncView into its loading state, builds the matching dialog and keeps
 * it in a field. onTimeFinished dismisses every dialog field that is set before it ends the game.
 * Thriller audio starts on start and on question load, and stops on pause, stop and destroy.
 */
package com.cyvitia.showdomilhao.questions.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;

import com.cyvitia.showdomilhao.AppApplication;
import com.cyvitia.showdomilhao.Util.AsyncView;
import com.cyvitia.showdomilhao.answerconfirmation.view.AnswerConfirmationDialog;
import com.cyvitia.showdomilhao.cards.view.CardsDialogFragment;
import com.cyvitia.showdomilhao.core.audio.SDMAudioPlayer;
import com.cyvitia.showdomilhao.core.base.presenter.BasePresenter;
import com.cyvitia.showdomilhao.core.rest.api.AppQuizConsumeAPI;
import com.cyvitia.showdomilhao.core.timer.AppTimerTicker;
import com.cyvitia.showdomilhao.core.timer.TimerHolder;
import com.cyvitia.showdomilhao.guest.view.GuestDialogFragment;
import com.cyvitia.showdomilhao.jump.view.JumpDialogFragment;
import com.cyvitia.showdomilhao.main.business.SharedPrefsGameSession;
import com.cyvitia.showdomilhao.plate.view.PlateDialogFragment;
import com.cyvitia.showdomilhao.questions.QuestionsMVP;
import com.cyvitia.showdomilhao.questions.model.Game;
import com.cyvitia.showdomilhao.questions.model.Question;
import com.cyvitia.showdomilhao.questions.response.GameResponse;
import com.cyvitia.showdomilhao.questions.view.QuestionsFragment;
import com.cyvitia.showdomilhao.stop.view.StopDialogFragment;
import com.cyvitia.showdomilhao.timeisover.view.TimeIsOverActivity;
import com.cyvitia.showdomilhao.track.event.GameEvent;
import com.cyvitia.showdomilhao.track.event.QuestionEvent;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QuestionsFragmentPresenter extends BasePresenter implements QuestionsMVP.Presenter {

    private static final String TAG = QuestionsFragmentPresenter.class.getSimpleName();

    /**
     * Stays null until onQuestionLoaded, yet the plate, guest, jump and pause dialogs are built
     * from it.
     */
    private Game mGame;
    private final QuestionsMVP.View view;

    private SharedPrefsGameSession gameSession;
    /**
     * Only a null value makes onCreate fetch a game; with a non-null value nothing is loaded here.
     */
    private String stepId;
    private final int currentStageIndex;

    private Question currentQuestion;
    /**
     * A value of -1 means no answer has been picked. onAnswerOptionClick sets it as a 1-based
     * number, and it is reported as is in the time-over event.
     */
    private int selectedAnswer = -1;

    /**
     * Each field holds the last dialog of its kind that was shown and stays null until then;
     * onTimeFinished dismisses every one that is non-null.
     */
    AnswerConfirmationDialog answerConfirmationDialog;
    JumpDialogFragment jumpDialogFragment;
    CardsDialogFragment cardsDialogFragment;
    GuestDialogFragment guestDialogFragment;
    PlateDialogFragment plateDialogFragment;
    StopDialogFragment stopDialogFragment;

    public QuestionsFragmentPresenter(@NonNull QuestionsMVP.View view,
                                      String stepId,
                                      int currentStageIndex) {
        this.view = view;
        this.stepId = stepId;
        this.currentStageIndex = currentStageIndex;
        // The session is built from the application context instead of the view's context.
        this.gameSession =
                SharedPrefsGameSession.newInstance(AppApplication.getInstance().getApplicationContext());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fetchQuestion();
    }

    @Override
    public void onStart() {
        super.onStart();
        SDMAudioPlayer.playThrillerAudio();
    }

    private void fetchQuestion() {
        if (stepId == null) {
            view.showProgressHud();
            // Each request shows the HUD first; every path below except an expired game hides it
            // again.
            AppQuizConsumeAPI.newInstance().fetchQuestion().enqueue(new Callback<GameResponse>() {
                @Override
                public void onResponse(Call<GameResponse> call, Response<GameResponse> response) {

                    // Retrofit gives a null body for an unsuccessful HTTP response, so in that
                    // case the HUD is only hidden and no question appears.
                    if (response.body() == null) {
                        view.dismissProgressHud();
                    }else {
                        GameResponse gameResponse = response.body();
                        // An expired game is discarded and a new one is requested
                        if (gameResponse.getGame().isExpired()) {
                            // The HUD stays up while the request repeats, and the repeats continue
                            // for as long as the server keeps returning expired games.
                            fetchQuestion();
                        } else {
                            // Stored question info is cleared before the new game is applied, so
                            // nothing from an earlier question carries over.
                            gameSession.resetQuestionInfo();

                            onQuestionLoaded(response.body().getGame());
                        }
                    }
                }

                @Override
                public void onFailure(Call<GameResponse> call, Throwable t) {
                    // A network failure is only printed and the HUD closed; no retry follows.
                    t.printStackTrace();
                    view.dismissProgressHud();
                }
            });
        }
    }

    @Override
    public String getStepValue(@NonNull String stepValue) {
        return "sei la :D ";
    }

    @Override
    public void onQuestionLoaded(@NonNull Game game) {

        this.currentQuestion = game.getQuestion();
        this.mGame = game;
        // The adapter is built from the first question only; later games reuse the same adapter.
        if (view.getAdapter() == null) {
            view.createAdapter(game.getQuestion());
        }
        view.dismissProgressHud();
        SDMAudioPlayer.playThrillerAudio();
        view.displayLoadedQuestion(game);
        // The timer is started after the question is displayed, so the countdown lines up with
        // what the player sees.
        view.startTimerWhenQuestionIsVisible();
        // This assumes game.getQuestion() is non-null, just as the lines above do.
        gameSession.setStage(game.getQuestion().getStage());
    }

    @Override
    public void onAnswerOptionClick(@NonNull String answerOption,
                                    int position,
                                    @NonNull FragmentManager fragmentManager,
                                    @NonNull TimerHolder timerHolder,
                                    int timeSpent) {

        // Converts the zero-based list position to a 1-based answer number: position 0 becomes
        // answer 1.
        selectedAnswer = position + 1;
        QuestionEvent.answerEvent(gameSession.getGameUUID(), currentQuestion, selectedAnswer, timeSpent)
                .send();
        // The dialog gets the TimerHolder so the confirmation step can act on the running timer.
        answerConfirmationDialog =
                AnswerConfirmationDialog.newInstance(selectedAnswer, currentQuestion, answerOption)
                        .setTimerHolder(timerHolder);
        answerConfirmationDialog.show(fragmentManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SDMAudioPlayer.stopThrillerAudio();
    }

    @Override
    public void onTimeFinished(@NonNull Context context) {
        // This method does nothing unless the shared ticker reports that time is over.
        if (AppTimerTicker.getInstance().timeIsOver()) {
            if (answerConfirmationDialog != null) {
                // dismissAllowingStateLoss avoids the IllegalStateException that dismiss throws
                // once the host state has been saved, which can happen when the timer runs out in
                // the background.
                answerConfirmationDialog.dismissAllowingStateLoss();
            }
            if (jumpDialogFragment != null) {
                jumpDialogFragment.dismissAllowingStateLoss();
            }
            if (cardsDialogFragment != null) {
                cardsDialogFragment.dismissAllowingStateLoss();
            }
            if (guestDialogFragment != null) {
                guestDialogFragment.dismissAllowingStateLoss();
            }
            if (plateDialogFragment != null) {
                plateDialogFragment.dismissAllowingStateLoss();
            }
            if (stopDialogFragment != null) {
                stopDialogFragment.dismissAllowingStateLoss();
            }
            // The question screen is finished before TimeIsOverActivity starts, and the tracking
            // events sent in between carry the last selected answer, which is -1 if none was
            // picked.
            view.finishActivity();
            QuestionEvent.timeIsOverEvent(gameSession.getGameUUID(), currentQuestion, selectedAnswer).send();
            GameEvent.sendEndGameEvent(gameSession.getGameUUID());
            // Uses the passed-in context, not a stored one, to start the time-over screen.
            Intent intent = new Intent(context, TimeIsOverActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * This uses the view parameter, which hides the field, so the cards dialog talks to whichever
     * View the caller passes.
     */
    @Override
    public void onCardsHelpClicked(@NonNull FragmentManager fragmentManager,
                                   @NonNull TimerHolder timerHolder,
                                   @NonNull QuestionsMVP.View view,
                                   @NonNull AsyncView asyncView) {
        // The loading state is set before the dialog is built and shown; the dialog receives the
        // same AsyncView.
        asyncView.setOnLoadingState();
        cardsDialogFragment =
                CardsDialogFragment.newInstance(currentQuestion).setTimerHolder(timerHolder).setView(view)
                        .setAsyncView(asyncView);
        cardsDialogFragment.show(fragmentManager);
    }

    @Override
    public void onPlateHelpClicked(FragmentManager fragmentManager, QuestionsFragment questionsFragment, @NonNull AsyncView asyncView) {
        asyncView.setOnLoadingState();
        plateDialogFragment =
                PlateDialogFragment.newInstance(mGame, currentQuestion).setView(view)
                        .setAsyncView(asyncView);
        plateDialogFragment.show(fragmentManager);
    }

    @Override
    public void onGuestHelpClicked(FragmentManager childFragmentManager, QuestionsFragment questionsFragment, @NonNull AsyncView asyncView) {
        asyncView.setOnLoadingState();
        guestDialogFragment = GuestDialogFragment.newInstance(mGame, currentQuestion).setView(view)
                .setAsyncView(asyncView);
        guestDialogFragment.show(childFragmentManager);
    }

    @Override
    public void onPauseGame(FragmentManager fragmentManager, QuestionsFragment questionsFragment, QuestionsFragment questionsFragment1, @NonNull AsyncView asyncView) {
        asyncView.setOnLoadingState();
        stopDialogFragment = StopDialogFragment.newInstance(mGame, currentQuestion).setView(view)
                .setAsyncView(asyncView);
        stopDialogFragment.show(fragmentManager);
        // The elapsed time is read after the stop dialog is shown, and a pause is also reported as
        // the end of the game.
        QuestionEvent.stopGameEvent(gameSession.getGameUUID(), currentQuestion, view.getQuestionCurrentTime()).send();
        GameEvent.sendEndGameEvent(gameSession.getGameUUID());
        SDMAudioPlayer.stopThrillerAudio();
    }

    @Override
    public void onJumpHelpClicked(@NonNull FragmentManager childFragmentManager,
                                  @Nullable QuestionsMVP.View view,
                                  @NonNull AsyncView asyncView) {
        asyncView.setOnLoadingState();
        jumpDialogFragment =
                JumpDialogFragment.newInstance(mGame, currentQuestion).setView(view)
                        .setAsyncView(asyncView);
        jumpDialogFragment.show(childFragmentManager);
    }

    @Override
    public void trackCardBurn() {
        // The help is marked as used in the session before the help event is sent with the View's
        // current question time.
        gameSession.setUsedCards();
        QuestionEvent.helpEvent(gameSession.getGameUUID(), currentQuestion, Game.HelpType.CARDS,
                view.getQuestionCurrentTime()).send();
    }

    @Override
    public void trackPlateBurn() {
        gameSession.setUsedPlates();
        QuestionEvent.helpEvent(gameSession.getGameUUID(), currentQuestion, Game.HelpType.PLATES,
                view.getQuestionCurrentTime()).send();
    }

    @Override
    public void trackGuestsBurn() {
        gameSession.setUsedGuests();
        QuestionEvent.helpEvent(gameSession.getGameUUID(), currentQuestion, Game.HelpType.GUESTS,
                view.getQuestionCurrentTime()).send();
    }

    @Override
    public void trackJumpBurn() {
        gameSession.setUsedJumps();
        QuestionEvent.helpEvent(gameSession.getGameUUID(), currentQuestion, Game.HelpType.JUMP,
                view.getQuestionCurrentTime()).send();
    }

    @Override
    public void onStop() {
        super.onStop();
        SDMAudioPlayer.stopThrillerAudio();
    }
}
