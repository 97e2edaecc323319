package com.drabeza.blockbuilder.rxkiwi.extensions

import java.util.concurrent.Future

import k.b.g_2
import k.b.i_2
import k.b.j_2
import k.b.n_2

/**
 * Each conversion only delegates to the imported helper and adds no behaviour.
 */
fun <T> Future<T>.toFlowable() = g_2.b(this)

fun <T> Future<T>.toMaybe() = i_2.a(this)

fun <T> Future<T>.toObservable() = j_2.g(this)

fun <T> Future<T>.toSingle() = n_2.n(this)
