/*
 * Shows the plate-help dialog for one question, where guests are asked for their answers and each
 * guest's pick is shown with the most popular choice highlighted. newInstance packs the game and
 * question into arguments that onCreate reads back, and setView and setAsyncView hand in
 * collaborators that createPresenter and onPause use. Tapping the ask button makes the presenter
 * call the server, and the presenter then calls either callbackPlatesHelp or
 * callbackPlatesHelpFailed, which swap the spinner, close icon and answer button. The donut
 * progress is registered with the shared timer ticker, and its finish reaches the question view
 * through the presenter.
 */
package com.cyvitia.showdomilhao.plate.view;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.github.ybq.android.spinkit.SpinKitView;
import com.cyvitia.showdomilhao.R;
import com.cyvitia.showdomilhao.Util.AsyncView;
import com.cyvitia.showdomilhao.core.base.view.BaseDialogFragment;
import com.cyvitia.showdomilhao.core.timer.AppTimerTicker;
import com.cyvitia.showdomilhao.core.timer.TimerHolder;
import com.cyvitia.showdomilhao.plate.PlatesMVP;
import com.cyvitia.showdomilhao.plate.presenter.PlateDialogFragmentPresenter;
import com.cyvitia.showdomilhao.plate.response.PlateHelpResponse;
import com.cyvitia.showdomilhao.questions.QuestionsMVP;
import com.cyvitia.showdomilhao.questions.model.Game;
import com.cyvitia.showdomilhao.questions.model.Question;
import com.cyvitia.showdomilhao.toolkit.widget.FontTextView;
import com.cyvitia.showdomilhao.toolkit.widget.ListenableDonutProgress;

import ru.katso.livebutton.LiveButton;

/**
 * Acts as the presenter's view and as the listener of its own donut progress widget.
 */
