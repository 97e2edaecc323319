/*
 * Empty marker type handed to the landing page's JavaScript bridge.
 */
package com.drabeza.kiwi.sdk.util.webview;

public interface LoadingPageResultHandler {

}
