/*
 * Holds the parsed reply to a debit-subscription request: a payment token, the authorization URL,
 * a status constant and its message. The shared static unmarshaller turns a JSON body into an
 * instance of this class. The no-argument constructor plus the setters let an instance be filled
 * field by field, while the four-argument constructor and the with-methods build one in code.
 */
package com.drabeza.kiwi.sdk.provider.purchase.nexxera.external.model.to;

import com.drabeza.kiwi.sdk.util.http.JsonBodyUnmarshaller;
import com.drabeza.kiwi.sdk.util.http.parser.ResponseBodyUnmarshaller;

public class NexxeraCreateDebitSubscriptionResponseTO {

    /**
     * One instance is shared by all callers. It is created with this class, which tells it the
     * type to produce from a body.
     */
    public static final ResponseBodyUnmarshaller<NexxeraCreateDebitSubscriptionResponseTO> responseBodyUnmarshaller = new JsonBodyUnmarshaller<NexxeraCreateDebitSubscriptionResponseTO>(NexxeraCreateDebitSubscriptionResponseTO.class);

    /**
     * Payment token returned by Nexxera.
     */
    private String paymentToken;

    /**
     * URL to where the user is to be redirected in order to provide authorization for the payment.
     */
    private String authorizeUrl;

    /**
     * Stays null when it is never set, and parseStatusTO turns a null status into
     * ERROR_PARSING_SERVER_RESPONSE.
     */
    private NexxeraCreateDebitSubscriptionResponseStatusTO status;

    private String statusMessage;

    public NexxeraCreateDebitSubscriptionResponseTO() {
    }

    public NexxeraCreateDebitSubscriptionResponseTO(String paymentToken, String authorizeUrl, NexxeraCreateDebitSubscriptionResponseStatusTO status, String statusMessage) {
        this.paymentToken = paymentToken;
        this.authorizeUrl = authorizeUrl;
        this.status = status;
        this.statusMessage = statusMessage;
    }

    public String getPaymentToken() {
        return paymentToken;
    }

    public void setPaymentToken(String paymentToken) {
        this.paymentToken = paymentToken;
    }

    public String getAuthorizeUrl() {
        return authorizeUrl;
    }

    public void setAuthorizeUrl(String authorizeUrl) {
        this.authorizeUrl = authorizeUrl;
    }

    public NexxeraCreateDebitSubscriptionResponseStatusTO getStatus() {
        return status;
    }

    public void setStatus(NexxeraCreateDebitSubscriptionResponseStatusTO status) {
        this.status = status;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    /**
     * Changes this same object and returns it, so a chain such as
     * withStatus(SUCCESS).withStatusMessage(text) alters one instance rather than copies.
     */
    public NexxeraCreateDebitSubscriptionResponseTO withStatus(NexxeraCreateDebitSubscriptionResponseStatusTO status) {
        this.status = status;
        return this;
    }

    public NexxeraCreateDebitSubscriptionResponseTO withStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        NexxeraCreateDebitSubscriptionResponseTO that = (NexxeraCreateDebitSubscriptionResponseTO) o;

        if (paymentToken != null ? !paymentToken.equals(that.paymentToken) : that.paymentToken != null)
            return false;
        if (authorizeUrl != null ? !authorizeUrl.equals(that.authorizeUrl) : that.authorizeUrl != null)
            return false;
        if (status != that.status) return false;
        return !(statusMessage != null ? !statusMessage.equals(that.statusMessage) : that.statusMessage != null);

    }

    @Override
    public int hashCode() {
        // Combines the four fields in the same order as equals, using the multiplier 31 and 0 for
        // null, so equal objects get equal hashes; an instance with every field null hashes to 0.
        int result = paymentToken != null ? paymentToken.hashCode() : 0;
        result = 31 * result + (authorizeUrl != null ? authorizeUrl.hashCode() : 0);
        result = 31 * result + (status != null ? status.hashCode() : 0);
        result = 31 * result + (statusMessage != null ? statusMessage.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "NexxeraCreateDebitSubscriptionResponseTO{" +
                "paymentToken='" + paymentToken + '\'' +
                ", authorizeUrl='" + authorizeUrl + '\'' +
                ", status=" + status +
                ", statusMessage='" + statusMessage + '\'' +
                '}';
    }
}
