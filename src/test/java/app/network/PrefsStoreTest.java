/*
 * Round-trips a value through PrefsStore on the Robolectric application context and checks that an
 * unset key reads back as "" rather than null.
 */
package app.network;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PrefsStoreTest {

    @Test
    public void valueSetIsReadBackAndMissingKeyIsEmpty() {
        Context context = RuntimeEnvironment.getApplication();

        PrefsStore.setPreference(context, "token", "abc");

        assertEquals("abc", PrefsStore.getPreference(context, "token"));
        assertEquals("", PrefsStore.getPreference(context, "missing"));
    }
}
