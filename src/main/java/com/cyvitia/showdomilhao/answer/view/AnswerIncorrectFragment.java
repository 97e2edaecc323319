/*
 * Shows the same wrong-answer screen as AnswerIncorrect1MFragment, but binds its views with
 * ButterKnife and branches on the question position. onCreate reads the selected Answer and the
 * QUESTION_POSITION_IN_STAGE int, then posts OnStopTimeEvent. onCreateView binds the annotated
 * fields and keeps the Unbinder, which onDestroyView releases. Pressing continue either opens
 * EndGameActivity with the answer's prize or hands control to the presenter. That presenter calls
 * back into the navigation and button-state methods.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cyvitia.showdomilhao.R;
import com.cyvitia.showdomilhao.answer.Answers;
import com.cyvitia.showdomilhao.answer.model.Answer;
import com.cyvitia.showdomilhao.answer.presenter.AnswerIncorrectFragmentPresenter;
import com.cyvitia.showdomilhao.core.base.view.BaseFragment;
import com.cyvitia.showdomilhao.core.event.BusProvider;
import com.cyvitia.showdomilhao.endgame.view.EndGameActivity;
import com.cyvitia.showdomilhao.login.business.SharedPrefsLoginSession;
import com.cyvitia.showdomilhao.main.view.MainActivity;
import com.cyvitia.showdomilhao.nativeads.view.NativeAdActivity;
import com.cyvitia.showdomilhao.questions.events.OnStopTimeEvent;

import ru.katso.livebutton.LiveButton;

public class AnswerIncorrectFragment extends BaseFragment<Answers.Presenter.EndGame>
        implements Answers.View.Ad {

    /**
     * Set by AnswerIncorrectFragment_ViewBinding inside onCreateView and reset to null on unbind,
     * so these fields are usable only between onCreateView and onDestroyView.
     */
    @BindView(R.id.answer_value_correct) TextView answerValueCorrect;
    @BindView(R.id.answer_value_incorrect) TextView answerValueIncorrect;
    @BindView(R.id.answer_continue_button) LiveButton answerContinue;

    /**
     * Holds the binding returned by ButterKnife.bind; its unbind throws if called a second time,
     * so it is released exactly once, in onDestroyView.
     */
    Unbinder mUnbinder;

    private Answer answer;
    private SharedPrefsLoginSession sharedPrefsLoginSession;
    /**
     * Question position taken from the arguments; it stays 0 when the key is missing, because
     * getInt defaults to 0, and 0 takes the presenter path in onContinueClicked.
     */
    private int stage;

    public AnswerIncorrectFragment() {
        // Required empty public constructor
    }

    public static AnswerIncorrectFragment newInstance() {
        AnswerIncorrectFragment fragment = new AnswerIncorrectFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            answer = (Answer)getArguments().getSerializable(AnswerActivity.AnswerExtras.SELECTED_ANSWER.toString());
            stage = getArguments().getInt(AnswerActivity.AnswerExtras.QUESTION_POSITION_IN_STAGE.toString());
        }

        BusProvider.getInstance().post(new OnStopTimeEvent());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.answer_incorrect_fragment, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Unbinding before super nulls the bound fields and detaches the click listener while the
        // view hierarchy is torn down.
        mUnbinder.unbind();
        super.onDestroyView();
    }

    @OnClick(R.id.answer_continue_button)
    public void onContinueClicked(){
        // Any position above 1 goes straight to EndGameActivity with the prize under
        // END_GAME_PRIZE; for example, stage 3 opens EndGameActivity, while stage 1 or 0 leaves
        // the next step to the presenter.
        if (stage>1)
        {
            Intent intent = new Intent(getContext(), EndGameActivity.class);
            intent.putExtra("END_GAME_PRIZE", answer.getPrize());
            getContext().startActivity(intent);
        }
        else
        {
            presenter.onContinueButtonClick();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Fetched here, after onCreateView has bound the views that populateScreenItems and the
        // label code write to.
        sharedPrefsLoginSession = SharedPrefsLoginSession.getInstance();

        populateScreenItems();
        if (sharedPrefsLoginSession.isPro()) {
            answerContinue.setText(getString(R.string.continue_new_game_pro));
        } else {
            answerContinue.setText(R.string.continue_new_game_free);
        }
    }

    private void populateScreenItems() {
        answerValueCorrect.setText(answer.getRightAnswer());
        answerValueIncorrect.setText(answer.getSentAnswer());
    }

    @NonNull
    @Override
    public Answers.Presenter.EndGame createPresenter(Activity activity) {
        return AnswerIncorrectFragmentPresenter.create(this, SharedPrefsLoginSession.getInstance());
    }

    @Override
    public void startMainScreen() {
        // Returns silently when the fragment is no longer attached, so a late presenter callback
        // starts nothing.
        Activity activity = getActivity();
        if (activity != null) {
            Intent intent = new Intent(activity, MainActivity.class);
            activity.startActivity(intent);
        }
    }

    @Override
    public void startAdScreen(String origin) {
        Activity activity = getActivity();
        if (activity != null) {
            // Passes the origin through with the fixed "CLOSE" value to
            // NativeAdActivity.createIntent.
            activity.startActivity(NativeAdActivity.createIntent(activity, origin, "CLOSE"));
        }
    }

    @Override
    public void setOnLoadingState() {
        // Disabled while the presenter is busy and re-enabled by setOnCompleteState, which keeps
        // repeated taps from reaching the presenter.
        answerContinue.setClickable(false);
    }

    @Override
    public void setOnCompleteState() {
        answerContinue.setClickable(true);
    }
}
