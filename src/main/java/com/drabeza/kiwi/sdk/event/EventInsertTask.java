package com.drabeza.kiwi.sdk.event;

import android.os.Process;

import com.drabeza.kiwi.sdk.event.model.EventRecord;
import com.drabeza.kiwi.sdk.event.repository.EventRepository;
import com.drabeza.kiwi.sdk.util.log.KLog;

/**
 * Task with responsibility of persisting the received {@link EventRecord}
 */
public class EventInsertTask implements Runnable {

    /**
     * Event to be persisted.
     */
    private EventRecord eventRecord;

    /**
     * Repository of events.
     */
    private EventRepository repository;

    /**
     * Constructs a Task with the {@link EventRecord} and the EventRepository passed as the parameters
     *
     * @param eventRecord Event to be persisted.
     * @param repository  Repository of events.
     */
    public EventInsertTask(EventRecord eventRecord, EventRepository repository) {
        this.eventRecord = eventRecord;
        this.repository = repository;
    }

    @Override
    public void run() {

        // This lowers the priority of the executor's thread, and it stays lowered for the later
        // tasks run on that thread.
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);

        // A failed insert is only logged. The record is dropped with no retry.
        if (repository.insert(eventRecord)) {
            KLog.d(this, "KIWI_SDK", "Event inserted on repository. event={0}", eventRecord);
        } else {
            KLog.e(this, "KIWI_SDK", "FAILED! EventTO was not inserted on repository. event={0}", eventRecord);
        }
    }
}
