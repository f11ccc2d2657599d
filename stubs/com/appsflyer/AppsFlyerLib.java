// Stand-in for the AppsFlyer SDK and its attribution service (an ad service): the served SDK's init
// needs its com.appsflyer:lvl module, which is not served, and the service cannot be reached here.
package com.appsflyer;

import android.content.Context;
import android.util.Log;

import com.appsflyer.attribution.AppsFlyerRequestListener;

import java.util.HashMap;
import java.util.Map;

public class AppsFlyerLib {
    public static final Map<String, Object> conversionData = new HashMap<>();
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();
    private AppsFlyerConversionListener conversionListener;
    private boolean debugLog;

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public void init(String devKey, AppsFlyerConversionListener listener, Context context) {
        conversionListener = listener;
    }

    public void setDebugLog(boolean debugLog) {
        this.debugLog = debugLog;
    }

    public void start(Context context, String devKey, AppsFlyerRequestListener listener) {
        if (debugLog) {
            Log.d("AppsFlyer", "start: onSuccess, then " + conversionData);
        }
        listener.onSuccess();
        conversionListener.onConversionDataSuccess(conversionData);
    }
}
