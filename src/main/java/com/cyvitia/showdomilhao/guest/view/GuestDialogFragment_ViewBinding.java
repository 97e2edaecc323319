/*
 * Connects GuestDialogFragment's annotated fields and click handlers to the views inside a given
 * root. The constructor looks up every required view by id and assigns it to the fragment. For the
 * ask, answer and close views it also keeps its own reference and installs a debounced click
 * listener that calls the matching fragment method. unbind undoes all of this and may run only
 * once per binding.
 */
package com.cyvitia.showdomilhao.guest.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.github.ybq.android.spinkit.SpinKitView;
import com.cyvitia.showdomilhao.R;
import com.cyvitia.showdomilhao.toolkit.widget.FontTextView;
import com.cyvitia.showdomilhao.toolkit.widget.ListenableDonutProgress;

import ru.katso.livebutton.LiveButton;

public class GuestDialogFragment_ViewBinding<T extends GuestDialogFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can remove the click listeners these views hold.
   */
  private View answerButtonView;

  private View askButtonView;

  private View closeButtonView;

  public GuestDialogFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The required lookups throw, with the quoted description in the message, when an id is
    // missing or the typed form finds a different view class.
    target.progress = finder.findRequiredViewAsType(source, R.id.donut_progress_dialog, "field 'progress'", ListenableDonutProgress.class);
    target.guestLayout = finder.findRequiredView(source, R.id.guest_layout, "field 'guestLayout'");
    target.guestOne = finder.findRequiredViewAsType(source, R.id.guest_one, "field 'guestOne'", FontTextView.class);
    target.guestTwo = finder.findRequiredViewAsType(source, R.id.guest_two, "field 'guestTwo'", FontTextView.class);
    target.guestThree = finder.findRequiredViewAsType(source, R.id.guest_three, "field 'guestThree'", FontTextView.class);
    target.guestFour = finder.findRequiredViewAsType(source, R.id.guest_four, "field 'guestFour'", FontTextView.class);
    // The answer button needs both a typed field and a listener, so it is found untyped first and
    // then cast.
    view = finder.findRequiredView(source, R.id.choose_guest_button, "field 'anwserButton' and method 'onAnwserButtonClicked'");
    target.anwserButton = finder.castView(view, R.id.choose_guest_button, "field 'anwserButton'", LiveButton.class);
    answerButtonView = view;
    // The debouncing listener drops clicks that arrive before the main thread has finished with
    // the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAnwserButtonClicked();
      }
    });
    target.loadGuests = finder.findRequiredViewAsType(source, R.id.login_progress_bar, "field 'loadGuests'", SpinKitView.class);
    target.guetsImage = finder.findRequiredViewAsType(source, R.id.fragment_questions_guests, "field 'guetsImage'", ImageView.class);
    view = finder.findRequiredView(source, R.id.choose_ask, "field 'askButton' and method 'onAskGuestsButtonClicked'");
    target.askButton = view;
    askButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAskGuestsButtonClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.ic_close, "field 'icClose' and method 'onClose'");
    target.icClose = view;
    closeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After these fields are cleared, any later use of them in the fragment meets a null
    // reference.
    target.progress = null;
    target.guestLayout = null;
    target.guestOne = null;
    target.guestTwo = null;
    target.guestThree = null;
    target.guestFour = null;
    target.anwserButton = null;
    target.loadGuests = null;
    target.guetsImage = null;
    target.askButton = null;
    target.icClose = null;

    answerButtonView.setOnClickListener(null);
    answerButtonView = null;
    askButtonView.setOnClickListener(null);
    askButtonView = null;
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;

    this.target = null;
  }
}
