/*
 * Tracks one event against a freshly started StandIn server and waits until it shows up in the
 * local EventRepository. It then asks the SyncBufferManager singleton to run its high-frequency
 * sync directly. Finally it checks that the server saw POST /event and that the store is empty.
 */
package com.drabeza.kiwi.sdk.event;

import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.drabeza.kiwi.sdk.api.KiwiSDK;
import com.drabeza.kiwi.sdk.api.KiwiSDKBuilder;
import com.drabeza.kiwi.sdk.event.repository.EventRepository;
import com.drabeza.kiwi.sdk.sync.buffer.SyncBufferManager;
import com.drabeza.kiwi.sdk.sync.model.SyncFrequency;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import standin.StandIn;
import standin.StandInServer;

/** A tracked event waits in the SDK's store until the buffer's high-frequency sync sends it to POST /event. */
@RunWith(RobolectricTestRunner.class)
public class EventSyncTest {

    @Test
    public void trackedEventIsSentByTheSyncBufferAndThenCleared() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        StandInServer server = StandIn.start();
        KiwiSDK sdk = KiwiSDKBuilder.create().withContext(context).build();
        EventRepository events = new EventRepository(context);

        sdk.analytics().trackEvent("game_started", Collections.singletonMap("stage", "1"));
        // The sync starts only once the event is stored, so the sync has an event to send.
        StandIn.await(() -> events.findEvents(30).size() > 0);
        SyncBufferManager.getInstance(context).syncByFrequency(SyncFrequency.HIGH_FREQUENCY);

        // No wait follows the sync call, so both checks assume syncByFrequency has finished its
        // POST and the clean-up by the time it returns.
        assertTrue(server.calls.contains("POST /api/1.0/event"));
        assertTrue(events.findEvents(30).isEmpty());
    }
}
