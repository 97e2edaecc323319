/*
 * Turns a java.util.concurrent.Future into an RxJava Flowable, Maybe, Observable or Single by
 * passing it to that type's fromFuture factory.
 */
package com.drabeza.blockbuilder.rxkiwi.extensions

import java.util.concurrent.Future

import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

fun <T> Future<T>.toFlowable() = Flowable.fromFuture(this)

fun <T> Future<T>.toMaybe() = Maybe.fromFuture(this)

fun <T> Future<T>.toObservable() = Observable.fromFuture(this)

fun <T> Future<T>.toSingle() = Single.fromFuture(this)
