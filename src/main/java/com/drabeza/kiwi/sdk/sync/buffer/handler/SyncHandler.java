/*
 * Two-step contract: init with a Context, then sync reporting success.
 */
package com.drabeza.kiwi.sdk.sync.buffer.handler;

import android.content.Context;

import java.util.Map;

public interface SyncHandler {

    void init(Context context);
    boolean sync(Map<String, String> extraParams);

}
