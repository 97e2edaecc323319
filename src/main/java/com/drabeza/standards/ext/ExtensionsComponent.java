/*
 * Declares the singleton-scoped component that exposes the three integrations, each built by
 * ExtensionsModule and shared for the component's lifetime.
 */
package com.drabeza.standards.ext;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(
        modules = {ExtensionsModule.class}
)
public interface ExtensionsComponent {

    KiwiIntegration getKiwiIntegration();

    HockeyAppIntegration getHockeyAppIntegration();

    MixpanelIntegration getMixpanelIntegration();
}
