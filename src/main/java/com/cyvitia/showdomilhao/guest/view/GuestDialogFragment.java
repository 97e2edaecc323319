/*
 * Shows the guest-help dialog for one question. The player asks, a spinner runs while the
 * presenter fetches the guests' answers, and the four guest rows are then filled in with the most
 * chosen answer highlighted. Game and question travel in the arguments bundle that newInstance
 * builds, and the questions view and AsyncView come in through the chained setters. Views are
 * bound in onCreateView and released in onDestroyView, and configureViews hooks the donut progress
 * to the shared timer. Closing the dialog or choosing the answer dismisses it.
 */
package com.cyvitia.showdomilhao.guest.view;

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
import com.cyvitia.showdomilhao.guest.GuestsMVP;
import com.cyvitia.showdomilhao.guest.presenter.GuestDialogFragmentPresenter;
import com.cyvitia.showdomilhao.guest.response.GuestHelpResponse;
import com.cyvitia.showdomilhao.questions.QuestionsMVP;
import com.cyvitia.showdomilhao.questions.model.Game;
import com.cyvitia.showdomilhao.questions.model.Question;
import com.cyvitia.showdomilhao.questions.presenter.QuestionsFragmentPresenter;
import com.cyvitia.showdomilhao.toolkit.widget.FontTextView;
import com.cyvitia.showdomilhao.toolkit.widget.ListenableDonutProgress;

import ru.katso.livebutton.LiveButton;

public class GuestDialogFragment extends BaseDialogFragment<GuestsMVP.Presenter> implements GuestsMVP.View, ListenableDonutProgress.Listener {


    private static final String ARG_KEY_QUESTION = "ARG_KEY_QUESTION";
    private static final String ARG_KEY_GAME = "ARG_KEY_GAME";
    private static final String TAG = GuestDialogFragment.class.getSimpleName();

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

    @BindView(R.id.choose_guest_button)
    LiveButton anwserButton;

    @BindView(R.id.login_progress_bar)
    SpinKitView loadGuests;

    @BindView(R.id.fragment_questions_guests)
    ImageView guetsImage;

    @BindView(R.id.choose_ask)
    View askButton;

    @BindView(R.id.ic_close)
    View icClose;

    Game game;
    /**
     * Read from the arguments in onCreate and passed along on every timer event.
     */
    Question question;
    QuestionsFragmentPresenter questionPresenter;
    Unbinder mUnbinder;
    private AsyncView asyncView;
    /**
     * The questions view handed to the presenter; only the value held when createPresenter runs
     * reaches it, because the presenter keeps its own reference.
     */
    QuestionsMVP.View view;

    @Nullable
    TimerHolder timerHolder;


    @Override
    public void onTick() {
        // Tick and finish both forward the same call with the current question.
        presenter.onTimeIsOver(question);
    }

    @Override
    public void onFinish() {
        presenter.onTimeIsOver(question);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The shared AsyncView is moved to its complete state whenever the dialog pauses.
        asyncView.setOnCompleteState();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, as when the fragment is not built through newInstance, question and
        // game stay null.
        Bundle args = getArguments();
        if (args != null) {
            question = (Question) args.getSerializable(ARG_KEY_QUESTION);
            game = (Game) args.getSerializable(ARG_KEY_GAME);
        }

        setStyle(STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar);
    }

    public static GuestDialogFragment newInstance(Game game, Question question) {
        // Both values are stored as Serializable, so they survive fragment recreation and are cast
        // back in onCreate.
        GuestDialogFragment guestDialogFragment = new GuestDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(ARG_KEY_QUESTION, question);
        bundle.putSerializable(ARG_KEY_GAME, game);
        guestDialogFragment.setArguments(bundle);
        return guestDialogFragment;
    }

    @OnClick(R.id.ic_close)
    public void onClose() {
        // dismissAllowingStateLoss lets the dialog close even after the host has saved its state.
        dismissAllowingStateLoss();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        configureViews();
    }

    /**
     * Returns this so the call can be chained after newInstance together with setAsyncView.
     */
    public GuestDialogFragment setView(QuestionsMVP.View view) {
        this.view = view;
        return this;
    }

