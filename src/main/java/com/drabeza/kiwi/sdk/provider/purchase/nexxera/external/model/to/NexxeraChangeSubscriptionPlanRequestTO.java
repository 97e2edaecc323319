/*
 * Request body for changing a subscription plan, turned into JSON by the shared static marshaller.
 * There is no constructor taking arguments, so the order id, sku, user id and app install id stay
 * null until their setters are called.
 */
package com.drabeza.kiwi.sdk.provider.purchase.nexxera.external.model.to;

import com.drabeza.kiwi.sdk.util.http.JsonBodyMarshaller;
import com.drabeza.kiwi.sdk.util.http.parser.RequestBodyMarshaller;

import java.util.UUID;

public class NexxeraChangeSubscriptionPlanRequestTO {

    /**
     * Unlike the response unmarshallers, this marshaller is created without a class argument.
     */
    public static final RequestBodyMarshaller<NexxeraChangeSubscriptionPlanRequestTO> requestBodyMarshaller =
            new JsonBodyMarshaller<NexxeraChangeSubscriptionPlanRequestTO>();

    private String merchantOrderId;
    private String sku;
    private UUID userId;
    private UUID appInstallId;

    public String getMerchantOrderId() {
        return merchantOrderId;
    }

    public void setMerchantOrderId(String merchantOrderId) {
        this.merchantOrderId = merchantOrderId;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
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

    /**
     * Unlike NexxeraCard, this prints every field, including both UUIDs.
     */
    @Override
    public String toString() {
        return "NexxeraChangePlanRequest{" +
                "userId=" + userId +
                ", appInstallId=" + appInstallId +
                ", merchantOrderId='" + merchantOrderId + '\'' +
                ", sku='" + sku + '\'' +
                '}';
    }
}
