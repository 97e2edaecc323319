/*
 * Lazily creates the three persistence modules and caches them as shared instances in
 * BlockBuilder's dependency pool. Each provider locks on the pool's dependencies collection and
 * looks up an instance by its concrete class. It builds and registers a new instance only when
 * that lookup returns null, so every caller of these providers gets the same object. The
 * account-context module is registered under an explicit name, while the other two use the pool's
 * default add.
 */
package com.drabeza.blockbuilder.persistence

import com.drabeza.blockbuilder.auth.provideAuthModule
import com.drabeza.blockbuilder.core.BlockBuilder
import com.drabeza.blockbuilder.core.injection.provideContext
import com.drabeza.blockbuilder.core.injection.provideRxKiwiAccountManagement
import com.drabeza.blockbuilder.core.injection.provideRxKiwiUserManagement
import com.drabeza.blockbuilder.persistence.data.AccountContextPersistenceModule
import com.drabeza.blockbuilder.persistence.data.SharedPreferencesPersistenceModule
import com.drabeza.blockbuilder.persistence.data.SharedSettingsPersistenceModule

fun provideAccountContextPersistenceModule(): PersistenceModule {
  // The lock covers both the lookup and the add, so two callers of these providers cannot each
  // build their own instance.
  synchronized(BlockBuilder.dependencyPool.dependencies) {
    @Suppress("UNCHECKED_CAST")
    var instance = BlockBuilder.dependencyPool
        .get(AccountContextPersistenceModule::class.java) as PersistenceModule?

    if (instance == null) {
      // Its dependencies come from other providers, which are resolved while this lock is still
      // held.
      instance = AccountContextPersistenceModule(
          accountManagement = provideRxKiwiAccountManagement(),
          authModule = provideAuthModule()
      )
      BlockBuilder.dependencyPool.add(
          instance, "ACCOUNT_CONTEXT_DEPENDENCY_INSTANCE_NAME"
      )
    }

    return instance
  }
}

fun provideSharedPreferencesPersistenceModule(): PersistenceModule {
  synchronized(BlockBuilder.dependencyPool.dependencies) {
    @Suppress("UNCHECKED_CAST")
    var instance = BlockBuilder.dependencyPool
        .get(SharedPreferencesPersistenceModule::class.java) as PersistenceModule?

    if (instance == null) {
      instance = SharedPreferencesPersistenceModule(provideContext())
      BlockBuilder.dependencyPool.add(instance)
    }

    return instance
  }
}

fun provideSharedSettingsPersistenceModule(): PersistenceModule {
  synchronized(BlockBuilder.dependencyPool.dependencies) {
    @Suppress("UNCHECKED_CAST")
    var instance = BlockBuilder.dependencyPool
        .get(SharedSettingsPersistenceModule::class.java) as PersistenceModule?

    if (instance == null) {
      instance = SharedSettingsPersistenceModule(provideRxKiwiUserManagement())
      BlockBuilder.dependencyPool.add(instance)
    }

    return instance
  }
}
