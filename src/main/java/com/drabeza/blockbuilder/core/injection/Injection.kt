package com.drabeza.blockbuilder.core.injection

import android.content.Context

import com.drabeza.blockbuilder.core.BlockBuilder
import com.drabeza.blockbuilder.core.analytics.firebaseProperty.BlockBuilderFirebasePropertyExecutor
import com.drabeza.blockbuilder.core.analytics.firebaseProperty.BlockBuilderFirebasePropertyManager
import com.drabeza.blockbuilder.core.cache.CacheModule
import com.drabeza.blockbuilder.core.configuration.ConfigurationManager
import com.drabeza.blockbuilder.core.errors.MissingInitializationError
import com.drabeza.blockbuilder.core.network.NetworkModule
import com.drabeza.blockbuilder.core.network.NetworkModuleImpl
import com.drabeza.blockbuilder.rxkiwi.RxKiwiAccountManagement
import com.drabeza.blockbuilder.rxkiwi.RxKiwiAuthenticationManagement
import com.drabeza.blockbuilder.rxkiwi.RxKiwiAuthenticationMsisdnPinManagement
import com.drabeza.blockbuilder.rxkiwi.RxKiwiBillingManagement
import com.drabeza.blockbuilder.rxkiwi.createRxWrapper
import com.drabeza.blockbuilder.rxkiwi.RxKiwiServices
import com.drabeza.blockbuilder.rxkiwi.RxKiwiUserManagement
import com.drabeza.kiwi.sdk.api.KiwiSDK

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

//scheduler

const val UI_SCHEDULER = "UI_SCHEDULER"
const val WORKER_SCHEDULER = "WORKER_SCHEDULER"

/**
 * This function returns the Blocks Builder framework context
 *
 * @return the Blocks Builder context
 *
 * @throws MissingInitializationError whenever no Blocks Builder context has been provided
 *
 */
fun provideContext(): Context =
        BlockBuilder .dependencyPool.get(Context::class.java)
                ?: throw MissingInitializationError()

/**
 * This function returns the Kiwi dependency
 *
 * @return the Kiwi dependency instance
 *
 * @throws MissingInitializationError whenever no Kiwi instance has been injected
 *
 */
fun provideKiwiSdk(): KiwiSDK {
    // Unlike the Rx wrappers, the SDK is never created here; it must be added to the pool
    // beforehand.
    return BlockBuilder.dependencyPool.get(KiwiSDK::class.java)
            ?: throw MissingInitializationError()
}

/**
 * Built lazily on first call and cached in the pool, so later calls return the same wrapper.
 */
fun provideAuthenticationMsisdnPinManagement(): RxKiwiAuthenticationMsisdnPinManagement =
        BlockBuilder.dependencyPool.run {
            getOrAdd(RxKiwiAuthenticationMsisdnPinManagement::class.java)
            {
                // Throws MissingInitializationError from inside the lock if the SDK was not
                // registered, and nothing is added.
                provideKiwiSdk().authMsisdnPin().createRxWrapper()
            }
        }

/**
 * These providers never create an instance; each must be registered before the first call.
 */
internal fun provideBlockBuilderFirebasePropertyExecutor(): BlockBuilderFirebasePropertyExecutor =
        BlockBuilder.dependencyPool.get(BlockBuilderFirebasePropertyExecutor::class.java)
                ?: throw MissingInitializationError()

fun provideBlockBuilderFirebasePropertyManager(): BlockBuilderFirebasePropertyManager =
        BlockBuilder.dependencyPool.get(BlockBuilderFirebasePropertyManager::class.java)
                ?: throw MissingInitializationError()


@Throws(MissingInitializationError::class)
fun provideCacheModule(): CacheModule
        = BlockBuilder.dependencyPool.get(CacheModule::class.java) ?: throw MissingInitializationError()

fun provideConfigurationManager(): ConfigurationManager =
        BlockBuilder.dependencyPool.get(ConfigurationManager::class.java)
                ?: throw MissingInitializationError()

/**
 * The network module is created lazily and needs the context to be registered first.
 */
fun provideNetworkModule() =
        BlockBuilder.dependencyPool.run {
            getOrAdd(NetworkModule::class.java) {
                // provideContext throws if no Context is in the pool, leaving the pool unchanged.
                NetworkModuleImpl(provideContext())
            }
        }
/**
 * This function returns the Rx object of Account Management from Kiwi
 *
 * @return the Rx object of Account Management from Kiwi
 *
 */
fun provideRxKiwiAccountManagement(): RxKiwiAccountManagement {
    return BlockBuilder.dependencyPool.run {
        getOrAdd(RxKiwiAccountManagement::class.java)
        {
            provideKiwiSdk().account().createRxWrapper()
        }
    }
}

/**
 * This function returns the Rx object of Authentication Management from Kiwi
 *
 * @return the Rx object of Authentication Management from Kiwi
 *
 */
fun provideRxKiwiAuthenticationManagement(): RxKiwiAuthenticationManagement {
    return BlockBuilder.dependencyPool.run {
        getOrAdd(RxKiwiAuthenticationManagement::class.java)
        {
            provideKiwiSdk().auth().createRxWrapper()
        }
    }
}
/**
 * This function returns the Rx object of Billing Management from Kiwi
 *
 * @return the Rx object of Billing Management from Kiwi
 *
 */
fun provideRxKiwiBillingManagement(): RxKiwiBillingManagement {
    return BlockBuilder.dependencyPool.run {
        getOrAdd(RxKiwiBillingManagement::class.java)
        {
            provideKiwiSdk().subscription().createRxWrapper()
        }
    }
}
/**
 * This function returns the Rx object of Services management from Kiwi
 *
 * @return the Rx object of Services Management from Kiwi
 *
 */
fun provideRxKiwiServices(): RxKiwiServices {
    return BlockBuilder.dependencyPool.run {
        getOrAdd(RxKiwiServices::class.java)
        {
            provideKiwiSdk().services().createRxWrapper()
        }
    }
}
/**
 * This function returns the Rx object of User Management from Kiwi
 *
 * @return the Rx object of User Management from Kiwi
 *
 */
fun provideRxKiwiUserManagement(): RxKiwiUserManagement {
    return BlockBuilder.dependencyPool.run {
        getOrAdd(RxKiwiUserManagement::class.java)
        {
            provideKiwiSdk().user().createRxWrapper()
        }
    }
}

/**
 * This function returns the Android UI Thread Scheduler
 *
 * @return the Android UI Thread Scheduler
 *
 */
fun provideUiScheduler(): Scheduler {
    // Schedulers are looked up by name because both share the type Scheduler; a type-only get would
    // throw once both exist.
    return BlockBuilder.dependencyPool.getByName(Scheduler::class.java, UI_SCHEDULER) ?: run {
        // This check and add are not synchronized, so concurrent first calls can each register a
        // scheduler under the same name.
        AndroidSchedulers.mainThread().apply { BlockBuilder.dependencyPool.add(this, UI_SCHEDULER) }
    }
}

/**
 * This function returns the Background Worker Scheduler
 *
 * @return the Background Worker Scheduler
 *
 */
fun provideWorkerScheduler(): Scheduler {
    // Registered under its own name so it does not collide with the UI scheduler entry.
    return BlockBuilder.dependencyPool.getByName(Scheduler::class.java, WORKER_SCHEDULER) ?: run {
        Schedulers.io().apply { BlockBuilder.dependencyPool.add(this, WORKER_SCHEDULER) }
    }
}
