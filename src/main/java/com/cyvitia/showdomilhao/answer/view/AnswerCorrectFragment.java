/*
 * Shows the result of a correct answer in a regular stage: the answer sent, how many questions
 * remain, and a three-column prize grid built with the current position. onCreate reads the chosen
 * answer and the question ordinal from the arguments and posts a stop-time event on the bus.
 * onCreateView inflates and binds the layout. onViewCreated finds views on the host activity and
 * builds the grid. onActivityCreated fills in the answer text. The presenter receives the
 * zero-based position and makes the navigation choice, which arrives in one of the three navigate
 * methods.
 */
package com.cyvitia.showdomilhao.answer.view;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cyvitia.showdomilhao.R;
import com.cyvitia.showdomilhao.answer.Answers;
import com.cyvitia.showdomilhao.answer.model.Answer;
import com.cyvitia.showdomilhao.answer.presenter.AnswerCorrectFragmentPresenter;
import com.cyvitia.showdomilhao.core.base.view.BaseFragment;
import com.cyvitia.showdomilhao.core.base.view.CommonRecyclerAdapter;
import com.cyvitia.showdomilhao.core.event.BusProvider;
import com.cyvitia.showdomilhao.nativeads.view.NativeAdActivity;
import com.cyvitia.showdomilhao.questions.events.OnStopTimeEvent;
import com.cyvitia.showdomilhao.questions.view.AnswerCorrectGridAdapter;
import com.cyvitia.showdomilhao.questions.view.QuestionsActivity;
import com.cyvitia.showdomilhao.sounddisablemidgame.view.SoundDisableMidGameActivity;
import com.cyvitia.showdomilhao.toolkit.itemdecoration.BottomMarginItemDecoration;

import java.util.Arrays;
import java.util.List;

public class AnswerCorrectFragment extends BaseFragment<Answers.Presenter.Correct> implements Answers.View.Correct,
        CommonRecyclerAdapter.OnItemClickListener<String> {

    /**
     * Questions per stage; the remaining count shown is this minus the zero-based position, so
     * position 4 shows 11.
     */
    private static final int NUMBER_OF_STAGES_QUESTIONS = 15;
    private static final int COLUMN_NUMBER = 3;

    private Answer selectedAnswer;
    /**
     * Zero-based: the ordinal extra minus one. It is passed to the presenter, the grid adapter and
     * the next screens.
     */
    private int questionPositionInStage;

    @BindView(R.id.number_of_remain_questions)
    TextView remainQuestions;

    private TextView answerValueCorrect;
    private RecyclerView goldBarGridRecycler;
    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    public static AnswerCorrectFragment newInstance() {

        final AnswerCorrectFragment answerCorrectFragment = new AnswerCorrectFragment();

        Bundle args = new Bundle();
        // The empty bundle makes getArguments non-null, but the keys read in onCreate are absent
        // unless the host adds them; a missing ordinal reads as 0 and gives position -1.
        answerCorrectFragment.setArguments(args);
        return answerCorrectFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            final Bundle arguments = getArguments();
            this.selectedAnswer = (Answer) arguments.getSerializable(AnswerActivity.AnswerExtras.SELECTED_ANSWER.toString());

            /**
             * The extra holds the ordinal number of the question (starting at 1),
             * so it is converted back to a zero-based position here
             */
            this.questionPositionInStage
                    = arguments.getInt(AnswerActivity.AnswerExtras.QUESTION_POSITION_IN_STAGE.toString()) - 1;
        }

        // Posted from onCreate, so it is sent each time the fragment is created, including after
        // recreation.
        BusProvider.getInstance().post(new OnStopTimeEvent());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.answer_correct_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        bindViews();
        configureRecyclerView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void bindViews() {
        final Activity activity = getActivity();

        // These views are looked up on the host activity rather than on the fragment's own view,
        // so the ids must resolve in the activity's layout by the time onViewCreated runs.
        answerValueCorrect = activity.findViewById(R.id.answer_value_correct);
        goldBarGridRecycler = activity.findViewById(R.id.answer_correct_grid);

        View answerNextButton = activity.findViewById(R.id.answer_next_button);

        answerNextButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The presenter picks the next question, the sound-disable screen or a native ad.
                presenter.onNextButtonClick();
            }

        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        populateScreenItems();
    }

    private void populateScreenItems() {
        // Runs from onActivityCreated, after bindViews has found answerValueCorrect;
        // selectedAnswer must have come in the arguments.
        answerValueCorrect.setText(selectedAnswer.getSentAnswer());
    }

    private void configureRecyclerView() {
        final Activity activity = getActivity();

        // One prize label per grid cell, taken from the mock_prizes string array.
        final List<String> mockPrizes = Arrays.asList(getResources().getStringArray(R.array.mock_prizes));

        remainQuestions.setText(getString(R.string.number_of_remain_questions, NUMBER_OF_STAGES_QUESTIONS - questionPositionInStage));
        //zero indexed
        final AnswerCorrectGridAdapter adapter = new AnswerCorrectGridAdapter(questionPositionInStage, activity, mockPrizes, AnswerCorrectFragment.this);


        goldBarGridRecycler.addItemDecoration(new BottomMarginItemDecoration(activity));

        // A vertical grid of three columns, so cells fill row by row.
        final RecyclerView.LayoutManager layoutManager = new GridLayoutManager(activity, COLUMN_NUMBER, LinearLayoutManager.VERTICAL, false);

        goldBarGridRecycler.setLayoutManager(layoutManager);
        goldBarGridRecycler.setAdapter(adapter);
    }

    @NonNull
    @Override
    public Answers.Presenter.Correct createPresenter(Activity activity) {
        // The presenter compares this zero-based position against its ad stages.
        return new AnswerCorrectFragmentPresenter(this, questionPositionInStage);
    }

    /**
     * Grid clicks and long clicks have no effect on this screen.
     */
    @Override
    public void onItemClick(@NonNull String item, int position) {

    }

    @Override
    public void onItemLongClick(@NonNull String item, int position) {

    }

    @Override
    public void navigateToNextQuestion() {
        // Navigation is skipped when the fragment is detached, since getActivity would then be
        // null.
        if(getActivity() != null && isAdded())
        getActivity().startActivity(QuestionsActivity.createIntent(getActivity(), questionPositionInStage));
    }

    @Override
    public void navigateToSoundDisableMidGame() {
        startActivity(SoundDisableMidGameActivity.createIntent(getContext(), questionPositionInStage));
    }

    @Override
    public void navigateToNativeAds(String finishAction) {
        // Forwards the presenter's finish action together with the correct-answer origin tag.
        startActivity(NativeAdActivity.createIntent(getContext(), "ORIGIN_CORRECT", finishAction));
    }

}
