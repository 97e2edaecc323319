/*
 * Builds absolute URLs for the purchase web service's Nexxera subscription operations. One lazily
 * created instance chooses a base URL once: the "purchase.customEndpoint" manifest metadata when
 * the SDK has sandbox enabled, or the fixed default otherwise. Each getter appends its fixed path
 * to that base. Only the first getInstance call reads the KiwiSDK argument, and later calls return
 * that same instance.
 */
package com.drabeza.kiwi.sdk.provider.purchase.nexxera.context;

import com.drabeza.kiwi.sdk.api.KiwiSDK;

public class KiwiPurchaseNexxeraConfig {

    public static final String LOGTAG = "KIWI_SDK_PP_NEXXERA";

    public static final String KIWI_WS_PURCHASE_DEFAULT_ENDPOINT = "https://purchase.kwsdk.io";
    public static final String NEXXERA_CREATE_CREDIT_SUBSCRIPTION_ENDPOINT = "/api/1.0/subscription/nexxera/credit";
	public static final String NEXXERA_CREATE_DEBIT_SUBSCRIPTION_ENDPOINT = "/api/1.0/subscription/nexxera/debit";
    public static final String NEXXERA_CHANGE_SUBSCRIPTION_PLAN_ENDPOINT = "/api/1.0/subscription/nexxera/change_plan";
    public static final String NEXXERA_CANCEL_SUBSCRIPTION_ENDPOINT = "/api/1.0/subscription/nexxera/cancel_plan";
    public static final String NEXXERA_REACTIVATE_SUBSCRIPTION_ENDPOINT = "/api/1.0/subscription/nexxera/reactivate_plan";
    public static final String NEXXERA_REDEEM_GIFTCODE_ENDPOINT = "/api/1.0/subscription/nexxera/giftcard";

    /**
     * Set on the first getInstance call and never reset, so a sandbox setting that changes later
     * has no effect here.
     */
    private static KiwiPurchaseNexxeraConfig instance;

    private String kiwiWSPurchaseEndpoint;

    private KiwiPurchaseNexxeraConfig(KiwiSDK kiwiSDK) {
        if (kiwiSDK.config().isSandboxEnabled()) {
            // The metadata value is used exactly as returned and has each path appended directly,
            // so a value ending in "/" would yield a doubled slash.
            kiwiWSPurchaseEndpoint = kiwiSDK.config().getManifestMetadata("purchase.customEndpoint");
        } else {
            kiwiWSPurchaseEndpoint = KIWI_WS_PURCHASE_DEFAULT_ENDPOINT;
        }
    }

    public static KiwiPurchaseNexxeraConfig getInstance(KiwiSDK kiwiSDK) {
        if (instance == null) {
            instance = new KiwiPurchaseNexxeraConfig(kiwiSDK);
        }
        return instance;
    }

    public String getCreateCreditSubscriptionEndpoint() {
        return kiwiWSPurchaseEndpoint + NEXXERA_CREATE_CREDIT_SUBSCRIPTION_ENDPOINT;
    }

	public String getCreateDebitSubscriptionEndpoint() {
		return kiwiWSPurchaseEndpoint + NEXXERA_CREATE_DEBIT_SUBSCRIPTION_ENDPOINT;
	}

    public String getChangeSubscriptionPlanEndpoint() {
        return kiwiWSPurchaseEndpoint + NEXXERA_CHANGE_SUBSCRIPTION_PLAN_ENDPOINT;
    }

    public String getCancelSubscriptionEndpoint() {
        return kiwiWSPurchaseEndpoint + NEXXERA_CANCEL_SUBSCRIPTION_ENDPOINT;
    }

    public String getReactivateSubscriptionEndpoint() {
        return kiwiWSPurchaseEndpoint + NEXXERA_REACTIVATE_SUBSCRIPTION_ENDPOINT;
    }

    public String getRedeemGiftCodeEndpoint() {
        return kiwiWSPurchaseEndpoint + NEXXERA_REDEEM_GIFTCODE_ENDPOINT;
    }

}
