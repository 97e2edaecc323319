/*
 * Binds a cards dialog fragment to its layout: the constructor looks up each required view by id,
 * stores it in the fragment's fields and attaches click handlers that call the fragment's methods,
 * and unbind later clears all of it. The binding keeps the target and the six clicked views so
 * that unbind can detach their listeners. Unbind must run only once per binding, after the
 * constructor.
 */
package com.cyvitia.showdomilhao.cards.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.github.ybq.android.spinkit.SpinKitView;
import com.cyvitia.showdomilhao.R;
import com.cyvitia.showdomilhao.toolkit.widget.ListenableDonutProgress;

import ru.katso.livebutton.LiveButton;

/**
 * Holds the fragment and the six views that got listeners; the target is null once unbound, which
 * is how a second unbind is detected.
 */
public class CardsDialogFragment_ViewBinding<T extends CardsDialogFragment> implements Unbinder {
  protected T target;

  private View chooseCardButtonView;

  private View icCloseView;

  private View cardOneView;

  private View cardTwoView;

  private View cardThreeView;

  private View cardFourView;

  /**
   * Each findRequiredView call throws for an absent id, using the quoted description to name the
   * field or method in the error, so the layout in source must contain every id listed here.
   */
  public CardsDialogFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.progress = finder.findRequiredViewAsType(source, R.id.donut_progress_dialog, "field 'progress'", ListenableDonutProgress.class);
    // The four ...FrontLayout fields take views from the card_*_back ids, and the four
    // ...BackLayout fields take RelativeLayouts from the card_*_front ids.
    target.mOneCardFrontLayout = finder.findRequiredView(source, R.id.card_one_back, "field 'mOneCardFrontLayout'");
    target.mSecondCardFrontLayout = finder.findRequiredView(source, R.id.card_two_back, "field 'mSecondCardFrontLayout'");
    target.mThreeCardFrontLayout = finder.findRequiredView(source, R.id.card_three_back, "field 'mThreeCardFrontLayout'");
    target.mFourCardFrontLayout = finder.findRequiredView(source, R.id.card_four_back, "field 'mFourCardFrontLayout'");
    target.mFirstCardBackLayout = finder.findRequiredViewAsType(source, R.id.card_one_front, "field 'mFirstCardBackLayout'", RelativeLayout.class);
    target.mSecondCardBackLayout = finder.findRequiredViewAsType(source, R.id.card_two_front, "field 'mSecondCardBackLayout'", RelativeLayout.class);
    target.mThreeCardBackLayout = finder.findRequiredViewAsType(source, R.id.card_three_front, "field 'mThreeCardBackLayout'", RelativeLayout.class);
    target.mFourCardBackLayout = finder.findRequiredViewAsType(source, R.id.card_four_front, "field 'mFourCardBackLayout'", RelativeLayout.class);
    View view;
    // The same view serves as a typed field and as a click source, so it is cast to LiveButton for
    // the fragment and kept untyped here for unbind.
    view = finder.findRequiredView(source, R.id.choose_card_button, "field 'chooseCardButton' and method 'onAnwserClicked'");
    target.chooseCardButton = finder.castView(view, R.id.choose_card_button, "field 'chooseCardButton'", LiveButton.class);
    chooseCardButtonView = view;
    // DebouncingOnClickListener drops clicks that arrive before the main thread re-enables it
    // after the current click, so rapid taps trigger onAnwserClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAnwserClicked();
      }
    });
    target.cardJump = finder.findRequiredView(source, R.id.card_layout, "field 'cardJump'");
    target.cardTitle = finder.findRequiredViewAsType(source, R.id.fragment_questions_cards, "field 'cardTitle'", ImageView.class);
    target.loadingCardHelp = finder.findRequiredViewAsType(source, R.id.login_progress_bar, "field 'loadingCardHelp'", SpinKitView.class);
    view = finder.findRequiredView(source, R.id.ic_close, "field 'icClose' and method 'onClose'");
    target.icClose = view;
    icCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose();
      }
    });
    // The four card containers have no fragment field; they are kept only here so their listeners
    // can be removed, and each one calls its own card handler.
    view = finder.findRequiredView(source, R.id.card_one, "method 'onFirstCardCliked'");
    cardOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFirstCardCliked();
      }
    });
    view = finder.findRequiredView(source, R.id.card_two, "method 'onSecondCardCliked'");
    cardTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSecondCardCliked();
      }
    });
    view = finder.findRequiredView(source, R.id.card_three, "method 'onThirdCardCliked'");
    cardThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onThirdCardCliked();
      }
    });
    view = finder.findRequiredView(source, R.id.card_four, "method 'onFourCardCliked'");
    cardFourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFourCardCliked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call, or a call after clearing, throws instead of touching view fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.progress = null;
    target.mOneCardFrontLayout = null;
    target.mSecondCardFrontLayout = null;
    target.mThreeCardFrontLayout = null;
    target.mFourCardFrontLayout = null;
    target.mFirstCardBackLayout = null;
    target.mSecondCardBackLayout = null;
    target.mThreeCardBackLayout = null;
    target.mFourCardBackLayout = null;
    target.chooseCardButton = null;
    target.cardJump = null;
    target.cardTitle = null;
    target.loadingCardHelp = null;
    target.icClose = null;

    // Listeners are removed before the references are dropped, so the views no longer reach the
    // fragment through the anonymous handlers.
    chooseCardButtonView.setOnClickListener(null);
    chooseCardButtonView = null;
    icCloseView.setOnClickListener(null);
    icCloseView = null;
    cardOneView.setOnClickListener(null);
    cardOneView = null;
    cardTwoView.setOnClickListener(null);
    cardTwoView = null;
    cardThreeView.setOnClickListener(null);
    cardThreeView = null;
    cardFourView.setOnClickListener(null);
    cardFourView = null;

    // Clearing target last marks the binding as spent for the check above.
    this.target = null;
  }
}
