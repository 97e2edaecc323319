/*
 * Provider that calls ExtensionsModule.provideHockeyAppModule on every get(); any caching comes
 * only from the ScopedProvider the component wraps around it.
 */
package com.drabeza.standards.ext;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ExtensionsModule_ProvideHockeyAppModuleFactory implements Factory<HockeyAppIntegration> {
  private final ExtensionsModule module;

  public ExtensionsModule_ProvideHockeyAppModuleFactory(ExtensionsModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public HockeyAppIntegration get() {    
    // A null from the module method throws NullPointerException here, with the given message,
    // instead of being handed to callers.
    return Preconditions.checkNotNull(
        module.provideHockeyAppModule(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HockeyAppIntegration> create(ExtensionsModule module) {  
    return new ExtensionsModule_ProvideHockeyAppModuleFactory(module);
  }
}
