/*
 * Records a subscription cancellation under a fixed event name, stamped at construction with the
 * current date and hour. It reuses BillingEvent's date and hour keys, so both events share those
 * parameter names.
 */
package com.cyvitia.showdomilhao.track.event;

import com.cyvitia.showdomilhao.core.util.SDMDateUtils;
import com.cyvitia.showdomilhao.track.dito.DitoDate;
import com.cyvitia.showdomilhao.track.event.base.Event;
import com.cyvitia.showdomilhao.track.event.base.EventName;

public class SubscriptionCanceledEvent extends Event {

    @Override
    protected EventName eventName() {
        return EventName.SUBSCRIPTION_CANCELED;
    }

    public SubscriptionCanceledEvent() {
        DitoDate ditoDate  = SDMDateUtils.nowAsDitoDate();

        addParam(BillingEvent.BillingParams.DATE.toString(), ditoDate.getDate());
        addParam(BillingEvent.BillingParams.HOUR.toString(), ditoDate.getHour());
    }
}
