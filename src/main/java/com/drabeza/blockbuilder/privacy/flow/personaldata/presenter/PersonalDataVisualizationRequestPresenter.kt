/*
 * Loads the user's personal data for display. onInitialize stores the extra text, shows loading
 * and starts the fetch use case on the io scheduler, with results observed on the main thread.
 * Either outcome hides loading. Success then shows the data along with the stored extra text,
 * while failure logs the error and shows an error message. onDestroy releases the pending
 * subscription.
 */
package com.drabeza.blockbuilder.privacy.flow.personaldata.presenter

import android.util.Log

import com.drabeza.blockbuilder.flow.BasePresenter
import com.drabeza.blockbuilder.privacy.domain.entities.UserPersonalData
import com.drabeza.blockbuilder.privacy.flow.personaldata.domain.usecase.FetchUserPersonalDataUseCase
import com.drabeza.blockbuilder.privacy.flow.personaldata.view.PersonalDataVisualizationRequestView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class PersonalDataVisualizationRequestPresenter(
    private val view: PersonalDataVisualizationRequestView,
    private val fetchUserPersonalDataUseCase: FetchUserPersonalDataUseCase
) : BasePresenter() {

    /**
     * Starts empty and is set by onInitialize before the fetch begins, so the success callback
     * sees the value passed to the latest onInitialize.
     */
    private var extraData: String = ""

    private fun fetchUserData() {
        val fetchUser = fetchUserPersonalDataUseCase.execute()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        val disposable = fetchUser
            .subscribe(
                { onSuccessFetchingUserPersonalData(it) },
                { onErrorFetchingUserPersonalData(it) }
            )
        disposables.add(disposable)
    }

    private fun onErrorFetchingUserPersonalData(throwable: Throwable) {
        Log.e(javaClass.simpleName, "Error fetching user personal data", throwable)
        view.hideLoading()
        view.displayErrorFetchingUserPersonalData()
    }

    private fun onSuccessFetchingUserPersonalData(userPersonalData: UserPersonalData) {
        view.hideLoading()
        view.displayUserPersonalData(userPersonalData, extraData = extraData)
    }

    fun onDestroy() {
        releaseSubscriptions()
    }

    fun onInitialize(extraData: String) {
        this.extraData = extraData
        view.showLoading()
        fetchUserData()
    }
}
