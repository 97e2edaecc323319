/*
 * Full-screen translucent dialog that shows the chosen answer, its number and the question text,
 * and asks the player to confirm. Its yes and no buttons forward to the presenter with the donut
 * progress value as the time spent, each passing an AsyncView that swaps the button label while
 * work is pending. When the presenter reports the server's Answer, the dialog opens AnswerActivity
 * with stage flags, dismisses itself and finishes the host activity. The
 * shouldDisplayConfirmationScreenOnTimeFinished flag is cleared on any dismissal, and an optional
 * TimerHolder gets displayTimer called when the dialog closes.
 */
package com.cyvitia.showdomilhao.answerconfirmation.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cyvitia.showdomilhao.R;
import com.cyvitia.showdomilhao.Util.AsyncView;
import com.cyvitia.showdomilhao.answer.model.Answer;
import com.cyvitia.showdomilhao.answer.view.AnswerActivity;
import com.cyvitia.showdomilhao.answerconfirmation.AnswerConfirmationMVP;
import com.cyvitia.showdomilhao.answerconfirmation.presenter.AnswerConfirmationDialogPresenter;
import com.cyvitia.showdomilhao.core.base.view.BaseDialogFragment;
import com.cyvitia.showdomilhao.core.timer.AppTimerTicker;
import com.cyvitia.showdomilhao.core.timer.TimerHolder;
import com.cyvitia.showdomilhao.questions.model.Question;
import com.cyvitia.showdomilhao.toolkit.widget.ListenableDonutProgress;

import ru.katso.livebutton.LiveButton;

