/*
 * Holds the result of starting a debit subscription: a payment token, an authorize URL, a status
 * and a message. It can be built whole through the four-argument constructor or piece by piece
 * through setters and chaining with-methods. Unlike the other response classes here, it defines
 * value equality over all four fields, so responses with the same values are equal and hash alike.
 */
package com.drabeza.kiwi.sdk.provider.purchase.nexxera.api.model;

public class CreateDebitSubscriptionResponse {

    private String paymentToken;

    private String authorizeUrl;

    private CreateDebitSubscriptionResponseStatus status;

    private String statusMessage;

    /**
     * Leaves all four fields null for callers that fill them through setters or with-methods.
     */
    public CreateDebitSubscriptionResponse() {
    }

    /**
     * Arguments go in the order token, URL, status, message; swapping the two strings still
     * compiles but stores each in the wrong field.
     */
    public CreateDebitSubscriptionResponse(String paymentToken, String authorizeUrl,
                                           CreateDebitSubscriptionResponseStatus status, String statusMessage) {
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

    public CreateDebitSubscriptionResponseStatus getStatus() {
        return status;
    }

    public void setStatus(CreateDebitSubscriptionResponseStatus status) {
        this.status = status;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    /**
     * Like the other with-methods, this writes into this instance and returns it for chaining.
     */
    public CreateDebitSubscriptionResponse withPaymentToken(String paymentToken) {
        this.paymentToken = paymentToken;
        return this;
    }

    public CreateDebitSubscriptionResponse withAuthorizeUrl(String authorizeUrl) {
        this.authorizeUrl = authorizeUrl;
        return this;
    }

    public CreateDebitSubscriptionResponse withStatus(CreateDebitSubscriptionResponseStatus status) {
        this.status = status;
        return this;
    }

    public CreateDebitSubscriptionResponse withStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CreateDebitSubscriptionResponse that = (CreateDebitSubscriptionResponse) o;

        // Each string check works the same way: if this side is non-null, compare with equals;
        // otherwise the other side must also be null. Status uses == because each enum constant is
        // a single instance. For example, two responses with null tokens and matching other fields
        // are equal.
        return !(paymentToken != null ? !paymentToken.equals(that.paymentToken) : that.paymentToken != null) &&
            !(authorizeUrl != null ? !authorizeUrl.equals(that.authorizeUrl) : that.authorizeUrl != null) &&
            status == that.status &&
            !(statusMessage != null ? !statusMessage.equals(that.statusMessage) : that.statusMessage != null);

    }

    @Override
    public int hashCode() {
        // Combines the fields in declaration order with multiplier 31, each null counting as 0, so
        // objects that equals treats as equal always get equal hashes.
        int result = paymentToken != null ? paymentToken.hashCode() : 0;
        result = 31 * result + (authorizeUrl != null ? authorizeUrl.hashCode() : 0);
        result = 31 * result + (status != null ? status.hashCode() : 0);
        result = 31 * result + (statusMessage != null ? statusMessage.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "CreateDebitSubscriptionResponse{" +
            "paymentToken='" + paymentToken + '\'' +
            ", authorizeUrl='" + authorizeUrl + '\'' +
            ", status=" + status +
            ", statusMessage='" + statusMessage + '\'' +
            '}';
    }
}
