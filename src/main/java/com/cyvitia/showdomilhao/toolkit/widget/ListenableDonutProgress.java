/*
 * Circular progress view driven as a countdown by a timer: each tick lowers the progress by one,
 * finishing forces it to zero, and restart sets it back to 30. Tick and finish are passed on to an
 * optional Listener after the progress is updated, so a listener sees the new value.
 */
package com.cyvitia.showdomilhao.toolkit.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.cyvitia.showdomilhao.core.timer.TimerTickerView;

/**
 * DonutProgress that acts as a timer ticker view and notifies a listener on tick and finish.
 */
public class ListenableDonutProgress extends DonutProgress implements TimerTickerView {

  /**
   * Optional; when null, ticks and finish only change the progress.
   */
  @Nullable
  private Listener listener;

  public ListenableDonutProgress(Context context) {
    super(context);
  }

  public ListenableDonutProgress(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public ListenableDonutProgress(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public void setListener(@Nullable Listener listener) {
    this.listener = listener;
  }

  /**
   * Called every tick; decreases the progress by one and notifies the listener.
   */
  @Override
  public void onTick() {
    // From a restart at 30, thirty ticks bring the progress to 0.
    setProgress(getProgress() - 1);
    if (listener != null) {
      listener.onTick();
    }
  }

  @Override
  public void onFinish() {
    // Sets zero outright so the view ends empty even when fewer ticks than the starting value
    // arrived.
    setProgress(0);
    if (listener != null) {
      listener.onFinish();
    }
  }

  @Override
  public void restart() {
    setProgress(30);
  }

  @Override
  public boolean haveFinishListener() {
    // True whenever any listener is set, since one Listener handles both tick and finish.
    return listener != null;
  }

  @Override
  public boolean equals(Object object) {
    boolean isEqual = false;
    if (object != null && object instanceof ListenableDonutProgress) {
      // Equality is by view id only, so two id-less instances also compare equal.
      isEqual = this.getId() == ((ListenableDonutProgress) object).getId();
    }
    return isEqual;
  }

  public interface Listener {

    void onTick();

    void onFinish();
  }
}
