package com.drabeza.kiwi.sdk.event;

import android.content.Context;

import com.drabeza.kiwi.sdk.api.model.Event;
import com.drabeza.kiwi.sdk.api.model.EventType;
import com.drabeza.kiwi.sdk.context.config.SdkConfig;
import com.drabeza.kiwi.sdk.context.media.MediaInfoCache;
import com.drabeza.kiwi.sdk.event.model.EventRecord;
import com.drabeza.kiwi.sdk.event.model.TimedEventContext;
import com.drabeza.kiwi.sdk.event.model.TimedEventIdentifier;
import com.drabeza.kiwi.sdk.event.repository.EventRepository;
import com.drabeza.kiwi.sdk.session.SessionManager;
import com.drabeza.kiwi.sdk.util.log.KLog;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * The controller for recording events.
 */
public class EventTracker {

    /**
     * One worker thread, so record inserts run one at a time, in submission order, off the
     * caller's thread.
     */
    private final ExecutorService executor;

    private final SdkConfig config;
    private final SessionManager session;
    private final MediaInfoCache media;
    private final EventRepository eventRepository;
    private EventBroadcaster eventBroadcaster;

    /**
     * Open timed events, keyed by name or by origin plus id. An entry lives from a start call
     * until the matching end call or endAllTimedEvents. Starting the same key again replaces the
     * earlier entry and its start time.
     */
    private Map<TimedEventIdentifier, TimedEventContext> timedEvents;

    private static EventTracker instance;

    /**
     * Collaborators are shared singletons fetched with the application context, except the
     * repository, which this tracker creates for itself.
     */
    private EventTracker(Context context) {
        this.executor = Executors.newSingleThreadExecutor();
        this.config = SdkConfig.getInstance(context);
        this.session = SessionManager.getInstance(context);
        this.eventBroadcaster = EventBroadcaster.getInstance(context);
        this.media = MediaInfoCache.getInstance(context);
        this.eventRepository = new EventRepository(context);

        this.timedEvents = new HashMap<TimedEventIdentifier, TimedEventContext>();
    }

    /**
     * Returns the single instance of the EventTracker
     *
     * @param context The application context.
     * @return The single instance of type EventTracker that controls the event tracking.
     */
    public static synchronized EventTracker getInstance(Context context) {
        // Built lazily under the class lock. Later calls ignore their context and return the first
        // instance.
        if (instance == null)
            instance = new EventTracker(context.getApplicationContext());

        return instance;
    }

    /**
     * Create the standard EventTO from the name passed than broadcast an intent with the event.
     * It also persists the EventTO.
     *
     * @param eventName The event name, usually with a small and human-readable description.
     */
    public void endTrackEvent(String eventName) {
        this.endTrackEvent(eventName, new HashMap<String, String>());
    }

    /**
     * Create the standard EventTO from the name passed than broadcast an intent with the event.
     * It also persists the EventTO.
     *
     * @param eventName    The event name, usually with a small and human-readable description.
     * @param eventPayload The event payload, with the additional information about the event.
     */
    public void endTrackEvent(String eventName, Map<String, String> eventPayload) {
        Event event;

        // The entry is removed rather than read, so a timed event can end only once. A second end
        // with the same name finds nothing and takes the untimed branch.
        TimedEventContext foundEvent = timedEvents.remove(new TimedEventIdentifier(eventName));
        if (foundEvent != null) {
            KLog.d(this, "KIWI_SDK", "Finished tracking time for event = {0}", eventName);
            event = this.finishTimedEvent(foundEvent, eventPayload);
        } else {
            // No matching start, so the event is sent without a _duration_in_seconds entry.
            event = Event.create(eventName)
                    .withPayload(eventPayload);
        }
        // Exceptions from sendEvent, such as a null event type, reach the caller here, unlike in
        // the content audience path.
        this.sendEvent(event);
    }

    /**
     * Start tracking to be able to get the event duration when you finish it.
     *
     * @param eventName The event name, usually with a small and human-readable description.
     */
    public void startTrackEvent(String eventName) {
        this.startTrackEvent(eventName, new LinkedHashMap<String, String>());
    }

