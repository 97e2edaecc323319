// Stand-in for Zendesk's ZendeskCallback (Zendesk support SDK, not served; see zendesk.support.Support).
package com.zendesk.service;

public abstract class ZendeskCallback<T> {

    public abstract void onSuccess(T result);

    public abstract void onError(ErrorResponse error);
}
