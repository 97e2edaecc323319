/*
 * Turns a feedback given through the public API into a stored record and has the sync buffer send
 * it later. getInstance keeps one service per process, built on the application context. track
 * fills a Feedback2 with the given answers, device details from DeviceInformation, the
 * subscription state from BillingManager and the current time. It saves that record through
 * FeedbackRepository, then registers a FEEDBACK entry with SyncBufferManager.
 */
package com.drabeza.kiwi.sdk.feedback;

import android.content.Context;
import com.drabeza.kiwi.sdk.api.model.Feedback;
import com.drabeza.kiwi.sdk.billing.BillingManager;
import com.drabeza.kiwi.sdk.context.device.DeviceInformation;
import com.drabeza.kiwi.sdk.feedback.model.Feedback2;
import com.drabeza.kiwi.sdk.feedback.repository.FeedbackRepository;
import com.drabeza.kiwi.sdk.sync.buffer.SyncBufferManager;
import com.drabeza.kiwi.sdk.sync.buffer.model.SyncBufferType;
import com.drabeza.kiwi.sdk.util.log.KLog;

/**
 * Stores a feedback with the device it was given on, and has the sync buffer send it.
 */
public class FeedbackService {

    /**
     * Created by the first getInstance call and kept for the process; later calls ignore their
     * context argument.
     */
    private static FeedbackService instance;
    private final Context context;
    private final FeedbackRepository repository;
    private final DeviceInformation deviceInformation;

    /**
     * Synchronized so two threads calling for the first time at once cannot build two services;
     * only the application context is kept, never the caller's own context.
     */
    public static synchronized FeedbackService getInstance(Context context) {
        if (instance == null) {
            instance = new FeedbackService(context.getApplicationContext());
        }
        return instance;
    }

    private FeedbackService(Context context) {
        this.context = context;
        this.repository = new FeedbackRepository(context);
        this.deviceInformation = DeviceInformation.getInstance(context);
    }

    /**
     * Device details, subscription state and time are read here, when the feedback is given, not
     * when it is later sent; feedbackTime is epoch milliseconds from System.currentTimeMillis.
     */
    public void track(Feedback feedback) {
        Feedback2 stored = new Feedback2()
                .withLike(feedback.getLike())
                .withRecommend(feedback.getRecommend())
                .withEmail(feedback.getEmail())
                .withComment(feedback.getComment())
                .withExtraInfo(feedback.getExtraInfo())
                .withNeedResponse(feedback.getNeedResponse())
                .withScenarioId(deviceInformation.getScenarioId())
                .withSystemVersion(deviceInformation.getOsVersion())
                .withAppVersion(deviceInformation.getAppVersion())
                .withSdkVersion(deviceInformation.getSdkVersion())
                .withDeviceModel(deviceInformation.getModel())
                .withDeviceManufacturer(deviceInformation.getManufacturer())
                .withDeviceCountry(deviceInformation.getCountry())
                .withDeviceLanguage(deviceInformation.getLanguage())
                .withDeviceMsisdn(deviceInformation.getPhoneNumber())
                .withDeviceCarrier(deviceInformation.getCarrierName())
                .withIsSubscribed(BillingManager.getInstance(context).hasActiveSubscription())
                .withFeedbackTime(System.currentTimeMillis());
        repository.addFeedback(stored);
        KLog.d(this, "KIWI_SDK", "Feedback stored, will be sent on the next sync.");
        // Registered only after addFeedback has stored the record, so a sync started by this
        // registration can find it.
        SyncBufferManager.getInstance(context).registerAsync(SyncBufferType.FEEDBACK, true);
    }
}
