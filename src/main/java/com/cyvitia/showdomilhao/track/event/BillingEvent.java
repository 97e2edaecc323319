/*
 * Builds one billing analytics event whose name starts as a plain billing event and whose keys
 * come from BillingParams. The constructor records payment method, bill value, the optional
 * voucher and flag, and the current date and hour. setBillingSuccess or setBillingProblem then
 * switch the name and add outcome fields, returning the same instance so a call can be chained.
 */
package com.cyvitia.showdomilhao.track.event;

import com.cyvitia.showdomilhao.core.util.SDMDateUtils;
import com.cyvitia.showdomilhao.track.dito.DitoDate;
import com.cyvitia.showdomilhao.track.event.base.Event;
import com.cyvitia.showdomilhao.track.event.base.EventName;

public class BillingEvent extends Event {
    /**
     * Not final so that the two setters below can replace it; eventName() reports whichever name
     * was set last.
     */
    EventName eventName = EventName.BILLING_EVENT;

    public BillingEvent(String nextBillValue, String paymentMethod, String flag, String voucherCode) {

        addParam(BillingParams.METHOD.toString(), paymentMethod);
        addParam(BillingParams.VALUE.toString(), nextBillValue);

        // Voucher and flag are optional, so a null value is left out instead of being added as a
        // parameter.
        if (voucherCode != null) {
            addParam(BillingParams.GIFT_CODE.toString(), voucherCode);
        }

        if (flag != null) {
            addParam(BillingParams.FLAG.toString(), flag);
        }

        // Date and hour come from one snapshot, so they always describe the same moment.
        DitoDate ditoDate = SDMDateUtils.nowAsDitoDate();
        addParam(BillingParams.DATE.toString(), ditoDate.getDate());
        addParam(BillingParams.HOUR.toString(), ditoDate.getHour());
    }

    @Override
    protected EventName eventName() {
        return eventName;
    }

    public Event setBillingSuccess(String transactionId, Double price)
    {
        eventName = EventName.BILLING_EVENT_SUCESS;

        // Revenue goes through addOuterParam while the transaction id goes through addParam.
        addOuterParam(BillingParams.REVENUE.toString(), price);
        addParam(BillingParams.ID.toString(), transactionId);

        return this;
    }

    public Event setBillingProblem(int problemId)
    {
        eventName = EventName.BILLING_PAYMENT_PROBLEM;

        // The problem id is stored as its decimal text, so 3 becomes "3".
        addParam(BillingParams.STATUS.toString(), Integer.toString(problemId));

        return this;
    }

    /**
     * Each toString returns the key text that call sites pass to addParam;
     * SubscriptionCanceledEvent reuses DATE and HOUR.
     */
    public enum BillingParams {
        METHOD("metodo_pagamento"),
        VALUE("assinatura"),
        GIFT_CODE("código_giftcard"),
        FLAG("bandeira"),
        DATE("data_compra"),
        STATUS("status_transacao"),
        REVENUE("revenue"),
        ID("id_transacao"),
        HOUR("hora_compra");

        private final String text;

        BillingParams(String s) {
            text = s;
        }

        @Override
        public String toString() {
            return text;
        }
    }
}
