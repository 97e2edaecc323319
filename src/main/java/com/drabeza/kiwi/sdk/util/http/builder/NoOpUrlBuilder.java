/*
 * Implements a UrlBuilder that ignores every query parameter and returns itself so calls can still
 * be chained; build returns null.
 */
package com.drabeza.kiwi.sdk.util.http.builder;

public class NoOpUrlBuilder extends UrlBuilder {

    protected NoOpUrlBuilder() {
        super("");
    }

    @Override
    public UrlBuilder addQueryParameter(String key, String param) {
        return this;
    }

    @Override
    public UrlBuilder addQueryParameter(String key, String param, boolean filterNull) {
        return this;
    }

    @Override
    public String build() {
        // Returns null rather than the empty base string, so callers must check the result before
        // using it.
        return null;
    }

}
