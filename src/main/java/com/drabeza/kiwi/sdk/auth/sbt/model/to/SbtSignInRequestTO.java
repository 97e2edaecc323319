/*
 * Request body for a sign-in call, built by one of two factories. The password factory fills user
 * and pass and tags the platform as SBT. The Facebook factory fills email, social id and access
 * token and tags the platform as FACEBOOK. Both copy the install id and user id from the given
 * UserInfo, and the result is serialized to JSON through the static marshaller.
 */
package com.drabeza.kiwi.sdk.auth.sbt.model.to;

import com.drabeza.kiwi.sdk.api.model.UserInfo;
import com.drabeza.kiwi.sdk.auth.sbt.model.SbtSocialPlatform;
import com.drabeza.kiwi.sdk.util.http.JsonBodyMarshaller;
import com.drabeza.kiwi.sdk.util.http.parser.RequestBodyMarshaller;
import com.drabeza.kiwi.sdk.util.proguard.KeepClassMemberNames;
import com.drabeza.kiwi.sdk.util.proguard.KeepGettersSetters;

@KeepClassMemberNames
@KeepGettersSetters
public class SbtSignInRequestTO {

    /**
     * Shared public static marshaller; the caller hands it to the HTTP layer together with an
     * instance of this class.
     */
    public static RequestBodyMarshaller<SbtSignInRequestTO> signInRequestTORequestBodyMarshaller = new JsonBodyMarshaller<SbtSignInRequestTO>();

    /**
     * The user and pass fields are set only by the password factory, and the email, socialId and
     * socialAccessToken fields only by the Facebook factory; whichever group a factory does not
     * set stays null.
     */
    private String user;
    private String pass;
    private String appInstallId;
    private String userId;
    private String email;

    private String socialId;
    private SbtSocialPlatform socialPlatform;
    private String socialAccessToken;

    /**
     * Builds a password sign-in. userInfo must be non-null, because its getters are called
     * directly. email, socialId and socialAccessToken are left null.
     */
    public static SbtSignInRequestTO buildFromSbtSignInRequest(String user, String pass, UserInfo userInfo) {
        SbtSignInRequestTO result = new SbtSignInRequestTO();
        result.setUser(user);
        result.setPass(pass);
        result.setAppInstallId(userInfo.getAppInstallId());
        result.setUserId(userInfo.getUserId());
        // The platform marks this as the plain credential path, as opposed to the FACEBOOK value
        // set by the other factory.
        result.setSocialPlatform(SbtSocialPlatform.SBT);
        return result;
    }

    /**
     * Builds a Facebook sign-in. The Facebook uid becomes socialId and the Facebook token becomes
     * socialAccessToken, while user and pass stay null. userInfo must be non-null.
     */
    public static SbtSignInRequestTO buildFromSbtSignInRequestWithFacebook(String facebookAccessToken, String facebookUid, String email, UserInfo userInfo) {
        SbtSignInRequestTO result = new SbtSignInRequestTO();
        result.setEmail(email);
        result.setAppInstallId(userInfo.getAppInstallId());
        result.setUserId(userInfo.getUserId());
        result.setSocialPlatform(SbtSocialPlatform.FACEBOOK);
        result.setSocialId(facebookUid);
        result.setSocialAccessToken(facebookAccessToken);
        return result;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getPass() {
        return pass;
    }

    public void setPass(String pass) {
        this.pass = pass;
    }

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

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getSocialId() {
        return socialId;
    }

    public void setSocialId(String socialId) {
        this.socialId = socialId;
    }

    public SbtSocialPlatform getSocialPlatform() {
        return socialPlatform;
    }

    public void setSocialPlatform(SbtSocialPlatform socialPlatform) {
        this.socialPlatform = socialPlatform;
    }

    public String getSocialAccessToken() {
        return socialAccessToken;
    }

    public void setSocialAccessToken(String socialAccessToken) {
        this.socialAccessToken = socialAccessToken;
    }

    @Override
    public String toString() {
        return "SbtSignInRequestTO{" +
                "user='" + user + '\'' +
                ", pass='" + pass + '\'' +
                ", appInstallId='" + appInstallId + '\'' +
                ", userId='" + userId + '\'' +
                ", email='" + email + '\'' +
                ", socialId='" + socialId + '\'' +
                ", socialPlatform=" + socialPlatform +
                ", socialAccessToken='" + socialAccessToken + '\'' +
                '}';
    }

}
