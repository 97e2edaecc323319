package com.drabeza.kiwi.sdk.api.model;

import java.util.Set;

public interface FetchSubscriptionsListener {

    void onSuccess(Set<Subscription> subscriptions);

    void onError();
}
