/*
 * Records the payment method the user picked as a one-parameter event with a fixed name. The key
 * comes from PaymentMethodsParams, whose toString gives the key text.
 */
package com.cyvitia.showdomilhao.track.event;

import com.cyvitia.showdomilhao.track.event.base.Event;
import com.cyvitia.showdomilhao.track.event.base.EventName;

public class ChoosePaymentEvent extends Event {

    @Override
    protected EventName eventName() {
        return EventName.CHOOSE_PAYMENT_METHOD;
    }

    public ChoosePaymentEvent(String chosenPaymentMethod) {
        addParam(PaymentMethodsParams.PAYMENT_METHOD.toString(), chosenPaymentMethod);
    }

    public enum PaymentMethodsParams {
        PAYMENT_METHOD("metodo_pagamento");

        private final String text;

        PaymentMethodsParams(String s) {
            text = s;
        }

        @Override
        public String toString() {
            return text;
        }
    }
}
