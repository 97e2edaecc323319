package com.drabeza.blockbuilder.core.base

import com.drabeza.blockbuilder.core.logger.BlockBuilderLogger

import io.reactivex.SingleObserver
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Default implementation for children [SingleObserver],
 * abstracting the subscription onSubscribe method
 *
 * Default implementation for onError method
 */
open class BaseSingleObserver<T : Any>(
    private val pendingDisposables: CompositeDisposable
) : SingleObserver<T> {

    override fun onSuccess(data: T) {
        // Default empty implementation
    }

    /**
     * Final so subclasses cannot bypass registering the subscription in the shared
     * CompositeDisposable.
     */
    final override fun onSubscribe(d: Disposable) {
        pendingDisposables.add(d)
    }

    /**
     * The default only logs, so an error is swallowed unless a subclass overrides this.
     */
    override fun onError(e: Throwable) {
        BlockBuilderLogger.e(
            javaClass.simpleName, "General error while loading items from source single", e
        )
    }
}
