/*
 * Enumerates the kinds of buffered sync work, and each constant fixes a priority number, a
 * SyncFrequency and the SyncHandler class that processes it. SyncBufferItem sorts on the priority,
 * lower numbers first. The repository stores a constant's name() as text and reads it back through
 * getByName. INVALID is the fallback for unknown names and has no handler class.
 */
package com.drabeza.kiwi.sdk.sync.buffer.model;

import com.drabeza.kiwi.sdk.sync.buffer.handler.EventCleanupHandler;
import com.drabeza.kiwi.sdk.sync.buffer.handler.EventSyncHandler;
import com.drabeza.kiwi.sdk.sync.buffer.handler.FeedbackSyncHandler;
import com.drabeza.kiwi.sdk.sync.buffer.handler.MediaAttributionSyncHandler;
import com.drabeza.kiwi.sdk.sync.buffer.handler.NewsletterSubscribeSyncHandler;
import com.drabeza.kiwi.sdk.sync.buffer.handler.OnDemandSubscriptionSyncHandler;
import com.drabeza.kiwi.sdk.sync.buffer.handler.ProfileSyncHandler;
import com.drabeza.kiwi.sdk.sync.buffer.handler.PrivateSettingsSyncHandler;
import com.drabeza.kiwi.sdk.sync.buffer.handler.PurchaseSyncHandler;
import com.drabeza.kiwi.sdk.sync.buffer.handler.SharedSettingsHandler;
import com.drabeza.kiwi.sdk.sync.buffer.handler.SubscriptionSyncHandler;
import com.drabeza.kiwi.sdk.sync.buffer.handler.SyncHandler;
import com.drabeza.kiwi.sdk.sync.buffer.handler.TagsHandler;
import com.drabeza.kiwi.sdk.sync.buffer.handler.UpdateProfileHandler;
import com.drabeza.kiwi.sdk.sync.buffer.handler.UserInstallHandler;
import com.drabeza.kiwi.sdk.sync.model.SyncFrequency;
import com.drabeza.kiwi.sdk.util.proguard.KeepClassMemberNames;

@KeepClassMemberNames
public enum SyncBufferType {

    /**
     * Priorities repeat across constants (several share 2, 3 or 4), so they rank groups of work
     * rather than single types; only INSTALL has 1.
     */
    INSTALL(1,
            SyncFrequency.HIGH_FREQUENCY,
            UserInstallHandler.class),

    RETRIEVE_PROFILE(2,
            SyncFrequency.LOW_FREQUENCY,
            ProfileSyncHandler.class),

    SEND_PROFILE(3,
            SyncFrequency.LOW_FREQUENCY,
            UpdateProfileHandler.class),

    SEND_PRIVATE_SETTINGS(3,
            SyncFrequency.HIGH_FREQUENCY,
            PrivateSettingsSyncHandler.class),

    SEND_SHARED_SETTINGS(3,
            SyncFrequency.HIGH_FREQUENCY,
            SharedSettingsHandler.class),

    REGISTER_SUBSCRIPTION(2,
            SyncFrequency.HIGH_FREQUENCY,
            SubscriptionSyncHandler.class),

    REGISTER_PURCHASE(2,
            SyncFrequency.HIGH_FREQUENCY,
            PurchaseSyncHandler.class),

    CLEAN_UP_EVENTS(4,
            SyncFrequency.LOW_FREQUENCY,
            EventCleanupHandler.class),

    FEEDBACK(4,
            SyncFrequency.HIGH_FREQUENCY,
            FeedbackSyncHandler.class),

    SEND_EVENTS(2,
            SyncFrequency.HIGH_FREQUENCY,
            EventSyncHandler.class),

    SEND_TAGS(3,
            SyncFrequency.HIGH_FREQUENCY,
            TagsHandler.class),

    NEWSLETTER_SUBSCRIBE(4,
            SyncFrequency.HIGH_FREQUENCY,
            NewsletterSubscribeSyncHandler.class),

    MEDIA_ATTRIBUTION(3,
            SyncFrequency.HIGH_FREQUENCY,
            MediaAttributionSyncHandler.class),

    REGISTER_ON_DEMAND_SUBSCRIPTION(2,
            SyncFrequency.HIGH_FREQUENCY,
            OnDemandSubscriptionSyncHandler.class),


    /**
     * Returned by getByName for any unmatched text. Its priority of -1 sorts it ahead of every
     * other type, and getSyncBufferHandler returns null for it.
     */
    INVALID(-1,
            SyncFrequency.INVALID_FREQUENCY,
            null);

    int priority;

    SyncFrequency frequency;

    Class<? extends SyncHandler> syncBufferHandlerClass;

    SyncBufferType(int priority, SyncFrequency frequency, Class<? extends SyncHandler> syncBufferHandlerClass) {
        this.priority = priority;
        this.frequency = frequency;
        this.syncBufferHandlerClass = syncBufferHandlerClass;
    }

    public Integer getPriority() {
        return this.priority;
    }

    public SyncFrequency getFrequency() {
        return this.frequency;
    }

    public Class<? extends SyncHandler> getSyncBufferHandler() {
        return this.syncBufferHandlerClass;
    }

    /**
     * Linear scan matching name() exactly and case-sensitively. A null or unknown string yields
     * INVALID instead of throwing, unlike valueOf.
     */
    public static SyncBufferType getByName(String syncBufferTypeAsString) {
        for (SyncBufferType syncBufferType : SyncBufferType.values()) {
            if (syncBufferType.name().equals(syncBufferTypeAsString)) {
                return syncBufferType;
            }
        }
        return SyncBufferType.INVALID;
    }

    /**
     * Because toString is overridden to this longer form, stored and looked-up text uses name()
     * rather than toString().
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("SyncBufferType{");
        sb.append("name=").append(this.name());
        sb.append(", priority=").append(priority);
        sb.append(", frequency=").append(frequency);
        // INVALID has a null handler class, so the simple name is printed only when a class is
        // present.
        sb.append(", syncBufferHandlerClass=").append((syncBufferHandlerClass != null) ? syncBufferHandlerClass.getSimpleName() : "null");
        sb.append('}');
        return sb.toString();
    }
}
