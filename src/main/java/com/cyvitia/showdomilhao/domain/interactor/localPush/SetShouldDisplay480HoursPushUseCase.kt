/*
 * Writes shouldDisplay under DAY_20_CHURN, the 480-hour push; the Completable completes after the
 * repository returns, or errors with what it throws.
 */
package com.cyvitia.showdomilhao.domain.interactor.localPush

import com.cyvitia.showdomilhao.domain.model.LocalPushDays
import com.cyvitia.showdomilhao.domain.repository.LocalPreferencesRepository
import io.reactivex.Completable

class SetShouldDisplay480HoursPushUseCase(private val repository: LocalPreferencesRepository) {
    fun execute(shouldDisplay: Boolean): Completable =
            Completable.fromAction { repository.setShouldDisplayPush(LocalPushDays.DAY_20_CHURN, shouldDisplay) }
}
