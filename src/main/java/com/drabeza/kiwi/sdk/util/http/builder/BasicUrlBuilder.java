/*
 * Adds query parameters to a URL held in the inherited uriBuilder and renders it as a string; the
 * two-argument form drops null values, and the three-argument form lets the caller choose.
 */
package com.drabeza.kiwi.sdk.util.http.builder;

/**
 * Builds a url with query parameters.
 */
public class BasicUrlBuilder extends UrlBuilder {

    public BasicUrlBuilder(String url) {
        super(url);
    }

    @Override
    public UrlBuilder addQueryParameter(String key, String param) {
        // Defaults filterNull to true, so addQueryParameter("q", null) leaves the URL unchanged.
        return addQueryParameter(key, param, true);
    }

    /**
     * With filterNull a null value adds nothing.
     */
    @Override
    public UrlBuilder addQueryParameter(String key, String param, boolean filterNull) {
        if (param != null || !filterNull) {
            uriBuilder.appendQueryParameter(key, param);
        }
        return this;
    }

    @Override
    public String build() {
        return uriBuilder.build().toString();
    }
}
