package com.drabeza.kiwi.sdk.util.http;

public enum CompressPolicy {
    NONE, GZIP, GZIP_IF_BETTER
}
