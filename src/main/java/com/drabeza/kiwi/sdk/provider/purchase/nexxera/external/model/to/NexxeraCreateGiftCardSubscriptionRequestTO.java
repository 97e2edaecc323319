/*
 * Carries the details for redeeming a gift code into a subscription: install, user and account
 * ids, the code, the requester's clock and the session media info. Values go in through the
 * setters or the chained with-methods, and the shared static marshaller writes the instance as a
 * JSON request body. Every field is a reference type, so any field left unset stays null.
 */
package com.drabeza.kiwi.sdk.provider.purchase.nexxera.external.model.to;

import com.drabeza.kiwi.sdk.media.model.MediaInfo;
import com.drabeza.kiwi.sdk.util.http.JsonBodyMarshaller;
import com.drabeza.kiwi.sdk.util.http.parser.RequestBodyMarshaller;

import java.util.UUID;

public class NexxeraCreateGiftCardSubscriptionRequestTO {

    /**
     * Created without a class argument, unlike the response unmarshallers. The one instance is
     * shared by every request of this type.
     */
    public static final RequestBodyMarshaller<NexxeraCreateGiftCardSubscriptionRequestTO> requestBodyMarshaller = new JsonBodyMarshaller<NexxeraCreateGiftCardSubscriptionRequestTO>();

    private UUID appInstallId;
    private UUID userId;
    private UUID accountId;

    private String giftCode;

    /**
     * Local time of the requester.
     */
    private Long requesterLocalTime;

    private MediaInfo sessionMediaInfo;

    public UUID getAppInstallId() {
        return appInstallId;
    }

    public void setAppInstallId(UUID appInstallId) {
        this.appInstallId = appInstallId;
    }

    public UUID getUserId() {
        return userId;
    }

    public void setUserId(UUID userId) {
        this.userId = userId;
    }

    public UUID getAccountId() {
        return accountId;
    }

    public void setAccountId(UUID accountId) {
        this.accountId = accountId;
    }

    public String getGiftCode() {
        return giftCode;
    }

    public void setGiftCode(String giftCode) {
        this.giftCode = giftCode;
    }

    public Long getRequesterLocalTime() {
        return requesterLocalTime;
    }

    public void setRequesterLocalTime(Long requesterLocalTime) {
        this.requesterLocalTime = requesterLocalTime;
    }

    public MediaInfo getSessionMediaInfo() {
        return sessionMediaInfo;
    }

    public void setSessionMediaInfo(MediaInfo sessionMediaInfo) {
        this.sessionMediaInfo = sessionMediaInfo;
    }

    /**
     * Each with-method sets one field on this instance and returns it, so a full request can be
     * built in one chained expression. Nothing is copied and nothing is checked for null.
     */
    public NexxeraCreateGiftCardSubscriptionRequestTO withAppInstallId(UUID appInstallId) {
        this.appInstallId = appInstallId;
        return this;
    }

    public NexxeraCreateGiftCardSubscriptionRequestTO withUserId(UUID userId) {
        this.userId = userId;
        return this;
    }

    public NexxeraCreateGiftCardSubscriptionRequestTO withAccountId(UUID accountId) {
        this.accountId = accountId;
        return this;
    }

    public NexxeraCreateGiftCardSubscriptionRequestTO withGiftCode(String giftCode) {
        this.giftCode = giftCode;
        return this;
    }

    public NexxeraCreateGiftCardSubscriptionRequestTO withRequesterLocalTime(Long requesterLocalTime) {
        this.requesterLocalTime = requesterLocalTime;
        return this;
    }

    public NexxeraCreateGiftCardSubscriptionRequestTO withSessionMediaInfo(MediaInfo sessionMediaInfo) {
        this.sessionMediaInfo = sessionMediaInfo;
        return this;
    }

    @Override
    public String toString() {
        return "NexxeraRedeemGiftCodeRequestTO{" +
                "appInstallId=" + appInstallId +
                ", userId=" + userId +
                ", accountId=" + accountId +
                ", giftCode='" + giftCode + '\'' +
                ", requesterLocalTime=" + requesterLocalTime +
                ", sessionMediaInfo=" + sessionMediaInfo +
                '}';
    }
}
