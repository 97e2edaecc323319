/*
 * Shows a correct answer that leads on to the next question and sends the player to whichever
 * screen its presenter picks. onCreate reads the next question's position from the arguments and
 * posts OnStopTimeEvent. onCreateView inflates and binds the layout, and BaseFragment then creates
 * the presenter, to which the confirm button is forwarded. The presenter calls back one of three
 * navigate methods, each passing on either the stored position or the ad's finish action.
 */
package com.cyvitia.showdomilhao.answer.view;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cyvitia.showdomilhao.R;
import com.cyvitia.showdomilhao.answer.Answers;
import com.cyvitia.showdomilhao.answer.presenter.AnswerCorrectBefore1MFragmentPresenter;
import com.cyvitia.showdomilhao.core.base.view.BaseFragment;
import com.cyvitia.showdomilhao.core.event.BusProvider;
import com.cyvitia.showdomilhao.nativeads.view.NativeAdActivity;
import com.cyvitia.showdomilhao.questions.events.OnStopTimeEvent;
import com.cyvitia.showdomilhao.questions.view.QuestionsActivity;
import com.cyvitia.showdomilhao.sounddisablemidgame.view.SoundDisableMidGameActivity;

/**
 * Right answer to the last question before the million one: the player goes on to the question
 * for the million.
 */
public class AnswerCorrectBefore1MFragment extends BaseFragment<Answers.Presenter.Correct> implements Answers.View.Correct {

    /**
     * Zero-based: an extra of 5 stores 4. A missing extra makes getInt return 0, so the field
     * holds -1.
     */
    private int questionPositionInStage;
    Unbinder unbinder;

    public static AnswerCorrectBefore1MFragment newInstance() {
        AnswerCorrectBefore1MFragment fragment = new AnswerCorrectBefore1MFragment();
        // An empty Bundle keeps getArguments non-null, so the host can add
        // QUESTION_POSITION_IN_STAGE before the fragment is created.
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The extra holds the ordinal number of the next question, from 1.
            questionPositionInStage = getArguments().getInt(AnswerActivity.AnswerExtras.QUESTION_POSITION_IN_STAGE.toString()) - 1;
        }

        // Posted on every creation, including re-creation after a configuration change.
        BusProvider.getInstance().post(new OnStopTimeEvent());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.answer_correct_before_1m_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.dialog_answer_confirmation_button_yes)
    void onContinueButtonClicked() {
        // presenter is set in onActivityCreated, which has already run before the view can take
        // clicks.
        presenter.onNextButtonClick();
    }

    @NonNull
    @Override
    public Answers.Presenter.Correct createPresenter(Activity activity) {
        return new AnswerCorrectBefore1MFragmentPresenter(this);
    }

    @Override
    public void navigateToNextQuestion() {
        // Skips navigation when the fragment is no longer attached, and starts the next screen
        // from the host activity.
        if (getActivity() != null && isAdded())
            getActivity().startActivity(QuestionsActivity.createIntent(getActivity(), questionPositionInStage));
    }

    @Override
    public void navigateToSoundDisableMidGame() {
        // Calls the fragment's own startActivity, which needs the fragment to be attached to a
        // host.
        startActivity(SoundDisableMidGameActivity.createIntent(getContext(), questionPositionInStage));
    }

    @Override
    public void navigateToNativeAds(String finishAction) {
        startActivity(NativeAdActivity.createIntent(getContext(), "ORIGIN_CORRECT", finishAction));
    }
}
