/*
 * Shows the right answer carried in the server's Answer and lets the player continue. onCreate
 * takes the Answer from the arguments and posts OnStopTimeEvent, and onCreateView binds the views.
 * onActivityCreated runs after BaseFragment has built the presenter and writes the right answer
 * into its text view. The button goes to the presenter, which calls back either startMainScreen or
 * startAdScreen.
 */
package com.cyvitia.showdomilhao.answer.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cyvitia.showdomilhao.R;
import com.cyvitia.showdomilhao.answer.Answers;
import com.cyvitia.showdomilhao.answer.model.Answer;
import com.cyvitia.showdomilhao.answer.presenter.AnswerCorrectGame1MFragmentPresenter;
import com.cyvitia.showdomilhao.core.base.view.BaseFragment;
import com.cyvitia.showdomilhao.core.event.BusProvider;
import com.cyvitia.showdomilhao.login.business.SharedPrefsLoginSession;
import com.cyvitia.showdomilhao.main.view.MainActivity;
import com.cyvitia.showdomilhao.nativeads.view.NativeAdActivity;
import com.cyvitia.showdomilhao.questions.events.OnStopTimeEvent;
import com.cyvitia.showdomilhao.toolkit.widget.FontTextView;

import pl.droidsonroids.gif.GifImageView;

/**
 * Right answer to the million question: the game is won and the player goes back to the main
 * screen.
 */
public class AnswerCorrectGame1MFragment extends BaseFragment<Answers.Presenter.EndGame> implements Answers.View.Ad {

    @BindView(R.id.answer_value_correct) FontTextView rightAnswer;
    @BindView(R.id.silvinho_comemoracao_gif) GifImageView gifViewSilvinho;
    Unbinder unbinder;

    /**
     * Read from SELECTED_ANSWER in onCreate. If the extra is missing, it stays null and
     * onActivityCreated throws on getRightAnswer.
     */
    private Answer answer;

    public static AnswerCorrectGame1MFragment newInstance() {
        AnswerCorrectGame1MFragment fragment = new AnswerCorrectGame1MFragment();
        // An empty Bundle keeps getArguments non-null, so the host can add SELECTED_ANSWER before
        // the fragment is created.
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            answer = (Answer) getArguments().getSerializable(AnswerActivity.AnswerExtras.SELECTED_ANSWER.toString());
        }

        // Posted on each creation, re-creation included.
        BusProvider.getInstance().post(new OnStopTimeEvent());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.answer_correct_game_1m_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // super runs first, so the presenter exists before the text is set. rightAnswer is already
        // bound because onCreateView ran earlier.
        super.onActivityCreated(savedInstanceState);
        rightAnswer.setText(answer.getRightAnswer());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.one_milion_button)
    void onOneMilionButtonClicked() {
        presenter.onContinueButtonClick();
    }

    @NonNull
    @Override
    public Answers.Presenter.EndGame createPresenter(Activity activity) {
        // Built through the presenter's factory together with the login session singleton.
        return AnswerCorrectGame1MFragmentPresenter.create(this, SharedPrefsLoginSession.getInstance());
    }

    @Override
    public void startMainScreen() {
        Activity activity = getActivity();
        // getActivity is null once the fragment is detached, and then nothing starts.
        if (activity != null) {
            activity.startActivity(new Intent(activity, MainActivity.class));
        }
    }

    @Override
    public void startAdScreen(String origin) {
        Activity activity = getActivity();
        if (activity != null) {
            // The ad screen is always told to finish with CLOSE; only the origin comes from the
            // presenter.
            activity.startActivity(NativeAdActivity.createIntent(activity, origin, "CLOSE"));
        }
    }

    @Override
    public void setOnLoadingState() {
    }

    @Override
    public void setOnCompleteState() {
    }
}
