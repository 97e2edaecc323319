package com.drabeza.kiwi.sdk.util;

/**
 * Generic marker interface.
 */
public interface TypeMarker<T> {
}
