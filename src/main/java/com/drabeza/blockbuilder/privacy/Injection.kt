/*
 * Builds the privacy feature's objects by calling other provide functions for their collaborators
 * and passing them to constructors. The account-context persistence module is looked up in the
 * shared dependency pool and created only if absent, under a lock, so callers share one instance.
 * Every other function here builds a new object on each call. A new configuration manager also
 * reads the configuration again each time.
 */
package com.drabeza.blockbuilder.privacy

import android.content.Context

import com.drabeza.blockbuilder.auth.provideAuthModule
import com.drabeza.blockbuilder.core.BlockBuilder
import com.drabeza.blockbuilder.core.injection.provideConfigurationManager
import com.drabeza.blockbuilder.core.injection.provideRxKiwiAccountManagement
import com.drabeza.blockbuilder.core.injection.provideRxKiwiServices
import com.drabeza.blockbuilder.core.injection.provideRxKiwiUserManagement
import com.drabeza.blockbuilder.persistence.PersistenceModule
import com.drabeza.blockbuilder.persistence.provideSharedSettingsPersistenceModule
import com.drabeza.blockbuilder.privacy.configuration.PrivacyConfiguration
import com.drabeza.blockbuilder.privacy.configuration.PrivacyConfigurationManager
import com.drabeza.blockbuilder.privacy.configuration.PrivacyConfigurationManagerImpl
import com.drabeza.blockbuilder.privacy.data.PrivacyAccountContextPersistenceModule

/**
 * Reads the "privacy" section of the shared configuration as a PrivacyConfiguration; the !! turns
 * a null result into a NullPointerException at call time.
 */
fun providePrivacyConfiguration(): PrivacyConfiguration =
        provideConfigurationManager().getModuleConfig(
                "privacy",
                PrivacyConfiguration::class
        )!!


/**
 * Each call builds a new manager around a freshly read configuration, so it throws in the same
 * case as providePrivacyConfiguration.
 */
fun providePrivacyConfigurationManager(): PrivacyConfigurationManager =
        PrivacyConfigurationManagerImpl(
                providePrivacyConfiguration()
        )

/**
 * Provides an instance of [PrivacyModule]
 */

fun providePrivacyModule(): PrivacyModule {
    val sharedSettingsPersistenceModule = provideSharedSettingsPersistenceModule()
    val privacyAccountContextPersistenceModule = providePrivacyAccountContextPersistenceModule()
    val authModule = provideAuthModule()
    val privacyConfigurationManager = providePrivacyConfigurationManager()
    val rxKiwiServices = provideRxKiwiServices()
    val rxKiwiUserManagement = provideRxKiwiUserManagement()
    // Arguments are positional: the user-management dependency goes before the services
    // dependency, the reverse of the order the locals are built above.
    return PrivacyModuleImpl(
        sharedSettingsPersistenceModule,
        privacyAccountContextPersistenceModule,
        authModule,
        privacyConfigurationManager,
        rxKiwiUserManagement,
        rxKiwiServices
    )
}

fun providePrivacyAccountContextPersistenceModule(): PersistenceModule {
    val dependencyPool = BlockBuilder.dependencyPool
    // Holding the pool's dependencies lock across the lookup and the add makes check-then-create
    // atomic, so two concurrent callers cannot both create and register an instance.
    return synchronized(dependencyPool.dependencies) {
        // The lookup is by class, while the add below also passes a name constant; the null check
        // relies on the lookup finding an instance added this way.
        var persistenceModuleInstance = dependencyPool.get(PrivacyAccountContextPersistenceModule::class.java)

        if (persistenceModuleInstance == null) {
            persistenceModuleInstance = PrivacyAccountContextPersistenceModule(
                    provideRxKiwiAccountManagement(), provideAuthModule())
            dependencyPool.add(persistenceModuleInstance, PrivacyModule.PRIVACY_ACCOUNT_CONTEXT_DEPENDENCY_INSTANCE_NAME)
        }

        // The synchronized block's last expression is its value, so the cached or new instance is
        // returned as a PersistenceModule.
        persistenceModuleInstance
    }
}

/**
 * Provides an instance of [PersonalDataModule]
 */
fun providePersonalDataModule(zendeskUrl: String,
                              zendeskAppId: String,
                              zendeskClientId: String,
                              context: Context): PersonalDataModule {
    // Every call makes a new instance, and each construction runs the Zendesk SDK initialization
    // again.
    return PersonalDataModuleImpl(
            zendeskUrl,
            zendeskAppId,
            zendeskClientId,
            context,
            provideAuthModule(),
            provideRxKiwiUserManagement(),
            provideRxKiwiServices()
    )
}
