/*
 * Builds the JSON body of a profile update. The static factory takes the install id and user id
 * from the current UserInfo and every profile field from the public SbtUpdateProfileRequest. The
 * shared static marshaller then turns the result into the request body. Fields go in one by one
 * through the setters, so a value left null on the source request stays null here, and no field is
 * checked, trimmed or rewritten on the way.
 */
package com.drabeza.kiwi.sdk.auth.sbt.model.to;

import com.drabeza.kiwi.sdk.api.model.UserInfo;
import com.drabeza.kiwi.sdk.api.model.auth.sbt.SbtUpdateProfileRequest;
import com.drabeza.kiwi.sdk.auth.sbt.model.SbtAddressInfo;
import com.drabeza.kiwi.sdk.auth.sbt.model.SbtBirthDate;
import com.drabeza.kiwi.sdk.auth.sbt.model.SbtGender;
import com.drabeza.kiwi.sdk.util.http.JsonBodyMarshaller;
import com.drabeza.kiwi.sdk.util.http.parser.RequestBodyMarshaller;
import com.drabeza.kiwi.sdk.util.proguard.KeepGettersSetters;

/**
 * Profile update request body.
 */
@KeepGettersSetters
public class SbtUpdateProfileRequestTO {

    /**
     * These two fields identify the install and the user; they come from UserInfo, never from the
     * request.
     */
    private String appInstallId;
    private String userId;
    private String name;
    private SbtGender gender;
    private String phoneAreaCode;
    private String phoneNumber;
    private String cpf;
    private SbtAddressInfo addressInfo;
    private SbtBirthDate birthDate;

    public String getAppInstallId() {
        return appInstallId;
    }

    public void setAppInstallId(String appInstallId) {
        this.appInstallId = appInstallId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public SbtGender getGender() {
        return gender;
    }

    public void setGender(SbtGender gender) {
        this.gender = gender;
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

    public String getCpf() {
        return cpf;
    }

    public void setCpf(String cpf) {
        this.cpf = cpf;
    }

    public SbtAddressInfo getAddressInfo() {
        return addressInfo;
    }

    public void setAddressInfo(SbtAddressInfo addressInfo) {
        this.addressInfo = addressInfo;
    }

    public SbtBirthDate getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(SbtBirthDate birthDate) {
        this.birthDate = birthDate;
    }

    /**
     * It takes no Class argument, unlike the unmarshallers in the response types; one instance
     * serves every request.
     */
    public static RequestBodyMarshaller<SbtUpdateProfileRequestTO> requestTOJsonBodyMarshaller = new JsonBodyMarshaller<SbtUpdateProfileRequestTO>();

    /**
     * userInfo must not be null because its install id and user id are copied in.
     */
    public static SbtUpdateProfileRequestTO buildFromSbtUpdateProfileRequest(SbtUpdateProfileRequest request, UserInfo userInfo) {
        // A new instance is made on every call, so two calls never share a result object.
        SbtUpdateProfileRequestTO result = new SbtUpdateProfileRequestTO();
        // When userInfo is null this throws NullPointerException before any request field is read;
        // when the request is null, the throw comes at the first request getter, after the two
        // user fields are already set.
        result.setAppInstallId(userInfo.getAppInstallId());
        result.setUserId(userInfo.getUserId());
        // Each profile field is copied as it stands, with no validation here; checks on name,
        // phone or cpf must happen before or after this method.
        result.setName(request.getName());
        result.setGender(request.getGender());
        result.setPhoneAreaCode(request.getPhoneAreaCode());
        result.setPhoneNumber(request.getPhoneNumber());
        result.setCpf(request.getCpf());
        // The setter stores the object it is given as is, so later changes to that object show up
        // in this body.
        result.setAddressInfo(request.getAddressInfo());
        result.setBirthDate(request.getBirthDate());
        return result;
    }
}
