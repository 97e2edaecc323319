/*
 * Shows the mute-stage-sound screen between questions and serves as the presenter's view. Each
 * resume asks the presenter for a question and each pause cancels that request. Once a question
 * loads, a 5-second timer presses Continue unless the user already pressed it, backed out, or the
 * screen is in the background. Continue finishes this screen and opens the questions screen with
 * the position received in the launch intent.
 */
package com.cyvitia.showdomilhao.sounddisablemidgame.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.PersistableBundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.cyvitia.showdomilhao.R;
import com.cyvitia.showdomilhao.answer.view.AnswerActivity;
import com.cyvitia.showdomilhao.questions.view.QuestionsActivity;
import com.cyvitia.showdomilhao.sounddisablemidgame.SoundDisableMidGameMVP;
import com.cyvitia.showdomilhao.sounddisablemidgame.presenter.SoundDisableMidGamePresenter;
import com.cyvitia.showdomilhao.toolkit.widget.FontTextView;

import ru.katso.livebutton.LiveButton;

public class SoundDisableMidGameActivity extends AppCompatActivity
    implements SoundDisableMidGameMVP.View {
  /**
   * Stage number that selects the first-question header text.
   */
  private static final int FIRST_STAGE = 1;
  /**
   * Auto-continue delay in milliseconds.
   */
  private static final int DELAY_TO_CONTINUE = 5000;

  @BindView(R.id.sound_disable_midgame_question_value) FontTextView prizeValueTextView;
  @BindView(R.id.sound_disable_midgame_header) FontTextView titleValueTextView;
  @BindView(R.id.sound_disable_midgame_switch) Switch switchDisableSound;
  @BindView(R.id.sound_disable_midgame_continue_button) LiveButton buttonContinue;

  private SoundDisableMidGameMVP.Presenter presenter;
  /**
   * Set by a Continue click or by Back so that a pending auto-continue does not click again, and
   * cleared each time the timer is armed.
   */
  private boolean isContinueButtonClicked;
  private KProgressHUD progressHUD;

  /**
   * True between onPause and onResume, and read when the timer fires rather than when it is armed.
   */
  private boolean isInBackground = false;
  private int questionPositionInStage;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_sound_disable_mid_game);
    ButterKnife.bind(this);
    // Defaults to 0 when the launching intent carries no such extra.
    questionPositionInStage = getIntent()
        .getIntExtra(AnswerActivity.AnswerExtras.QUESTION_POSITION_IN_STAGE.toString(), 0);
    createPresenter();
    // Runs after ButterKnife.bind, so the switch's checked listener is already attached: if the
    // stored flag differs from the switch's current state, setChecked fires the listener and the
    // same value is written back to settings.
    presenter.bindSoundDisableMidGameActivityElementsWithUI();
  }

  /**
   * The stageIndex argument is stored under the question-position key and read back in onCreate as
   * questionPositionInStage.
   */
  public static Intent createIntent(Context context, int stageIndex) {
    Intent intent = new Intent(context, SoundDisableMidGameActivity.class);
    intent.putExtra(AnswerActivity.AnswerExtras.QUESTION_POSITION_IN_STAGE.toString(), stageIndex);
    return intent;
  }

  private void createPresenter() {
    this.presenter = new SoundDisableMidGamePresenter(this);
  }

  @Override public void onPostCreate(Bundle savedInstanceState,
      PersistableBundle persistentState) {
    super.onPostCreate(savedInstanceState, persistentState);
  }

  @Override public void setupAutoContinueDelay() {
    isContinueButtonClicked = false;
    // Each call posts its own runnable and earlier ones are not removed; the flags are read only
    // when a runnable runs 5000 ms later.
    new Handler().postDelayed(new Runnable() {
      @Override public void run() {
        if (!isContinueButtonClicked && !isInBackground) {
          buttonContinue.performClick();
        }
      }
    }, DELAY_TO_CONTINUE);
  }

  @OnCheckedChanged(R.id.sound_disable_midgame_switch)
  void switchSoundDisableSwitchedValue(Switch switchSoundDisable) {
    presenter.onSwitchDisableStageSoundCheck(switchSoundDisable.isChecked());
  }

  @OnClick(R.id.sound_disable_midgame_continue_button)
  void continueButtonPressedDown(View view) {
    // The button becomes unclickable before navigation, and setOnCompleteState in
    // navigateToNextQuestion restores it.
    setOnLoadingState();
    isContinueButtonClicked = true;
    presenter.onContinueButtonClick();
  }

  @Override public void navigateToNextQuestion() {
    setOnCompleteState();
    // Finishing before starting the next activity means Back from the questions screen does not
    // return here.
    finish();
    startActivity(QuestionsActivity.createIntent(this, questionPositionInStage));
  }

  @Override public void changeSwitchDisableStageSoundValue(boolean enabled) {
    switchDisableSound.setChecked(enabled);
  }

  @Override public void setupPrizeTextValueForStep(String step) {
    prizeValueTextView.setText(getString(R.string.real_format, step));
  }

  @Override public void setupTitleTextValueForStage(int stage) {
    int titleHeader = R.string.sound_disable_midgame_header_string;
    // Stage 1 gets the first-question header, and every other value, including 0, gets the general
    // one.
    if (stage == FIRST_STAGE) {
      titleHeader = R.string.sound_disable_midgame_header_string_first_question;
    }
    titleValueTextView.setText(getString(titleHeader));
  }

  @Override public void showProgressHUD() {
    // The HUD is built once and reused by later fetches.
    if (progressHUD == null) {
      progressHUD = KProgressHUD.create(this)
          .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
          .setAnimationSpeed(2)
          .setDimAmount(0.2f);
    }
    progressHUD.show();
  }

  @Override public void dismissProgressHud() {
    // Does nothing when the HUD was never created or is already hidden.
    if (progressHUD != null && progressHUD.isShowing()) {
      progressHUD.dismiss();
    }
  }

  @Override public void onBackPressed() {
    super.onBackPressed();
    // Marks the screen as left so that a pending timer runnable skips its click.
    isContinueButtonClicked = true;
  }

  @Override protected void onResume() {
    super.onResume();
    isInBackground = false;
    // Fetches again on every resume, so coming back from the background reloads the question and
    // rearms the timer.
    presenter.fetchQuestion();
  }

  @Override public void onPause() {
    super.onPause();
    isInBackground = true;
    // Retrofit reports a cancelled call through onFailure, which hides the HUD instead of loading
    // the question.
    presenter.cancelFetch();
  }

  @Override public void setOnLoadingState() {
    buttonContinue.setText(getString(R.string.please_wait));
    buttonContinue.setClickable(false);
  }

  @Override public void setOnCompleteState() {
    buttonContinue.setText(getString(R.string.continue_text));
    buttonContinue.setClickable(true);
  }
}