    /**
     * Start tracking to be able to get the event duration when you finish it.
     *
     * @param eventName    The event name, usually with a small and human-readable description.
     * @param eventPayload The event payload, with the additional information about the event.
     */
    public void startTrackEvent(String eventName, Map<String, String> eventPayload) {
        KLog.d(this, "KIWI_SDK", "Starting track of event {0}", eventName);
        // Media info is captured now, at start, so the finished event carries the attribution in
        // force when tracking began.
        timedEvents.put(new TimedEventIdentifier(eventName),
                new TimedEventContext(Event.create(eventName)
                        .withPayload(eventPayload)
                        .withEventMediaInfo(media.getSessionMediaInfo())));
    }

    /**
     * Create the standard EventTO from the id and origin of the content passed to track the time
     * that the user spent consuming a content, than generating an intent with the event and
     * persisting the EventTO.
     *
     * @param contentOrigin Content provider.
     * @param contentId     Content identifier.
     */
    public void endTrackContentAudienceEvent(String contentOrigin, String contentId) {
        this.endTrackContentAudienceEvent(contentOrigin, contentId, new LinkedHashMap<String, String>());
    }

    /**
     * Create the standard EventTO from the id and origin of the content passed to track the time
     * that the user spent consuming a content, than generating an intent with the event and
     * persisting the EventTO.
     *
     * @param contentOrigin Content provider.
     * @param contentId     Content identifier.
     * @param eventPayload  The event payload, with the additional information about the event.
     */
    public void endTrackContentAudienceEvent(String contentOrigin, String contentId, Map<String, String> eventPayload) {
        Event event;

        // This key holds origin and id only, with eventName null, so it never matches a key made
        // by startTrackEvent.
        TimedEventContext foundEvent = timedEvents.remove(new TimedEventIdentifier(contentOrigin, contentId));
        if (foundEvent != null) {
            KLog.d(this, "KIWI_SDK", "Finished tracking time for content audience event with origin = {0}, id = {1}", contentOrigin, contentId);
            event = this.finishTimedEvent(foundEvent, eventPayload);
        } else {
            // A new map is built so the two reserved keys are not written into the caller's map.
            Map<String, String> payload = new HashMap<String, String>();
            if (eventPayload != null)
                payload.putAll(eventPayload);

            // These are put after the caller's entries, so they overwrite any keys of the same
            // name in eventPayload.
            payload.put("_content_origin", contentOrigin);
            payload.put("_content_id", contentId);

            event = new Event()
                    .withEventType(EventType.CONTENT_AUDIENCE)
                    .withPayload(payload);
        }

        // Any send failure is logged and swallowed, so content audience tracking never throws to
        // the caller.
        try {
            this.sendEvent(event);
        } catch (Exception e) {
            KLog.e(this, "KIWI_SDK", "Unexpected error tracking content audience event. contentOrigin={0}, contentId={1}, payload={2}, message={3}", contentOrigin, contentId, eventPayload, e.getMessage(), e);
        }
    }

    /**
     * Start tracking the time that the user spent consuming a content.
     *
     * @param contentOrigin Content provider.
     * @param contentId     Content identifier.
     */
    public void startTrackContentAudienceEvent(String contentOrigin, String contentId) {
        this.startTrackContentAudienceEvent(contentOrigin, contentId, new LinkedHashMap<String, String>());
    }

    /**
     * Start tracking the time that the user spent consuming a content.
     *
     * @param contentOrigin Content provider.
     * @param contentId     Content identifier.
     * @param eventPayload  The event payload, with the additional information about the event.
     */
    public void startTrackContentAudienceEvent(String contentOrigin, String contentId, Map<String, String> eventPayload) {
        KLog.d(this, "KIWI_SDK", "Starting track of custom audience event with origin = {0}, id = {1}", contentOrigin, contentId);

        Map<String, String> payload = new HashMap<String, String>();
        if (eventPayload != null)
            payload.putAll(eventPayload);

        // Stored at start. On end, finishTimedEvent merges the end payload over these, so an end
        // payload holding "_content_id" replaces it.
        payload.put("_content_origin", contentOrigin);
        payload.put("_content_id", contentId);

        Event event = new Event()
                .withEventType(EventType.CONTENT_AUDIENCE)
                .withPayload(payload)
        .withEventMediaInfo(media.getSessionMediaInfo());

        // Starting the same origin and id twice replaces the first entry and restarts its clock.
        timedEvents.put(new TimedEventIdentifier(contentOrigin, contentId), new TimedEventContext(event));
    }

