// Stand-in for an AppsFlyer SDK type; why: see AppsFlyerLib.
package com.appsflyer.attribution;

public interface AppsFlyerRequestListener {
    void onSuccess();
    void onError(int errorCode, String errorDescription);
}
