package com.cytevio.fubfuiaiwoooiqq;

import static com.cytevio.fubfuiaiwoooiqq.AttributionManager.NON_ORGANIC;
import static com.cytevio.fubfuiaiwoooiqq.AttributionManager.ORGANIC;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.content.pm.*;

import com.appsflyer.AppsFlyerLib;
import com.google.android.finsky.externalreferrer.GetInstallReferrerService;

import java.util.Map;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class AttributionManagerTest {
    static final String KEFU = "kefu()..............";
    private Activity activity;

    @Before
    public void setUp() {
        AttributionManager.userType = ORGANIC;
        AppsFlyerLib.conversionData.clear();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    static void installPlayStore(String referrer) {
        Application app = RuntimeEnvironment.getApplication();
        ServiceInfo info = new ServiceInfo();
        info.packageName = "com.android.vending";
        info.name = "com.google.android.finsky.externalreferrer.GetInstallReferrerService";
        PackageInfo store = new PackageInfo();
        store.packageName = info.packageName;
        store.versionCode = 80837300;
        store.services = new ServiceInfo[] {info};
        shadowOf(app.getPackageManager()).installPackage(store);
        ComponentName service = new ComponentName(info.packageName, info.name);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE").setComponent(service),
                service, new GetInstallReferrerService(referrer));
    }

    static boolean logged(String message) {
        return ShadowLog.getLogsForTag("AttributionManager").stream().anyMatch(l -> l.msg.equals(message));
    }

    private String checkIns() {
        AttributionManager.checkIns(activity);
        ShadowLooper.idleMainLooper();
        return AttributionManager.userType;
    }

    private String initAppsFlyer(Map<String, Object> attribution) {
        AppsFlyerLib.conversionData.putAll(attribution);
        AttributionManager.initAppsFlyer(activity);
        return AttributionManager.userType;
    }

    @Test
    public void paidReferrerIsNonOrganic() {
        installPlayStore("utm_source=google&utm_medium=cpc");
        assertEquals(NON_ORGANIC, checkIns());
    }

    @Test
    public void organicOrEmptyReferrerIsOrganic() {
        for (String referrer : new String[] {"utm_medium=organic", ""}) {
            AttributionManager.userType = NON_ORGANIC;
            installPlayStore(referrer);
            assertEquals(referrer, ORGANIC, checkIns());
        }
    }

    @Test
    public void unreadableReferrerKeepsUserType() {
        AttributionManager.userType = NON_ORGANIC;
        assertEquals(NON_ORGANIC, checkIns());
    }

    @Test
    public void nonOrganicAttributionJumpsToKefuOnlyWhenBothMatch() {
        assertEquals(NON_ORGANIC, initAppsFlyer(Map.of("af_status", NON_ORGANIC,
                "media_source", "specific_media_source", "campaign", "")));
        assertFalse(logged(KEFU));
        assertEquals(NON_ORGANIC, initAppsFlyer(Map.of("campaign", "specific_campaign")));
        assertTrue(logged(KEFU));
    }

    @Test
    public void attributionWithoutStatusIsOrganic() {
        AttributionManager.userType = NON_ORGANIC;
        assertEquals(ORGANIC, initAppsFlyer(Map.of("media_source", "specific_media_source")));
    }
}
