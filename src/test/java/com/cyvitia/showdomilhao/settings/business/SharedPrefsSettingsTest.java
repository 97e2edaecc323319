/*
 * Checks SharedPrefsSettings under Robolectric: a fresh instance reports music on and the stage
 * sound not disabled, and values set through one instance are the ones a second instance over the
 * same application context reads.
 */
package com.cyvitia.showdomilhao.settings.business;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SharedPrefsSettingsTest {

    @Test
    public void switchesStartOnAndKeepWhatTheUserSets() {
        Context context = RuntimeEnvironment.getApplication();
        SharedPrefsSettings settings = SharedPrefsSettings.newInstance(context);
        assertTrue(settings.isMusicActive());
        assertFalse(settings.isStageSoundDisabled());

        settings.setIsMusicActive(false);
        settings.setStageSoundDisabled(true);

        // A new instance is read so the assertions see stored values rather than whatever the
        // first object holds in memory.
        SharedPrefsSettings reopened = SharedPrefsSettings.newInstance(context);
        assertFalse(reopened.isMusicActive());
        assertTrue(reopened.isStageSoundDisabled());
    }
}
