/*
 * Serializable subscription record with getters and setters for identity, product, status,
 * pricing, trial, lifecycle times, extra data and cancel reason. Identity for equals and hashCode
 * rests on only four fields: id, sku, externalTransactionId and subscriptionPlatform. Two objects
 * that differ only in status, price, dates or cancel reason are therefore equal and hash alike, so
 * a Set keeps just one of them. Updating a subscription's state does not move it within a hash
 * set. Changing one of the four identity fields after insertion does move it, and the set can then
 * no longer find it.
 */
package com.drabeza.kiwi.sdk.api.model;

import com.drabeza.kiwi.sdk.util.proguard.Keep;
import com.drabeza.kiwi.sdk.util.proguard.KeepClassMemberNames;

import java.io.Serializable;
import java.util.Map;

@Keep
@KeepClassMemberNames
public class Subscription implements Serializable {

    /**
     * One of the four equality fields; null ids are allowed, and two null ids count as equal.
     */
    private Long id;
    private String sku;
    private String externalTransactionId;
    private SubscriptionPlatform subscriptionPlatform;
    private SubscriptionStatus subscriptionStatus;
    /**
     * Price and the time fields are boxed, so each may be null, and toString then prints null for
     * it.
     */
    private Integer price;
    private String currencyCode;
    private Boolean createdAsTrial;
    private Integer trialDurationInDays;
    private Long activatedAt;
    private Long expiresAt;
    private Long lastRenewAt;
    /**
     * Stored as given by the setter, with no copy, so later changes to the caller's map show
     * through this object.
     */
    private Map<String, String> extraData;
    private SubscriptionCancelReason cancelReason;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getExternalTransactionId() {
        return externalTransactionId;
    }

    public void setExternalTransactionId(String externalTransactionId) {
        this.externalTransactionId = externalTransactionId;
    }

    public SubscriptionPlatform getSubscriptionPlatform() {
        return subscriptionPlatform;
    }

    public void setSubscriptionPlatform(SubscriptionPlatform subscriptionPlatform) {
        this.subscriptionPlatform = subscriptionPlatform;
    }

    public SubscriptionStatus getSubscriptionStatus() {
        return subscriptionStatus;
    }

    public void setSubscriptionStatus(SubscriptionStatus subscriptionStatus) {
        this.subscriptionStatus = subscriptionStatus;
    }

    public Integer getPrice() {
        return price;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public Boolean getCreatedAsTrial() {
        return createdAsTrial;
    }

    public void setCreatedAsTrial(Boolean createdAsTrial) {
        this.createdAsTrial = createdAsTrial;
    }

    public Integer getTrialDurationInDays() {
        return trialDurationInDays;
    }

    public void setTrialDurationInDays(Integer trialDurationInDays) {
        this.trialDurationInDays = trialDurationInDays;
    }

    public Long getActivatedAt() {
        return activatedAt;
    }

    public void setActivatedAt(Long activatedAt) {
        this.activatedAt = activatedAt;
    }

    public Long getExpiresAt() {
        return expiresAt;
    }

    public void setExpiresAt(Long expiresAt) {
        this.expiresAt = expiresAt;
    }

    public Map<String, String> getExtraData() {
        return extraData;
    }

    public void setExtraData(Map<String, String> extraData) {
        this.extraData = extraData;
    }

    public Long getLastRenewAt() {
        return lastRenewAt;
    }

    public void setLastRenewAt(Long lastRenewAt) {
        this.lastRenewAt = lastRenewAt;
    }

    public SubscriptionCancelReason getCancelReason() {
        return cancelReason;
    }

    public void setCancelReason(SubscriptionCancelReason cancelReason) {
        this.cancelReason = cancelReason;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof also accepts subclasses, so a subclass instance can equal a plain
        // Subscription when the four identity fields match.
        if (o == null || !(o instanceof Subscription)) return false;

        Subscription that = (Subscription) o;

        // Each field check treats two nulls as equal and null against non-null as different.
        if (id != null ? !id.equals(that.id) : that.id != null) return false;
        if (externalTransactionId != null ? !externalTransactionId.equals(that.externalTransactionId) : that.externalTransactionId != null)
            return false;
        if (sku != null ? !sku.equals(that.sku) : that.sku != null) return false;
        // Platforms are compared by reference, not with equals.
        if (subscriptionPlatform != that.subscriptionPlatform) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Combines the same four fields as equals, multiplying by 31 at each step and counting
        // null as 0; with id 1 and the rest null, the result goes 1, 31, 961, 29791.
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (sku != null ? sku.hashCode() : 0);
        result = 31 * result + (externalTransactionId != null ? externalTransactionId.hashCode() : 0);
        result = 31 * result + (subscriptionPlatform != null ? subscriptionPlatform.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Lists every field, including those that equals ignores.
        return "Subscription{" +
                "id=" + id +
                ", sku='" + sku + '\'' +
                ", externalTransactionId='" + externalTransactionId + '\'' +
                ", subscriptionPlatform=" + subscriptionPlatform +
                ", subscriptionStatus=" + subscriptionStatus +
                ", price=" + price +
                ", currencyCode='" + currencyCode + '\'' +
                ", createdAsTrial=" + createdAsTrial +
                ", trialDurationInDays=" + trialDurationInDays +
                ", activatedAt=" + activatedAt +
                ", expiresAt=" + expiresAt +
                ", lastRenewAt=" + lastRenewAt +
                ", extraData=" + extraData +
                ", cancelReason=" + cancelReason +
                '}';
    }
}
