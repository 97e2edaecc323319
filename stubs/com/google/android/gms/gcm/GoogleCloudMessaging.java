package com.google.android.gms.gcm;

import android.content.Context;
import android.content.Intent;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for Google Cloud Messaging (play-services-gcm is not served on Maven Central): register
 * hands out a registration id for the senders, as the service does (a new one for new senders, the
 * same one again for the same senders); incoming messages are read from the intent's
 * "message_type" extra.
 */
public class GoogleCloudMessaging {

    private static GoogleCloudMessaging instance;

    public static final String MESSAGE_TYPE_MESSAGE = "gcm";
    public static final String MESSAGE_TYPE_SEND_ERROR = "send_error";
    public static final String MESSAGE_TYPE_DELETED_MESSAGES = "deleted_messages";

    private final Map<String, String> registrationIds = new HashMap<>();

    public static synchronized GoogleCloudMessaging getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleCloudMessaging();
        }
        return instance;
    }

    /**
     * Any thread may call this, unlike real GCM, which throws IOException on the main thread.
     */
    public synchronized String register(String... senderIds) throws IOException {
        return registrationIds.computeIfAbsent(String.join(",", senderIds), senders -> UUID.randomUUID().toString());
    }

    /**
     * A message without a type is a plain message.
     */
    public String getMessageType(Intent intent) {
        String messageType = intent.getStringExtra("message_type");
        return messageType != null ? messageType : MESSAGE_TYPE_MESSAGE;
    }
}
