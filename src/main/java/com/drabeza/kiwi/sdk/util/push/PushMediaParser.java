package com.drabeza.kiwi.sdk.util.push;

import android.content.Intent;

import com.drabeza.kiwi.sdk.media.model.MediaInfo;
import com.drabeza.kiwi.sdk.push.model.PushExtraKey;
import com.drabeza.kiwi.sdk.util.JsonUtils;

import java.util.Map;

import org.codehaus.jackson.type.TypeReference;

/**
 * Util class for parsing {@link Intent}s containing media push information.
 */
public class PushMediaParser {

    private static TypeReference<Map<String, String>> mapType =
            new TypeReference<Map<String, String>>() {};

    /**
     * Extracts all of the available media information from a given intent.
     *
     * @param intent the intent to be parsed.
     * @return a {@link MediaInfo} object containing all information retrieved or
     * {@code null} if not enough information was found.
     */
    public static MediaInfo extractMediaInfo(Intent intent) {
        // A missing or blank payload extra means this is not a media push, so nothing is parsed.
        String extraJson = intent.getStringExtra(PushExtraKey.KIWI_PAYLOAD_EXTRA.getValue());
        if (extraJson == null || extraJson.trim().isEmpty()) {
            return null;
        }
        // A payload that JsonUtils cannot read as a flat string map gives null here, and so no
        // MediaInfo.
        Map<String, String> kiwiParams = JsonUtils.readValue(extraJson, mapType);
        if (kiwiParams == null) {
            return null;
        }
        String pushMediaId = kiwiParams.get(PushExtraKey.CAMPAIGN_ID.getValue());
        String pushNetwork = kiwiParams.get(PushExtraKey.CAMPAIGN_NETWORK.getValue());
        // The campaign id is required, but the network may be null and is passed through
        // unchanged.
        if (pushMediaId == null || pushMediaId.trim().isEmpty()) {
            return null;
        }
        return new MediaInfo()
                .withCampaignId(pushMediaId)
                .withCampaignNetwork(pushNetwork);
    }

}
