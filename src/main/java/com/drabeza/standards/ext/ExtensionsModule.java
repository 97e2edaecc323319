/*
 * Supplies the application and the three integrations to the component, building each integration
 * from the application held here.
 */
package com.drabeza.standards.ext;

import com.drabeza.standards.app.MApplication;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class ExtensionsModule {

    private MApplication mApplication;

    public ExtensionsModule(MApplication application) {
        this.mApplication = application;
    }

    @Provides
    public MApplication provideMApplication() {
        return mApplication;
    }

    @Provides
    @Singleton
    public KiwiIntegration provideKiwiModule() {
        return new KiwiIntegration(mApplication);
    }

    @Provides
    @Singleton
    public MixpanelIntegration provideMixpanelModule() {
        return new MixpanelIntegration(mApplication);
    }

    @Provides
    @Singleton
    public HockeyAppIntegration provideHockeyAppModule() {
        return new HockeyAppIntegration(mApplication);
    }
}
