// A stand-in for the AppsFlyer SDK's request listener: only the callbacks that the project implements.
package com.appsflyer.attribution;

public interface AppsFlyerRequestListener {
    void onSuccess();

    void onError(int code, String error);
}
