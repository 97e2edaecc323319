/*
 * Dialog where the player picks one of four face-down help cards while a countdown progress view
 * runs. A click locks the choice, shows a spinner, hides the close icon and asks the presenter for
 * the card. On success, callbackCardHelp puts the result picture on every card, greys out the
 * three unpicked cards and flips the picked one. The answer button sends the returned option
 * indexes through the presenter to the question screen and closes the dialog. The question comes
 * in through arguments; the question screen, timer holder and async view come through chained
 * setters.
 */
package com.cyvitia.showdomilhao.cards.view;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.github.ybq.android.spinkit.SpinKitView;
import com.cyvitia.showdomilhao.R;
import com.cyvitia.showdomilhao.Util.AsyncView;
import com.cyvitia.showdomilhao.cards.CardMVP;
import com.cyvitia.showdomilhao.cards.presenter.CardsDialogFragmentPresenter;
import com.cyvitia.showdomilhao.cards.response.CardHelpResponse;
import com.cyvitia.showdomilhao.core.base.view.BaseDialogFragment;
import com.cyvitia.showdomilhao.core.timer.AppTimerTicker;
import com.cyvitia.showdomilhao.core.timer.TimerHolder;
import com.cyvitia.showdomilhao.questions.QuestionsMVP;
import com.cyvitia.showdomilhao.questions.model.Question;
import com.cyvitia.showdomilhao.toolkit.widget.ListenableDonutProgress;

import ru.katso.livebutton.LiveButton;

public class CardsDialogFragment extends BaseDialogFragment<CardMVP.Presenter> implements CardMVP.View, ListenableDonutProgress.Listener {

  private static final String TAG = CardsDialogFragment.class.getSimpleName();

  @BindView(R.id.ic_close) View icClose;
  /**
   * Fields ending in FrontLayout hold the clickable card_N_back views, and fields ending in
   * BackLayout hold the card_N_front result layouts.
   */
  @BindView(R.id.card_one_back) View mOneCardFrontLayout;
  @BindView(R.id.card_one_front) RelativeLayout mFirstCardBackLayout;
  @BindView(R.id.card_two_front) RelativeLayout mSecondCardBackLayout;
  @BindView(R.id.donut_progress_dialog) ListenableDonutProgress progress;
  @BindView(R.id.choose_card_button) LiveButton chooseCardButton;
  @BindView(R.id.card_three_back) View mThreeCardFrontLayout;
  @BindView(R.id.card_three_front) RelativeLayout mThreeCardBackLayout;
  @BindView(R.id.card_four_back) View mFourCardFrontLayout;
  @BindView(R.id.card_four_front) RelativeLayout mFourCardBackLayout;
  @BindView(R.id.card_layout) View cardJump;
  @BindView(R.id.login_progress_bar) SpinKitView loadingCardHelp;
  @BindView(R.id.fragment_questions_cards) ImageView cardTitle;
  @BindView(R.id.card_two_back) View mSecondCardFrontLayout;


  /**
   * Answer indexes from the server, set in callbackCardHelp and sent on by the answer button; null
   * until a card result arrives.
   */
  private int[] mOptions;
  /**
   * Flip animations loaded in onViewCreated; one is played on the picked face-down view, the other
   * on its result layout.
   */
  private AnimatorSet mSetRightOut;
  private AnimatorSet mSetLeftIn;
  Unbinder mUnbinder;
  /**
   * Question screen set through setView; createPresenter hands it to the presenter and
   * disableAdapterItens forwards to it.
   */
  private QuestionsMVP.View view;
  private AsyncView asyncView;
  private boolean shouldDisplayConfirmationScreenOnTimeFinished = true;
  private static final String ARG_KEY_QUESTION = "ARG_KEY_QUESTION";
  Question question;
  /**
   * When set, it is told to display its timer each time the dialog is dismissed.
   */
  @Nullable TimerHolder timerHolder;
  /**
   * Holds 1 to 4 for the picked card and 0 before any pick; disableCards reads it.
   */
  int mCardSelected;
  /**
   * The first card click clears this and nothing sets it back, so each dialog sends one request,
   * even if that request fails.
   */
  private boolean isChooseEnabled = true;

  /**
   * Both progress callbacks, each tick and the finish, call the presenter's onTimeIsOver, which
   * calls the question screen's onTimeIsOver.
   */
  @Override public void onTick() {
    presenter.onTimeIsOver(question);
  }

  /**
   * Setters return this so they can be chained after newInstance; their values live only in
   * fields, not in the arguments, so a recreated dialog does not get them back.
   */
  public CardsDialogFragment setTimerHolder(@Nullable TimerHolder timerHolder) {
    this.timerHolder = timerHolder;
    return this;
  }

