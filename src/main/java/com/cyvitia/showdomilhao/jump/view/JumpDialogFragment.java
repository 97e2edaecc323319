/*
 * Dialog that offers to skip the current question and shows the remaining skip count taken from
 * the game passed in. Tapping confirm locks the controls, shows a spinner and asks the presenter
 * to jump. The presenter then calls stopLoading, which hides the spinner and dismisses the dialog.
 * The donut progress is registered with the shared timer ticker, and both its tick and finish
 * callbacks reach the presenter as a time-out.
 */
package com.cyvitia.showdomilhao.jump.view;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.DialogInterface;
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

import com.github.ybq.android.spinkit.SpinKitView;
import com.cyvitia.showdomilhao.R;
import com.cyvitia.showdomilhao.Util.AsyncView;
import com.cyvitia.showdomilhao.core.base.view.BaseDialogFragment;
import com.cyvitia.showdomilhao.core.timer.AppTimerTicker;
import com.cyvitia.showdomilhao.core.timer.TimerHolder;
import com.cyvitia.showdomilhao.jump.JumpMVP;
import com.cyvitia.showdomilhao.jump.presenter.JumDialogFragmentPresenter;
import com.cyvitia.showdomilhao.questions.QuestionsMVP;
import com.cyvitia.showdomilhao.questions.model.Game;
import com.cyvitia.showdomilhao.questions.model.Question;
import com.cyvitia.showdomilhao.toolkit.widget.FontTextView;
import com.cyvitia.showdomilhao.toolkit.widget.ListenableDonutProgress;

import ru.katso.livebutton.LiveButton;

public class JumpDialogFragment extends BaseDialogFragment<JumpMVP.Presenter>
    implements JumpMVP.View, ListenableDonutProgress.Listener {
  @BindView(R.id.donut_progress_dialog) ListenableDonutProgress progress;
  @BindView(R.id.jump_text_description) FontTextView jumpDescription;
  @BindView(R.id.jump_help_description) FontTextView jumpHelpDescription;
  @BindView(R.id.jumps_remain) FontTextView jumpsRemain;
  @BindView(R.id.jump_number_hint) FontTextView jumpHint;
  @BindView(R.id.jump_container) View jumpContainer;
  @BindView(R.id.ic_close) View icClose;
  @BindView(R.id.login_progress_bar) SpinKitView jumpProgress;
  @BindView(R.id.jump_button) LiveButton jumpButton;
  @BindView(R.id.yes_want_jump_button) View wantJumpButton;
  
  Unbinder mUnbinder;
  private static final String ARG_KEY_QUESTION = "ARG_KEY_QUESTION";
  private static final String ARG_KEY_GAME = "ARG_KEY_GAME";
  Question question;
  Game game;
  /**
   * Checked for null on dismiss; when it is set, its timer is shown again once the dialog closes.
   */
  @Nullable TimerHolder timerHolder;
  
  /**
   * Questions screen handed to the presenter in createPresenter, so it has to be set through
   * setView before the presenter is created.
   */
  QuestionsMVP.View view;
  private AsyncView asyncView;
  
  @Override public void onTick() {
    presenter.onTimeIsOver(question);
  }
  
  @Override public void onFinish() {
    presenter.onTimeIsOver(question);
  }
  
  /**
   * asyncView must have been set through setAsyncView before the dialog pauses, because it is used
   * here without a null check.
   */
  @Override
  public void onPause() {
    super.onPause();
    asyncView.setOnCompleteState();
  }
  
  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    final Bundle arguments = getArguments();
    // Without arguments, question and game stay null and configureViews then fails on game, so
    // create the dialog through newInstance.
    if (arguments != null) {
      question = (Question) arguments.getSerializable(ARG_KEY_QUESTION);
      game = (Game) arguments.getSerializable(ARG_KEY_GAME);
    }
    setStyle(STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar);
  }
  
  public static JumpDialogFragment newInstance(final Game game, final Question question) {
    JumpDialogFragment dialog = new JumpDialogFragment();
    Bundle arguments = new Bundle();
    arguments.putSerializable(ARG_KEY_QUESTION, question);
    arguments.putSerializable(ARG_KEY_GAME, game);
    dialog.setArguments(arguments);
    return dialog;
  }
  
  @Override public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    configureViews();
  }
  
  public JumpDialogFragment setView(final QuestionsMVP.View view) {
    this.view = view;
    return this;
  }
  
  void configureViews() {
    // With a single value, the animator runs from the container's current translationY to 1.
    ObjectAnimator.ofFloat(jumpContainer, "translationY", 1).start();
    progress.setListener(this);
    // The same skip count fills all three labels; for example, a game with 2 skips shows 2 in each
    // formatted string.
    jumpDescription.setText(getString(R.string.jump_help_description, game.getSkipCount()));
    jumpsRemain.setText(getString(R.string.jumps_remain, game.getSkipCount()));
    jumpHint.setText(getString(R.string.number_of_jumps, game.getSkipCount()));
    AppTimerTicker.getInstance().addView(progress);
  }
  
  @Nullable @Override
  public View onCreateView(
      final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.dialog_jump_help, container, false);
    // The unbinder is kept so onDestroyView can clear the bound fields and click listeners.
    mUnbinder = ButterKnife.bind(this, view);
    return view;
  }
  
  @Override public void onDestroyView() {
    mUnbinder.unbind();
    super.onDestroyView();
  }
  
  @OnClick(R.id.ic_close) public void onIcCloseClicked() {
    dismissAllowingStateLoss();
  }
  
  @Override public void onDismiss(final DialogInterface dialog) {
    super.onDismiss(dialog);
    if (timerHolder != null) {
      timerHolder.displayTimer();
    }
  }
  
  @OnClick(R.id.yes_want_jump_button) public void onYesWantJumpClicked() {
    // Hiding close and disabling both buttons stops a second jump request from starting while the
    // first is in flight; stopLoading dismisses the dialog afterwards, on success or failure.
    icClose.setVisibility(View.GONE);
    jumpButton.setEnabled(false);
    wantJumpButton.setEnabled(false);
    jumpProgress.setVisibility(View.VISIBLE);
    presenter.jumpQuestion();
  }
  
  @NonNull @Override public JumpMVP.Presenter createPresenter(final Activity activity) {
    // Passes this dialog as the jump view along with the questions screen from setView; the
    // presenter keeps both references.
    return new JumDialogFragmentPresenter(view, this);
  }
  
  @Override
  public void stopLoading() {
    // The API callback can arrive after the dialog was removed, and isAdded skips the work then;
    // jumpProgress is null once the views are unbound.
    if (isAdded()) {
      if (jumpProgress != null) {
        jumpProgress.setVisibility(View.GONE);
      }
      dismissAllowingStateLoss();
    }
  }
  
  public JumpDialogFragment setAsyncView(final AsyncView asyncView) {
    this.asyncView = asyncView;
    return this;
  }
}
