// Stand-in for Zendesk's ProviderStore (Zendesk support SDK, not served; see Support).
package zendesk.support;

public class ProviderStore {

    private final RequestProvider requestProvider = new RequestProvider();

    public RequestProvider requestProvider() {
        return requestProvider;
    }
}
