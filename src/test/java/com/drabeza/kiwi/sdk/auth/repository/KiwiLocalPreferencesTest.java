/*
 * Checks that values written by the token, PIN and session repositories are read back by new
 * instances on the same Context, so the values live in storage and not in the objects.
 */
package com.drabeza.kiwi.sdk.auth.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.drabeza.kiwi.sdk.auth.repository.msisdn.MsisdnPincodeRepository;
import com.drabeza.kiwi.sdk.session.repository.SessionRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The token, the PIN and the session counter share one preferences file. */
@RunWith(RobolectricTestRunner.class)
public class KiwiLocalPreferencesTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void tokenAndPincodeSurviveEachOtherAndANewInstance() {
        // The token starts absent. The PIN is saved after the token, and the token must still be
        // there afterwards.
        assertNull(new AuthTokenRepository(context).getAuthToken());

        new AuthTokenRepository(context).saveAuthToken("token-1");
        new MsisdnPincodeRepository(context).savePincode("1234");

        assertEquals("token-1", new AuthTokenRepository(context).getAuthToken());
        assertEquals("1234", new MsisdnPincodeRepository(context).getPincode());
    }

    @Test
    public void sessionCounterCountsOnFromWhatIsStored() {
        SessionRepository sessions = new SessionRepository(context);
        assertTrue(sessions.isFirstSession());
        assertEquals(1, sessions.incrementSessionId());
        // After the first increment returns 1 the session still counts as the first. Only when a
        // new instance raises the stored counter to 2 does isFirstSession turn false.
        assertTrue(sessions.isFirstSession());

        assertEquals(2, new SessionRepository(context).incrementSessionId());
        assertFalse(new SessionRepository(context).isFirstSession());
    }
}
