/*
 * Wires the jump dialog's layout to its fields and click handlers. The constructor looks up each
 * view by id, stores it in the target, and attaches debounced click listeners to the close and
 * confirm views. unbind reverses this by nulling every field and removing both listeners, and it
 * may run only once.
 */
package com.cyvitia.showdomilhao.jump.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.github.ybq.android.spinkit.SpinKitView;
import com.cyvitia.showdomilhao.R;
import com.cyvitia.showdomilhao.toolkit.widget.FontTextView;
import com.cyvitia.showdomilhao.toolkit.widget.ListenableDonutProgress;

import ru.katso.livebutton.LiveButton;

public class JumpDialogFragment_ViewBinding<T extends JumpDialogFragment> implements Unbinder {
  protected T target;
  
  /**
   * The close and confirm views are kept here as well as in the target, so unbind can remove their
   * listeners.
   */
  private View icCloseView;
  
  private View wantJumpView;
  
  public JumpDialogFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;
    
    View view;
    // Required lookups throw when a view is missing or has another type; the quoted text names the
    // field in that error.
    target.progress = finder.findRequiredViewAsType(source, R.id.donut_progress_dialog, "field 'progress'", ListenableDonutProgress.class);
    target.jumpDescription = finder.findRequiredViewAsType(source, R.id.jump_text_description, "field 'jumpDescription'", FontTextView.class);
    target.jumpHelpDescription = finder.findRequiredViewAsType(source, R.id.jump_help_description, "field 'jumpHelpDescription'", FontTextView.class);
    target.jumpsRemain = finder.findRequiredViewAsType(source, R.id.jumps_remain, "field 'jumpsRemain'", FontTextView.class);
    target.jumpHint = finder.findRequiredViewAsType(source, R.id.jump_number_hint, "field 'jumpHint'", FontTextView.class);
    target.jumpContainer = finder.findRequiredView(source, R.id.jump_container, "field 'jumpContainer'");
    view = finder.findRequiredView(source, R.id.ic_close, "field 'icClose' and method 'onIcCloseClicked'");
    target.icClose = view;
    icCloseView = view;
    // Debouncing ignores clicks that follow the first one before the main thread runs again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIcCloseClicked();
      }
    });
    target.jumpProgress = finder.findRequiredViewAsType(source, R.id.login_progress_bar, "field 'jumpProgress'", SpinKitView.class);
    view = finder.findRequiredView(source, R.id.yes_want_jump_button, "field 'wantJumpButton' and method 'onYesWantJumpClicked'");
    target.wantJumpButton = view;
    wantJumpView = view;
    // The confirm tap calls onYesWantJumpClicked, which starts the jump request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onYesWantJumpClicked();
      }
    });
    target.jumpButton = finder.findRequiredViewAsType(source, R.id.jump_button, "field 'jumpButton'", LiveButton.class);
  }
  
  @Override
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so a second unbind lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    
    target.progress = null;
    target.jumpDescription = null;
    target.jumpHelpDescription = null;
    target.jumpsRemain = null;
    target.jumpHint = null;
    target.jumpContainer = null;
    target.icClose = null;
    target.jumpProgress = null;
    target.wantJumpButton = null;
    target.jumpButton = null;
    
    icCloseView.setOnClickListener(null);
    icCloseView = null;
    wantJumpView.setOnClickListener(null);
    wantJumpView = null;
    
    this.target = null;
  }
}
