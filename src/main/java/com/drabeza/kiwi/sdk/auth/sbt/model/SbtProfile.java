/*
 * Mutable record of a user's sbt profile, filled through setters. It nests a gender enum, an
 * SbtBirthDate and an SbtAddressInfo, which SbtUpdateProfileRequest reuses.
 * SbtGetProfileResponseTO carries it inside the server body, and SbtGetProfileResponse hands it to
 * callers. Every field can be null, since nothing here sets a default.
 */
package com.drabeza.kiwi.sdk.auth.sbt.model;

import com.drabeza.kiwi.sdk.util.proguard.KeepGettersSetters;
import java.util.Date;

/**
 * A user's sbt profile.
 */
@KeepGettersSetters
public class SbtProfile {

    /**
     * Set only through setSbtId; nothing in this class makes it unique.
     */
    private String sbtId;
    private String name;
    private String email;
    private String cpf;
    /**
     * Held apart from phoneNumber, matching the split in SbtUpdateProfileRequest.
     */
    private String phoneAreaCode;
    private String phoneNumber;
    private SbtGender gender;
    /**
     * Its toString gives the yyyy-MM-dd text form.
     */
    private SbtBirthDate birthDate;
    private SbtAddressInfo addressInfo;
    /**
     * A plain string; nothing here checks its form.
     */
    private String profileImage;
    /**
     * java.util.Date is mutable, and the getter returns the stored object itself, so changing the
     * returned Date changes this profile.
     */
    private Date registerDate;

    public String getSbtId() {
        return sbtId;
    }

    public void setSbtId(String sbtId) {
        this.sbtId = sbtId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getCpf() {
        return cpf;
    }

    public void setCpf(String cpf) {
        this.cpf = cpf;
    }

    public String getPhoneAreaCode() {
        return phoneAreaCode;
    }

    public void setPhoneAreaCode(String phoneAreaCode) {
        this.phoneAreaCode = phoneAreaCode;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public SbtGender getGender() {
        return gender;
    }

    public void setGender(SbtGender gender) {
        this.gender = gender;
    }

    public SbtBirthDate getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(SbtBirthDate birthDate) {
        this.birthDate = birthDate;
    }

    public SbtAddressInfo getAddressInfo() {
        return addressInfo;
    }

    public void setAddressInfo(SbtAddressInfo addressInfo) {
        this.addressInfo = addressInfo;
    }

    public String getProfileImage() {
        return profileImage;
    }

    public void setProfileImage(String profileImage) {
        this.profileImage = profileImage;
    }

    public Date getRegisterDate() {
        return registerDate;
    }

    public void setRegisterDate(Date registerDate) {
        this.registerDate = registerDate;
    }
}
