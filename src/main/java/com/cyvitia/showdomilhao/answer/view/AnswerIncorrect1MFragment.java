/*
 * Shows the player's wrong answer next to the correct one and offers a button to move on from the
 * game. onCreate reads the selected Answer from the arguments and posts OnStopTimeEvent on the
 * shared bus. onViewCreated looks up the views and wires the button to the presenter.
 * onActivityCreated then fills both text views and picks the button label by pro status. The
 * presenter built in createPresenter calls back into startMainScreen, startAdScreen and the two
 * button-state methods.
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

import com.cyvitia.showdomilhao.R;
import com.cyvitia.showdomilhao.answer.Answers;
import com.cyvitia.showdomilhao.answer.model.Answer;
import com.cyvitia.showdomilhao.answer.presenter.AnswerIncorrectFragmentPresenter;
import com.cyvitia.showdomilhao.core.base.view.BaseFragment;
import com.cyvitia.showdomilhao.core.event.BusProvider;
import com.cyvitia.showdomilhao.login.business.SharedPrefsLoginSession;
import com.cyvitia.showdomilhao.main.view.MainActivity;
import com.cyvitia.showdomilhao.nativeads.view.NativeAdActivity;
import com.cyvitia.showdomilhao.questions.events.OnStopTimeEvent;

import ru.katso.livebutton.LiveButton;

/**
 * Serves as the Ad view of an EndGame presenter; the presenter field used by the click listener is
 * the one BaseFragment obtains through createPresenter.
 */
public class AnswerIncorrect1MFragment extends BaseFragment<Answers.Presenter.EndGame>
        implements Answers.View.Ad {

    private Answer answer;

    private LiveButton answerContinueButton;

    private TextView answerValueCorrect;
    private TextView answerValueIncorrect;

    public AnswerIncorrect1MFragment() {
        // Required empty public constructor
    }

    /**
     * Attaches an empty Bundle so getArguments() is non-null in onCreate; the SELECTED_ANSWER
     * entry has to be present by then, because populateScreenItems dereferences answer.
     */
    public static AnswerIncorrect1MFragment newInstance() {
        AnswerIncorrect1MFragment fragment = new AnswerIncorrect1MFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            answer = (Answer)getArguments().getSerializable(AnswerActivity.AnswerExtras.SELECTED_ANSWER.toString());
        }

        // Posting OnStopTimeEvent on the BusProvider bus tells subscribers of that event to stop
        // the question timer as soon as this result screen is created.
        BusProvider.getInstance().post(new OnStopTimeEvent());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.answer_incorrect_1m_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews();
    }

    /**
     * Looks the views up in the host activity's hierarchy rather than in the view handed to
     * onViewCreated, so these ids must be reachable from the activity; it runs before
     * onActivityCreated reads the fields.
     */
    private void bindViews() {
        Activity activity = getActivity();
        answerValueCorrect    = activity.findViewById(R.id.answer_value_correct);
        answerValueIncorrect  = activity.findViewById(R.id.answer_value_incorrect);
        answerContinueButton  = activity.findViewById(R.id.answer_continue_button);

        answerContinueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onContinueButtonClick();
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Safe to fill here because bindViews already set the fields in onViewCreated; pro users
        // get the label through getString, others through the resource-id overload of setText.
        populateScreenItems();
        if (SharedPrefsLoginSession.getInstance().isPro()) {
            answerContinueButton.setText(getString(R.string.continue_new_game_pro));
        } else {
            answerContinueButton.setText(R.string.continue_new_game_free);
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

    /**
     * The null check covers a presenter callback that arrives after the fragment has detached, in
     * which case nothing is started.
     */
    @Override
    public void startMainScreen() {
        Activity activity = getActivity();
        if (activity != null) {
            Intent intent = new Intent(activity, MainActivity.class);
            activity.startActivity(intent);
        }
    }

    /**
     * Forwards the origin together with the fixed "CLOSE" value to NativeAdActivity.createIntent.
     */
    @Override
    public void startAdScreen(String origin) {
        Activity activity = getActivity();
        if (activity != null) {
            activity.startActivity(NativeAdActivity.createIntent(activity, origin, "CLOSE"));
        }
    }

    /**
     * Blocks taps while the presenter works, so onContinueButtonClick cannot fire again until
     * setOnCompleteState restores clickability.
     */
    @Override
    public void setOnLoadingState() {
        answerContinueButton.setClickable(false);
    }

    @Override
    public void setOnCompleteState() {
        answerContinueButton.setClickable(true);
    }
}