    void configureViews() {
        // With a single value, ofFloat animates translationY from its current value to 1 pixel.
        ObjectAnimator.ofFloat(guestLayout, "translationY", 1).start();
        progress.setListener(this);
        // The progress is registered with the app-wide ticker after this fragment becomes its
        // listener.
        AppTimerTicker.getInstance().addView(progress);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(
                R.layout.dialog_guests_help, container, false);

        // The unbinder is kept so that onDestroyView can clear every bound field; the views are
        // null after that.
        mUnbinder = ButterKnife.bind(this, rootView);


        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mUnbinder.unbind();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (timerHolder != null) {
            timerHolder.displayTimer();
        }
    }

    @NonNull
    @Override
    public GuestsMVP.Presenter createPresenter(Activity activity) {
        return new GuestDialogFragmentPresenter(this, view);
    }

    /**
     * The close icon stays hidden while the request runs; callbackGuestHelp or
     * callbackGuestHelpFailed hides the spinner again.
     */
    @OnClick(R.id.choose_ask)
    public void onAskGuestsButtonClicked() {
        presenter.invokeCardHelp();
        icClose.setVisibility(View.GONE);
        loadGuests.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the spinner and shows the close icon again; the ask button stays for another try.
     */
    @Override
    public void callbackGuestHelpFailed() {
        if (isAdded()) {
            loadGuests.setVisibility(View.GONE);
            icClose.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void callbackGuestHelp(GuestHelpResponse helpResponse) {
        // The request can complete after the dialog has been detached; isAdded then skips all view
        // and context work.
        if (isAdded()) {
            loadGuests.setVisibility(View.GONE);
            askButton.setVisibility(View.GONE);
            // answers must hold at least four entries, one per guest, each an option index from 0
            // to 3. biggestNumber is the option named most often, or 3 when no option leads.
            int biggestNumber = presenter.findBiggestNumber(helpResponse.getGuests().getAnswers());
            guetsImage.setImageResource(R.drawable.ic_help_convidados_inactive);
            anwserButton.setVisibility(View.VISIBLE);
            anwserButton.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.background_blue));
            anwserButton.setShadowColor(ContextCompat.getColor(getContext(), R.color.credit_card_button_shadow));
            anwserButton.setEnabled(true);

            // Each row shows its guest's answer plus one. Rows whose answer equals biggestNumber
            // get the highlighted background and blue text. For answers {2, 2, 0, 1} the rows
            // receive 3, 3, 1 and 2, and the first two are highlighted.
            guestOne.setText(getString(R.string.guest_number, helpResponse.getGuests().getAnswers()[0] + 1));
            if (helpResponse.getGuests().getAnswers()[0] == biggestNumber) {
                guestOne.setBackgroundResource(R.drawable.help_convidados_bind);
                guestOne.setTextColor(ContextCompat.getColor(getContext(), R.color.blue));
            }

            guestTwo.setText(getString(R.string.guest_number, helpResponse.getGuests().getAnswers()[1] + 1));
            if (helpResponse.getGuests().getAnswers()[1] == biggestNumber) {
                guestTwo.setBackgroundResource(R.drawable.help_convidados_bind);
                guestTwo.setTextColor(ContextCompat.getColor(getContext(), R.color.blue));
            }

            guestThree.setText(getString(R.string.guest_number, helpResponse.getGuests().getAnswers()[2] + 1));
            if (helpResponse.getGuests().getAnswers()[2] == biggestNumber) {
                guestThree.setBackgroundResource(R.drawable.help_convidados_bind);
                guestThree.setTextColor(ContextCompat.getColor(getContext(), R.color.blue));
            }

            guestFour.setText(getString(R.string.guest_number, helpResponse.getGuests().getAnswers()[3] + 1));
            if (helpResponse.getGuests().getAnswers()[3] == biggestNumber) {
                guestFour.setBackgroundResource(R.drawable.help_convidados_bind);
                guestFour.setTextColor(ContextCompat.getColor(getContext(), R.color.blue));
            }
        }
    }

    @OnClick(R.id.choose_guest_button)
    public void onAnwserButtonClicked() {
        // The answer button only closes the dialog; it passes no choice back.
        dismissAllowingStateLoss();
    }

    public GuestDialogFragment setAsyncView(AsyncView asyncView) {
        // Required before the first onPause, which calls the AsyncView without a null check;
        // returns this for chaining.
        this.asyncView = asyncView;
        return this;
    }
}
