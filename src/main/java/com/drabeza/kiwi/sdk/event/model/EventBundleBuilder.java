package com.drabeza.kiwi.sdk.event.model;

import com.drabeza.kiwi.sdk.context.device.DeviceInformation;
import com.drabeza.kiwi.sdk.context.user.UserContext;
import com.drabeza.kiwi.sdk.media.model.MediaInfo;
import com.drabeza.kiwi.sdk.util.ObjectStringifier;
import com.drabeza.kiwi.sdk.util.TimeUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.SortedSet;

/**
 * Builder for {@link EventBundle} instances.
 */
public class EventBundleBuilder implements Serializable {

    /**
     * A fixed serial version keeps serialized builders compatible across recompiles.
     */
    private static final long serialVersionUID = -3523303145661717439L;

    private EventBundle bundle;

    private EventBundleBuilder() {
        // The request time is stamped once, at create. Calling build later does not refresh it.
        this.bundle = new EventBundle();

        /* Common fields */
        this.bundle.setRequesterLocalTime(TimeUtils.currentTimeSeconds());
    }

    /**
     * Create a new {@link EventBundleBuilder} to build a new {@link EventBundle}.
     *
     * @return A new {@link EventBundleBuilder} to build a new {@link EventBundle}.
     */
    public static EventBundleBuilder create() {
        return new EventBundleBuilder();
    }

    /**
     * Sets the device information to the {@link EventBundle}.
     *
     * @param deviceInformation The information from the device to be set.
     * @return This instance, for chaining calls.
     */
    public EventBundleBuilder withDeviceInfo(DeviceInformation deviceInformation) {
        // Copied as-is, without the "" fallback the other device fields get.
        this.bundle.setAppInstallId(deviceInformation.getAppInstallId());
    	this.bundle.setDeviceSystemName(ObjectStringifier.stringify(deviceInformation.getPlatform(), ""));
    	this.bundle.setDeviceSystemVersion(ObjectStringifier.stringify(deviceInformation.getOsVersion(), ""));
    	this.bundle.setDeviceCountry(ObjectStringifier.stringify(deviceInformation.getCountry(), ""));
    	this.bundle.setDeviceLanguage(ObjectStringifier.stringify(deviceInformation.getLanguage(), ""));
    	this.bundle.setDeviceTimezone(ObjectStringifier.stringify(deviceInformation.getTimeZoneOffset(), ""));
    	this.bundle.setDeviceManufacturer(ObjectStringifier.stringify(deviceInformation.getManufacturer(), ""));
    	this.bundle.setDeviceModel(ObjectStringifier.stringify(deviceInformation.getModel(), ""));
    	// The install time is converted to seconds to match requesterLocalTime.
    	this.bundle.setAppInstalledAt(TimeUtils.toSeconds(deviceInformation.getInstalledAt()));
    	this.bundle.setAppVersion(ObjectStringifier.stringify(deviceInformation.getAppVersion(), ""));
    	this.bundle.setAppScenarioId(deviceInformation.getScenarioId());
    	this.bundle.setAppSdkVersion(ObjectStringifier.stringify(deviceInformation.getSdkVersion(), "")); 	
        return this;
    }

    /**
     * Sets the {@link UserContext} information to the {@link EventBundle}.
     *
     * @param userContext the user context to set.
     * @return This instance, for chaining calls.
     */
    public EventBundleBuilder withUserContext(UserContext userContext) {
        // User identifiers are copied unchanged, with no fallback for null.
        this.bundle.setUserId(userContext.getUserId());
        this.bundle.setImei(userContext.getImei());
        this.bundle.setAndroidId(userContext.getAndroidId());
        this.bundle.setAdvertisingId(userContext.getAdvertisingId());
        return this;
    }

    /**
     * Sets the app installation media info (UTM)
     *
     * @param installMediaInfo the app installation media info (UTM)
     * @return This instance, for chaining calls.
     */
    public EventBundleBuilder withInstallMediaInfo(MediaInfo installMediaInfo) {
        this.bundle.setInstallMediaInfo(installMediaInfo);
        return this;
    }

    /**
     * Sets the events to the {@link EventBundle}.
     *
     * @param eventRecords The {@link EventRecord}s to add to the bundle.
     * @return This instance, for chaining calls.
     */
    public EventBundleBuilder withEvents(SortedSet<EventRecord> eventRecords) {

        List<BundleEvent> events = new ArrayList<BundleEvent>();

        // Iterates in the set's sort order, by sequential event id. A record with a null event
        // type throws at getId, and sendEvent rejects such events before they are stored.
        for (EventRecord eventRecord : eventRecords) {
            BundleEvent bundleEvent = new BundleEvent();
            bundleEvent.setType(eventRecord.getEventType().getId());
            bundleEvent.setEventTime(eventRecord.getEventTime());
            bundleEvent.setEventSequentialId(eventRecord.getSequentialEventId());
            bundleEvent.setSessionSequentialId(eventRecord.getSequentialSessionId());
            bundleEvent.setExternalAppType(ObjectStringifier.stringify(eventRecord.getExternalEventType(), ""));
            // A null payload serializes to null and then gets the "" fallback.
            bundleEvent.setPayload(ObjectStringifier.stringify(
                    new PayloadSerializer()
                            .withPayload(eventRecord.getPayload())
                            .toJson(), ""));
            bundleEvent.setCurrency(ObjectStringifier.stringify(eventRecord.getCurrency(), ""));
            bundleEvent.setPrice(ObjectStringifier.stringify(eventRecord.getPrice(), ""));
            bundleEvent.setSessionMediaInfo(eventRecord.getSessionMediaInfo());
            events.add(bundleEvent);
        }

        bundle.setEvents(events);
        return this;
    }

    /**
     * Builds the EventBundle using the current values set on the builder.
     *
     * @return The EventBundle to be requested.
     */
    public EventBundle build() {
        // Returns the same instance on every call, so later with* calls change a bundle already
        // built.
        return bundle;
    }

}
