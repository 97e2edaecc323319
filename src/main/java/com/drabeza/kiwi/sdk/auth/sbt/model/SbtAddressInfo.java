/*
 * Mutable address record made of eight string fields. It can be filled field by field through the
 * setters, or all at once through the eight-argument constructor. SbtProfile and
 * SbtUpdateProfileRequest both hold it, so the same object can be read from a fetched profile and
 * passed into an update.
 */
package com.drabeza.kiwi.sdk.auth.sbt.model;

import com.drabeza.kiwi.sdk.util.proguard.KeepGettersSetters;

/**
 * A user's address as the sbt profile keeps it.
 */
@KeepGettersSetters
public class SbtAddressInfo {

    private String zipCode;
    private String address;
    /**
     * A string rather than a number, so values that are not purely numeric fit.
     */
    private String number;
    private String addressArea;
    /**
     * Extra line of the address next to address and number; may be null.
     */
    private String addressComplement;
    private String city;
    private String state;
    private String country;

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getAddressArea() {
        return addressArea;
    }

    public void setAddressArea(String addressArea) {
        this.addressArea = addressArea;
    }

    public String getAddressComplement() {
        return addressComplement;
    }

    public void setAddressComplement(String addressComplement) {
        this.addressComplement = addressComplement;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public SbtAddressInfo() {
    }

    /**
     * Argument order: zipCode, address, number, addressArea, addressComplement, city, state,
     * country. All eight are Strings, so swapped arguments compile without error; keep call sites
     * in this order.
     */
    public SbtAddressInfo(String zipCode, String address, String number, String addressArea, String addressComplement, String city, String state, String country) {
        this.zipCode = zipCode;
        this.address = address;
        this.number = number;
        this.addressArea = addressArea;
        this.addressComplement = addressComplement;
        this.city = city;
        this.state = state;
        this.country = country;
    }
}
