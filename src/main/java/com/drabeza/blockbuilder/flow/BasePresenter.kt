/*
 * Subclasses add Rx subscriptions to disposables. releaseSubscriptions disposes them and leaves
 * the container reusable.
 */
package com.drabeza.blockbuilder.flow

import io.reactivex.disposables.CompositeDisposable

abstract class BasePresenter {
    protected val disposables = CompositeDisposable()

    fun releaseSubscriptions() {
        disposables.clear()
    }
}
