/*
 * Checks whether text is a phone number of 10 or 11 characters once parentheses, spaces and
 * hyphens are stripped out.
 */
package com.drabeza.blockbuilder.auth.utils

fun CharSequence.isValidMsisdn(): Boolean {
    val msisdn = replaceMsisdnSpecialChars()
    return !msisdn.isBlank() && msisdn.isNotEmpty() && msisdn.length in 10..11
}

private fun CharSequence.replaceFor(vararg args: Char): String = args.fold(toString()) { msisdn, v ->
    msisdn.replace(v.toString(), "")
}

fun CharSequence.replaceMsisdnSpecialChars() = replaceFor('(', ')', ' ', '-')
