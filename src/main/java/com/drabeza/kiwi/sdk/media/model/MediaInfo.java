/*
 * Holds a campaign id and a campaign network as strings, with chainable with-methods, getters and
 * setters; KiwiMediaTrackHelper reads one from the SDK for the purchase providers.
 */
package com.drabeza.kiwi.sdk.media.model;

import com.drabeza.kiwi.sdk.util.proguard.KeepGettersSetters;

/**
 * The media (campaign and network) an install or a session came from.
 */
@KeepGettersSetters
public class MediaInfo {

    private String campaignId;
    private String campaignNetwork;

    /**
     * Returns this so both fields can be set in one chain; either may be left null.
     */
    public MediaInfo withCampaignId(String campaignId) {
        this.campaignId = campaignId;
        return this;
    }

    public String getCampaignId() {
        return campaignId;
    }

    public void setCampaignId(String campaignId) {
        this.campaignId = campaignId;
    }

    public MediaInfo withCampaignNetwork(String campaignNetwork) {
        this.campaignNetwork = campaignNetwork;
        return this;
    }

    public String getCampaignNetwork() {
        return campaignNetwork;
    }

    public void setCampaignNetwork(String campaignNetwork) {
        this.campaignNetwork = campaignNetwork;
    }
}
