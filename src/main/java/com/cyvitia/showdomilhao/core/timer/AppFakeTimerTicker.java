package com.cyvitia.showdomilhao.core.timer;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.util.Log;

import com.cyvitia.showdomilhao.R;
import com.cyvitia.showdomilhao.toolkit.timer.CustomCountDownTimer;

import java.util.ArrayList;
import java.util.List;

/**
 * Singleton countdown that drives every registered TimerTickerView with the same ticks. Its
 * durations are resource values times TO_MILLISECONDS.
 */
public class AppFakeTimerTicker {
    private static final int TO_MILLISECONDS = 233;
    private static final String TAG                    = AppFakeTimerTicker.class.getSimpleName();
    //Singleton
    private static       AppFakeTimerTicker sInstance;
    private              CustomCountDownTimer countdownTimer;
    private              int                  maxTime;
    private              int                  tick;
    private              boolean              timeIsOver          = true;
    private              List<TimerTickerView> views = new ArrayList<TimerTickerView>();


    private AppFakeTimerTicker() {
    }

    public static AppFakeTimerTicker getInstance() {
        if (sInstance == null) {
            sInstance = new AppFakeTimerTicker();
        }
        return sInstance;
    }

    /**
     * Must run before startTimer or restartTimer, because countdownTimer stays null until then.
     */
    public void init(@NonNull Context context) {
        Resources resources = context.getResources();
        this.maxTime = (resources.getInteger(R.integer.fale_timer_controller_time_in_seconds) * TO_MILLISECONDS);
        this.tick = (resources.getInteger(R.integer.timer_controller_tick_in_seconds) * TO_MILLISECONDS);
        this.countdownTimer = createCustomCountDownTimer();
    }

    /**
     * Adds a new TimerTicker listener.
     */
    public void addView(@NonNull TimerTickerView view) {
        // Removing first keeps a view registered twice in the list only once and moves it to the
        // end.
        views.remove(view);
        if (!views.isEmpty()) {
            // Runs before add, so the view copies progress from the last view already present and
            // not from itself.
            synchronizeViewProgress(view);
        }
        views.add(view);
    }

    /**
     * When this view is added, it HAVE TO have the same progress of the other view.
     */
    private void synchronizeViewProgress(@NonNull TimerTickerView view){
        view.setProgress(views.get(views.size() - 1).getProgress());
    }

    /**
     * Starts fake timer ticker.
     */
    public void startTimer() {
        // timeIsOver starts true, so the first call starts the countdown. A call while it is
        // running does nothing.
        if (timeIsOver) {
            timeIsOver = false;
            countdownTimer.start();
        }
    }

    /**
     * Restart the timer, creating a new instance of {@link CustomCountDownTimer}
     * and restarting {@link #countdownTimer}.
     */
    public void restartTimer() {
        // At least one view must be registered. Only the first one is kept, and later ones stop
        // receiving ticks.
        TimerTickerView view = views.get(0);
        views.clear();
        views.add(view);
        // The old timer is cancelled, and timeIsOver is set to true, before it is replaced.
        // Without the flag, startTimer would skip starting the new timer.
        this.countdownTimer.cancel();
        this.timeIsOver = true;
        this.countdownTimer = createCustomCountDownTimer();
        view.setProgress(30);
        this.startTimer();
        Log.i(TAG, "Time restarted");
    }

    /**
     * Creates and initializes a CustomCountDownTimer.
     * Inside its onTickListener and onFinishListener, will be attached every added
     * {@link TimerTickerView} onTickListener and onFinishListener.
     */
    private CustomCountDownTimer createCustomCountDownTimer() {
        // Callbacks read the live views list, so views added after creation still get ticks.
        // millisUntilFinished is ignored, and each view keeps its own progress.
        return new CustomCountDownTimer(this.maxTime, this.tick) {
            public void onTick(long millisUntilFinished) {
                for (TimerTickerView view : views) {
                    view.onTick();
                }
            }

            public void onFinish() {
                // Set before notifying, so a view that checks timeIsOver() inside onFinish already
                // sees true.
                timeIsOver = true;
                for (TimerTickerView view : views) {
                    view.onFinish();
                }
            }
        };
    }

    /**
     * Getter for {@code boolean timeIsOver}.
     */
    public boolean timeIsOver() {
        return this.timeIsOver;
    }

    /**
     * Returns how much views have a finishListener.
     */
    public int getFinishListenersCount(){
        int counter = 0;
        for (TimerTickerView view: this.views){
            if(view.haveFinishListener()){
                counter++;
            }
        }
        return counter;
    }
}
