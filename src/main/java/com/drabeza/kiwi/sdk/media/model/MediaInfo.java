package com.drabeza.kiwi.sdk.media.model;

public class MediaInfo {
    private String campaignId;

    public MediaInfo withCampaignId(String campaignId) {
        this.campaignId = campaignId;
        return this;
    }

    public String getCampaignId() {
        return campaignId;
    }
    private String campaignNetwork;

    public MediaInfo withCampaignNetwork(String campaignNetwork) {
        this.campaignNetwork = campaignNetwork;
        return this;
    }

    public String getCampaignNetwork() {
        return campaignNetwork;
    }
}
