/*
 * Mutable transfer object pairing a numeric MSISDN with a carrier id; both fields are boxed, so
 * either can be null, and the fluent with-methods set a field and return this for chaining.
 */
package com.drabeza.kiwi.sdk.auth.msisdn.model.to;

import com.drabeza.kiwi.sdk.util.proguard.KeepGettersSetters;

@KeepGettersSetters
public class MsisdnInfoTO {

    private Long msisdn;

    private Integer carrierId;

    public MsisdnInfoTO() {

    }

    public Long getMsisdn() {
        return msisdn;
    }

    public void setMsisdn(Long msisdn) {
        this.msisdn = msisdn;
    }

    public Integer getCarrierId() {
        return carrierId;
    }

    public void setCarrierId(Integer carrierId) {
        this.carrierId = carrierId;
    }

    /**
     * Mutates and returns this same object, not a copy.
     */
    public MsisdnInfoTO withMsisdn(Long msisdn){
        this.msisdn = msisdn;
        return this;
    }
    
    public MsisdnInfoTO withCarrierId(Integer carrierId) {
        this.carrierId = carrierId;
        return this;
    }
}
