/*
 * Immutable card holder: the constructor fixes the three values, and the getters only read them
 * back.
 */
package com.drabeza.kiwi.sdk.provider.purchase.nexxera.external.model;

import com.drabeza.kiwi.sdk.util.proguard.KeepGettersSetters;

/**
 * The card holder, as the card is sent to the purchase API.
 */
@KeepGettersSetters
public class NexxeraCardHolder {

    private String name;
    private String document;
    private String birthDate;

    public String getName() {
        return name;
    }

    public String getDocument() {
        return document;
    }

    public String getBirthDate() {
        return birthDate;
    }

    /**
     * No argument is checked, so nulls are kept as given.
     */
    public NexxeraCardHolder(String name, String document, String birthDate) {
        this.name = name;
        this.document = document;
        this.birthDate = birthDate;
    }

    @Override
    public String toString() {
        // Only the name is printed, so the document and birth date stay out of the string.
        return "NexxeraCardHolder{name=" + name + '}';
    }
}
