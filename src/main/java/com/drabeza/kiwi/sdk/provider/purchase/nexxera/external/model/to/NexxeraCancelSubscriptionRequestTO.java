/*
 * Mutable request body filled through setters and written out by the shared static marshaller; the
 * order id and SKU are strings, and the user and install ids are UUIDs.
 */
package com.drabeza.kiwi.sdk.provider.purchase.nexxera.external.model.to;

import com.drabeza.kiwi.sdk.util.http.JsonBodyMarshaller;
import com.drabeza.kiwi.sdk.util.http.parser.RequestBodyMarshaller;
import java.util.UUID;

/**
 * Request body for a subscription cancellation.
 */
public class NexxeraCancelSubscriptionRequestTO {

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
     * One marshaller serves every instance: it reports the JSON content type, writes the body
     * through JsonUtils and leaves the headers untouched, so this body is never compressed here.
     */
    public static final RequestBodyMarshaller<NexxeraCancelSubscriptionRequestTO> requestBodyMarshaller =
            new JsonBodyMarshaller<NexxeraCancelSubscriptionRequestTO>();
}
