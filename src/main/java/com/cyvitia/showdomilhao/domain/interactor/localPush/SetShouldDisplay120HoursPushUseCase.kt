/*
 * Stores shouldDisplay as the DAY_5_CHURN flag, the 120-hour push; nothing is written until the
 * returned Completable is subscribed to.
 */
package com.cyvitia.showdomilhao.domain.interactor.localPush

import com.cyvitia.showdomilhao.domain.model.LocalPushDays
import com.cyvitia.showdomilhao.domain.repository.LocalPreferencesRepository
import io.reactivex.Completable

class SetShouldDisplay120HoursPushUseCase(private val repository: LocalPreferencesRepository) {
    fun execute(shouldDisplay: Boolean): Completable =
            Completable.fromAction { repository.setShouldDisplayPush(LocalPushDays.DAY_5_CHURN, shouldDisplay) }
}
