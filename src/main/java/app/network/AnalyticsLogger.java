/*
 * Sends named events to the AppsFlyer SDK: one method reads the event name from the event_type
 * field of a JSON string, the other takes the name directly; both log with no values and ignore
 * the request outcome.
 */
package app.network;

import android.content.Context;

import androidx.annotation.NonNull;

import com.appsflyer.AppsFlyerLib;
import com.appsflyer.attribution.AppsFlyerRequestListener;

import org.json.JSONException;
import org.json.JSONObject;

public class AnalyticsLogger {

    public static void logEventFromJson(Context context, String postback) {


        try {

            JSONObject jsonObject = new JSONObject(postback);

            // A postback without the event_type key logs nothing.
            if (jsonObject.has(EventKeys.EVENT_TYPE_KEY)) {

                String eventName = jsonObject.optString(EventKeys.EVENT_TYPE_KEY);

                // The application context is passed rather than the caller's own context.
                AppsFlyerLib.getInstance().logEvent(context.getApplicationContext(), eventName, null, new AppsFlyerRequestListener() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError(int code, @NonNull String error) {

                    }
                });
            }


        } catch (JSONException e) {
            // Malformed JSON reaches the caller as an unchecked exception rather than being
            // ignored.
            throw new RuntimeException(e);
        }


    }

    public static void logCustomEvent(Context context, String customEvent,String postback) {
        AppsFlyerLib.getInstance().logEvent(context.getApplicationContext(),
                customEvent,
                null,
                new AppsFlyerRequestListener() {
                    @Override
                    public void onSuccess() { }

                    @Override
                    public void onError(int code, @NonNull String error) {  }
                });
    }
}
