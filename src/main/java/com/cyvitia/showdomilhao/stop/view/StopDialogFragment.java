/*
 * Translucent dialog that asks whether to stop the game, showing the stop price and a countdown
 * donut fed by the shared timer ticker. The question and game come in through arguments, while the
 * questions view and the async view are set through chained setters before use. Confirming shows a
 * spinner and asks the presenter to stop. The presenter's callback then finishes the task's
 * activities and opens StopActivity with the price and the question's stage.
 */
package com.cyvitia.showdomilhao.stop.view;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.DialogInterface;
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

import com.github.ybq.android.spinkit.SpinKitView;
import com.cyvitia.showdomilhao.R;
import com.cyvitia.showdomilhao.Util.AsyncView;
import com.cyvitia.showdomilhao.core.base.view.BaseDialogFragment;
import com.cyvitia.showdomilhao.core.timer.AppTimerTicker;
import com.cyvitia.showdomilhao.core.timer.TimerHolder;
import com.cyvitia.showdomilhao.questions.QuestionsMVP;
import com.cyvitia.showdomilhao.questions.model.Game;
import com.cyvitia.showdomilhao.questions.model.Question;
import com.cyvitia.showdomilhao.stop.StopDialogMVP;
import com.cyvitia.showdomilhao.stop.presenter.StopDialogFragmentPresenter;
import com.cyvitia.showdomilhao.toolkit.widget.ListenableDonutProgress;

public class StopDialogFragment extends BaseDialogFragment<StopDialogMVP.Presenter>
        implements StopDialogMVP.View, ListenableDonutProgress.Listener {

    private static final String TAG = StopDialogFragment.class.getSimpleName();
    private static final String ARG_KEY_QUESTION = "ARG_KEY_QUESTION";
    private static final String ARG_KEY_GAME = "ARG_KEY_GAME";

    Unbinder mUnbinder;
    Question question;
    @BindView(R.id.donut_progress_dialog) ListenableDonutProgress progress;
    @BindView(R.id.ic_close) View icClose;
    @BindView(R.id.login_progress_bar) SpinKitView jumpProgres;
    @BindView(R.id.yes_want_stop_button) View wantJumpButton;
    @BindView(R.id.stop_price) TextView stopPrice;
    @BindView(R.id.stop_container) View stopContainer;

    Game game;
    QuestionsMVP.View view;
    private AsyncView asyncView;

    /**
     * Shows the timer again after the dialog is dismissed; left null unless assigned, and then
     * dismissal does nothing extra.
     */
    @Nullable TimerHolder timerHolder;

    /**
     * Both objects travel as Serializable arguments and are read back in onCreate.
     */
    public static StopDialogFragment newInstance(Game game, Question question) {
        StopDialogFragment stopDialogFragment = new StopDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable(ARG_KEY_QUESTION, question);
        arguments.putSerializable(ARG_KEY_GAME, game);
        stopDialogFragment.setArguments(arguments);
        return stopDialogFragment;
    }

    /**
     * Each tick and the finish both call onTimeIsOver, which the presenter forwards to the
     * questions view.
     */
    @Override
    public void onTick() {
        presenter.onTimeIsOver(question);
    }

    @Override
    public void onFinish() {
        presenter.onTimeIsOver(question);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Requires setAsyncView before the fragment pauses; marks the async view complete on every
        // pause.
        asyncView.setOnCompleteState();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.question = (Question) arguments.getSerializable(ARG_KEY_QUESTION);
            this.game = (Game) arguments.getSerializable(ARG_KEY_GAME);
        }

        // The translucent no-title theme lets the game screen show behind the dialog.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (timerHolder != null) timerHolder.displayTimer();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mUnbinder.unbind();
    }

    /**
     * Stores the view that createPresenter passes on to the presenter; it stays null if this is
     * not called.
     */
    public StopDialogFragment setView(QuestionsMVP.View view) {
        this.view = view;
        return this;
    }

    /**
     * Registering the donut with the shared ticker drives its progress; the Listener calls come
     * back to onTick and onFinish.
     */
    void configureViews() {
        progress.setListener(this);
        AppTimerTicker.getInstance().addView(progress);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_stop_help, container, false);
        // The unbinder is kept so onDestroyView can clear the bound fields and click listeners.
        mUnbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // With one value, the animator moves translationY from its current value to 1 pixel.
        ObjectAnimator anim = ObjectAnimator.ofFloat(stopContainer, "translationY", 1f);
        anim.start();

        configureViews();

        // The same steps element is passed to StopActivity as the stop price in stopGame.
        stopPrice.setText(game.getSteps()[1]);
    }


    @OnClick(R.id.ic_close)
    public void onIcCloseClicked() {
        dismissAllowingStateLoss();
    }

    @OnClick(R.id.yes_want_stop_button)
    public void onYesWantJumpClicked() {
        // Hiding the close icon keeps the dialog from being dismissed through it while the stop
        // request runs.
        jumpProgres.setVisibility(View.VISIBLE);
        icClose.setVisibility(View.GONE);
        presenter.stopGame();
    }

    @Override
    @NonNull
    public StopDialogMVP.Presenter createPresenter(Activity activity) {
        // Uses whatever QuestionsMVP.View setView stored, and this fragment receives stopGame.
        return new StopDialogFragmentPresenter(view, this);
    }

    @Override
    public void stopGame() {
        // finishAffinity finishes the host activity and the ones below it in the task, and
        // StopActivity is then started from the fragment's context.
        if (getActivity() != null) {
            getActivity().finishAffinity();
        }
        getContext().startActivity(StopActivity.newInstance(getActivity(), game.getSteps()[1], question.getStage()));
    }

    public StopDialogFragment setAsyncView(AsyncView asyncView) {
        this.asyncView = asyncView;
        return this;
    }
}
