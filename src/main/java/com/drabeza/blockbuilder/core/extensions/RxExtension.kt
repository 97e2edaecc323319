package com.drabeza.blockbuilder.core.extensions

import com.drabeza.blockbuilder.core.injection.provideUiScheduler
import com.drabeza.blockbuilder.core.injection.provideWorkerScheduler
import io.reactivex.Completable

/**
 * Works on the worker scheduler and delivers the result on the UI thread.
 */
fun Completable.setupCommonSchedulers(): Completable =
    subscribeOn(provideWorkerScheduler()).observeOn(provideUiScheduler())
