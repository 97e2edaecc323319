/*
 * Binds the questions fragment's layout views to its fields and wires five clickable layouts to
 * the fragment's help and stop handlers, then undoes all of it on request. The constructor looks
 * up every view in the source with the finder and stores each in the matching field of the target.
 * For the five layouts it also keeps its own reference, so the click listener can be removed
 * later. unbind may run only once after construction: it nulls the target's fields, detaches the
 * listeners and drops the target.
 */
package com.cyvitia.showdomilhao.questions.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cyvitia.showdomilhao.R;
import com.cyvitia.showdomilhao.toolkit.widget.ListenableDonutProgress;

public class QuestionsFragment_ViewBinding<T extends QuestionsFragment> implements Unbinder {
  /**
   * The fragment whose fields are filled; unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  protected T target;

  /**
   * Own references to the clickable layouts, kept apart from the target's fields so unbind can
   * still clear their listeners after those fields are nulled.
   */
  private View view2131689945;

  private View view2131689939;

  private View view2131689943;

  private View view2131689941;

  private View view2131689947;

  public QuestionsFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Reused for each of the five clickable layouts: each is found, stored on the target and in
    // its own field, then given a listener.
    View view;
    // Each required lookup fails if the id is absent or the view has another type; the quoted
    // description names the field in that error.
    target.questionAnswersRecycler = finder.findRequiredViewAsType(source, R.id.questions_recycler, "field 'questionAnswersRecycler'", RecyclerView.class);
    target.progress = finder.findRequiredViewAsType(source, R.id.donut_progress_top, "field 'progress'", ListenableDonutProgress.class);
    target.missingText = finder.findRequiredViewAsType(source, R.id.questions_fragment_miss_text, "field 'missingText'", TextView.class);
    target.stopText = finder.findRequiredViewAsType(source, R.id.questions_fragment_stop_text, "field 'stopText'", TextView.class);
    target.hitText = finder.findRequiredViewAsType(source, R.id.questions_fragment_hit_text, "field 'hitText'", TextView.class);
    target.cardImage = finder.findRequiredViewAsType(source, R.id.fragment_questions_cards, "field 'cardImage'", ImageView.class);
    target.platesImage = finder.findRequiredViewAsType(source, R.id.fragment_questions_plates, "field 'platesImage'", ImageView.class);
    target.guestImage = finder.findRequiredViewAsType(source, R.id.fragment_questions_guests, "field 'guestImage'", ImageView.class);
    target.jumpImage = finder.findRequiredViewAsType(source, R.id.fragment_questions_jump, "field 'jumpImage'", ImageView.class);
    target.stopImage = finder.findRequiredViewAsType(source, R.id.fragment_questions_stop, "field 'stopImage'", ImageView.class);
    target.textCardImage = finder.findRequiredViewAsType(source, R.id.fragment_questions_cards_number, "field 'textCardImage'", TextView.class);
    target.textPlatesImage = finder.findRequiredViewAsType(source, R.id.fragment_questions_plates_number, "field 'textPlatesImage'", TextView.class);
    target.textGuestImage = finder.findRequiredViewAsType(source, R.id.fragment_questions_guests_number, "field 'textGuestImage'", TextView.class);
    target.textJumpImage = finder.findRequiredViewAsType(source, R.id.fragment_questions_jump_number, "field 'textJumpImage'", TextView.class);
    // A plain View lookup, since only click handling and the field use it; the description names
    // both the field and the handler bound to it.
    view = finder.findRequiredView(source, R.id.fragment_questions_jump_layout, "field 'jumpLayout' and method 'onJumpHelpClicked'");
    target.jumpLayout = view;
    view2131689945 = view;
    // The listener ignores the clicked view and only calls the handler on the target captured by
    // the constructor, so it keeps the fragment reachable until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onJumpHelpClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.fragment_questions_cards_layout, "field 'cardLayout' and method 'onCardsHelpClicked'");
    target.cardLayout = view;
    view2131689939 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCardsHelpClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.fragment_questions_guests_layout, "field 'guestLayout' and method 'onGuestHelpClicked'");
    target.guestLayout = view;
    view2131689943 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGuestHelpClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.fragment_questions_plates_layout, "field 'platesLayout' and method 'onPLatesHelpClicked'");
    target.platesLayout = view;
    view2131689941 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPLatesHelpClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.fragment_questions_stop_layout, "field 'stopLayout' and method 'onStopClicked'");
    target.stopLayout = view;
    view2131689947 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStopClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the fragment's views be released while the fragment itself lives on.
    target.questionAnswersRecycler = null;
    target.progress = null;
    target.missingText = null;
    target.stopText = null;
    target.hitText = null;
    target.cardImage = null;
    target.platesImage = null;
    target.guestImage = null;
    target.jumpImage = null;
    target.stopImage = null;
    target.textCardImage = null;
    target.textPlatesImage = null;
    target.textGuestImage = null;
    target.textJumpImage = null;
    target.jumpLayout = null;
    target.cardLayout = null;
    target.guestLayout = null;
    target.platesLayout = null;
    target.stopLayout = null;

    // Listeners are cleared through the own references because the target's layout fields were
    // just nulled; each listener holds the target, so leaving it in place would keep the fragment
    // tied to the view.
    view2131689945.setOnClickListener(null);
    view2131689945 = null;
    view2131689939.setOnClickListener(null);
    view2131689939 = null;
    view2131689943.setOnClickListener(null);
    view2131689943 = null;
    view2131689941.setOnClickListener(null);
    view2131689941 = null;
    view2131689947.setOnClickListener(null);
    view2131689947 = null;

    // Cleared last, so the guard above trips on any later call.
    this.target = null;
  }
}
