// Stand-in for Zendesk's ErrorResponse (Zendesk support SDK, not served; see zendesk.support.Support).
package com.zendesk.service;

public interface ErrorResponse {

    String getReason();
}
