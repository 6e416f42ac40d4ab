// A stand-in for the AppsFlyer SDK, which no reachable registry serves: it writes each event to
// android.util.Log under the tag "AppsFlyer" and answers the listener with success.
package com.appsflyer;

import android.content.Context;
import android.util.Log;

import com.appsflyer.attribution.AppsFlyerRequestListener;

import java.util.Map;

public class AppsFlyerLib {

    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public void logEvent(Context context, String eventName, Map<String, Object> eventValues,
                         AppsFlyerRequestListener listener) {
        Log.i("AppsFlyer", eventName + " " + eventValues);
        listener.onSuccess();
    }
}