  @Override public void onFinish() {
    presenter.onTimeIsOver(question);
    Log.d(getClass().getSimpleName(), "Finish....");
  }

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle arguments = getArguments();
    if (arguments != null) {
      question = (Question) arguments.getSerializable(ARG_KEY_QUESTION);
    }
    // setStyle must run before the dialog is created, so it belongs in onCreate.
    setStyle(STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar);
  }

  private void changeCameraDistance() {
    int distance = 800;
    // The distance is scaled by screen density; with density 2.0 the camera distance is 1600. Only
    // the first card's result layout gets it.
    float scale = getResources().getDisplayMetrics().density * distance;
    mFirstCardBackLayout.setCameraDistance(scale);
  }

  /**
   * The question is stored as a Serializable argument, which the framework keeps across
   * recreation, and onCreate reads it back.
   */
  public static CardsDialogFragment newInstance(Question question) {
    CardsDialogFragment cardsDialogFragment = new CardsDialogFragment();
    Bundle args = new Bundle();
    args.putSerializable(ARG_KEY_QUESTION, question);
    cardsDialogFragment.setArguments(args);
    return cardsDialogFragment;
  }

  @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // configureViews needs the views bound in onCreateView, and the animators are loaded here so
    // they are ready before any card result arrives.
    configureViews();
    mSetRightOut = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.out_animation);
    mSetLeftIn = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.in_animation);
    changeCameraDistance();
  }

  @Override public void onPause() {
    super.onPause();
    // asyncView is used without a check, so setAsyncView must be called before the dialog pauses.
    asyncView.setOnCompleteState();
  }

  void configureViews() {
    ObjectAnimator jumpAnim = ObjectAnimator.ofFloat(cardJump, "translationY", 1);
    jumpAnim.start();
    // This dialog listens to the progress view for onTick and onFinish, and the progress view is
    // registered with the shared AppTimerTicker.
    progress.setListener(this);
    AppTimerTicker.getInstance().addView(progress);
  }

  /**
   * All four card handlers follow one pattern. Each records the card number, shows the spinner and
   * hides the close icon. It then asks the presenter for a card with that card's face-down view
   * and result layout, and locks further picks.
   */
  @OnClick(R.id.card_one_back) public void onFirstCardCliked() {
    if(isChooseEnabled){
      mCardSelected = 1;
      loadingCardHelp.setVisibility(View.VISIBLE);
      icClose.setVisibility(View.GONE);
      presenter.invokeCardHelp(mOneCardFrontLayout, mFirstCardBackLayout);
      isChooseEnabled = false;
    }
  }

  @OnClick(R.id.card_two_back) public void onSecondCardCliked() {
    if(isChooseEnabled){
      mCardSelected = 2;
      loadingCardHelp.setVisibility(View.VISIBLE);
      icClose.setVisibility(View.GONE);
      presenter.invokeCardHelp(mSecondCardFrontLayout, mSecondCardBackLayout);
      isChooseEnabled = false;
    }
  }

  @OnClick(R.id.card_three_back) public void onThirdCardCliked() {
    if(isChooseEnabled){
      mCardSelected = 3;
      loadingCardHelp.setVisibility(View.VISIBLE);
      icClose.setVisibility(View.GONE);
      presenter.invokeCardHelp(mThreeCardFrontLayout, mThreeCardBackLayout);
        isChooseEnabled = false;
    }

  }

  @OnClick(R.id.ic_close) public void onClose() {
    // dismissAllowingStateLoss does not throw if the activity state was already saved, which a
    // plain dismiss would.
    dismissAllowingStateLoss();
  }

  @OnClick(R.id.card_four_back)
  public void onFourCardCliked() {
    if(isChooseEnabled){
      mCardSelected = 4;
      presenter.invokeCardHelp(mFourCardFrontLayout, mFourCardBackLayout);
      loadingCardHelp.setVisibility(View.VISIBLE);
      icClose.setVisibility(View.GONE);
      isChooseEnabled = false;
    }
  }

  /**
   * Picks the result picture from the count of answers to remove. A count of 0 shows the king card
   * and 1 to 3 show the matching numbered card; for example, 2 sets help_card_2. Any other count
   * leaves the picture unchanged. The view passed must be an ImageView.
   */
  void changeToProperImage(View image, CardHelpResponse cardHelpResponse){
    ImageView cardImage = (ImageView)image;
    switch (cardHelpResponse.getCards().getNumberOfAnswersToRemove()){
      case 0:
        cardImage.setBackgroundResource(R.drawable.help_card_king);
        break;
      case 1:
        cardImage.setBackgroundResource(R.drawable.help_card_1);
        break;
      case 2:
        cardImage.setBackgroundResource(R.drawable.help_card_2);
        break;
      case 3:
        cardImage.setBackgroundResource(R.drawable.help_card_3);
        break;
      default:
        break;
    }
  }

  @NonNull @Override public CardMVP.Presenter createPresenter(Activity activity) {
    return new CardsDialogFragmentPresenter(this, view);
  }

  @Nullable @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.dialog_cards_help, container, false);
    mUnbinder = ButterKnife.bind(this, view);
    return view;
  }

  /**
   * mOptions goes to the presenter, which routes it back through disableAdapterItens to the
   * question screen, and then the dialog closes.
   */
  @OnClick(R.id.choose_card_button) public void onAnwserClicked() {
    presenter.anwser(mOptions);
    dismissAllowingStateLoss();

  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    mUnbinder.unbind();
  }

  @Override public void onDismiss(DialogInterface dialog) {
    super.onDismiss(dialog);
    // Every way of closing the dialog passes through here, whether by the close icon or the answer
    // button.
    if (timerHolder != null) {
      timerHolder.displayTimer();
    }
  }

  /**
   * Hides the spinner and shows the close icon again, so the player can leave the dialog.
   */
  @Override public void callbackCardHelpFailed() {
    // isAdded skips the update when the reply arrives after the dialog has been removed.
    if (isAdded()) {
      loadingCardHelp.setVisibility(View.GONE);
      icClose.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void callbackCardHelp(View viewFront, View viewBack, CardHelpResponse cardHelpResponse) {
    // Same guard; getContext() returns null once the fragment is detached.
    if(isAdded()) {
      loadingCardHelp.setVisibility(View.GONE);
      cardTitle.setImageResource(R.drawable.ic_help_cards_inactive);
      mOptions = cardHelpResponse.getCards().getAnswersToRemove();
      // The answer button is restyled, relabelled and enabled only once a card result has arrived.
      chooseCardButton.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.background_blue));
      chooseCardButton.setShadowColor(ContextCompat.getColor(getContext(), R.color.credit_card_button_shadow));
      chooseCardButton.setText(getString(R.string.anwser));
      chooseCardButton.setEnabled(true);

      // Every result layout gets the same picture, so whichever card flips shows the server's
      // card.
      changeToProperImage(mFirstCardBackLayout.findViewById(R.id.card_response), cardHelpResponse);
      changeToProperImage(mSecondCardBackLayout.findViewById(R.id.card_response), cardHelpResponse);
      changeToProperImage(mThreeCardBackLayout.findViewById(R.id.card_response), cardHelpResponse);
      changeToProperImage(mFourCardBackLayout.findViewById(R.id.card_response), cardHelpResponse);

      // The unpicked cards are greyed out first, then the picked card's face-down view animates
      // out and its result layout animates in.
      disableCards();
      mSetRightOut.setTarget(viewFront);
      mSetLeftIn.setTarget(viewBack);
      mSetRightOut.start();
      mSetLeftIn.start();
    }
  }

  private void disableCards(){
    // For example, mCardSelected 3 greys cards one, two and four; 0 matches no case and greys
    // nothing.
    switch(mCardSelected){
      case 1:
        disableCard(mSecondCardFrontLayout);
        disableCard(mThreeCardFrontLayout);
        disableCard(mFourCardFrontLayout);
        break;
      case 2:
        disableCard(mOneCardFrontLayout);
        disableCard(mThreeCardFrontLayout);
        disableCard(mFourCardFrontLayout);
        break;
      case 3:
        disableCard(mOneCardFrontLayout);
        disableCard(mSecondCardFrontLayout);
        disableCard(mFourCardFrontLayout);
        break;
      case 4:
        disableCard(mOneCardFrontLayout);
        disableCard(mSecondCardFrontLayout);
        disableCard(mThreeCardFrontLayout);
        break;
    }
  }

  void disableCard(View v){
    // The view must contain a card_back ImageView, which is switched to the off picture.
    ImageView card = v.findViewById(R.id.card_back);
    card.setImageResource(R.drawable.help_card_off);
  }

  @Override
  public void disableAdapterItens(int[] optionsToRemove) {
    view.disableAdapterItens(optionsToRemove);
  }

  public CardsDialogFragment setView(QuestionsMVP.View view) {
    this.view = view;
    return this;
  }

  public CardsDialogFragment setAsyncView(AsyncView asyncView) {
    this.asyncView = asyncView;
    return this;
  }
}
