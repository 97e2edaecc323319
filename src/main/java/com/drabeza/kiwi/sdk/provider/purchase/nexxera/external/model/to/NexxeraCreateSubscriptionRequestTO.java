/*
 * Builds the JSON request body for creating a card subscription with Nexxera. The static factory
 * draws its values from four sources: the ids from the UserInfo, the account UUID from the
 * AccountProfile, the SKU, card and customer from the CreateSubscriptionRequest, and the
 * installments and callback URL straight from its arguments. The shared static marshaller writes
 * the result out. equals, hashCode and toString all cover the same nine fields.
 */
package com.drabeza.kiwi.sdk.provider.purchase.nexxera.external.model.to;

import com.drabeza.kiwi.sdk.api.model.UserInfo;
import com.drabeza.kiwi.sdk.api.model.account.AccountProfile;
import com.drabeza.kiwi.sdk.media.model.MediaInfo;
import com.drabeza.kiwi.sdk.provider.purchase.nexxera.api.model.CreateSubscriptionRequest;
import com.drabeza.kiwi.sdk.provider.purchase.nexxera.external.model.NexxeraCard;
import com.drabeza.kiwi.sdk.provider.purchase.nexxera.external.model.NexxeraCustomer;
import com.drabeza.kiwi.sdk.util.http.JsonBodyMarshaller;
import com.drabeza.kiwi.sdk.util.http.parser.RequestBodyMarshaller;

import java.util.UUID;

public class NexxeraCreateSubscriptionRequestTO {

    public static final RequestBodyMarshaller<NexxeraCreateSubscriptionRequestTO> requestBodyMarshaller = new JsonBodyMarshaller<NexxeraCreateSubscriptionRequestTO>();

    /**
     * Returns a new instance on each call, filled through its setters. A null accountProfile or
     * account info stops the build with a NullPointerException, and nothing here checks the
     * installments or the callback URL.
     */
    public static NexxeraCreateSubscriptionRequestTO buildFromNexxeraCreateSubscriptionRequest(CreateSubscriptionRequest request,
            UserInfo userInfo,
            MediaInfo sessionMediaInfo,
            AccountProfile accountProfile,
            Integer installments,
            String callbackUrl) {
        NexxeraCreateSubscriptionRequestTO spRequest = new NexxeraCreateSubscriptionRequestTO();

        // The ids arrive as strings and are parsed here, so a null or malformed id makes
        // UUID.fromString throw and the whole build fails.
        spRequest.setAppInstallId(UUID.fromString(userInfo.getAppInstallId()));
        spRequest.setUserId(UUID.fromString(userInfo.getUserId()));
        spRequest.setSessionMediaInfo(sessionMediaInfo);
        // The account info already supplies the account id as a UUID, so it needs no parsing.
        spRequest.setAccountId(accountProfile.getAccountInfo().getAccountUUID());
        spRequest.setSku(request.getSku());
        spRequest.setCard(request.getCard());
        spRequest.setCustomer(request.getCustomer());
        // The installments and callback URL come from the caller rather than from the request, and
        // either may be null because both are reference types.
        spRequest.setInstallments(installments);
        spRequest.setCallbackUrl(callbackUrl);

        return spRequest;
    }

    private UUID appInstallId;

    private UUID userId;

    private UUID accountId;

    private String sku;

    private MediaInfo sessionMediaInfo;

    private NexxeraCard card;

    private NexxeraCustomer customer;

    private Integer installments;

    private String callbackUrl;

    public NexxeraCreateSubscriptionRequestTO() {
    }

    public UUID getUserId() {
        return userId;
    }

    public void setUserId(UUID userId) {
        this.userId = userId;
    }

    public UUID getAppInstallId() {
        return appInstallId;
    }

    public void setAppInstallId(UUID appInstallId) {
        this.appInstallId = appInstallId;
    }

    public UUID getAccountId() {
        return accountId;
    }

    public void setAccountId(UUID accountId) {
        this.accountId = accountId;
    }


    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public NexxeraCard getCard() {
        return card;
    }

    public void setCard(NexxeraCard card) {
        this.card = card;
    }

    public NexxeraCustomer getCustomer() {
        return customer;
    }

    public void setCustomer(NexxeraCustomer customer) {
        this.customer = customer;
    }

    public Integer getInstallments() {
        return installments;
    }

    public void setInstallments(Integer installments) {
        this.installments = installments;
    }

    public MediaInfo getSessionMediaInfo() {
        return sessionMediaInfo;
    }

    public void setSessionMediaInfo(MediaInfo sessionMediaInfo) {
        this.sessionMediaInfo = sessionMediaInfo;
    }

    public String getCallbackUrl() {
        return callbackUrl;
    }

    public void setCallbackUrl(String callbackUrl) {
        this.callbackUrl = callbackUrl;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        NexxeraCreateSubscriptionRequestTO that = (NexxeraCreateSubscriptionRequestTO) o;

        if (userId != null ? !userId.equals(that.userId) : that.userId != null) return false;
        if (appInstallId != null ? !appInstallId.equals(that.appInstallId) : that.appInstallId != null)
            return false;
        if (accountId != null ? !accountId.equals(that.accountId) : that.accountId != null)
            return false;
        if (sku != null ? !sku.equals(that.sku) : that.sku != null) return false;
        if (sessionMediaInfo != null ? !sessionMediaInfo.equals(that.sessionMediaInfo) : that.sessionMediaInfo != null)
            return false;
        if (card != null ? !card.equals(that.card) : that.card != null) return false;
        if (customer != null ? !customer.equals(that.customer) : that.customer != null)
            return false;
        if (installments != null ? !installments.equals(that.installments) : that.installments != null)
            return false;
        return !(callbackUrl != null ? !callbackUrl.equals(that.callbackUrl) : that.callbackUrl != null);

    }

    @Override
    public int hashCode() {
        // Starts from userId and folds in each later field as 31 * result + fieldHash, using 0 for
        // null. For example, with only sku set to "A" (hash 65), five fields follow it, so the
        // result is 65 * 31^5 = 1860894815, which still fits in an int.
        int result = userId != null ? userId.hashCode() : 0;
        result = 31 * result + (appInstallId != null ? appInstallId.hashCode() : 0);
        result = 31 * result + (accountId != null ? accountId.hashCode() : 0);
        result = 31 * result + (sku != null ? sku.hashCode() : 0);
        result = 31 * result + (sessionMediaInfo != null ? sessionMediaInfo.hashCode() : 0);
        result = 31 * result + (card != null ? card.hashCode() : 0);
        result = 31 * result + (customer != null ? customer.hashCode() : 0);
        result = 31 * result + (installments != null ? installments.hashCode() : 0);
        result = 31 * result + (callbackUrl != null ? callbackUrl.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "NexxeraCreateSubscriptionRequestTO{" +
                "userId=" + userId +
                ", appInstallId=" + appInstallId +
                ", accountId=" + accountId +
                ", sku='" + sku + '\'' +
                ", sessionMediaInfo=" + sessionMediaInfo +
                ", card=" + card +
                ", customer=" + customer +
                ", installments=" + installments +
                ", callbackUrl='" + callbackUrl + '\'' +
                '}';
    }
}
