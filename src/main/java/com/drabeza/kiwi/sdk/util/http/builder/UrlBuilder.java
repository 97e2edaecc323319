/*
 * Abstract fluent builder over Android's Uri.Builder for adding query parameters. The factory
 * returns a BasicUrlBuilder, or a NoOpUrlBuilder when construction throws.
 */
package com.drabeza.kiwi.sdk.util.http.builder;

import android.net.Uri;

import com.drabeza.kiwi.sdk.util.proguard.Keep;

@Keep
public abstract class UrlBuilder {

    protected Uri.Builder uriBuilder;

    public static UrlBuilder create(String url) {
        try {
            return new BasicUrlBuilder(url);
        } catch (Exception e) {
            // Any exception thrown while building BasicUrlBuilder is swallowed here, so callers
            // get a builder object instead of an exception.
            return new NoOpUrlBuilder();
        }
    }

    protected UrlBuilder(String url) {
        uriBuilder = Uri.parse(url).buildUpon();
    }

    public abstract UrlBuilder addQueryParameter(String key, String param);

    public abstract UrlBuilder addQueryParameter(String key, String param, boolean filterNull);

    public abstract String build();

}
