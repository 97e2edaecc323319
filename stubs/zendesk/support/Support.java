// Stand-in for Zendesk's support SDK (a support-ticket service, not served): once initialised with an
// initialised Zendesk, its request provider keeps each created ticket in memory (with the identity it
// was sent under) and calls back with it; before that it has no provider.
package zendesk.support;

import zendesk.core.Zendesk;

public enum Support {
    INSTANCE;

    private ProviderStore providerStore;

    public void init(Zendesk zendesk) {
        providerStore = zendesk.isInitialized() ? new ProviderStore() : null;
    }

    public ProviderStore provider() {
        return providerStore;
    }
}
