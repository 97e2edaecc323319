/*
 * Stores a pin code delivered by broadcast into the MSISDN pin code repository. Its action and
 * extra-key constants equal the ones SmsReceiver uses for its local broadcast. If the extra is
 * missing, null is passed to savePincode.
 */
package com.drabeza.kiwi.sdk.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.drabeza.kiwi.sdk.auth.repository.msisdn.MsisdnPincodeRepository;
import com.drabeza.kiwi.sdk.util.log.KLog;

public class AuthenticationPincodeReceiver extends BroadcastReceiver {

    public static final String PIN_CODE_RECEIVER_ACTION_NAME = "KIWI_PIN_CODE_RECEIVER";
    public static final String PIN_CODE_KEY_NAME = "KIWI_PIN_CODE";

    @Override
    public void onReceive(Context context, Intent intent) {
        String pincode = intent.getStringExtra(PIN_CODE_KEY_NAME);
        KLog.i(this, "KIWI_SDK", "Received pin code");

        MsisdnPincodeRepository repository = new MsisdnPincodeRepository(context);

        repository.savePincode(pincode);
    }

}
