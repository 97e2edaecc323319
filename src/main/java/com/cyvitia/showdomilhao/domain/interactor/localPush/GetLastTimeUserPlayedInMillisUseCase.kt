/*
 * Gives the last-played time as a Single; an exception thrown by the repository reaches
 * subscribers as onError.
 */
package com.cyvitia.showdomilhao.domain.interactor.localPush

import com.cyvitia.showdomilhao.domain.repository.LocalPreferencesRepository
import io.reactivex.Single

class GetLastTimeUserPlayedInMillisUseCase(private val repository: LocalPreferencesRepository) {
    fun execute(): Single<Long> = Single.fromCallable { repository.getLastTimeUserPlayedInMillis() }
}
