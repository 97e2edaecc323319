/*
 * Strips every whitespace character, including tabs and newlines, from a string using a regex.
 */
package com.drabeza.blockbuilder.privacy.util

fun String.removeSpaces() = "\\s".toRegex().replace(this, "")
