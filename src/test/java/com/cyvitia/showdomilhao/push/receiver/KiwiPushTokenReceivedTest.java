package com.cyvitia.showdomilhao.push.receiver;

import static org.junit.Assert.assertEquals;

import com.cyvitia.showdomilhao.AppApplication;
import com.drabeza.kiwi.sdk.user.repository.UserRepository;
import com.drabeza.kiwi.sdk.user.repository.UserRepository.UserKey;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandIn;

/** The app's start gets a push token (the app's first start: a class of its own, as the SDK starts once a process). */
@RunWith(RobolectricTestRunner.class)
public class KiwiPushTokenReceivedTest {

    @Test
    public void theAppsStartGetsAPushTokenThatTheSdkKeepsAndSends() throws Exception {
        // Reads the values the SDK stores through its own repository on the application context.
        UserRepository user = new UserRepository(RuntimeEnvironment.getApplication());
        // the SDK notes the token as sent once the stand-in SDK API took the profile that carries it
        StandIn.await(() -> AppApplication.KIWI_PUSH_TOKEN != null && user.getStoredValue(UserKey.PUSH_TOKEN) != null);

        // The token held by the app must equal both the string value and the stored value.
        assertEquals(AppApplication.KIWI_PUSH_TOKEN, user.getStringValue(UserKey.PUSH_TOKEN));
        assertEquals(AppApplication.KIWI_PUSH_TOKEN, user.getStoredValue(UserKey.PUSH_TOKEN));
    }
}
