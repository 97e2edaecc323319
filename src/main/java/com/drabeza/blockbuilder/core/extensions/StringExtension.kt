/*
 * Helpers that normalise strings: HTML markup to plain text, stripping accents, "- " pairs and
 * quotes, spaces to underscores, and parsing a date with a given pattern in the default locale.
 */
package com.drabeza.blockbuilder.core.extensions

import android.os.Build
import android.text.Html

import java.text.Normalizer
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun String.escapeHtml(): String =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
        Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY).toString()
    else
        @Suppress("DEPRECATION") Html.fromHtml(this).toString()


/**
 * NFD splits "é" into "e" plus a combining mark, so dropping every non-ASCII character leaves "e".
 */
fun String.removeAccents() =
    Normalizer.normalize(this, Normalizer.Form.NFD).replace("[^\\p{ASCII}]".toRegex(), "")

fun String.removeDashes() =
    this.replace("- ", "")

fun String.removeQuotationMarks() =
    this.replace("\"", "").replace("'", "")

fun String.spaceToUnderline() = this.replace(" ", "_")

@Throws(ParseException::class)
fun String.toDate(pattern: String): Date = SimpleDateFormat(pattern, Locale.getDefault()).parse(this)
