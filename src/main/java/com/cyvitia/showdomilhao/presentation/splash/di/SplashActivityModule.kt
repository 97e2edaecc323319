/*
 * Declares a Kodein module that wires the splash screen's interactor, presenter, repository and
 * data source. Every binding is a provider, so each retrieval builds a new object and resolves its
 * constructor arguments from the container at that moment.
 */
package com.cyvitia.showdomilhao.presentation.splash.di

import com.drabeza.blockbuilder.privacy.providePrivacyModule
import com.cyvitia.showdomilhao.core.storage.Preferences
import com.cyvitia.showdomilhao.core.feature.repository.SplashRepository
import com.cyvitia.showdomilhao.core.feature.interactor.SplashInteractor
import com.cyvitia.showdomilhao.core.feature.data.source.SplashDataSource
import com.cyvitia.showdomilhao.core.service.SplashService
import com.cyvitia.showdomilhao.presentation.splash.presenter.SplashPresenter
import org.kodein.di.Kodein
import org.kodein.di.generic.bind
import org.kodein.di.generic.instance
import org.kodein.di.generic.provider

fun splashActivityModule() = Kodein.Module {
    bind<SplashInteractor>() with provider {
        SplashInteractor(
            instance<SplashService>(),
            instance<Preferences>()
        )
    }
    // Three arguments are inferred from the presenter's constructor types. providePrivacyModule()
    // is called anew on each retrieval rather than looked up in the container.
    bind<SplashPresenter>() with provider {
        SplashPresenter(
            instance(),
            instance(),
            instance(),
            providePrivacyModule()
        )
    }
    // Arguments are inferred from parameter types, so changing a constructor type changes which
    // binding gets resolved.
    bind<SplashRepository>() with provider {
        SplashRepository(
            instance(),
            instance()
        )
    }
    bind<SplashDataSource>() with provider {
        SplashDataSource(
            instance(),
            instance()
        )
    }
}
