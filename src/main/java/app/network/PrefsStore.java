/*
 * Reads and writes string values in a private SharedPreferences file named after the app's
 * package; a key never written reads back as an empty string.
 */
package app.network;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsStore {

    public static String getPreference(Context context, String key) {
        return context
                .getApplicationContext()
                .getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE)
                .getString(key, "");
    }

    public static void setPreference(Context context, String key, String value) {
        SharedPreferences.Editor editor = context
                .getApplicationContext()
                .getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE)
                .edit();
        editor.putString(key, value);
        // commit blocks until the value is written to disk.
        editor.commit();
        editor.apply();
    }
}