public class AnswerConfirmationDialog extends BaseDialogFragment<AnswerConfirmationMVP.Presenter>
    implements AnswerConfirmationMVP.View {

    private static final String ARG_KEY_CHOSEN_ANSWER = "ARG_KEY_CHOSEN_ANSWER";
    private static final String ARG_KEY_CHOSEN_ANSWER_NUMBER = "ARG_KEY_CHOSEN_ANSWER_NUMBER";
    private static final String ARG_KEY_QUESTION = "ARG_KEY_QUESTION";

    /**
     * Question stage values compared against getStage in displayPostAnswerConfirmationScreen: 15
     * for the stage before the million and 16 for the million stage.
     */
    public static final int BEFORE_ONE_MILION_STAGE = 15;
    public static final int ONE_MILION_STAGE = 16;
    Unbinder mUnbinder;
    @BindView(R.id.donut_progress_dialog) ListenableDonutProgress progress;
    @BindView(R.id.dialog_answer_confirmation_question_answer) TextView questionAnswer;
    @BindView(R.id.answer_confirmation_question_number) TextView questionNumber;
    @BindView(R.id.dialog_answer_confirmation_space) TextView questionSpace;
    @BindView(R.id.dialog_answer_confirmation_button_yes) LiveButton buttonYes;
    @BindView(R.id.dialog_answer_confirmation_button_no) LiveButton buttonNo;
    @BindView(R.id.btn_yes_progress_bar) ProgressBar btnYesProgressBar;

    @Nullable private TimerHolder timerHolder;

    private Question question;
    private String chosenAnswer;
    private int chosenAnswerNumber;
    /**
     * Starts true and is set to false both after a confirmed answer and in onDismiss, so once the
     * dialog has closed it reports false.
     */
    private boolean shouldDisplayConfirmationScreenOnTimeFinished = true;

    /**
     * Builds the presenter from the question and chosen number fields, so they must be populated
     * before this runs; newInstance sets question directly and onCreate fills both from the
     * arguments.
     */
    @Override @NonNull public AnswerConfirmationMVP.Presenter createPresenter(Activity activity) {
        return new AnswerConfirmationDialogPresenter(this, question, chosenAnswerNumber);
    }

    public static AnswerConfirmationDialog newInstance(int chosenAnswerNumber, @NonNull Question question,
        @NonNull String chosenAnswer) {

        AnswerConfirmationDialog fragment = new AnswerConfirmationDialog();
        // Assigned directly as well as through the arguments; onCreate later replaces it with the
        // value read back from the Bundle.
        fragment.question = question;

        Bundle args = new Bundle();
        args.putSerializable(ARG_KEY_QUESTION, question);
        args.putString(ARG_KEY_CHOSEN_ANSWER, chosenAnswer);
        args.putInt(ARG_KEY_CHOSEN_ANSWER_NUMBER, chosenAnswerNumber);

        fragment.setArguments(args);
        return fragment;
    }

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();

        // Without arguments the fields keep whatever values they already hold.
        if(args != null) {
            question = (Question) args.getSerializable(ARG_KEY_QUESTION);
            chosenAnswer = args.getString(ARG_KEY_CHOSEN_ANSWER);
            chosenAnswerNumber = args.getInt(ARG_KEY_CHOSEN_ANSWER_NUMBER);
        }

        setStyle(STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar);
    }

    @Nullable @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_answer_confirmation, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override public void onDestroyView() {
        mUnbinder.unbind();
        super.onDestroyView();
    }

    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        configureViews();
    }

    @OnClick(R.id.dialog_answer_confirmation_button_yes)
    void onYesButtonClicked() {
        // The donut's current progress is passed as the time spent; the AsyncView relabels the yes
        // button and blocks clicks until the presenter reports completion.
        presenter.onYesButtonClick(chosenAnswerNumber, progress.getProgress(), new AsyncView() {
            @Override public void setOnLoadingState() {
                buttonYes.setText(getString(R.string.please_wait));
                buttonYes.setClickable(false);
            }

            @Override public void setOnCompleteState() {
                // The completion callback can arrive after the network reply, when the fragment
                // may no longer be attached; isAdded guards getString and the button access.
                if (isAdded()) {
                    buttonYes.setText(getString(R.string.yes_silvio));
                    buttonYes.setClickable(true);
                }
            }
        });
    }

    @OnClick(R.id.dialog_answer_confirmation_button_no)
    void onNoButtonClicked() {
        presenter.onNoButtonClick(progress.getProgress(), new AsyncView() {
            @Override public void setOnLoadingState() {
                buttonNo.setText(getString(R.string.please_wait));
                buttonNo.setClickable(false);
            }

            @Override public void setOnCompleteState() {
                if (isAdded()) {
                    buttonNo.setText(getString(R.string.no_silvio));
                    buttonNo.setClickable(true);
                }
            }
        });
    }

    private void configureViews() {
        questionAnswer.setText(chosenAnswer);
        questionNumber.setText(String.valueOf(chosenAnswerNumber));
        questionSpace.setText(question.getQuestionText());
        // Registers the donut widget with the shared AppTimerTicker instance.
        AppTimerTicker.getInstance().addView(progress);
    }

    @Override public boolean shouldDisplayConfirmationScreenOnTimeFinished() {
        return shouldDisplayConfirmationScreenOnTimeFinished;
    }

    @Override public void displayPostAnswerConfirmationScreen(@NonNull Answer correctAnswer) {
        boolean isCorrect = correctAnswer.isCorrect();
        // Example: stage 15 gives isBefore1M true and isOneMilion false; stage 16 gives the
        // reverse; any other stage leaves both false.
        boolean isBefore1M =
            (question.getStage() == BEFORE_ONE_MILION_STAGE) ? true : false;
        boolean isOneMilion =
            (question.getStage() == ONE_MILION_STAGE) ? true : false;
        startActivity(AnswerActivity.newInstance(getContext(), "",
            correctAnswer, isCorrect, isBefore1M, isOneMilion, question.getStage()));
        // Cleared before dismiss so the flag already reads false during the dismissal that
        // follows; onDismiss clears it again.
        shouldDisplayConfirmationScreenOnTimeFinished = false;
        dismiss();
        // Finishes the host activity and those beneath it in the task that share its affinity.
        getActivity().finishAffinity();
    }

    @Override public void setLoadingState(boolean value) {
        // The buttons are null after onDestroyView unbinds the views, so late calls from the
        // network callback do nothing.
        if (buttonYes != null && buttonNo != null) {
            buttonYes.setEnabled(!value);
            buttonNo.setEnabled(!value);

            if (value) {
                btnYesProgressBar.setVisibility(View.VISIBLE);
            } else {
                btnYesProgressBar.setVisibility(View.GONE);
            }
        }
    }

    @Override public void displayErrorSnackBar() {
        if (getView() != null) {
            Snackbar.make(getView(), R.string.error_ops, Snackbar.LENGTH_LONG).show();
        }
    }

    @Override public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        // Runs on every dismissal, including the one that follows a confirmed answer.
        if (timerHolder != null) {
            timerHolder.displayTimer();
        }

        shouldDisplayConfirmationScreenOnTimeFinished = false;
    }

    /**
     * Returns this so the call can be chained after newInstance.
     */
    public AnswerConfirmationDialog setTimerHolder(@Nullable TimerHolder timerHolder) {
        this.timerHolder = timerHolder;
        return this;
    }
}
