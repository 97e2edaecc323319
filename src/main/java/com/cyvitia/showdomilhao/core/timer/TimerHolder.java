/*
 * Lets a screen be told to show or hide its timer display.
 */
package com.cyvitia.showdomilhao.core.timer;

public interface TimerHolder {

    void displayTimer();

    void hideTimer();
}
