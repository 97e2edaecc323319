package com.drabeza.blockbuilder.rxkiwi

import com.drabeza.kiwi.sdk.api.KiwiAccountManagement
import com.drabeza.kiwi.sdk.api.model.account.AccountCredentialInfo
import com.drabeza.kiwi.sdk.util.async.AsyncExecutor
import java.util.concurrent.Future

/**
 * The account SDK in this tree keeps no credential list (its AccountProfile has none), so the
 * local credentials are the platform the stored account signed in with, without a key.
 * It belongs in KiwiAccountManagement once the SDK keeps the list.
 */
internal fun KiwiAccountManagement.retrieveLocalAccountCredentialsInfo(): Future<Set<AccountCredentialInfo>> =
    AsyncExecutor.submit {
        setOfNotNull(retrievePlatformSignedIn().get()?.let { platform ->
            AccountCredentialInfo().apply { authenticationPlatform = platform }
        })
    }
