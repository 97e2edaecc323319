/*
 * Runs one countdown per process and passes its ticks and its finish to every registered
 * TimerTickerView. init must run first: it turns the configured second counts into milliseconds
 * (e.g. 30 s and 1 s give 30000 and 1000) and builds the timer, and restartTimer also reads the
 * resources it keeps. addView keeps new views in step with the last one, startTimer and stopTimer
 * toggle the countdown, and restartTimer replaces the timer and narrows the listeners to one view.
 */
package com.cyvitia.showdomilhao.core.timer;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.util.Log;

import com.cyvitia.showdomilhao.R;
import com.cyvitia.showdomilhao.toolkit.timer.CustomCountDownTimer;

import java.util.ArrayList;
import java.util.List;

public class AppTimerTicker {
    private static final int TO_MILLISECONDS           = 1000;
    private static final String TAG                    = AppTimerTicker.class.getSimpleName();
    //Singleton
    private static AppTimerTicker sInstance;
    private CustomCountDownTimer countdownTimer;
    private int maxTime;
    private int tick;
    /**
     * True until a countdown is started, and again after it finishes or restartTimer resets it;
     * startTimer starts the countdown only while this is true.
     */
    private boolean timeIsOver = true;
    /**
     * Set by stopTimer and cleared by startTimer; while set, newly added views keep their own
     * progress.
     */
    private boolean timeStopped = false;
    private List<TimerTickerView> views = new ArrayList<TimerTickerView>();
    Resources resources;

    private AppTimerTicker() {

    }

    public static AppTimerTicker getInstance() {
        if (sInstance == null) {
            sInstance = new AppTimerTicker();
        }
        return sInstance;
    }

    public void init(@NonNull Context context) {
        this.resources = context.getResources();
        this.maxTime = (resources.getInteger(R.integer.timer_controller_time_in_seconds) * TO_MILLISECONDS);
        this.tick = (resources.getInteger(R.integer.timer_controller_tick_in_seconds) * TO_MILLISECONDS);
        this.countdownTimer = createCustomCountDownTimer();
    }

    /**
     * Adds a new TimerTicker listener.
     */
    public void addView(@NonNull TimerTickerView view) {
        Log.d("MEMORY", "views. size :: " + views.size());
        // Removing first keeps a view from being listed, and notified, twice when it is added
        // again.
        views.remove(view);
        if (!views.isEmpty()) {
            synchronizeViewProgress(view);
        }
        views.add(view);
    }

    /**
     * When this view is added, it HAVE TO have the same progress of the other view.
     */
    private void synchronizeViewProgress(@NonNull TimerTickerView view){
        if(!this.timeStopped) {
            // Copies the progress of the most recently added view; the caller has already checked
            // that the list is non-empty.
            view.setProgress(views.get(views.size() - 1).getProgress());
        }
    }

    /**
     * Starts timer ticker.
     */
    public void startTimer() {
        this.timeStopped = false;
        if (timeIsOver) {
            timeIsOver = false;
            countdownTimer.start();
        }
    }

    public void stopTimer(){
        this.timeStopped = true;
        this.countdownTimer.cancel();
    }

    /**
     * Restart the timer, creating a new instance of {@link CustomCountDownTimer}
     * and restarting {@link #countdownTimer}.
     */
    public void restartTimer(@NonNull TimerTickerView view) {
        this.views.clear();
        views.add(view);
        // Progress is set to the configured seconds value, not the millisecond maxTime.
        view.setProgress(resources.getInteger(R.integer.timer_controller_time_in_seconds));
        this.countdownTimer.cancel();
        // Forcing the flag true lets the following startTimer start the new timer even if the old
        // one was still running.
        this.timeIsOver = true;
        this.countdownTimer = createCustomCountDownTimer();
        this.startTimer();
        Log.i(TAG, "Time restarted");
    }

    /**
     * Creates and initializes a CustomCountDownTimer.
     * Inside its onTickListener and onFinishListener, will be attached every added
     * {@link TimerTickerView} onTickListener and onFinishListener.
     */
    private CustomCountDownTimer createCustomCountDownTimer() {
        return new CustomCountDownTimer(this.maxTime, this.tick) {
            public void onTick(long millisUntilFinished) {
                for (TimerTickerView view : views) {
                    view.onTick();
                }
            }

            public void onFinish() {
                // Set before the views are notified, so a view calling timeIsOver() from its
                // onFinish sees true.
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
