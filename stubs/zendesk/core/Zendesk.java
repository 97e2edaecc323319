// Stand-in for Zendesk's core SDK (a support-ticket service, not served): keeps the account settings
// and the identity it is given; see zendesk.support.Support.
package zendesk.core;

import android.content.Context;

public enum Zendesk {
    INSTANCE;

    private String url;
    private Identity identity;

    /**
     * Only the url is kept; context, appId and clientId are ignored here, while Zendesk's SDK uses
     * them to set up the account.
     */
    public void init(Context context, String url, String appId, String clientId) {
        this.url = url;
    }

    public boolean isInitialized() {
        return url != null && !url.isEmpty();
    }

    public void setIdentity(Identity identity) {
        this.identity = identity;
    }

    public Identity getIdentity() {
        return identity;
    }
}
