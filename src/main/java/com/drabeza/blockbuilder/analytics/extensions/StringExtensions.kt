/*
 * String cleaners used by the trackers; removeAccents applies NFD and then drops every non-ASCII
 * character, so "Café" becomes "Cafe".
 */
package com.drabeza.blockbuilder.analytics.extensions

import java.text.Normalizer

fun String.removeAccents(): String{
    return Normalizer.normalize(this, Normalizer.Form.NFD)
        .replace("[^\\p{ASCII}]".toRegex(), "")
}

/**
 * Only dash-space pairs go: "A - B" becomes "A B".
 */
fun String.removeDashes(): String{
    return this.replace("- ", "")
}

fun String.spaceToUnderline(): String{
    return this.replace(" ", "_")
}

fun String.removeQuotationMarks(): String{
    return this.replace("\"", "").replace("'", "")
}
