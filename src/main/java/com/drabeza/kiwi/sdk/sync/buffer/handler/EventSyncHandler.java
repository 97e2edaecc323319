/*
 * Uploads stored events in one bundle. init gathers the SDK singletons, an event repository and a
 * body marshaller. sync hands a task to HttpRequestExecutor.postRequest. The task loads events,
 * wraps them with user, device and install media data, and posts them to the event endpoint.
 * Events are deleted only in the success callback, so after an error response they stay stored for
 * the next run.
 */
package com.drabeza.kiwi.sdk.sync.buffer.handler;

import android.content.Context;

import com.drabeza.kiwi.sdk.context.config.Endpoint;
import com.drabeza.kiwi.sdk.context.config.SdkConfig;
import com.drabeza.kiwi.sdk.context.device.DeviceInformation;
import com.drabeza.kiwi.sdk.context.media.MediaInfoCache;
import com.drabeza.kiwi.sdk.context.user.UserContext;
import com.drabeza.kiwi.sdk.event.model.EventBundle;
import com.drabeza.kiwi.sdk.event.model.EventBundleBuilder;
import com.drabeza.kiwi.sdk.event.model.EventException;
import com.drabeza.kiwi.sdk.event.model.EventRecord;
import com.drabeza.kiwi.sdk.event.repository.EventRepository;
import com.drabeza.kiwi.sdk.util.http.CompressPolicy;
import com.drabeza.kiwi.sdk.util.http.HttpRequestExecutor;
import com.drabeza.kiwi.sdk.util.http.JsonBodyMarshaller;
import com.drabeza.kiwi.sdk.util.http.RequestFactory;
import com.drabeza.kiwi.sdk.util.http.RequestHandlerWithoutResult;
import com.drabeza.kiwi.sdk.util.http.Response;
import com.drabeza.kiwi.sdk.util.http.builder.BasicUrlBuilder;
import com.drabeza.kiwi.sdk.util.http.parser.RequestBodyMarshaller;
import com.drabeza.kiwi.sdk.util.log.KLog;

import java.util.Map;
import java.util.SortedSet;
import java.util.concurrent.Callable;

public class EventSyncHandler implements SyncHandler {

    private EventRepository eventRepository;

    private RequestBodyMarshaller<EventBundle> bodyMarshaller;

    private Context context;

	private SdkConfig configManager;

	private DeviceInformation deviceInfo;

    private UserContext userManager;

	private MediaInfoCache mediaInfo;


	@Override
    public void init(final Context context) {
        this.context = context;
        this.deviceInfo = DeviceInformation.getInstance(context);
        this.userManager = UserContext.getInstance(context);
        this.mediaInfo = MediaInfoCache.getInstance(context);
		this.configManager = SdkConfig.getInstance(context);

        // Every serialization type falls through to the JSON marshaller, the only one built here.
        switch (configManager.getSerializationType()) {
            case JSON:
            default: bodyMarshaller = new JsonBodyMarshaller<EventBundle>();
                break;
        }
		eventRepository = new EventRepository(context);
    }

    @Override
    public boolean sync(Map<String, String> extraData) {
        // postRequest's return value is not used, because this method's result is fixed below.
        HttpRequestExecutor.postRequest("send-events", context, null, new Callable<Void>() {
			@Override
			public Void call() throws Exception {
				SortedSet<EventRecord> events = loadEvents();
				// A null or empty set sends no request at all.
				if (events != null && events.size() > 0) {
					EventBundle eventBundle = EventBundleBuilder.create().withEvents(events).withUserContext(userManager).withDeviceInfo(deviceInfo).withInstallMediaInfo(mediaInfo.getInstallMediaInfo()).build();
					sendEvents(eventBundle, events);
				}
				return null;
			}
		});

		// Always reports false; sent events are deleted once the server accepts them.
		return false;
    }

	private SortedSet<EventRecord> loadEvents() throws EventException {
		// The session timeout is passed to findEvents as an int number of minutes. The returned
		// set must be non-null, because its size is logged right away.
		SortedSet<EventRecord> possibleEvents = eventRepository.findEvents(configManager.getSessionTimeoutInMinutes().intValue());
		KLog.d(this, "KIWI_SDK", "{0} event(s) recovered from database.", possibleEvents.size());
		return possibleEvents;
	}

	private void sendEvents(final EventBundle eventBundle, final SortedSet<EventRecord> events) {
		RequestFactory
				.create(context, "send-events", new BasicUrlBuilder(configManager.getEndpointUrl(Endpoint.EVENT)).build())
				.withBody(eventBundle, bodyMarshaller, CompressPolicy.GZIP_IF_BETTER)
				.doPost(new RequestHandlerWithoutResult() {
        			@Override
        	        public void handleSuccess(Response response) {
        				// events is the same set that was bundled, so last() is its final element
        				// in sort order, and deletion uses that element's sequential id.
        				// handleError does nothing, so failed uploads leave every event stored.
        				int cleared = eventRepository.deleteEventsUpTo(events.last().getSequentialEventId());
        				KLog.d(this, "KIWI_SDK", String.format("Events (%d) cleaned.", cleared));
        			}

        			@Override
        	        public void handleError(Response response) {
        			}
        		});
	}

}
