package com.drabeza.kiwi.sdk.api.model.media;

public enum TrackMediaStatus {
    INVALID_PARAMETERS, SUCCESS, UNKNOWN_ERROR
}
