/*
 * Watches incoming SMS for a pin code from configured sender numbers and republishes it through a
 * local broadcast. Senders are compared after their non-digits are stripped. A message qualifies
 * if its trimmed body contains a run of three to six digits. The first four digits of the whole
 * body then become the pin code, sent under the KIWI_PIN_CODE_RECEIVER action.
 */
package com.drabeza.kiwi.sdk.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.telephony.SmsMessage;

import com.drabeza.kiwi.sdk.context.config.SdkConfig;
import com.drabeza.kiwi.sdk.util.log.KLog;
import com.drabeza.kiwi.sdk.util.proguard.Keep;

import java.util.regex.Pattern;

@Keep
public class SmsReceiver extends BroadcastReceiver {

    public static final String PIN_CODE_ACTION_NAME = "KIWI_PIN_CODE_RECEIVER";
    public static final String PIN_CODE_KEY_NAME = "KIWI_PIN_CODE";

    private final static Pattern NON_DIGITS_PATTERN = Pattern.compile("[^0-9]");
    private final static Pattern PIN_CODE_PATTERN = Pattern.compile("([0-9]{3,6})");

    @Override
    public void onReceive(Context context, Intent intent) {
        SdkConfig config = SdkConfig.getInstance(context);
        String[] pinCodeOriginPhones = config.getPinCodeOriginNumbers();

        // With no configured origin numbers nothing can match, so the receiver returns before
        // parsing any PDUs.
        if (pinCodeOriginPhones == null || pinCodeOriginPhones.length <= 0) {
            //No origin phones, not point in listening for pincode in sms
            KLog.d(this, "KIWI_SDK", "Received SMS. Will not do anything to it, since there are no originPhones for a possible match");
            return;
        }

        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return;
        }

        // Each raw PDU is one SMS segment, and each is decoded and checked on its own.
        Object[] pdus = (Object[]) bundle.get("pdus");
        for (Object obj : pdus) {
            SmsMessage message = SmsMessage.createFromPdu((byte[]) obj);
            String text = message.getMessageBody();

            String sourcePhone = message.getOriginatingAddress();
            KLog.d(this, "KIWI_SDK", "Received SMS. " + "Source=" + sourcePhone + ".");

            if (sourcePhone == null) {
                continue;
            }

            // For example, a sender "+12 345" becomes "12345", so configured numbers match only if
            // they are digits only.
            sourcePhone = NON_DIGITS_PATTERN.matcher(sourcePhone).replaceAll("");

            boolean found = false;
            for (String phone : pinCodeOriginPhones) {
                if (sourcePhone.equalsIgnoreCase(phone)) {
                    found = true;
                    break;
                }
            }

            // The digit-run check only decides whether the message qualifies; the pin itself is
            // taken from all the body's digits below.
            if (!found || !PIN_CODE_PATTERN.matcher(text.trim()).find()) {
                continue;
            }

            // For example, "PIN 5678, valid 10 min" keeps "567810" and the pin becomes "5678". A
            // body with fewer than four digits in total is skipped.
            text = NON_DIGITS_PATTERN.matcher(text).replaceAll("");
            if (text == null || text.length() < 4) {
                continue;
            }

            String pinCode = text.substring(0, 4);

            //Received SMS from a phone number that is contained in the list of possible phones with PIN Code
            KLog.i(this, "KIWI_SDK", "Received SMS from one of the expected origin phone numbers(" + sourcePhone + ") and it contained a PIN Code.");

            Intent myIntent = new Intent(PIN_CODE_ACTION_NAME);
            myIntent.putExtra(PIN_CODE_KEY_NAME, pinCode);

            try {
                // A local broadcast delivers the pin only to receivers inside this app's process.
                LocalBroadcastManager.getInstance(context).sendBroadcast(myIntent);
            } catch (Exception e) {
                KLog.e(this, "KIWI_SDK", "Error while launching intent for PinCode with action =" + intent.getAction() + ". " + "Probably the receiver was not yet registered. " + "Error: " + e.toString());
            }
        }
    }

}
