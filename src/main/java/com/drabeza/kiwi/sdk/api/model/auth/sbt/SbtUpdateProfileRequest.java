/*
 * Holds the profile fields a user changes, set all at once through the seven-argument constructor.
 * There are no setters, so after construction the values can only be read. The address and birth
 * date are nested model objects shared with SbtProfile, so one value can move between a fetched
 * profile and an update.
 */
package com.drabeza.kiwi.sdk.api.model.auth.sbt;

import com.drabeza.kiwi.sdk.auth.sbt.model.SbtAddressInfo;
import com.drabeza.kiwi.sdk.auth.sbt.model.SbtBirthDate;
import com.drabeza.kiwi.sdk.auth.sbt.model.SbtGender;
import com.drabeza.kiwi.sdk.util.proguard.KeepGettersSetters;

/**
 * The profile fields a user changes.
 */
@KeepGettersSetters
public class SbtUpdateProfileRequest {

    private String name;
    private SbtGender gender;
    /**
     * Kept apart from phoneNumber; both are plain strings, so nothing checks which holds which.
     */
    private String phoneAreaCode;
    private String phoneNumber;
    private String cpf;
    /**
     * Stores the reference passed in; changes made to that SbtAddressInfo later are seen here too.
     */
    private SbtAddressInfo addressInfo;
    /**
     * Its toString gives the yyyy-MM-dd text form.
     */
    private SbtBirthDate birthDate;

    public String getName() {
        return name;
    }

    public SbtGender getGender() {
        return gender;
    }

    public String getPhoneAreaCode() {
        return phoneAreaCode;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getCpf() {
        return cpf;
    }

    public SbtAddressInfo getAddressInfo() {
        return addressInfo;
    }

    public SbtBirthDate getBirthDate() {
        return birthDate;
    }

    public SbtUpdateProfileRequest() {
    }

    /**
     * Parameter order matters: name, gender, area code, number, cpf, address, birth date. The five
     * String parameters are easy to swap without a compile error, for example phoneAreaCode with
     * phoneNumber.
     */
    public SbtUpdateProfileRequest(String name, SbtGender gender, String phoneAreaCode, String phoneNumber, String cpf, SbtAddressInfo addressInfo, SbtBirthDate birthDate) {
        this.name = name;
        this.gender = gender;
        this.phoneAreaCode = phoneAreaCode;
        this.phoneNumber = phoneNumber;
        this.cpf = cpf;
        this.addressInfo = addressInfo;
        this.birthDate = birthDate;
    }
}
