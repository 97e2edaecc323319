/*
 * Wraps the SDK's user-management calls as RxJava Singles. Remote fetches of user info and of
 * namespaced shared settings bridge a listener into Single.create and map SDK failures to this
 * package's error types. Local reads go through toSingle. The user id and app install id are
 * mapped out of the local user info.
 */
package com.drabeza.blockbuilder.rxkiwi

import com.drabeza.blockbuilder.rxkiwi.errors.FailedToRetrieveSharedSettings
import com.drabeza.blockbuilder.rxkiwi.errors.FailedToRetrieveUserInfo
import com.drabeza.blockbuilder.rxkiwi.extensions.toSingle
import com.drabeza.kiwi.sdk.api.KiwiUserManagement
import com.drabeza.kiwi.sdk.api.model.FetchInformationListener
import com.drabeza.kiwi.sdk.api.model.FetchSharedSettingsListener
import com.drabeza.kiwi.sdk.api.model.SharedSettings
import com.drabeza.kiwi.sdk.api.model.UserInfo
import io.reactivex.Single
import io.reactivex.SingleEmitter

class RxKiwiUserManagement constructor(private val userManagement: KiwiUserManagement) {

  // FETCH INFORMATION

  fun fetchInformation(): Single<UserInfo> = Single.create { emitter ->
    userManagement.fetchInformation(
        object : FetchInformationListener {

          override fun onError() {
            emitter.emitError()
          }

          override fun onSuccess(info: UserInfo?) {
            // The listener can pass null even on success; that case fails with the same error as
            // onError, so subscribers never receive a null UserInfo.
            if (info == null) {
              emitter.emitError()
            } else {
              emitter.onSuccess(info)
            }
          }

          // Private emitter extension so both failure paths build a new FailedToRetrieveUserInfo
          // the same way.
          private fun SingleEmitter<UserInfo>.emitError() {
            onError(FailedToRetrieveUserInfo())
          }

        }
    )
  }

  // RETRIEVE LOCAL INFORMATION

  fun retrieveLocalInformation(): Single<UserInfo> = userManagement.retrieveLocalInformation()
      .toSingle()


  /**
   * Each call reads the local information again and keeps only userId; an error from that Single
   * passes through map unchanged.
   */
  fun retrieveLocalUserId(): Single<String> = retrieveLocalInformation()
      .map { it.userId }

  fun retrieveLocalAppInstallid(): Single<String> = retrieveLocalInformation()
      .map { it.appInstallId }

  // SHARED SETTINGS

  fun fetchSharedSettings(namespace: String): Single<SharedSettings> = Single.create { emitter ->

    userManagement.fetchSharedSettings(
        namespace,
        object : FetchSharedSettingsListener {
          // Failures carry no detail from the SDK; they always surface as
          // FailedToRetrieveSharedSettings.
          override fun onError() {
            emitter.onError(FailedToRetrieveSharedSettings())
          }

          override fun onSuccess(sharedSettings: SharedSettings) {
            emitter.onSuccess(sharedSettings)
          }
        }
    )

  }

  /**
   * The return type is inferred from toSingle on the SDK's local shared-settings result for the
   * given namespace.
   */
  fun retrieveLocalSharedSettings(namespace: String) = userManagement
      .retrieveLocalSharedSettings(namespace)
      .toSingle()

}
