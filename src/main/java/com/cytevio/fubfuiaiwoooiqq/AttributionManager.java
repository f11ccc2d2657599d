/*
 * Decides whether the install counts as organic or non-organic and stores the answer in the shared
 * static userType. checkIns asks the Play install referrer service, and initAppsFlyer registers a
 * conversion listener and then starts AppsFlyer. Both update userType from asynchronous callbacks,
 * so its value comes from whichever callback runs last, and it reads Organic until one of them
 * reports.
 */
package com.cytevio.fubfuiaiwoooiqq;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.appsflyer.attribution.AppsFlyerRequestListener;

import java.util.Map;

public class AttributionManager {
    private static final String TAG = "AttributionManager";
    public static final String ORGANIC = "Organic";
    public static final String NON_ORGANIC = "Non-organic";
    /**
     * Written only by the callbacks below and read through this public field.
     */
    public static String userType = ORGANIC;

    /**
     * Returns right away, because the referrer result comes back later in the listener.
     */
    public static void checkIns(Activity activity) {
        InstallReferrerClient referrerClient = InstallReferrerClient.newBuilder(activity).build();
        referrerClient.startConnection(new InstallReferrerStateListener() {
            @Override
            public void onInstallReferrerSetupFinished(int responseCode) {
                // responseCode is not checked, and any exception is swallowed, which leaves
                // userType as it was before this callback.
                try {
                    // 调用 getInstallReferrer 获取具体 ReferrerDetails 对象
                    String referrer = referrerClient.getInstallReferrer().getInstallReferrer();
                    Log.d(TAG, "onInstallReferrerSetupFinished: ======>installReferrer=" + referrer);
                    // Resetting first lets an organic referrer override an earlier non-organic
                    // result. For example, "utm_source=google-play&utm_medium=organic" stays
                    // Organic, "utm_medium=cpc" becomes Non-organic, and a null or empty referrer
                    // stays Organic.
                    userType = ORGANIC;
                    if (!TextUtils.isEmpty(referrer) && !referrer.contains("utm_medium=organic")) {
                        Log.d(TAG, "onInstallReferrerSetupFinished: ======>NON_ORGANIC");
                        userType = NON_ORGANIC;
                    }
                } catch (Exception e) {
                }
                // Runs after both success and a swallowed exception, so the connection is closed
                // either way.
                referrerClient.endConnection();
            }

            @Override
            public void onInstallReferrerServiceDisconnected() {
            }
        });
    }
    public static void initAppsFlyer(Activity activity) {
        Log.d(TAG, "Initializing AppsFlyer SDK");
        AppsFlyerConversionListener conversionListener = new AppsFlyerConversionListener() {
            @Override
            public void onConversionDataSuccess(Map<String, Object> conversionData) {
                for (String attrName : conversionData.keySet()) {
                    Log.d(TAG, "Conversion Attribute: " + attrName + " = " + conversionData.get(attrName));
                }
                // A missing key gives null, while a value that is not a String would throw
                // ClassCastException inside the callback.
                String installType = (String) conversionData.get("af_status");
                String mediaSource = (String) conversionData.get("media_source");
                String campaign = (String) conversionData.get("campaign");
                Log.d(TAG, "onConversionDataSuccess: ======> status=" + installType);
                // The match is exact and case-sensitive against "Non-organic", so null or any
                // other status takes the organic branch.
                if (NON_ORGANIC.equals(installType)) {
                    userType = NON_ORGANIC;
                    // Only an exact match on both media source and campaign reaches the UI-thread
                    // block, which does nothing but log.
                    if ("specific_media_source".equals(mediaSource) && "specific_campaign".equals(campaign)) {
                        Log.d(TAG, "Non-organic install from white-listed source. Jumping to kefu.");
                        activity.runOnUiThread(() -> {
                            Log.d(TAG, "kefu()..............");
                        });
                    } else {
                        Log.d(TAG, "Non-organic install from non-white-listed source.");
                    }
                } else {
                    userType = ORGANIC;
                    Log.d(TAG, "Organic install.");
                }
            }

            @Override
            public void onConversionDataFail(String errorMessage) {
                Log.e(TAG, "Conversion Data Fail: " + errorMessage);
            }

            @Override
            public void onAppOpenAttribution(Map<String, String> conversionData) {
                Log.d(TAG, "onAppOpenAttribution: " + conversionData);
            }

            @Override
            public void onAttributionFailure(String errorMessage) {
                Log.e(TAG, "Attribution Failure: " + errorMessage);
            }
        };

        AppsFlyerLib appsFlyer = AppsFlyerLib.getInstance();
        // init runs before start so the conversion listener is registered when attribution data
        // arrives.
        appsFlyer.init("YOUR_APPSFLYER_DEV_KEY", conversionListener, activity);
        appsFlyer.setDebugLog(true);

        // 触发一次启动跟踪
        AppsFlyerLib.getInstance().start(activity, "YOUR_APPSFLYER_DEV_KEY", new AppsFlyerRequestListener() {
            @Override
            public void onSuccess() {
                Log.e(TAG, "Launch sent successfully, got 200 response code from server");
            }

            @Override
            public void onError(int errorCode, String errorDescription) {
                Log.e(TAG, "Launch failed to be sent:\n" +
                        "Error code: " + errorCode + "\n"
                        + "Error description: " + errorDescription);

            }
        });
    }

}
