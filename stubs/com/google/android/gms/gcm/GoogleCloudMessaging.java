package com.google.android.gms.gcm;

import android.content.Context;
import android.content.Intent;
import java.io.IOException;

/**
 * Stand-in for Google Cloud Messaging (play-services-gcm is not served on Maven Central): no
 * registration service exists here, so register fails as GCM does when its service is missing,
 * unless a test or the start command has set the registration id the service would hand out;
 * incoming messages are read from the intent's "message_type" extra.
 */
public class GoogleCloudMessaging {

    private static GoogleCloudMessaging instance;

    public static final String MESSAGE_TYPE_MESSAGE = "gcm";
    public static final String MESSAGE_TYPE_SEND_ERROR = "send_error";
    public static final String MESSAGE_TYPE_DELETED_MESSAGES = "deleted_messages";

    public static synchronized GoogleCloudMessaging getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleCloudMessaging();
        }
        return instance;
    }

    private static String registrationId;

    /** The registration id the service hands out from now on (null: no service again). */
    public static synchronized void setStandInRegistrationId(String id) {
        registrationId = id;
    }

    public String register(String... senderIds) throws IOException {
        synchronized (GoogleCloudMessaging.class) {
            if (registrationId == null) {
                throw new IOException("SERVICE_NOT_AVAILABLE");
            }
            return registrationId;
        }
    }

    /**
     * A message without a type is a plain message.
     */
    public String getMessageType(Intent intent) {
        String messageType = intent.getStringExtra("message_type");
        return messageType != null ? messageType : MESSAGE_TYPE_MESSAGE;
    }
}
