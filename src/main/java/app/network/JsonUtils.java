/*
 * Static helpers that read JSON with neutral defaults (empty string, -1, empty array or object)
 * instead of failing on absent or "null" values, convert between JSON, lists, objects and Bundles,
 * and match the device's language or time zone offset against comma-separated lists, checking each
 * entry in turn.
 */
package app.network;

import android.os.Bundle;
import android.text.TextUtils;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {

    public static boolean containsIgnoreCase(String text, String find) {

        if (TextUtils.isEmpty(text)) {
            return false;
        }

        // Each comma-separated entry must equal the whole text, case ignored: text "Us" matches
        // find "de,us" but not "u"; find must not be null.
        final String [] entries = find.split(",");
        final String lowerText = text.toLowerCase();

        for (String entry : entries) {
            final String lowerFind = entry.toLowerCase();
            if (lowerText.equals(lowerFind)) {
                return true;
            }
        }

        return false;
    }

    public static String getStringSafe(JSONObject obj, String key) throws JSONException {
        if (obj.has(key)) {
            // Both a missing key and the literal string "null" in any case become an empty string;
            // getString coerces non-string values to text.
            return (obj.getString(key).equalsIgnoreCase("null")) ? "" : obj.getString(key);
        }
        return "";
    }

    public static Object getJsonValue(String key, String jsonData) throws JSONException {

        JSONObject obj = new JSONObject(jsonData);

        if (obj.has(key)) {
            String data = obj.getString(key);

            if (!TextUtils.isEmpty(data)) {
                // getString renders a nested object or array as its JSON text, so the bracket
                // check picks the typed getter; plain strings and numbers give null.
                if (JsonUtils.isJsonObject(obj.getString(key))) {
                    return obj.getJSONObject(key);
                }
                if (JsonUtils.isJsonArray(obj.getString(key))) {
                    return obj.getJSONArray(key);
                }
            }
        }
        return null;
    }

    public static int getIntSafe(JSONObject obj, String key) throws JSONException {
        if (obj.has(key)) {
            // -1 marks both an absent key and a "null" value, so a stored -1 cannot be told apart
            // from them.
            return (obj.getString(key).equalsIgnoreCase("null")) ? -1 : obj.getInt(key);
        }
        return -1;
    }

    public static JSONArray getJsonArraySafe(JSONObject obj, String key) throws JSONException {
        if (obj.has(key)) {
            // Empty, "null" or absent values all yield a fresh empty array.
            return (TextUtils.isEmpty(obj.getString(key)) ||
                    (obj.getString(key).equalsIgnoreCase("null"))) ? new JSONArray("[]") : obj.getJSONArray(key);
        }
        return new JSONArray("[]");
    }

    public static Bundle toBundle(String jsonString) throws JSONException {
        // Only text wrapped in braces is parsed, anything else returns null; every top-level value
        // must be a JSON string, since each is cast to String before being stored.
        if (jsonString.startsWith("{") && jsonString.endsWith("}")) {
            Bundle b = new Bundle();
            JSONObject obj = new JSONObject(jsonString);

            final Iterator<String> iterator = obj.keys();
            while (iterator.hasNext()) {
                final String key = iterator.next();
                final Object value = obj.get(key);
                b.putString(key, (String) value);
            }
            return b;
        }
        return null;
    }

    public static JSONObject getJsonObjectSafe(JSONObject obj, String key) throws JSONException {
        if (obj.has(key)) {
            // Same defaults as the array variant: an absent, empty or "null" value yields an empty
            // object.
            return (TextUtils.isEmpty(JsonUtils.getStringSafe(obj, key) ) ||
                    (obj.getString(key).equalsIgnoreCase("null")))
                    ? new JSONObject("{}") :
                    obj.getJSONObject(key);
        }
        return new JSONObject("{}");
    }

    public static String emptyIfNull(String string) {
        return (string == null || TextUtils.isEmpty(string)) ? "" : string;
    }

    public static boolean isJsonArray(String data) {
        return (data.startsWith("[") && data.endsWith("]"));
    }

    public static boolean isJsonObject(String data) {
        return (data.startsWith("{") && data.endsWith("}"));
    }

    public static boolean isTimeZoneMatch(String find) {
        if (TextUtils.isEmpty(find)) {
            return false;
        }

        final String [] entries = find.split(",");
        // The calendar only supplies the current instant and the formatter uses the default time
        // zone, so this yields the device's offset, e.g. "+0300" at three hours ahead of GMT,
        // which must match an entry exactly.
        final String timeZone = new SimpleDateFormat("Z").format(Calendar.getInstance(TimeZone.getTimeZone("GMT"), Locale.getDefault()).getTime());

        for (String entry : entries) {
            if (timeZone.equals(entry)) {
                return true;
            }
        }

        return false;
    }

    public static JSONArray toJsonArrayOfObjects(List list) {
        final JSONArray resultArray = new JSONArray();

        for (int i = 0; i < list.size(); i++) {
            resultArray.put(JsonUtils.objectToJson(list.get(i)));
        }

        return resultArray;
    }

    public static JSONArray toJsonArray(List list) {
        final JSONArray resultArray = new JSONArray();

        for (int i = 0; i < list.size(); i++) {
            resultArray.put(list.get(i));
        }

        return resultArray;
    }

    public static boolean isLanguageMatch(String find) {
        if (TextUtils.isEmpty(find)) {
            return false;
        }

        final String [] entries = find.split(",");
        // The default locale's language code, such as "en", is compared case-sensitively with each
        // entry.
        final String language = Locale.getDefault().getLanguage();

        for (String entry : entries) {
            if (language.equals(entry)) {
                return true;
            }
        }

        return false;
    }

    public static JSONObject objectToJson(Object obj) {

        final Class cls = obj.getClass();
        final JSONObject json = new JSONObject();
        // Only fields declared on the object's own class are read, static ones included; inherited
        // fields are left out.
        final Field [] fields = cls.getDeclaredFields();

        try {
            for (Field field : fields) {
                field.setAccessible(true);
                json.put(field.getName(), field.get(obj));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return json;
    }

}
