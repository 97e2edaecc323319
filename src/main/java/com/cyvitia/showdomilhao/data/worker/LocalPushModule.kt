/*
 * Builds a Kodein container for the local push use cases from the given context. One
 * LocalPreferencesRepository is bound as a singleton, while each use case is a provider binding,
 * so every lookup makes a new use case around that same repository. In each use case's
 * constructor, instance() is resolved by the parameter type, LocalPreferencesRepository, to that
 * singleton.
 */
package com.cyvitia.showdomilhao.data.worker

import android.content.Context
import com.cyvitia.showdomilhao.domain.interactor.localPush.GetFirstTimeUserOpenedAppUseCase
import com.cyvitia.showdomilhao.domain.interactor.localPush.GetLastOpenedDateInMillisUseCase
import com.cyvitia.showdomilhao.domain.interactor.localPush.GetLastTimeUserPlayedInMillisUseCase
import com.cyvitia.showdomilhao.domain.interactor.localPush.GetShouldDisplay120HoursPushUseCase
import com.cyvitia.showdomilhao.domain.interactor.localPush.GetShouldDisplay24HoursPushUseCase
import com.cyvitia.showdomilhao.domain.interactor.localPush.GetShouldDisplay480HoursPushUseCase
import com.cyvitia.showdomilhao.domain.interactor.localPush.GetShouldDisplay72HoursPushUseCase
import com.cyvitia.showdomilhao.domain.interactor.localPush.SetShouldDisplay120HoursPushUseCase
import com.cyvitia.showdomilhao.domain.interactor.localPush.SetShouldDisplay24HoursPushUseCase
import com.cyvitia.showdomilhao.domain.interactor.localPush.SetShouldDisplay480HoursPushUseCase
import com.cyvitia.showdomilhao.domain.interactor.localPush.SetShouldDisplay72HoursPushUseCase
import com.cyvitia.showdomilhao.domain.repository.LocalPreferencesRepository
import com.cyvitia.showdomilhao.storage.local.preferences.LocalPreferencesRepositoryImpl
import org.kodein.di.Kodein
import org.kodein.di.generic.bind
import org.kodein.di.generic.instance
import org.kodein.di.generic.provider
import org.kodein.di.generic.singleton

/**
 * The application's Kodein: what [LocalPushPeriodicWorker] takes from it.
 */
fun localPushKodein(context: Context) = Kodein {
    // Created on first lookup and kept for the container's life; it gets applicationContext, which
    // lives as long as the app, rather than the context passed in.
    bind<LocalPreferencesRepository>() with singleton { LocalPreferencesRepositoryImpl(context.applicationContext) }
    bind<GetLastTimeUserPlayedInMillisUseCase>() with provider { GetLastTimeUserPlayedInMillisUseCase(instance()) }
    bind<GetFirstTimeUserOpenedAppUseCase>() with provider { GetFirstTimeUserOpenedAppUseCase(instance()) }
    bind<GetLastOpenedDateInMillisUseCase>() with provider { GetLastOpenedDateInMillisUseCase(instance()) }
    // The hours in these names map to LocalPushDays constants inside the use cases: 24 to DAY_1,
    // 72 to DAY_3, 120 to DAY_5_CHURN and 480 to DAY_20_CHURN.
    bind<GetShouldDisplay24HoursPushUseCase>() with provider { GetShouldDisplay24HoursPushUseCase(instance()) }
    bind<SetShouldDisplay24HoursPushUseCase>() with provider { SetShouldDisplay24HoursPushUseCase(instance()) }
    bind<GetShouldDisplay72HoursPushUseCase>() with provider { GetShouldDisplay72HoursPushUseCase(instance()) }
    bind<SetShouldDisplay72HoursPushUseCase>() with provider { SetShouldDisplay72HoursPushUseCase(instance()) }
    bind<GetShouldDisplay120HoursPushUseCase>() with provider { GetShouldDisplay120HoursPushUseCase(instance()) }
    bind<SetShouldDisplay120HoursPushUseCase>() with provider { SetShouldDisplay120HoursPushUseCase(instance()) }
    bind<GetShouldDisplay480HoursPushUseCase>() with provider { GetShouldDisplay480HoursPushUseCase(instance()) }
    // Each Get binding has a matching Set binding for the same push, so one flag is read and
    // written through the one repository.
    bind<SetShouldDisplay480HoursPushUseCase>() with provider { SetShouldDisplay480HoursPushUseCase(instance()) }
}
