/*
 * Pins down JsonUtils' contracts: the safe getters fall back to "", -1, or an empty array or
 * object for a missing key or JSON null, getJsonValue returns only object or array values,
 * toBundle accepts only objects, objects become JSON by their fields, and the matching helpers
 * compare whole comma-separated entries. Tests that change the process-wide default time zone and
 * locale rely on restoreDefaults to put them back.
 */
package app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Locale;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class JsonUtilsTest {

    static class Point {
        int x = 1;
        String name = "p";
    }

    /**
     * Captured when the test object is built, before any test changes them.
     */
    private final TimeZone timeZone = TimeZone.getDefault();
    private final Locale locale = Locale.getDefault();

    @After
    public void restoreDefaults() {
        TimeZone.setDefault(timeZone);
        Locale.setDefault(locale);
    }

    @Test
    public void safeGettersReadPresentNullAndMissingKeys() throws Exception {
        JSONObject obj = new JSONObject("{\"s\":\"a\",\"i\":5,\"arr\":[1,2],\"o\":{\"k\":1},\"n\":null}");

        assertEquals("a", JsonUtils.getStringSafe(obj, "s"));
        // JSON null is treated like a missing key by every getter here.
        assertEquals("", JsonUtils.getStringSafe(obj, "n"));
        assertEquals("", JsonUtils.getStringSafe(obj, "none"));
        assertEquals(5, JsonUtils.getIntSafe(obj, "i"));
        // Since -1 is the fallback, a stored -1 cannot be told from a missing key by this getter
        // alone.
        assertEquals(-1, JsonUtils.getIntSafe(obj, "n"));
        assertEquals(-1, JsonUtils.getIntSafe(obj, "none"));
        assertEquals(2, JsonUtils.getJsonArraySafe(obj, "arr").length());
        assertEquals(0, JsonUtils.getJsonArraySafe(obj, "n").length());
        assertEquals(0, JsonUtils.getJsonArraySafe(obj, "none").length());
        assertEquals(1, JsonUtils.getJsonObjectSafe(obj, "o").getInt("k"));
        assertEquals(0, JsonUtils.getJsonObjectSafe(obj, "n").length());
        assertEquals(0, JsonUtils.getJsonObjectSafe(obj, "none").length());
    }

    @Test
    public void jsonValueBundleAndShapeChecks() throws Exception {
        String data = "{\"o\":{\"k\":1},\"arr\":[1],\"s\":\"x\"}";
        assertTrue(JsonUtils.getJsonValue("o", data) instanceof JSONObject);
        assertTrue(JsonUtils.getJsonValue("arr", data) instanceof JSONArray);
        // A plain string value gives null: only object and array values come back.
        assertNull(JsonUtils.getJsonValue("s", data));
        assertNull(JsonUtils.getJsonValue("none", data));

        assertEquals("b", JsonUtils.toBundle("{\"a\":\"b\"}").getString("a"));
        // A top-level array gives null, not a Bundle.
        assertNull(JsonUtils.toBundle("[\"a\"]"));

        assertEquals("", JsonUtils.emptyIfNull(null));
        assertEquals("x", JsonUtils.emptyIfNull("x"));
        assertTrue(JsonUtils.isJsonArray("[1]"));
        assertFalse(JsonUtils.isJsonArray("{}"));
        assertTrue(JsonUtils.isJsonObject("{}"));
        assertFalse(JsonUtils.isJsonObject("[1]"));
    }

    @Test
    public void objectsAndListsBecomeJson() throws Exception {
        // The keys come from Point's field names, x and name, with their initial values.
        JSONObject point = JsonUtils.objectToJson(new Point());
        assertEquals(1, point.getInt("x"));
        assertEquals("p", point.getString("name"));

        JSONArray points = JsonUtils.toJsonArrayOfObjects(Arrays.asList(new Point(), new Point()));
        assertEquals(2, points.length());
        assertEquals("p", points.getJSONObject(1).getString("name"));

        // Plain values go in as they are and in list order: 1 stays a number and "a" a string.
        assertEquals("[1,\"a\"]", JsonUtils.toJsonArray(Arrays.asList(1, "a")).toString());
    }

    @Test
    public void textTimeZoneAndLanguageMatchWholeEntries() {
        // "B" matches the entry "b" ignoring case, but "bc" is not a whole entry, and an empty
        // needle matches nothing.
        assertTrue(JsonUtils.containsIgnoreCase("B", "A,b"));
        assertFalse(JsonUtils.containsIgnoreCase("bc", "A,b"));
        assertFalse(JsonUtils.containsIgnoreCase("", "A,b"));

        TimeZone.setDefault(TimeZone.getTimeZone("GMT+03:00"));
        // With GMT+03:00 the second entry "+0300" matches; " +0300" fails, so entries are not
        // trimmed.
        assertTrue(JsonUtils.isTimeZoneMatch("+0100,+0300"));
        assertFalse(JsonUtils.isTimeZoneMatch(" +0300"));
        assertFalse(JsonUtils.isTimeZoneMatch(""));

        Locale.setDefault(Locale.FRENCH);
        // The default language "fr" is found as the second entry, but "FR" fails, so unlike
        // containsIgnoreCase this match is case-sensitive; null gives false.
        assertTrue(JsonUtils.isLanguageMatch("en,fr"));
        assertFalse(JsonUtils.isLanguageMatch("FR"));
        assertFalse(JsonUtils.isLanguageMatch(null));
    }
}