    /**
     * Finishes all timed events opened (Duration track).
     */
    public void endAllTimedEvents() {
        KLog.i(this, "KIWI_SDK", "Finishing time track of all timed events.");

        // One timestamp for the whole loop, so every duration is measured to the same instant.
        Long now = System.currentTimeMillis();

        for (Map.Entry<TimedEventIdentifier, TimedEventContext> currentEvent : timedEvents.entrySet()) {
            KLog.d(this, "KIWI_SDK", "Tracking event = {0}", currentEvent.getKey());

            TimedEventContext context = currentEvent.getValue();
            Event event = context.getEvent();
            // Whole seconds, truncated. For example, 2,999 ms gives "2".
            event.addToPayload("_duration_in_seconds", Long.valueOf((now - context.getStartDate().getTime()) / 1000L).toString());
            sendEvent(event);
        }

        // The map is cleared after the loop, not changed inside it, because changing it during
        // iteration throws ConcurrentModificationException. If sendEvent throws partway, nothing
        // is cleared.
        timedEvents.clear();
    }

    /**
     * Completes the Event stored at start by adding its duration and merging the end-time payload.
     * The stored Event itself is changed and returned.
     */
    private Event finishTimedEvent(TimedEventContext event, Map<String, String> payload) {
        Event eventTO = event.getEvent();

        // The duration is written before the merge, so a caller key "_duration_in_seconds"
        // overrides the computed value. For example, 61,500 ms gives "61".
        eventTO.addToPayload("_duration_in_seconds", Long.valueOf((System.currentTimeMillis() - event.getStartDate().getTime()) / 1000L).toString());
        if (payload != null)
            eventTO.getPayload().putAll(payload);

        return eventTO;
    }

    /**
     * Broadcasts the event and stores it asynchronously in the event repository.
     *
     * @param event The event to be sent.
     */
    public void sendEvent(Event event) {
        // Both checks run before the broadcast, so an invalid event is neither broadcast nor
        // stored.
        if (event == null)
            throw new IllegalArgumentException("EventTO can not be null!");

        if (event.getEventType() == null)
            throw new IllegalArgumentException("EventType can not be null!");

        // The broadcast runs on the caller's thread. Only storage is deferred to the executor.
        eventBroadcaster.broadcastEvent(event);

        // The record, with its event time and sequential ids, is built here on the caller's
        // thread, so ids follow the order of sendEvent calls, not the order in which inserts
        // finish.
        EventRecord record = EventRecord
                .create()
                .withEventType(event.getEventType())
                .withExternalEventType(event.getEventName())
                .withPayload(event.getPayload())
                .withCurrency(event.getCurrency())
                .withPrice(event.getPrice())
                .withSequentialEventId(eventRepository.getNextSequentialEventId())
                .withSequentialSessionId(session.getSequentialId())
                .withSessionMediaInfo(event.getEventMediaInfo() != null ? event.getEventMediaInfo() : media.getSessionMediaInfo());
        executor.execute(new EventInsertTask(record, eventRepository));
    }

    /**
     * Deletes stored events older than the configured number of days.
     */
    public void cleanOldEvents() {
        KLog.d(this, "KIWI_SDK", "Cleaning old events...");

        int cleanedEvents = eventRepository.deleteEventsOlderThan(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(config.getMinimumSyncIntervalMinutes()));

        KLog.d(this, "KIWI_SDK", "Old events ({0}) cleaned.", cleanedEvents);
    }
}
