/*
 * Reads the show flag of DAY_3, the 72-hour push (three days); a repository exception arrives
 * through the Single's onError.
 */
package com.cyvitia.showdomilhao.domain.interactor.localPush

import com.cyvitia.showdomilhao.domain.model.LocalPushDays
import com.cyvitia.showdomilhao.domain.repository.LocalPreferencesRepository
import io.reactivex.Single

class GetShouldDisplay72HoursPushUseCase(private val repository: LocalPreferencesRepository) {
    fun execute(): Single<Boolean> = Single.fromCallable { repository.getShouldDisplayPush(LocalPushDays.DAY_3) }
}
