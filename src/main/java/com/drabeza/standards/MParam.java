/*
 * Enum of action-string constants, each storing the string that code() returns.
 */
package com.drabeza.standards;

/**
 * Envelope for specifying our Standards
 */
public enum MParam {
    TAG_FEEDBACK("com.drabeza.standards.action.FEEDBACK");

    private String mCode;

    MParam(String code) {
        mCode = code;
    }

    public String code() {
        return mCode;
    }
}
