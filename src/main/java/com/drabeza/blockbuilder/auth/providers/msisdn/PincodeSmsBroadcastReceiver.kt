/*
 * Handles SMS Retriever broadcasts by pulling a 4-to-6-digit pincode out of the message text. It
 * pushes that pincode to the shared subject in PincodeSmsPublishSubjectHolder. Broadcasts with
 * another action, a non-success status or no message are ignored.
 */
package com.drabeza.blockbuilder.auth.providers.msisdn

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

import java.util.StringTokenizer

class PincodeSmsBroadcastReceiver : BroadcastReceiver() {
    companion object {
        /**
         * matches() needs the whole token to fit, so "12345" qualifies but "1234567" and
         * "PIN:1234" do not.
         */
        private val PINCODE_REGEX = Regex("[0-9]{4,6}")
    }

    private fun extractPincodeFrom(message: String): String {
        /*
        Returns the first whitespace-separated token made of 4 to 6 digits, or an empty string if none matches
         */
        val st = StringTokenizer(message)
        while (st.hasMoreTokens()) {
            val value = st.nextToken()
            if (PINCODE_REGEX.matches(value)) {
                return value
            }
        }
        return ""
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        if (SmsRetriever.SMS_RETRIEVED_ACTION == intent?.action) {
            // The !! cannot throw here, because the action check above is only true for a non-null
            // intent.
            val extras = intent!!.extras
            val status = extras?.get(SmsRetriever.EXTRA_STATUS) as Status?
            when (status?.statusCode) {
                CommonStatusCodes.SUCCESS -> {
                    val message =
                        extras?.get(SmsRetriever.EXTRA_SMS_MESSAGE) as String?
                    message?.let {
                        val pincode = extractPincodeFrom(message)
                        // If no token matched, the emitted value is empty, so subscribers get an
                        // event even without a usable code.
                        PincodeSmsPublishSubjectHolder.pincodeSmsPublishSubject.onNext(
                            pincode
                        )
                    }
                }
            }
        }
    }
}
