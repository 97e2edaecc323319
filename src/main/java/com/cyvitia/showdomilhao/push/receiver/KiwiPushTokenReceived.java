package com.cyvitia.showdomilhao.push.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.drabeza.kiwi.sdk.util.action.KiwiActionParameter;
import com.cyvitia.showdomilhao.AppApplication;

/**
 * Stores the token from each token broadcast in a static field on AppApplication, replacing the
 * previous value; an absent extra stores null.
 */
public class KiwiPushTokenReceived extends BroadcastReceiver {

    @Override
    public void onReceive(Context mainContext, Intent intent) {
        // The extra key is the enum constant's name, not a separate string.
        String pushToken = intent.getStringExtra(KiwiActionParameter.PUSH_TOKEN.name());
        AppApplication.KIWI_PUSH_TOKEN = pushToken;
    }

}
