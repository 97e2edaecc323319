package com.drabeza.kiwi.sdk.api.model.media;

/**
 * Outcome of tracking a media.
 */
public enum TrackMediaStatus {
    /**
     * INVALID_PARAMETERS comes first, so it has ordinal 0, not SUCCESS.
     */
    INVALID_PARAMETERS, SUCCESS, UNKNOWN_ERROR
}
