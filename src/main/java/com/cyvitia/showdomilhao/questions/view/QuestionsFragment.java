/*
 * Renders one game question: the question text, a list of answer options, three prize labels and
 * the help lifelines (cards, guests, plates, jump) plus stop. A presenter, built from the step id
 * and a stage index, drives the screen through the QuestionsMVP.View callbacks createAdapter,
 * displayLoadedQuestion, jumpQuestion and disableAdapterItens. Help clicks go to the presenter
 * with AsyncView callbacks that make the matching layout unclickable while a help loads. Otto
 * events, received only between onStart and onStop, grey out lifelines as they are used. The donut
 * progress view acts as the timer, with this fragment as its listener, so when it finishes the
 * presenter's onTimeFinished runs on the UI thread.
 */
package com.cyvitia.showdomilhao.questions.view;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.cyvitia.showdomilhao.R;
import com.cyvitia.showdomilhao.Util.AsyncView;
import com.cyvitia.showdomilhao.core.base.view.BaseFragment;
import com.cyvitia.showdomilhao.core.base.view.CommonRecyclerAdapter;
import com.cyvitia.showdomilhao.core.event.BusProvider;
import com.cyvitia.showdomilhao.core.timer.AppTimerTicker;
import com.cyvitia.showdomilhao.core.timer.TimerHolder;
import com.cyvitia.showdomilhao.guest.events.BurnGuestEvent;
import com.cyvitia.showdomilhao.jump.events.BurnJumpEvent;
import com.cyvitia.showdomilhao.plate.events.BurnPlateEvent;
import com.cyvitia.showdomilhao.questions.QuestionsMVP;
import com.cyvitia.showdomilhao.questions.events.BurnCardEvent;
import com.cyvitia.showdomilhao.questions.events.OnStopTimeEvent;
import com.cyvitia.showdomilhao.questions.model.Game;
import com.cyvitia.showdomilhao.questions.model.Question;
import com.cyvitia.showdomilhao.questions.presenter.QuestionsFragmentPresenter;
import com.cyvitia.showdomilhao.toolkit.itemdecoration.BottomMarginItemDecoration;
import com.cyvitia.showdomilhao.toolkit.widget.ListenableDonutProgress;
import com.squareup.otto.Subscribe;

