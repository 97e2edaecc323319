package com.drabeza.kiwi.sdk.event.model;

/**
 * Class that contains all identifiers for a Timed Event ({@link com.drabeza.kiwi.sdk.event.EventTracker#startTrackEvent(String) EventTracker.startTrackEvent})
 */
public class TimedEventIdentifier {

    /**
     * Event Name
     */
    private String eventName;

    /**
     * Content origin
     */
    private String contentOrigin;

    /**
     * Content ID
     */
    private String contentId;

    /**
     * Constructor of a Timed Event Identifier, which holds all information necessary to create a Timed Event Track.
     *
     * @param eventName Event Name
     */
    public TimedEventIdentifier(String eventName) {
        // A name-only key leaves origin and id null, so it never equals an origin plus id key,
        // even with matching strings.
        this.eventName = eventName;
    }

    /**
     * Constructor of a Timed Event Identifier, which holds all information necessary to create a Timed Event Track.
     *
     * @param contentOrigin Content origin
     * @param contentId     Content ID
     */
    public TimedEventIdentifier(String contentOrigin, String contentId) {
        // eventName stays null for content keys.
        this.contentOrigin = contentOrigin;
        this.contentId = contentId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        TimedEventIdentifier that = (TimedEventIdentifier) o;

        // Null fields match null fields, so two keys built from null values are equal.
        if (eventName != null ? !eventName.equals(that.eventName) : that.eventName != null)
            return false;
        if (contentOrigin != null ? !contentOrigin.equals(that.contentOrigin) : that.contentOrigin != null)
            return false;
        return !(contentId != null ? !contentId.equals(that.contentId) : that.contentId != null);

    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, which keeps it valid as a HashMap key.
        int result = eventName != null ? eventName.hashCode() : 0;
        result = 31 * result + (contentOrigin != null ? contentOrigin.hashCode() : 0);
        result = 31 * result + (contentId != null ? contentId.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "TimedEventIdentifier{" +
                "eventName='" + eventName + '\'' +
                ", contentOrigin='" + contentOrigin + '\'' +
                ", contentId='" + contentId + '\'' +
                '}';
    }
}
