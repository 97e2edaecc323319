/*
 * Tracks whether an app session is running by counting nested start and stop calls, so only the
 * outermost pair opens and closes the session. startSession raises the depth, and at depth 1 it
 * sets the started flag, increments the persisted sequential id through SessionRepository, clears
 * the MediaTracker state and tracks any media carried by the calling activity's push intent.
 * stopSession lowers the depth, and once it reaches zero or below it clears the flag and the media
 * track. getInstance is synchronized and keeps one instance on the application context.
 */
package com.drabeza.kiwi.sdk.session;

import android.app.Activity;
import android.content.Context;

import com.drabeza.kiwi.sdk.media.MediaTracker;
import com.drabeza.kiwi.sdk.media.model.MediaInfo;
import com.drabeza.kiwi.sdk.session.repository.SessionRepository;
import com.drabeza.kiwi.sdk.util.log.KLog;
import com.drabeza.kiwi.sdk.util.push.PushMediaParser;

import java.util.concurrent.atomic.AtomicBoolean;

public class SessionManager {

    private static SessionManager instance;

    private final Context context;
    private final AtomicBoolean started;
    private final SessionRepository repository;
    private MediaTracker mediaManager;

    /**
     * Number of startSession calls not yet matched by stopSession. With two activities, start and
     * start give 1 then 2, and the session opens only at the first; stop and stop give 1 then 0,
     * and it closes only at the second.
     */
    private int sessionDepth = 0;

    private SessionManager(Context context) {
        this.context = context;

        started = new AtomicBoolean(false);
        repository = new SessionRepository(context);
        mediaManager = MediaTracker.getInstance(context);
    }

    public synchronized static SessionManager getInstance(Context context) {
        if (instance == null) {
            instance = new SessionManager(context.getApplicationContext());
        }

        return instance;
    }

    public boolean startSession(Activity callerActivity) {
        boolean wasStarted;
        sessionDepth = sessionDepth + 1;

        // Besides the depth check, the compareAndSet lets only one caller move the flag from
        // stopped to started.
        if (sessionDepth == 1 && started.compareAndSet(false, true)) {
            repository.incrementSessionId();
            mediaManager.clearMediaTrack();
            trackPushMedia(callerActivity);
            KLog.d(this, "KIWI_SDK", "SESSION STARTED! sequentialId=" + repository.getSessionId());
            wasStarted = true;
        } else {
            KLog.d(this, "KIWI_SDK", "startSession - The session has already started!");
            wasStarted = false;
        }
        return wasStarted;
    }

    /**
     * Media is tracked only when the parser finds media information in the activity's intent.
     */
    private void trackPushMedia(Activity callerActivity) {
        MediaInfo mediaInfo = PushMediaParser.extractMediaInfo(callerActivity.getIntent());
        if (mediaInfo != null) {
            KLog.i(this, "KIWI_SDK", "Found media information from a push message. Tracking media: " + mediaInfo);
            mediaManager.trackMedia(mediaInfo);
        }
    }

    public boolean stopSession() {
        boolean wasStopped;
        sessionDepth = sessionDepth - 1;

        if (sessionDepth <= 0 && started.compareAndSet(true, false)) {
            // Reset so that a depth driven below zero does not carry over to the next session.
            sessionDepth = 0;
            mediaManager.clearMediaTrack();
            KLog.d(this, "KIWI_SDK", "SESSION STOPPED!");
            wasStopped = true;
        } else {
            KLog.d(this, "KIWI_SDK", "stopSession - The session has not started yet!");
            wasStopped = false;
        }
        return wasStopped;
    }

    /**
     * Read from preferences, so the value survives process restarts and is 0 before any session
     * has started.
     */
    public int getSequentialId() {
        return repository.getSessionId();
    }

}
