package com.facebook;

/** Stand-in for the Facebook SDK's Graph API response (Facebook sign-in is a sign-in service). */
public class GraphResponse {

    private final GraphRequest request;

    GraphResponse(GraphRequest request) {
        this.request = request;
    }

    public GraphRequest getRequest() {
        return request;
    }
}
