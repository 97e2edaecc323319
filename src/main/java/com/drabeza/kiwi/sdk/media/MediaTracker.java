/*
 * Records the campaign media that brought a user in, for both the install and the current session,
 * and later reports each record to the server. trackMedia rejects input without a campaign id.
 * Otherwise it writes the install media only on the first session and always writes the session
 * media. It then stores a new MediaAttributionItem and registers the MEDIA_ATTRIBUTION sync
 * buffer, so a later sync pass can hand each stored item to reportAttribution. reportAttribution
 * posts the item together with the current user id and app install id and returns whether the
 * server accepted it; it does not remove the stored item itself.
 */
package com.drabeza.kiwi.sdk.media;

import android.content.Context;

import com.drabeza.kiwi.sdk.api.model.media.TrackMediaStatus;
import com.drabeza.kiwi.sdk.context.config.SdkConfig;
import com.drabeza.kiwi.sdk.context.config.Endpoint;
import com.drabeza.kiwi.sdk.context.device.DeviceInformation;
import com.drabeza.kiwi.sdk.context.media.MediaInfoCache;
import com.drabeza.kiwi.sdk.context.user.UserContext;
import com.drabeza.kiwi.sdk.media.model.MediaAttributionItem;
import com.drabeza.kiwi.sdk.media.model.MediaInfo;
import com.drabeza.kiwi.sdk.media.model.to.MediaAttributionRequest;
import com.drabeza.kiwi.sdk.media.repository.MediaAttributionRepository;
import com.drabeza.kiwi.sdk.session.repository.SessionRepository;
import com.drabeza.kiwi.sdk.sync.buffer.SyncBufferManager;
import com.drabeza.kiwi.sdk.sync.buffer.model.SyncBufferType;
import com.drabeza.kiwi.sdk.util.http.BasicRequestHandler;
import com.drabeza.kiwi.sdk.util.http.CompressPolicy;
import com.drabeza.kiwi.sdk.util.http.JsonBodyMarshaller;
import com.drabeza.kiwi.sdk.util.http.RequestFactory;
import com.drabeza.kiwi.sdk.util.http.Response;
import com.drabeza.kiwi.sdk.util.http.builder.BasicUrlBuilder;
import com.drabeza.kiwi.sdk.util.log.KLog;

import java.util.UUID;

public class MediaTracker {

    /**
     * Created lazily by the first getInstance call; the Context passed then is kept for the life
     * of the process and any Context passed later is ignored.
     */
    private static MediaTracker instance;

    private final JsonBodyMarshaller<MediaAttributionRequest> bodyMarshaller = new JsonBodyMarshaller<MediaAttributionRequest>();

    private final MediaInfoCache mediaContext;
    private final SessionRepository sessionRepository;
    private final DeviceInformation deviceContext;
    private final MediaAttributionRepository mediaRepository;
    private final UserContext userContext;
    private final SyncBufferManager syncBuffer;
    private final SdkConfig configManager;

    /**
     * Needed only by reportAttribution, where RequestFactory takes it.
     */
    private Context context;

    private MediaTracker(Context context) {
        this.context = context;
        this.mediaContext = MediaInfoCache.getInstance(context);
        this.sessionRepository = new SessionRepository(context);
        this.deviceContext = DeviceInformation.getInstance(context);
        this.mediaRepository = new MediaAttributionRepository(context);
        this.userContext = UserContext.getInstance(context);
        this.syncBuffer = SyncBufferManager.getInstance(context);
        this.configManager = SdkConfig.getInstance(context);
    }

    /**
     * Synchronized so that concurrent first calls cannot build two trackers with separate
     * collaborators.
     */
    public static synchronized MediaTracker getInstance(Context context) {
        if (instance == null) {
            instance = new MediaTracker(context);
        }
        return instance;
    }

