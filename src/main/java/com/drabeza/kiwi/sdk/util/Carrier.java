package com.drabeza.kiwi.sdk.util;

/**
 * A mobile carrier, by the id the server knows it by.
 */
public enum Carrier {
    ;

    private int id;

    /**
     * Boxes the int id, so this never returns null.
     */
    public Integer getIdAsInt() {
        return id;
    }
}
