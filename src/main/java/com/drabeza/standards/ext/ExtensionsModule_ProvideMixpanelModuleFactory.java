/*
 * Adapts ExtensionsModule.provideMixpanelModule to the Factory interface; create() is what the
 * component uses, and each get() builds a fresh MixpanelIntegration.
 */
package com.drabeza.standards.ext;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ExtensionsModule_ProvideMixpanelModuleFactory implements Factory<MixpanelIntegration> {
  private final ExtensionsModule module;

  public ExtensionsModule_ProvideMixpanelModuleFactory(ExtensionsModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public MixpanelIntegration get() {    
    // Throws NullPointerException with the given message if the module method returns null.
    return Preconditions.checkNotNull(
        module.provideMixpanelModule(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MixpanelIntegration> create(ExtensionsModule module) {  
    return new ExtensionsModule_ProvideMixpanelModuleFactory(module);
  }
}