public class PlateDialogFragment extends BaseDialogFragment<PlatesMVP.Presenter>
        implements PlatesMVP.View,
        ListenableDonutProgress.Listener {

    private static final String TAG = PlateDialogFragment.class.getSimpleName();

    @BindView(R.id.donut_progress_dialog)
    ListenableDonutProgress progress;

    @BindView(R.id.guest_layout)
    View guestLayout;

    @BindView(R.id.guest_one)
    FontTextView guestOne;
    @BindView(R.id.guest_two)
    FontTextView guestTwo;
    @BindView(R.id.guest_three)
    FontTextView guestThree;
    @BindView(R.id.guest_four)
    FontTextView guestFour;
    @BindView(R.id.guest_five)
    FontTextView guestFive;
    @BindView(R.id.guest_six)
    FontTextView guestSix;
    @BindView(R.id.guest_seven)
    FontTextView guestSeven;
    @BindView(R.id.guest_eight)
    FontTextView guestEight;

    @BindView(R.id.choose_guest_button)
    LiveButton anwserButton;

    @BindView(R.id.login_progress_bar)
    SpinKitView loadGuests;

    @BindView(R.id.fragment_questions_plates)
    ImageView guetsImage;

    @BindView(R.id.choose_ask)
    View askButton;
    @BindView(R.id.ic_close)
    View icClose;

    Unbinder mUnbinder;

    /**
     * Argument keys under which newInstance stores the question and game and onCreate reads them
     * back.
     */
    private static final String ARG_KEY_QUESTION = "ARG_KEY_QUESTION";
    private static final String ARG_KEY_GAME = "ARG_KEY_GAME";

    Question question;
    Game game;

    @Nullable
    TimerHolder timerHolder;

    /**
     * Question screen supplied through setView; it becomes the presenter's target for time-over
     * calls.
     */
    QuestionsMVP.View view;
    private AsyncView asyncView;

    @Override
    public void onTick() {
        presenter.onTimeIsOver(question);
    }

    /**
     * When the donut's countdown ends, the question screen learns through the presenter that time
     * is over.
     */
    @Override
    public void onFinish() {
        presenter.onTimeIsOver(question);
    }

    @Override
    public void onPause() {
        super.onPause();
        // asyncView is dereferenced here, so setAsyncView must have been called before the dialog
        // pauses.
        asyncView.setOnCompleteState();
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle bundle = getArguments();
        // Arguments are absent when the fragment was built without newInstance; question and game
        // then stay null.
        if (bundle != null) {
            question = (Question) bundle.getSerializable(ARG_KEY_QUESTION);
            game = (Game) bundle.getSerializable(ARG_KEY_GAME);
        }
        // A translucent, title-less theme lets the screen behind show around the dialog content.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar);
    }

    /**
     * Both objects travel as Serializable arguments, so the framework can recreate the fragment
     * with them after a configuration change.
     */
    public static PlateDialogFragment newInstance(final Game game, final Question question) {
        final PlateDialogFragment questionsDialogFragment = new PlateDialogFragment();
        final Bundle bundle = new Bundle();
        bundle.putSerializable(ARG_KEY_QUESTION, question);
        bundle.putSerializable(ARG_KEY_GAME, game);
        questionsDialogFragment.setArguments(bundle);
        return questionsDialogFragment;
    }

    @OnClick(R.id.ic_close)
    public void onClose() {
        // Allowing state loss lets the close icon dismiss the dialog even after the host has saved
        // its state, where a plain dismiss would throw.
        this.dismissAllowingStateLoss();
    }

    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        configureViews();
    }

    /**
     * Returns this so it can be chained after newInstance; the presenter receives whatever view is
     * stored here when createPresenter runs.
     */
    public PlateDialogFragment setView(final QuestionsMVP.View view) {
        this.view = view;
        return this;
    }

    void configureViews() {
        // With a single value, the animator moves guestLayout from its current translationY to 1
        // pixel.
        final ObjectAnimator mover = ObjectAnimator.ofFloat(guestLayout, "translationY", 1f);
        mover.start();

        progress.setListener(this);
        // Registering the donut with the shared ticker makes it follow the app-wide timer, and
        // this fragment hears its callbacks as listener.
        AppTimerTicker.getInstance().addView(progress);
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View rootView;
        rootView = inflater.inflate(R.layout.dialog_plates_help, container, false);
        // The unbinder is kept so onDestroyView can release the bound widgets.
        mUnbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbinding, every bound widget field is null until the next onCreateView.
        mUnbinder.unbind();
    }

    @Override
    public void onDismiss(final DialogInterface dialog) {
        super.onDismiss(dialog);
        if (timerHolder != null) {
            timerHolder.displayTimer();
        }
    }

    @NonNull
    @Override
    public PlatesMVP.Presenter createPresenter(Activity activity) {
        // Hands the presenter both this dialog and the question view from setView.
        return new PlateDialogFragmentPresenter(this, view);
    }

    @OnClick(R.id.choose_ask)
    public void onAskGuestsButtonClicked() {
        presenter.invokeCardHelp();
        // While the request is pending, the close icon is hidden and the spinner shown; either
        // callback reverses this.
        icClose.setVisibility(View.GONE);
        loadGuests.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.choose_guest_button)
    public void onAnwserButtonClicked() {
        // The answer button only closes the dialog; it becomes visible once help has arrived.
        dismissAllowingStateLoss();
    }

    /**
     * Hides the spinner and shows the close icon again; the ask button stays for another try.
     */
    @Override
    public void callbackPlatesHelpFailed() {
        if (isAdded()) {
            loadGuests.setVisibility(View.GONE);
            icClose.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void callbackPlatesHelp(final PlateHelpResponse plateHelpResponse) {
        // The reply can arrive after the dialog has left its activity, so the widgets are only
        // touched while it is still added.
        if (isAdded()) {
            loadGuests.setVisibility(View.GONE);
            // Hiding the ask button allows one successful help request per dialog.
            askButton.setVisibility(View.GONE);
            icClose.setVisibility(View.VISIBLE);
            // The answers array must hold at least eight entries, one per guest, and
            // findBiggestNumber counts only indexes 0 to 3. Example: {2,2,0,1,2,3,2,0} makes
            // biggestNumber 2.
            final int biggestNumber = presenter.findBiggestNumber(plateHelpResponse.getSigns().getAnswers());
            guetsImage.setImageResource(R.drawable.ic_help_placas_inactive);

            anwserButton.setVisibility(View.VISIBLE);
            anwserButton.setBackgroundColor(ContextCompat.getColor(getContext(),
                    R.color.background_blue));
            anwserButton.setShadowColor(ContextCompat.getColor(getContext(),
                    R.color.credit_card_button_shadow));
            anwserButton.setEnabled(true);

            // Each guest label shows the chosen answer index plus one, so index 0 reads as 1.
            guestOne.setText(getString(R.string.guest_number, (plateHelpResponse.getSigns().getAnswers()[0]) + 1));

            // Guests whose pick equals the most popular answer get the highlighted background and
            // blue text; in the example above, guests one, two, five and seven.
            if (plateHelpResponse.getSigns().getAnswers()[0] == biggestNumber) {
                guestOne.setBackgroundResource(R.drawable.help_placas_bind);
                guestOne.setTextColor(ContextCompat.getColor(getContext(), R.color.blue));
            }

            guestTwo.setText(getString(R.string.guest_number, (plateHelpResponse.getSigns().getAnswers()[1]) + 1));

            if (plateHelpResponse.getSigns().getAnswers()[1] == biggestNumber) {
                guestTwo.setBackgroundResource(R.drawable.help_placas_bind);
                guestTwo.setTextColor(ContextCompat.getColor(getContext(), R.color.blue));
            }

            guestThree.setText(getString(R.string.guest_number, (plateHelpResponse.getSigns().getAnswers()[2]) + 1));

            if (plateHelpResponse.getSigns().getAnswers()[2] == biggestNumber) {
                guestThree.setBackgroundResource(R.drawable.help_placas_bind);
                guestThree.setTextColor(ContextCompat.getColor(getContext(), R.color.blue));
            }

            guestFour.setText(getString(R.string.guest_number, (plateHelpResponse.getSigns().getAnswers()[3]) + 1));

            if (plateHelpResponse.getSigns().getAnswers()[3] == biggestNumber) {
                guestFour.setBackgroundResource(R.drawable.help_placas_bind);
                guestFour.setTextColor(ContextCompat.getColor(getContext(), R.color.blue));
            }

            guestFive.setText(getString(R.string.guest_number, (plateHelpResponse.getSigns().getAnswers()[4]) + 1));

            if (plateHelpResponse.getSigns().getAnswers()[4] == biggestNumber) {
                guestFive.setBackgroundResource(R.drawable.help_placas_bind);
                guestFive.setTextColor(ContextCompat.getColor(getContext(), R.color.blue));
            }

            guestSix.setText(getString(R.string.guest_number, (plateHelpResponse.getSigns().getAnswers()[5]) + 1));

            if (plateHelpResponse.getSigns().getAnswers()[5] == biggestNumber) {
                guestSix.setBackgroundResource(R.drawable.help_placas_bind);
                guestSix.setTextColor(ContextCompat.getColor(getContext(), R.color.blue));
            }

            guestSeven.setText(getString(R.string.guest_number, (plateHelpResponse.getSigns().getAnswers()[6]) + 1));

            if (plateHelpResponse.getSigns().getAnswers()[6] == biggestNumber) {
                guestSeven.setBackgroundResource(R.drawable.help_placas_bind);
                guestSeven.setTextColor(ContextCompat.getColor(getContext(), R.color.blue));
            }

            guestEight.setText(getString(R.string.guest_number, (plateHelpResponse.getSigns().getAnswers()[7]) + 1));

            if (plateHelpResponse.getSigns().getAnswers()[7] == biggestNumber) {
                guestEight.setBackgroundResource(R.drawable.help_placas_bind);
                guestEight.setTextColor(ContextCompat.getColor(getContext(), R.color.blue));
            }
        }
    }

    /**
     * Returns this for chaining; the view given is marked complete whenever the dialog pauses.
     */
    public PlateDialogFragment setAsyncView(final AsyncView asyncView) {
        this.asyncView = asyncView;

        return this;
    }
}
