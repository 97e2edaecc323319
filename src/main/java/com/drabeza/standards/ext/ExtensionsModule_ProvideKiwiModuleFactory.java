/*
 * Wraps ExtensionsModule.provideKiwiModule as a Provider that builds a new KiwiIntegration on
 * every get(); the component keeps only the first one.
 */
package com.drabeza.standards.ext;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ExtensionsModule_ProvideKiwiModuleFactory implements Factory<KiwiIntegration> {
  private final ExtensionsModule module;

  public ExtensionsModule_ProvideKiwiModuleFactory(ExtensionsModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public KiwiIntegration get() {    
    // Null results are rejected with NullPointerException, so callers never receive null.
    return Preconditions.checkNotNull(
        module.provideKiwiModule(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<KiwiIntegration> create(ExtensionsModule module) {  
    return new ExtensionsModule_ProvideKiwiModuleFactory(module);
  }
}
