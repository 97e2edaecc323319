/*
 * Exception for a purchase flow that returned no response, with a fixed message.
 */
package com.cyvitia.showdomilhao.domain.model.exception

class NullResponseSubscriptionPurchaseException :
    Exception("Null response received from purchase flow")
