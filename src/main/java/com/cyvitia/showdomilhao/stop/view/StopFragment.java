/*
 * Shows the stop screen between questions. On creation it derives a grid position and an
 * answered-question count from one argument and posts an OnStopTimeEvent on the bus. It then fills
 * a three-column grid of prizes and the answered-count text, and hands next-button clicks to the
 * presenter. The StopMVP.View navigation methods open the main, ad or end-game screen when called.
 */
package com.cyvitia.showdomilhao.stop.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cyvitia.showdomilhao.R;
import com.cyvitia.showdomilhao.core.base.view.BaseFragment;
import com.cyvitia.showdomilhao.core.base.view.CommonRecyclerAdapter;
import com.cyvitia.showdomilhao.core.event.BusProvider;
import com.cyvitia.showdomilhao.endgame.view.EndGameActivity;
import com.cyvitia.showdomilhao.login.business.SharedPrefsLoginSession;
import com.cyvitia.showdomilhao.main.view.MainActivity;
import com.cyvitia.showdomilhao.nativeads.view.NativeAdActivity;
import com.cyvitia.showdomilhao.questions.events.OnStopTimeEvent;
import com.cyvitia.showdomilhao.questions.view.AnswerCorrectGridAdapter;
import com.cyvitia.showdomilhao.stop.StopMVP;
import com.cyvitia.showdomilhao.stop.presenter.StopFragmentPresenter;
import com.cyvitia.showdomilhao.toolkit.itemdecoration.BottomMarginItemDecoration;

import java.util.Arrays;
import java.util.List;

public class StopFragment extends BaseFragment<StopMVP.Presenter.Correct>
        implements StopMVP.View, CommonRecyclerAdapter.OnItemClickListener<String> {

    /**
     * Both offsets are subtracted from the same QUESTION_POSITION_IN_STAGE argument: an argument
     * of 5 gives an answered count of 4 and a stored position of 3.
     */
    private static final int ANSWERED_FACTOR = 1;
    private static final int STOP_FACTOR = 2;

    /**
     * Given to the grid adapter and sent to the presenter on each next-button click; it stays 0
     * when the fragment has no arguments.
     */
    private int questionPositionInStage;
    /**
     * Chooses the plural form of the answered-questions text and also fills its placeholder.
     */
    private int questionsAnsweredCount;

    private RecyclerView goldBarGridRecycler;

    @BindView(R.id.number_of_remain_questions)
    TextView remainQuestions;
    /**
     * Set in onCreateView and released in onDestroyView, so remainQuestions is usable only between
     * those two calls.
     */
    Unbinder mUnbinder;

    public static StopFragment newInstance() {
        StopFragment fragment = new StopFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null){
            questionPositionInStage = getArguments().getInt(StopActivity.StopExtras.QUESTION_POSITION_IN_STAGE.toString()) - STOP_FACTOR;
            questionsAnsweredCount = getArguments().getInt(StopActivity.StopExtras.QUESTION_POSITION_IN_STAGE.toString()) - ANSWERED_FACTOR;
        }

        // Posted each time the fragment is created, including re-creation after a configuration
        // change, so subscribers may get it more than once for one stop screen.
        BusProvider.getInstance().post(new OnStopTimeEvent());
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view;

        view = inflater.inflate(R.layout.stop_fragment, container, false);
        // Binding here, before onViewCreated, is what lets configureRecyclerView write to
        // remainQuestions.
        mUnbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // bindViews must run first because configureRecyclerView uses the grid that bindViews
        // finds.
        bindViews();
        configureRecyclerView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mUnbinder.unbind();
    }

    private void configureRecyclerView() {
        final Activity activity;
        final AnswerCorrectGridAdapter adapter;
        final List<String> answerList;

        activity = getActivity();
        // The prize labels from resources become the grid's items, and the adapter gets
        // questionPositionInStage alongside them.
        answerList = Arrays.asList(getResources().getStringArray(R.array.mock_prizes));

        adapter = new AnswerCorrectGridAdapter(questionPositionInStage, activity, answerList, this);

        // The same count both selects the plural form and is the format argument, so a count of 1
        // and a count of 4 can read differently.
        remainQuestions.setText(activity.getResources()
                .getQuantityString(R.plurals.questions_answered, questionsAnsweredCount,
                        questionsAnsweredCount));

        goldBarGridRecycler.addItemDecoration(new BottomMarginItemDecoration(activity));
        // Three columns, vertical and not reversed, so the prizes fill rows of three from the top.
        goldBarGridRecycler.setLayoutManager(new GridLayoutManager(activity, 3,
                GridLayoutManager.VERTICAL, false));

        goldBarGridRecycler.setAdapter(adapter);
    }

    private void bindViews() {
        final Activity activity;
        final View answerNextButton;

        activity = getActivity();
        // Both views are looked up through the activity's window, not the fragment's own view, so
        // they are found only where that window holds these ids.
        goldBarGridRecycler = activity.findViewById(R.id.answer_correct_grid);
        answerNextButton = activity.findViewById(R.id.answer_next_button);

        answerNextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read when the click happens, not when the listener is set.
                presenter.onNextButtonClick(questionPositionInStage);
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @NonNull
    @Override
    public StopMVP.Presenter.Correct createPresenter(Activity activity) {
        // The activity parameter is not used; the presenter gets this view and the shared login
        // session.
        return StopFragmentPresenter.create(this, SharedPrefsLoginSession.getInstance());
    }

    @Override
    public void onItemClick(@NonNull final String answerLetter, final int position) {
        //Do Nothing
    }

    @Override
    public void onItemLongClick(@NonNull final String answerLetter, final int position) {
        //Do Nothing
    }

    @Override
    public void startMainScreen() {
        // Need a reference to activity
        Activity activity = getActivity();
        // getActivity returns null once the fragment is detached, and in that case no screen is
        // started.
        if (activity != null) {

            // finishAffinity closes this activity and those below it in the task that share its
            // affinity, so MainActivity starts without the game screens beneath it.
            activity.finishAffinity();

            final Intent mainIntent = new Intent(activity, MainActivity.class);

            activity.startActivity(mainIntent);
        }
    }

    @Override
    public void startAdScreen(String origin) {
        Activity activity = getActivity();
        if(activity != null){
            // The ad screen receives the caller's origin and the fixed action "CLOSE".
            activity.startActivity(NativeAdActivity.createIntent(activity,origin,"CLOSE"));
        }
    }

    @Override
    public void startEndGameScreen(int stage) {
        final List<String> prizeList;
        String prize;

        prizeList = Arrays.asList(getResources().getStringArray(R.array.mock_prizes_formatted));

        // The stage indexes the formatted prize array directly: stage 0 picks the first entry, and
        // a stage past the end throws IndexOutOfBoundsException.
        prize = prizeList.get(stage);

        Intent intent = new Intent(getContext(), EndGameActivity.class);
        intent.putExtra("END_GAME_PRIZE", prize);
        getContext().startActivity(intent);
    }
}
