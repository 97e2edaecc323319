/*
 * Checks that an event tracked through the SDK's analytics lands in the local event store. The SDK
 * is configured only through application meta-data, and a separate EventRepository on the same
 * Application reads the stored event back.
 */
package com.drabeza.kiwi.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;

import com.drabeza.kiwi.sdk.api.KiwiSDK;
import com.drabeza.kiwi.sdk.api.KiwiSDKBuilder;
import com.drabeza.kiwi.sdk.event.model.EventRecord;
import com.drabeza.kiwi.sdk.event.repository.EventRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.SortedSet;

@RunWith(RobolectricTestRunner.class)
public class KiwiSdkEventTest {

    @Test
    public void trackedEventIsStoredForTheNextSync() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Bundle metaData = new Bundle();
        metaData.putString("com.drabeza.kiwi.sdk.applicationKey", "test-key");
        // no server in this test: the sync the SDK starts finds a closed local port
        metaData.putBoolean("com.drabeza.kiwi.sdk.sandboxEnabled", true);
        metaData.putString("com.drabeza.kiwi.sdk.customEndpoint", "http://127.0.0.1:1");
        // Robolectric's package manager shadow serves this package info, so the meta-data must be
        // in place before KiwiSDKBuilder builds the SDK.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = metaData;

        KiwiSDK sdk = KiwiSDKBuilder.create().withContext(app).build();
        sdk.analytics().trackEvent("quiz_started", Collections.singletonMap("stage", "1"));

        EventRepository repository = new EventRepository(app);
        SortedSet<EventRecord> events = repository.findEvents(30);
        // Polls up to 50 times, 100 ms apart, so about 5 seconds, and stops at the first non-empty
        // result. The size check after it fails both when nothing was stored and when the event
        // was stored twice.
        for (int wait = 0; events.isEmpty() && wait < 50; wait++) {
            Thread.sleep(100);
            events = repository.findEvents(30);
        }

        assertEquals(1, events.size());
        EventRecord event = events.first();
        assertEquals("quiz_started", event.getExternalEventType());
        assertEquals("1", event.getPayload().get("stage"));
        assertNotNull(event.getSequentialEventId());
    }
}
