/*
 * Builds the SDK against a freshly started StandIn server and checks the install that building
 * triggers. The SDK reports a successful initialization and later becomes installed, the server
 * has seen POST /user/install, and the stored user id is kept.
 */
package com.drabeza.kiwi.sdk.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.drabeza.kiwi.sdk.api.KiwiSDK;
import com.drabeza.kiwi.sdk.api.KiwiSDKBuilder;
import com.drabeza.kiwi.sdk.api.model.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandIn;
import standin.StandInServer;

/** Building the SDK installs the user at the SDK API and keeps the user id it answers. */
@RunWith(RobolectricTestRunner.class)
public class UserInstallTest {

    @Test
    public void buildingTheSdkInstallsAndIdentifiesTheUser() throws Exception {
        StandInServer server = StandIn.start();
        KiwiSDK sdk = KiwiSDKBuilder.create().withContext(RuntimeEnvironment.getApplication()).build();

        assertTrue(sdk.initializedSuccessfuly());
        // Installation is awaited rather than asserted, so it may finish after build() returns;
        // the local information is read only after it has finished.
        StandIn.await(() -> sdk.user().isInstalled());
        UserInfo user = sdk.user().retrieveLocalInformation().get();
        assertTrue(server.calls.contains("POST /api/1.0/user/install"));
        assertEquals(36, user.getUserId().length());
    }
}
