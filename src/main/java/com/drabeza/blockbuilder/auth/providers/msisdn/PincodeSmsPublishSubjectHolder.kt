package com.drabeza.blockbuilder.auth.providers.msisdn

import k.b.c0.a

/**
 * Process-wide holder shared by the receiver and its subscribers; the receiver has no other way to
 * hand the pincode over.
 */
internal object PincodeSmsPublishSubjectHolder {
    val pincodeSmsPublishSubject: a<String> = a.A()
}
