/*
 * Builds the authentication object graph lazily and stores each built piece in the shared
 * BlockBuilder dependency pool so later calls reuse it. provideAuthModule pulls in the MsisdnPin
 * and Facebook providers, which are cached the same way, along with a configuration manager and
 * the RxKiwi management objects. Each cached provider holds the pool's dependencies monitor while
 * checking and filling the pool, and because that lock is reentrant the nested provider calls made
 * while building the module do not block.
 */
package com.drabeza.blockbuilder.auth

import com.drabeza.blockbuilder.auth.configuration.AuthConfiguration
import com.drabeza.blockbuilder.auth.configuration.AuthConfigurationManager
import com.drabeza.blockbuilder.auth.configuration.AuthConfigurationManagerImpl
import com.drabeza.blockbuilder.auth.facebook.FacebookLoginHelper
import com.drabeza.blockbuilder.auth.facebook.FacebookLoginHelperImpl
import com.drabeza.blockbuilder.auth.providers.FacebookAuthImpl
import com.drabeza.blockbuilder.auth.providers.MsisdnPinAuthImpl
import com.drabeza.blockbuilder.core.BlockBuilder
import com.drabeza.blockbuilder.core.analytics.firebaseProperty.BlockBuilderFirebasePropertyExecutor
import com.drabeza.blockbuilder.core.analytics.firebaseProperty.BlockBuilderFirebasePropertyManager
import com.drabeza.blockbuilder.core.injection.DependencyPool
import com.drabeza.blockbuilder.core.injection.provideAuthenticationMsisdnPinManagement
import com.drabeza.blockbuilder.core.injection.provideBlockBuilderFirebasePropertyExecutor
import com.drabeza.blockbuilder.core.injection.provideBlockBuilderFirebasePropertyManager
import com.drabeza.blockbuilder.core.injection.provideConfigurationManager
import com.drabeza.blockbuilder.core.injection.provideRxKiwiAccountManagement
import com.drabeza.blockbuilder.core.injection.provideRxKiwiAuthenticationManagement
import com.drabeza.blockbuilder.core.injection.provideRxKiwiUserManagement
import com.drabeza.blockbuilder.rxkiwi.RxKiwiAccountManagement
import com.drabeza.blockbuilder.rxkiwi.RxKiwiAuthenticationManagement
import com.drabeza.blockbuilder.rxkiwi.RxKiwiUserManagement

// TODO: mudar pra Once? definir lifecycle da classe

private fun provideAuthConfiguration(): AuthConfiguration {

    // The "account" module config must exist: the nullable result of getModuleConfig is forced
    // with !!, so a missing entry surfaces as a NullPointerException in whichever provider asks
    // for it first.
    return provideConfigurationManager().getModuleConfig("account", AuthConfiguration::class)!!
}

fun provideAuthConfigurationManager(): AuthConfigurationManager {
    // Not pooled: each call reads the config again and wraps it in a new
    // AuthConfigurationManagerImpl, so the module and its MsisdnPin provider each hold their own
    // manager.
    val authConfiguration = provideAuthConfiguration()
    return AuthConfigurationManagerImpl(authConfiguration)
}

fun provideAuthModule(): AuthModule {

    val dependencyPool: DependencyPool = BlockBuilder.dependencyPool
    // Checking and adding under one lock keeps two threads from both missing the pool and each
    // building an AuthModuleImpl.
    synchronized(dependencyPool.dependencies) {
        return dependencyPool.get(AuthModule::class.java) ?: run {
            val rxKiwiAccountManagement: RxKiwiAccountManagement = provideRxKiwiAccountManagement()
            val rxKiwiAuthenticationManagement: RxKiwiAuthenticationManagement = provideRxKiwiAuthenticationManagement()
            // These return a pooled provider when one is found, so the module shares the instances
            // other callers get.
            val msisdnPinAuth = provideMsisdnPinAuth()
            val authConfigurationManager = provideAuthConfigurationManager()
            val facebookAuth = provideFacebookAuth()
            val rxKiwiUserManagement: RxKiwiUserManagement = provideRxKiwiUserManagement()
            val firebasePropertyManager: BlockBuilderFirebasePropertyManager = provideBlockBuilderFirebasePropertyManager()
            val firebasePropertyExecutor: BlockBuilderFirebasePropertyExecutor = provideBlockBuilderFirebasePropertyExecutor()
            AuthModuleImpl(
                rxKiwiAuthenticationManagement,
                rxKiwiAccountManagement,
                rxKiwiUserManagement,
                authConfigurationManager,
                firebasePropertyManager,
                firebasePropertyExecutor,
                msisdnPinAuth,
                facebookAuth
            ).also { dependencyPool.add(it) }
        }
    }
}

fun provideFacebookAuth(): AuthModule.FacebookAuth {

    val dependencyPool: DependencyPool = BlockBuilder.dependencyPool
    synchronized(dependencyPool.dependencies) {
        // As with the module, a provider built here is added to the pool before the lock is
        // released, so later calls find it.
        return dependencyPool.get(AuthModule.FacebookAuth::class.java)
            ?: FacebookAuthImpl(provideRxKiwiAuthenticationManagement(), provideFacebookLoginHelper())
                .also { dependencyPool.add(it) }
    }
}

fun provideFacebookLoginHelper(): FacebookLoginHelper {

    val dependencyPool: DependencyPool = BlockBuilder.dependencyPool
    synchronized(dependencyPool.dependencies) {
        // FacebookLoginHelperImpl is referenced as a value, not constructed, so the pool always
        // receives that one object.
        return dependencyPool.get(FacebookLoginHelper::class.java)
            ?: FacebookLoginHelperImpl.also { dependencyPool.add(it) }
    }
}

fun provideMsisdnPinAuth(): AuthModule.MsisdnPinAuth {

    val dependencyPool: DependencyPool = BlockBuilder.dependencyPool
    synchronized(dependencyPool.dependencies) {
        return dependencyPool.get(AuthModule.MsisdnPinAuth::class.java)
            ?: MsisdnPinAuthImpl(
                provideRxKiwiAuthenticationManagement(),
                provideAuthenticationMsisdnPinManagement(),
                provideAuthConfigurationManager()
            ).also { dependencyPool.add(it) }
    }
}
