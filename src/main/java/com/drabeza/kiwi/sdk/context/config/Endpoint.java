package com.drabeza.kiwi.sdk.context.config;

/**
 * 
 * Possible endpoints used by the client SDK to perform operations and exchange information with the server API.
 *
 */
public enum Endpoint {

    /* Tracks an event */
    EVENT("/event"),
    
    /* Registers an installation */
    INSTALL("/user/install"),
    
    /* Fetches an user profile */
    USER_PROFILE("/user/profile"),
    
    /* Update user profile */
    USER_PROFILE_UPDATE("/user/profile/update"),
    
    /* Updates application private settings */
    UPDATE_PRIVATE_SETTINGS("/user/settings/private/update"),
    
    /* Updates application shared settings */
    UPDATE_SHARED_SETTINGS("/user/settings/shared/update"),
    
    /* Registers a subscription */
    REGISTER_SUBSCRIPTION("/subscription/register"),
    
    /* Restore subscription */
    RESTORE_SUBSCRIPTION("/subscription/restore"),
    
    /* Synchronizes a subscription state */
    SYNC_SUBSCRIPTION("/subscription/sync"),
    
    /* Registers a purchase made */
    REGISTER_PURCHASE("/purchase/register"),
    
    /* Registers feedback */
    TRACK_FEEDBACK("/feedback/register"),
    
    /* Discovers the country */
    DISCOVER_COUNTRY("/services/country"),
    
    /* Retrieves datetime from server */
    RETRIEVE_DATETIME("/services/datetime"),
    
    /* Validates a promotional code */
    VALIDATE_PROMOCODE("/promocode/validate"),
    
    /* Sends tags */
    SEND_TAGS("/tags/set"),
    
    /* Subscribes to a newsletter */
    NEWSLETTER_SUBSCRIBE("/newsletter/subscribe"),
    
    /* Validates an application install */
    VALIDATE_APP_INSTALL("/user/app_install/validate"),

    // AUTHENTICATION

    /* Signs in */
    SIGN_IN("/authentication/signin"),

    /* Signs up */
    SIGN_UP("/authentication/signup"),

    /* Checks a credential */
    CHECK_CREDENTIAL("/authentication/check_credential"),

    /* Sends a forgot password email */
    FORGOT_PASSWORD("/authentication/email/forgot_password"),

    /* Changes the password of an existing account */
    CHANGE_PASSWORD("/authentication/email/change_password"),

    /* Resends a confirmation message to the given email address */
    RESEND_CONFIRMATION_EMAIL("/authentication/email/resend_confirmation_email"),

    /* Sends a pinCode to validate the phone number */
    SEND_PINCODE("/authentication/msisdn/send_pincode"),

    /**
     * The SBT_ constants share the /authentication/sbt prefix.
     */
    SBT_SIGN_UP("/authentication/sbt/signup"),

    SBT_SIGN_IN("/authentication/sbt/signin"),

    SBT_FORGOT_PASSWORD("/authentication/sbt/forgot_password"),

    SBT_GET_PROFILE("/authentication/sbt/profile"),

    SBT_UPDATE_PROFILE("/authentication/sbt/profile/update"),

    SBT_VERIFY_EMAIL("/authentication/sbt/verify_email_exists"),

    /**
     * Its path is under /authentication/uol.
     */
    UOL_START_AUTH("/authentication/uol/start_oauth"),
    
    /* Refresh the authentication token */
    REFRESH_TOKEN("/authentication/refresh_token"),
    
    // ACCOUNT
    
    /* Fetches an account profile */
    FETCH_ACCOUNT_PROFILE("/account/profile"),

    /* Updates an account context */
    UPDATE_ACCOUNT_CONTEXT("/account/context/update"),

    /* Links an existent subscription with the given account */
    LINK_SUBSCRIPTION_WITH_ACCOUNT("/account/link_subscription"),
    
    // MEDIA
    
    /* Tracks a media consumption */
    MEDIA_TRACK("/media/track"),

    /* Fetches the full profile */
	FETCH_FULL_PROFILE("/profile"),

    /* User identify */
    IDENTIFY_USER("/user/identify"),

    /* Registers an on-demand subscription */
    REGISTER_ON_DEMAND_SUBSCRIPTION("/on-demand-subscription/register"),

    /**
     * The lone semicolon lets constants be appended or reordered without editing the previous
     * line.
     */
    ;

    /**
     * Each path starts with "/" because it is appended directly to a base URL that has no trailing
     * slash.
     */
    private String path;

    /**
     * Enum constructors are always private; constants are the only instances.
     */
    private Endpoint(String path) {
        this.path = path;
    }

    /**
     * SdkConfig builds request URLs from this string, so changing it changes every endpoint's URL.
     * name() still returns the constant name.
     */
    @Override
    public String toString() {
        return path;
    }
}
