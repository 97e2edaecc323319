/*
 * A process-wide subject delivers received SMS pincodes, and late subscribers miss earlier values.
 */
package com.drabeza.blockbuilder.auth.providers.msisdn

import io.reactivex.subjects.PublishSubject

internal object PincodeSmsPublishSubjectHolder {
    val pincodeSmsPublishSubject: PublishSubject<String> = PublishSubject.create()
}
