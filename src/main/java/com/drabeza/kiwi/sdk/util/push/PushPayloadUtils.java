package com.drabeza.kiwi.sdk.util.push;

import android.content.Intent;

import com.drabeza.kiwi.sdk.media.model.MediaInfo;
import com.drabeza.kiwi.sdk.push.model.PushParameter;
import com.drabeza.kiwi.sdk.util.JsonUtils;
import com.drabeza.kiwi.sdk.util.proguard.Keep;
import com.drabeza.kiwi.sdk.util.proguard.KeepClassMemberNames;

import java.util.Map;

import org.codehaus.jackson.type.TypeReference;

/**
 * Extract payload for push notifications.
 */
@Keep
@KeepClassMemberNames
public class PushPayloadUtils {

    /**
     * One type reference is shared by both extract methods, so both payloads are parsed as flat
     * string-to-string maps.
     */
    private static TypeReference<Map<String, String>> stringStringMapTypeRef =
            new TypeReference<Map<String, String>>() {};

    /**
     * Extract media info fields from intent's push payload field.
     *
     * @param intent intent that starts a notification's action
     *
     * @return MediaInfo model if present push payload information is valid, or null if not.
     */
    public static MediaInfo extractMediaInfoFromPushPayload(Intent intent){

        String jsonPayloadInfo = intent.getStringExtra(PushParameter.KIWI_PAYLOAD_EXTRA.getKeyName());

        // Blank payloads, including whitespace-only ones, are skipped without parsing.
        if(jsonPayloadInfo != null && !jsonPayloadInfo.trim().isEmpty()){
            Map<String, String> payloadInfoMap = JsonUtils.readValue(jsonPayloadInfo, stringStringMapTypeRef);

            // A null result from the JSON reader is treated as no payload.
            if(payloadInfoMap != null) {
                String campaignId = payloadInfoMap.get(PushParameter.CAMPAIGN_ID.getKeyName());
                String campaignNetwork = payloadInfoMap.get(PushParameter.CAMPAIGN_NETWORK.getKeyName());

                // A campaign id is required, and a blank one counts as missing. The network may be
                // null and is copied as is.
                if (campaignId != null && !campaignId.trim().isEmpty()) {
                    return new MediaInfo().withCampaignId(campaignId).withCampaignNetwork(campaignNetwork);
                }
            }
        }

        return null;
    }


    /**
     * Extract parameters from intent JSON extra
     *
     * @param intent intent that starts a notification's action
     * @return notification's parameter map (if any).
     *
     */
    public static Map<String, String> extractParametersFromIntent(Intent intent) {

        String json = intent.getStringExtra(PushParameter.JSON_EXTRA.getKeyName());

        // Unlike the payload check above, whitespace-only JSON is not treated as empty here and is
        // still sent to the JSON reader.
        if (json != null && !json.isEmpty()) {
            return JsonUtils.readValue(json, stringStringMapTypeRef);
        }

        return null;
    }
}
