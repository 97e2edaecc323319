package com.cyvitia.showdomilhao.track.dito;

/**
 * A moment as the tracking events send it: the date and the hour, each as text.
 */
public class DitoDate {

    /**
     * Both are kept as given; no format is checked or parsed here.
     */
    private final String date;
    private final String hour;

    public DitoDate(String date, String hour) {
        this.date = date;
        this.hour = hour;
    }

    public String getDate() {
        return date;
    }

    public String getHour() {
        return hour;
    }
}
