// Stand-in for Zendesk's RequestProvider (Zendesk support SDK, not served; see Support): keeps the
// tickets it creates in memory.
package zendesk.support;

import com.zendesk.service.ZendeskCallback;

import java.util.ArrayList;
import java.util.List;

import zendesk.core.Zendesk;

public class RequestProvider {

    private static final List<Request> REQUESTS = new ArrayList<>();

    /**
     * This calls onSuccess at once on the calling thread and never onError, unlike Zendesk, which
     * sends the ticket to its server first.
     */
    public void createRequest(CreateRequest createRequest, ZendeskCallback<Request> callback) {
        Request request = new Request(createRequest, Zendesk.INSTANCE.getIdentity());
        synchronized (REQUESTS) {
            REQUESTS.add(request);
        }
        callback.onSuccess(request);
    }

    public static List<Request> getRequests() {
        synchronized (REQUESTS) {
            return new ArrayList<>(REQUESTS);
        }
    }
}
