package com.drabeza.kiwi.sdk.util.http;

/**
 * Whether a request body is gzipped.
 */
public enum CompressPolicy {
    NONE, GZIP, GZIP_IF_BETTER
}
