/*
 * Builds the extensions component in three steps: the Builder takes an ExtensionsModule, build()
 * checks that one was supplied, and initialize() wraps each module provider method in a
 * ScopedProvider. Each getter then calls get() on its provider. The first call builds the
 * integration from the module, and every later call on the same component returns that same
 * instance.
 */
package com.drabeza.standards.ext;

import dagger.internal.Preconditions;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

public final class DaggerExtensionsComponent implements ExtensionsComponent {
  private Provider<HockeyAppIntegration> provideHockeyAppModuleProvider;
  private Provider<KiwiIntegration> provideKiwiModuleProvider;
  private Provider<MixpanelIntegration> provideMixpanelModuleProvider;

  private DaggerExtensionsComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // ScopedProvider keeps the first value from the wrapped factory, which gives the @Singleton
    // scope declared on the module methods; without it, each getter call would build a new
    // integration.
    this.provideKiwiModuleProvider = ScopedProvider.create(ExtensionsModule_ProvideKiwiModuleFactory.create(builder.extensionsModule));

    this.provideHockeyAppModuleProvider = ScopedProvider.create(ExtensionsModule_ProvideHockeyAppModuleFactory.create(builder.extensionsModule));

    this.provideMixpanelModuleProvider = ScopedProvider.create(ExtensionsModule_ProvideMixpanelModuleFactory.create(builder.extensionsModule));

  }

  @Override
  public KiwiIntegration getKiwiIntegration() {
    return provideKiwiModuleProvider.get();
  }

  @Override
  public HockeyAppIntegration getHockeyAppIntegration() {
    return provideHockeyAppModuleProvider.get();
  }

  @Override
  public MixpanelIntegration getMixpanelIntegration() {
    return provideMixpanelModuleProvider.get();
  }

  public static final class Builder {
    private ExtensionsModule extensionsModule;

    private Builder() {}

    public ExtensionsComponent build() {
      // A builder with no module fails here with IllegalStateException rather than later inside a
      // provider.
      if (extensionsModule == null) {
        throw new IllegalStateException(ExtensionsModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerExtensionsComponent(this);
    }

    public Builder extensionsModule(ExtensionsModule extensionsModule) {
      this.extensionsModule = Preconditions.checkNotNull(extensionsModule);
      return this;
    }
  }
}
