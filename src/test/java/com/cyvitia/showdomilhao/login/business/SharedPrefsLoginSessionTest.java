/*
 * Runs under Robolectric, so the singleton session works on emulated shared preferences. clear is
 * called first so the checks start from empty values whatever the singleton held before. The test
 * then checks the cleared defaults, a session created from a LoggedUser plus the PRO flag, and a
 * second clear resetting both.
 */
package com.cyvitia.showdomilhao.login.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cyvitia.showdomilhao.login.model.LoggedUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The session keeps the signed-in user and the PRO flag (the gate on ads) until it is cleared. */
@RunWith(RobolectricTestRunner.class)
public class SharedPrefsLoginSessionTest {

    @Test
    public void keepsTheUserAndTheProFlagUntilCleared() throws Exception {
        SharedPrefsLoginSession session = SharedPrefsLoginSession.getInstance();
        session.clear();
        assertFalse(session.isLogged());
        assertFalse(session.isPro());
        assertEquals("", session.userId());

        // The id and name passed here are read back below; the third argument is not checked.
        session.create(new LoggedUser("user-1", "Ana", "01/02/1990"));
        session.setIsPro(true);

        assertTrue(session.isLogged());
        assertEquals("user-1", session.getLoggedUser().id());
        assertEquals("Ana", session.userName());
        assertTrue(session.isPro());

        session.clear();
        assertFalse(session.isPro());
        assertEquals("", session.userId());
    }
}
