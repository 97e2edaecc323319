// Stand-in for Zendesk's Request, a created ticket (Zendesk support SDK, not served; see Support).
package zendesk.support;

import zendesk.core.Identity;

public class Request {

    private final CreateRequest createRequest;
    private final Identity identity;

    Request(CreateRequest createRequest, Identity identity) {
        this.createRequest = createRequest;
        this.identity = identity;
    }

    public CreateRequest getCreateRequest() {
        return createRequest;
    }

    public Identity getIdentity() {
        return identity;
    }
}