public class QuestionsFragment extends BaseFragment<QuestionsMVP.Presenter>
        implements QuestionsMVP.View, CommonRecyclerAdapter.OnItemClickListener<String>,
        ListenableDonutProgress.Listener, TimerHolder {

    static final String ARG_STEP_ID = "ARG_STEP_ID";
    private static final String ARG_PREVIOUS_STAGE = "ARG_PREVIOUS_STAGE";
    private static final int STAGE_TO_AUDIO_INDEX_FACTOR = 1; //You need to get the current stage audio
    /**
     * At this stage displayLoadedQuestion hides the four help layouts, and the guest, jump and
     * plate click handlers do nothing.
     */
    public static final int ONE_MILION_STAGE = 16;

    /**
     * Kept so that onDestroyView can release the bound views.
     */
    Unbinder mUnbinder;
    /**
     * Not bound by ButterKnife; configureViews looks it up through the activity, as it does for
     * stepValue.
     */
    TextView questionText;
    @BindView(R.id.fragment_questions_cards_number)
    TextView textCardImage;
    @BindView(R.id.fragment_questions_plates_number)
    TextView textPlatesImage;
    @BindView(R.id.fragment_questions_guests_number)
    TextView textGuestImage;
    @BindView(R.id.fragment_questions_jump_number)
    TextView textJumpImage;
    @BindView(R.id.donut_progress_top)
    ListenableDonutProgress progress;
    @BindView(R.id.fragment_questions_cards)
    ImageView cardImage;
    @BindView(R.id.fragment_questions_guests)
    ImageView guestImage;
    @BindView(R.id.fragment_questions_jump)
    ImageView jumpImage;
    @BindView(R.id.fragment_questions_plates)
    ImageView platesImage;
    @BindView(R.id.fragment_questions_stop)
    ImageView stopImage;
    @BindView(R.id.questions_recycler)
    RecyclerView questionAnswersRecycler;
    @BindView(R.id.fragment_questions_cards_layout)
    View cardLayout;
    @BindView(R.id.fragment_questions_guests_layout)
    View guestLayout;
    @BindView(R.id.fragment_questions_jump_layout)
    View jumpLayout;
    @BindView(R.id.fragment_questions_plates_layout)
    View platesLayout;
    @BindView(R.id.fragment_questions_stop_layout)
    View stopLayout;

    @BindView(R.id.questions_fragment_miss_text)
    TextView missingText;
    @BindView(R.id.questions_fragment_hit_text)
    TextView hitText;
    @BindView(R.id.questions_fragment_stop_text)
    TextView stopText;

    TextView stepValue;

    /**
     * Created in createAdapter. jumpQuestion, disableAdapterItens and displayLoadedQuestion
     * dereference it, so they rely on createAdapter having run first.
     */
    QuestionsAnswersAdapter adapter;
    String stepId;

    /**
     * Set in displayLoadedQuestion. The help click handlers and onBurnJumpEvent read it, so they
     * rely on a question having been displayed.
     */
    private Game mGame;

    /**
     * Created on first use and reused for later show and dismiss calls.
     */
    private KProgressHUD progressHUD;
    private int currentStageIndex; //Index used to get the correct audio

    public static QuestionsFragment newInstance(@NonNull final String stepId, final int previousStage) {
        QuestionsFragment fragment = new QuestionsFragment();

        Bundle args = new Bundle();
        args.putString(ARG_STEP_ID, stepId);
        args.putInt(ARG_PREVIOUS_STAGE, previousStage);

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, stepId stays null and currentStageIndex stays 0.
        if (getArguments() != null) {
            stepId = getArguments().getString(ARG_STEP_ID);
            // getInt yields 0 if the key is absent. With a previous stage of 3, the audio index
            // becomes 3 + 1 = 4.
            int previousStage = getArguments().getInt(ARG_PREVIOUS_STAGE);
            //Converts stage to get correct index for audio
            currentStageIndex = previousStage + STAGE_TO_AUDIO_INDEX_FACTOR;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.questions_fragment, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        configureViews();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Bus events are handled only while the fragment is started; unregistering in onStop stops
        // them afterwards.
        BusProvider.getInstance().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        BusProvider.getInstance().unregister(this);
    }

    @Override
    public QuestionsMVP.Presenter createPresenter(Activity a) {
        // Hands over the stepId and currentStageIndex read from the arguments in onCreate.
        return new QuestionsFragmentPresenter(this, stepId, currentStageIndex);
    }

    void configureViews() {
        questionText = getActivity().findViewById(R.id.question_text);
        stepValue = getActivity().findViewById(R.id.toolbar_stage_value);
    }

    @Subscribe
    public void onStopTimeEvent(OnStopTimeEvent event) {
        // Detaching the listener means the donut's onFinish no longer reaches onTimeIsOver, so the
        // presenter is not told that time ran out.
        progress.setListener(null);
    }


    void configureRecyclerView() {
        questionAnswersRecycler.addItemDecoration(new BottomMarginItemDecoration(getActivity()));
        // A vertical list; the decoration adds a bottom margin to each item.
        questionAnswersRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        questionAnswersRecycler.setAdapter(adapter);
    }

    @OnClick(R.id.fragment_questions_guests)
    public void onGuestHelpClicked() {
        // A help is offered only while its counter text is visible, which burn events and used
        // flags turn off, and only when the question is not at the million stage.
        if (textGuestImage.getVisibility() != View.GONE && mGame.getQuestion().getStage()!=ONE_MILION_STAGE) {
            // The AsyncView callbacks disable clicks on the guest layout while the help loads and
            // restore them when it completes.
            presenter.onGuestHelpClicked(getChildFragmentManager(), this, new AsyncView() {
                @Override
                public void setOnLoadingState() {
                    guestLayout.setClickable(false);
                }

                @Override
                public void setOnCompleteState() {
                    guestLayout.setClickable(true);
                }
            });
        }
    }

    @OnClick(R.id.fragment_questions_jump)
    public void onJumpHelpClicked() {
        if (textJumpImage.getVisibility() != View.GONE && mGame.getQuestion().getStage() != ONE_MILION_STAGE) {
            presenter.onJumpHelpClicked(getChildFragmentManager(), this, new AsyncView() {
                @Override
                public void setOnLoadingState() {
                    jumpLayout.setClickable(false);
                }

                @Override
                public void setOnCompleteState() {
                    jumpLayout.setClickable(true);
                }
            });
        }
    }

    @OnClick(R.id.fragment_questions_plates)
    public void onPLatesHelpClicked() {
        if (textPlatesImage.getVisibility() != View.GONE && mGame.getQuestion().getStage() != ONE_MILION_STAGE) {
            presenter.onPlateHelpClicked(getChildFragmentManager(), this, new AsyncView() {
                @Override
                public void setOnLoadingState() {
                    platesLayout.setClickable(false);
                }

                @Override
                public void setOnCompleteState() {
                    platesLayout.setClickable(true);
                }
            });
        }
    }

    @Subscribe
    public void onBurnPlateEvent(BurnPlateEvent event) {
        // Each burn event greys out its icon and hides its counter, which also blocks further
        // clicks on that help, and then asks the presenter to record the use.
        platesImage.setImageResource(R.drawable.ic_help_placas_inactive);
        textPlatesImage.setVisibility(View.GONE);
        presenter.trackPlateBurn();
    }

    @Subscribe
    public void onBurnCardEvent(BurnCardEvent event) {
        cardImage.setImageResource(R.drawable.ic_help_cartas_inactive);
        textCardImage.setVisibility(View.GONE);
        presenter.trackCardBurn();
    }


    @Subscribe
    public void onBurnJumpEvent(BurnJumpEvent event) {
        // Jumps can be used more than once. The icon is greyed out only when the skip count
        // reaches 0; otherwise the counter shows the remaining jumps, for example 2.
        if (mGame.getSkipCount() == 0) {
            jumpImage.setImageResource(R.drawable.ic_help_pular_inactive);
            textJumpImage.setVisibility(View.GONE);
        } else {
            textJumpImage.setText(getString(R.string.number_of_jumps, mGame.getSkipCount()));
        }
        presenter.trackJumpBurn();
    }

    @Subscribe
    public void onBurnGuestEvent(BurnGuestEvent event) {
        guestImage.setImageResource(R.drawable.ic_help_convidados_inactive);
        textGuestImage.setVisibility(View.GONE);
        presenter.trackGuestsBurn();
    }

    @OnClick(R.id.fragment_questions_cards)
    public void onCardsHelpClicked() {
        // Unlike the other helps, cards do not check the million stage here; at that stage their
        // layout is hidden instead.
        if (textCardImage.getVisibility() != View.GONE) {
            presenter.onCardsHelpClicked(getChildFragmentManager(), this,this, new AsyncView() {
                @Override
                public void setOnLoadingState() {
                    cardLayout.setClickable(false);
                }

                @Override
                public void setOnCompleteState() {
                    cardLayout.setClickable(true);
                }
            });
        }
    }

    @OnClick(R.id.fragment_questions_stop)
    public void onStopClicked() {
        // Stop has no availability check and is always passed on to the presenter.
        presenter.onPauseGame(getChildFragmentManager(), this,this, new AsyncView() {
            @Override
            public void setOnLoadingState() {
                stopLayout.setClickable(false);
            }

            @Override
            public void setOnCompleteState() {
                stopLayout.setClickable(true);
            }
        });
    }

    @Override
    public void jumpQuestion(Game game) {
        // Clears the dimmed options before the next question loads, so eliminations from the
        // skipped question do not carry over.
        adapter.disableItens(null);
        presenter.onQuestionLoaded(game);
    }

    @Override
    public void disableAdapterItens(int[] optionsToRemove) {
        adapter.disableItens(optionsToRemove);
    }

    @Override
    public void startTimerWhenQuestionIsVisible() {
        // Restarts the shared ticker that drives the donut progress.
        AppTimerTicker.getInstance().restartTimer(progress);
    }

    @Override
    public void hideTimer() {
        progress.setVisibility(View.INVISIBLE);
    }

    @Override
    public void displayLoadedQuestion(@NonNull Game game) {
        // The listener is re-attached on each load because OnStopTimeEvent may have cleared it.
        progress.setListener(this);

        mGame = game;

        // If reading the stage throws a NullPointerException, the error is logged and the help
        // layouts keep their current visibility.
        try{
            Log.d(getClass().getSimpleName(),"Stage ::"+game.getQuestion().getStage());
            if (game.getQuestion().getStage() == ONE_MILION_STAGE) {
                cardLayout.setVisibility(View.GONE);
                guestLayout.setVisibility(View.GONE);
                platesLayout.setVisibility(View.GONE);
                jumpLayout.setVisibility(View.GONE);
            }
        } catch (NullPointerException n){
            Log.e(getClass().getName(),"getStage is null",n);
        }

        stopImage.setImageResource(R.drawable.ic_help_parar);
        questionText.setText(game.getQuestion().getQuestionText());
        adapter.refresh(game.getQuestion().getOptions());
        stepValue.setText(presenter.getStepValue(stepId));

        // Steps holds three prize strings: index 0 is shown as the miss prize, index 1 as the stop
        // prize and index 2 as the hit prize.
        missingText.setText(getString(R.string.real_format, game.getSteps()[0]));
        stopText.setText(getString(R.string.real_format, game.getSteps()[1]));
        hitText.setText(getString(R.string.real_format, game.getSteps()[2]));


        // Any non-zero prize gets a gold bar. Because the lose-all check runs next, a steps[0]
        // equal to the lose-all text first gets the gold bar and then has it replaced by the
        // broken one.
        if (!game.getSteps()[0].equalsIgnoreCase(getString(R.string.currency_prize_zero))) {
            missingText.setBackgroundResource(R.drawable.goldbar);
        }

        if (game.getSteps()[0].equalsIgnoreCase(getString(R.string.lose_all))) {
            missingText.setBackgroundResource(R.drawable.goldbar_broken);
        }

        if (!game.getSteps()[1].equalsIgnoreCase(getString(R.string.currency_prize_zero))) {
            stopText.setBackgroundResource(R.drawable.goldbar);
        }

        if (!game.getSteps()[2].equalsIgnoreCase(getString(R.string.currency_prize_zero))) {
            hitText.setBackgroundResource(R.drawable.goldbar);
        }

        // The game's used flags are applied on every load, so helps burned on earlier questions
        // stay greyed out without needing an event.
        if (game.isHasUsedCards()) {
            cardImage.setImageResource(R.drawable.ic_help_cartas_inactive);
            textCardImage.setVisibility(View.GONE);
        }

        if (game.isHasUsedSigns()) {
            platesImage.setImageResource(R.drawable.ic_help_placas_inactive);
            textPlatesImage.setVisibility(View.GONE);
        }

        if (game.isHasUsedGuests()) {
            guestImage.setImageResource(R.drawable.ic_help_convidados_inactive);
            textGuestImage.setVisibility(View.GONE);
        }

        // Mirrors onBurnJumpEvent, so the jump counter is correct on first display.
        if (game.getSkipCount() == 0) {
            jumpImage.setImageResource(R.drawable.ic_help_pular_inactive);
            textJumpImage.setVisibility(View.GONE);
        } else {
            textJumpImage.setText(getString(R.string.number_of_jumps, game.getSkipCount()));
        }
    }

    @Override
    public void createAdapter(@NonNull Question question) {
        // The fragment itself receives the answer clicks.
        adapter = new QuestionsAnswersAdapter(getActivity(), question.getOptions(), QuestionsFragment.this);
        configureRecyclerView();
    }

    @Override
    public void onTimeIsOver() {
        // Skipped when the fragment is detached. Otherwise the call is posted to the UI thread, so
        // the presenter runs there whichever thread reported the end.
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    presenter.onTimeFinished(getActivity());
                }
            });
        }
    }

    @Override
    public QuestionsAnswersAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void onItemClick(@NonNull final String answerOption, final int position) {
        // The remaining time on the donut progress is passed along with the chosen answer.
        presenter.onAnswerOptionClick(answerOption, position, getActivity().getSupportFragmentManager(), this,progress.getProgress());
    }

    @Override
    public void onItemLongClick(@NonNull final String answerOption, int position) {
        // A long press is handled exactly like a click.
        presenter.onAnswerOptionClick(answerOption, position, getActivity().getSupportFragmentManager(), this,progress.getProgress());
    }

    @Override
    public void onTick() {
        // doNothing
    }

    @Override
    public void onFinish() {
        onTimeIsOver();
    }

    @Override
    public void displayTimer() {
        // Guarded because the view may not be bound yet or may already have been released.
        if (progress != null)
            progress.setVisibility(View.VISIBLE);
    }

    @Override
    public void showProgressHud() {
        if (progressHUD == null) {
            progressHUD = KProgressHUD.create(getActivity())
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setAnimationSpeed(2)
                    .setDimAmount(0.2f);
        }
        progressHUD.show();
    }

    @Override
    public void dismissProgressHud() {
        if (progressHUD != null) {
            progressHUD.dismiss();
        }
    }

    @Override
    public void finishActivity() {
        // Assumes the fragment is still attached; getActivity() would be null otherwise.
        getActivity().finish();
    }

    @Override
    public int getQuestionCurrentTime() {
        // Reads the donut progress value that also accompanies answer clicks.
        return progress.getProgress();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings once the view hierarchy is torn down.
        mUnbinder.unbind();
    }
}
