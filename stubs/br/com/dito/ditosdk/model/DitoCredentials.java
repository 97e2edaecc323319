package br.com.dito.ditosdk.model;

/** Stand-in for the Dito SDK's user credentials (service not served): the ids the app passes. */
public class DitoCredentials {

    private final String id;
    private final String facebookId;
    private final String googleId;
    private final String twitterId;
    private final String reference;

    public DitoCredentials(String id, String facebookId, String googleId, String twitterId, String reference) {
        this.id = id;
        this.facebookId = facebookId;
        this.googleId = googleId;
        this.twitterId = twitterId;
        this.reference = reference;
    }

    @Override
    public String toString() {
        return "DitoCredentials{" + id + "}";
    }
}
