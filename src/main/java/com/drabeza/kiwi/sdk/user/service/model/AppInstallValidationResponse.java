package com.drabeza.kiwi.sdk.user.service.model;

import com.drabeza.kiwi.sdk.util.proguard.KeepGettersSetters;

/**
 * The server's answer to an app install validation; a NEED_FIX_USER_ID status comes with the user
 * id to keep.
 */
@KeepGettersSetters
public class AppInstallValidationResponse {

    /**
     * A status text with no matching ValidationStatus constant still fits in this String.
     */
    private String status;
    private String fixedUserId;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getFixedUserId() {
        return fixedUserId;
    }

    public void setFixedUserId(String fixedUserId) {
        this.fixedUserId = fixedUserId;
    }

    public enum ValidationStatus {
        /**
         * Compare status with getValue(), the lowercase text, not with the constant name.
         */
        NEED_FIX_USER_ID("need_fix_user_id");

        private final String value;

        ValidationStatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }
}
