package com.cyvitia.showdomilhao.core.event;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

/**
 * The one event bus of the app (Otto), shared by the screens that post and the ones that subscribe.
 */
public final class BusProvider {

    /**
     * ANY lets posts come from any thread; subscribers then run on the thread that posted.
     */
    private static final Bus BUS = new Bus(ThreadEnforcer.ANY);

    /**
     * Only the static instance is used.
     */
    private BusProvider() {
    }

    public static Bus getInstance() {
        return BUS;
    }
}
