/*
 * Uploads stored feedback entries to the feedback endpoint, one POST per entry, inside a task run
 * by HttpRequestExecutor.postRequest. Each request joins the stored entry's fields with the
 * current user id, push token and app install id. Entries that return false or throw are gathered
 * and written back under a lock on the FeedbackRepository class. The task's true result, on an
 * empty repository or a full success, lets SyncBufferManager delete the buffered item.
 */
package com.drabeza.kiwi.sdk.sync.buffer.handler;

import android.content.Context;

import com.drabeza.kiwi.sdk.context.config.Endpoint;
import com.drabeza.kiwi.sdk.context.config.SdkConfig;
import com.drabeza.kiwi.sdk.context.device.DeviceInformation;
import com.drabeza.kiwi.sdk.context.system.SystemInformation;
import com.drabeza.kiwi.sdk.context.user.UserContext;
import com.drabeza.kiwi.sdk.feedback.model.Feedback2;
import com.drabeza.kiwi.sdk.feedback.model.FeedbackRequest;
import com.drabeza.kiwi.sdk.feedback.repository.FeedbackRepository;
import com.drabeza.kiwi.sdk.sync.buffer.model.UpdateFailedException;
import com.drabeza.kiwi.sdk.util.http.BooleanRequestHandler;
import com.drabeza.kiwi.sdk.util.http.CompressPolicy;
import com.drabeza.kiwi.sdk.util.http.HttpRequestExecutor;
import com.drabeza.kiwi.sdk.util.http.JsonBodyMarshaller;
import com.drabeza.kiwi.sdk.util.http.RequestFactory;
import com.drabeza.kiwi.sdk.util.http.builder.BasicUrlBuilder;
import com.drabeza.kiwi.sdk.util.http.parser.RequestBodyMarshaller;
import com.drabeza.kiwi.sdk.util.log.KLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Sends each stored feedback in its own request. Only the feedback that failed, and any stored
 * meanwhile, is written back to the repository.
 */
public class FeedbackSyncHandler implements SyncHandler {

	private RequestBodyMarshaller<FeedbackRequest> bodyMarshaller;

	private Context context;

	private SdkConfig configManager;

	private DeviceInformation deviceInfo;

	private UserContext userManager;
	
	private SystemInformation systemInfo;

	private FeedbackRepository feedbackRepository;

	@Override
	public void init(final Context context) {
		this.context = context;
		this.feedbackRepository = new FeedbackRepository(context);
		this.userManager = UserContext.getInstance(context);
		this.deviceInfo = DeviceInformation.getInstance(context);
		this.configManager = SdkConfig.getInstance(context);
		this.systemInfo = new SystemInformation(context);

		// Every serialization type falls through to the JSON marshaller.
		switch (configManager.getSerializationType()) {
			case JSON:
			default: bodyMarshaller = new JsonBodyMarshaller<FeedbackRequest>();
			break;
		}
	}

	@Override
	public boolean sync(final Map<String, String> extraData) {
		// The task's Boolean is true only when the repository was empty or nothing had to be
		// written back.
		return HttpRequestExecutor.postRequest("feedback", context, false, new Callable<Boolean>() {
			@Override
			public Boolean call() throws Exception {
				List<Feedback2> feedbacks = feedbackRepository.getFeedbacks();
				
				// Having nothing to send counts as success.
				if (feedbacks == null || feedbacks.isEmpty()) {
					KLog.d(this, "KIWI_SDK", "No feedback has been found on repository, then will not be sent to remote");
					return true;
				}
				
				List<Feedback2> feedbackNotSent = new ArrayList<Feedback2>();
				for (Feedback2 f: feedbacks) {
					// A failure on one entry does not stop the loop. A false result and a thrown
					// exception both keep the entry for retry.
					try {
						if (!sendFeedback(f)) {
							feedbackNotSent.add(f);
						}
					} catch (Exception e) {
						KLog.e(this, "KIWI_SDK", "Error processing feedback {0}", f);
						feedbackNotSent.add(f);
					}
				}
				// Replaces the stored list with the failures, followed by any feedback stored
				// while these were being sent. After a full success, only the latter remain.
				synchronized (FeedbackRepository.class) {
					// Entries past the first feedbacks.size() positions are taken as the ones
					// stored since the first read. Example: 3 read, 1 fails, 5 now stored gives
					// the failed entry plus the last 2. Other writers must also lock
					// FeedbackRepository.class for this read and replace to be atomic.
					List<Feedback2> stored = feedbackRepository.getFeedbacks();
					feedbackNotSent.addAll(stored.subList(feedbacks.size(), stored.size()));
					feedbackRepository.setFeedbacks(feedbackNotSent);
				}
				
				// The count also includes entries stored during the upload. So those alone make
				// the task return false and keep the buffered item for another pass.
				if (feedbackNotSent.size() > 0) {
					KLog.d(this, "KIWI_SDK", "{0}/{1} were NOT send to remote.", feedbackNotSent.size(), feedbacks.size());
					return false;					
				}
				
				KLog.d(this, "KIWI_SDK", "Feedbacks were send to remote successfully");
				return true;
			}

		});
	}

	private boolean sendFeedback(final Feedback2 feedback) throws UpdateFailedException {
		
		// User id, push token and app install id are read at send time. Every other field comes
		// from the stored entry.
		FeedbackRequest feedbackRequest = new FeedbackRequest()
                .withUserId(userManager.getUserId())
                .withAppInstallId(deviceInfo.getAppInstallId())
                .withLike(feedback.getLike())
                .withRecommend(feedback.getRecommend())
                .withEmail(feedback.getEmail())
                .withComment(feedback.getComment())
                .withExtraInfo(feedback.getExtraInfo())
                .withNeedResponse(feedback.getNeedResponse())
                .withScenarioId(feedback.getScenarioId())
                .withSystemVersion(feedback.getSystemVersion())
                .withCurrentAppVersion(feedback.getAppVersion())
                .withCurrentSdkVersion(feedback.getSdkVersion())
                .withDeviceModel(feedback.getDeviceModel())
                .withDeviceManufacturer(feedback.getDeviceManufacturer())
                .withDeviceCountry(feedback.getDeviceCountry())
                .withDeviceLanguage(feedback.getDeviceLanguage())
                .withDeviceMsisdn(feedback.getDeviceMsisdn())
                .withDeviceCarrier(feedback.getDeviceCarrier())
                .withIsSubscribed(feedback.getIsSubscribed())
                .withPushToken(userManager.getPushToken())
                .withExternalProductIds(feedback.getExternalProductIds())
                .withFeedbackTime(feedback.getFeedbackTime());
	
		// BooleanRequestHandler turns the response into this method's boolean result.
		return RequestFactory
				.create(context, "feedback", new BasicUrlBuilder(configManager.getEndpointUrl(Endpoint.TRACK_FEEDBACK)).build())
				.withBody(feedbackRequest, bodyMarshaller, CompressPolicy.GZIP_IF_BETTER)
				.doPost(new BooleanRequestHandler());
	}
}
