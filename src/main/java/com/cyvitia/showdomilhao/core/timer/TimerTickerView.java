/*
 * Callbacks and progress accessors a view implements so the timer tickers can drive it.
 */
package com.cyvitia.showdomilhao.core.timer;

public interface TimerTickerView {

    void onTick();

    void onFinish();

    int getProgress();

    void restart();

    void setProgress(int progress);

    boolean haveFinishListener();
}
