package com.drabeza.android.feedback_controller_android.util;

import android.util.Patterns;

public class ValidationUtils {

    /**
     * True when the text is an e-mail address (name@domain.tld).
     */
    public boolean validateEmail(String email) {
        // Null gives false rather than throwing.
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
}