    public TrackMediaStatus trackMedia(MediaInfo mediaInfo) {

        KLog.i(this, "KIWI_SDK", "About to track media for " + mediaInfo);

        TrackMediaStatus result;
        // A null MediaInfo or a null campaign id returns INVALID_PARAMETERS before anything is
        // written.
        if (!isTrackable(mediaInfo)) {
            result = TrackMediaStatus.INVALID_PARAMETERS;

        } else {
            try {
                // Read once and reused, so the install attribution and the item's
                // performInstallAttribution flag always agree.
                boolean isFirstSession = sessionRepository.isFirstSession();
                if (isFirstSession) {
                    attributeToInstall(mediaInfo);
                }
                // Overwrites any media an earlier call attributed to this session.
                attributeMediaToSession(mediaInfo);

                // A random id keeps two tracks of the same media distinct in the repository's set,
                // because item equality includes the id.
                MediaAttributionItem item = new MediaAttributionItem()
                        .withId(UUID.randomUUID().toString())
                        .withPerformInstallAttribution(isFirstSession)
                        .withMediaInfo(mediaInfo);

                KLog.d(this, "KIWI_SDK", "Storing media attribution to report to server. Item: " + item);

                // The item is stored before the buffer is registered, so the sync pass that the
                // registration triggers can find it.
                mediaRepository.addAttribution(item);
                syncBuffer.register(SyncBufferType.MEDIA_ATTRIBUTION);

                result = TrackMediaStatus.SUCCESS;

            } catch (Exception e) {
                KLog.e(this, "KIWI_SDK", "Unknown error while performing trackMedia.", e);
                result = TrackMediaStatus.UNKNOWN_ERROR;
            }
        }

        return result;
    }

    public boolean reportAttribution(MediaAttributionItem item) {

        KLog.i(this, "KIWI_SDK", "About to report media attribution to server. Item: " + item);

        boolean result = false;

        try {
            // User id and install id are read at report time, not at track time, so they reflect
            // the state when the sync runs.
            MediaAttributionRequest body = new MediaAttributionRequest().withMediaInfo(item.getMediaInfo())
                    .withUserId(userContext.getUserId())
                    .withAppInstallId(deviceContext.getAppInstallId());

            Response response = RequestFactory
                    .create(context,
                            "media-attribution",
                            new BasicUrlBuilder(configManager.getEndpointUrl(Endpoint.MEDIA_TRACK))
                                    .addQueryParameter("perform_install_attribution", "" + item.isPerformInstallAttribution())
                                    .build())
                    .withBody(body, bodyMarshaller, CompressPolicy.GZIP_IF_BETTER)
                    .doPost(new BasicRequestHandler());

            // Both a non-successful response and an exception leave the result false, so the
            // caller can keep the item and retry it.
            if (response.isSuccessful()) {
                KLog.i(this, "KIWI_SDK", "Successfully request to attribute media");
                result = true;

            } else {
                KLog.e(this, "KIWI_SDK", "Error while requesting to server for media attribution." +
                        "ErrorCode: " + response.code());
            }

        } catch (Exception e) {
            KLog.e(this, "KIWI_SDK", "Unknown error while requesting to server for media " +
                    "attribution.", e);
        }

        return result;
    }

    private boolean isTrackable(MediaInfo mediaInfo) {
        return mediaInfo != null && mediaInfo.getCampaignId() != null;
    }

    private void attributeToInstall(MediaInfo mediaInfo) {
        KLog.i(this, "KIWI_SDK", "About to attribute media to install");
        mediaContext.setInstallMediaInfo(mediaInfo);
    }

    private void attributeMediaToSession(MediaInfo mediaInfo) {
        KLog.i(this, "KIWI_SDK", "About to attribute media to Session");
        mediaContext.setSessionMediaInfo(mediaInfo);
    }

    public MediaInfo getSessionMediaInfo() {
        return mediaContext.getSessionMediaInfo();
    }

    /**
     * Clears only the session media; the install media set on the first session is kept.
     */
    public void clearMediaTrack() {
        KLog.i(this, "KIWI_SDK", "About to clear media track for session");
        mediaContext.setSessionMediaInfo(null);
    }

}
