/*
 * Provider that returns the MApplication held by the ExtensionsModule; unlike the integration
 * factories, each get() returns the same object the module was constructed with.
 */
package com.drabeza.standards.ext;

import com.drabeza.standards.app.MApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ExtensionsModule_ProvideMApplicationFactory implements Factory<MApplication> {
  private final ExtensionsModule module;

  public ExtensionsModule_ProvideMApplicationFactory(ExtensionsModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public MApplication get() {    
    // If the module was constructed with a null application, this throws NullPointerException on
    // each get().
    return Preconditions.checkNotNull(
        module.provideMApplication(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MApplication> create(ExtensionsModule module) {  
    return new ExtensionsModule_ProvideMApplicationFactory(module);
  }
}
