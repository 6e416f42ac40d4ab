/*
 * Checks AnalyticsLogger by reading Robolectric's captured log for the tag "AppsFlyer", where
 * AppsFlyerLib.logEvent writes each event as its name, a space and its values. Asserting on the
 * message prefix shows which event name was sent.
 */
package app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsLoggerTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private static List<ShadowLog.LogItem> logged() {
        return ShadowLog.getLogsForTag("AppsFlyer");
    }

    @Test
    public void postbackEventTypeIsLoggedAsEventName() {
        AnalyticsLogger.logEventFromJson(context, "{\"event_type\":\"purchase\",\"sum\":3}");

        // One entry means one logEvent call per postback, with event_type "purchase" used as the
        // event name.
        assertEquals(1, logged().size());
        assertTrue(logged().get(0).msg.startsWith("purchase"));
    }

    @Test
    public void postbackWithoutEventTypeLogsNothingAndBadJsonThrows() {
        AnalyticsLogger.logEventFromJson(context, "{\"sum\":3}");

        assertTrue(logged().isEmpty());
        // Malformed JSON escapes as a RuntimeException, while a missing event_type key is skipped
        // silently.
        assertThrows(RuntimeException.class, () -> AnalyticsLogger.logEventFromJson(context, "{oops"));
    }

    @Test
    public void customEventIsLoggedByName() {
        AnalyticsLogger.logCustomEvent(context, "signup", "{}");

        assertTrue(logged().get(0).msg.startsWith("signup"));
    }
}
