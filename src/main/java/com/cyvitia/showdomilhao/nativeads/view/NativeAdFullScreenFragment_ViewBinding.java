/*
 * Binds the fragment's ad container, details container and progress bar, and wires the close
 * button to the fragment's dismiss. Each lookup is required, so a missing id fails at bind time.
 * The close view is kept so that unbind can remove its listener; after unbind the binding cannot
 * be used again.
 */
package com.cyvitia.showdomilhao.nativeads.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cyvitia.showdomilhao.R;

public class NativeAdFullScreenFragment_ViewBinding<T extends NativeAdFullScreenFragment> implements Unbinder {
  protected T target;

  private View adCloseButtonView;

  public NativeAdFullScreenFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.adView = finder.findRequiredViewAsType(source, R.id.ad_native, "field 'adView'", LinearLayout.class);
    target.relativeDetails = finder.findRequiredViewAsType(source, R.id.ad_details_container, "field 'relativeDetails'", RelativeLayout.class);
    target.progressBar = finder.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    view = finder.findRequiredView(source, R.id.ad_close_button, "method 'dismiss'");
    adCloseButtonView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // rapid taps call dismiss once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dismiss();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.adView = null;
    target.relativeDetails = null;
    target.progressBar = null;

    // Removing the listener breaks the link from the button back to the fragment.
    adCloseButtonView.setOnClickListener(null);
    adCloseButtonView = null;

    this.target = null;
  }
}
