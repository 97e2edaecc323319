package com.drabeza.blockbuilder.core.base

import com.drabeza.blockbuilder.core.logger.BlockBuilderLogger

import io.reactivex.CompletableObserver
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Default implementation for children [CompletableObserver],
 * abstracting the subscription onSubscribe method
 *
 * Default implementation for onError method
 */
open class BaseCompletableObserver(
    private val pendingDisposables: CompositeDisposable
) : CompletableObserver {

    override fun onComplete() {
        // Default empty implementation
    }

    /**
     * Final so every subscription lands in the shared CompositeDisposable, and clearing that
     * container cancels pending completables.
     */
    final override fun onSubscribe(d: Disposable) {
        pendingDisposables.add(d)
    }

    /**
     * Only logs the error and does not rethrow, so a failure that a subclass does not override is
     * swallowed after logging.
     */
    override fun onError(e: Throwable) {
        BlockBuilderLogger.e(
            javaClass.simpleName, "General error while executing source completable", e
        )
    }
}
