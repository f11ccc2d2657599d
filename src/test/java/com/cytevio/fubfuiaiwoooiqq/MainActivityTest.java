package com.cytevio.fubfuiaiwoooiqq;

import static com.cytevio.fubfuiaiwoooiqq.AttributionManagerTest.logged;
import static org.junit.Assert.*;

import com.appsflyer.AppsFlyerLib;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void launchRunsBothAttributionPaths() {
        ShadowLog.stream = System.out;
        AttributionManager.userType = AttributionManager.ORGANIC;
        AppsFlyerLib.conversionData.putAll(Map.of("af_status", AttributionManager.NON_ORGANIC,
                "media_source", "specific_media_source", "campaign", "specific_campaign"));
        AttributionManagerTest.installPlayStore("utm_medium=cpc");
        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(logged("onInstallReferrerSetupFinished: ======>installReferrer=utm_medium=cpc"));
        assertTrue(logged("Launch sent successfully, got 200 response code from server"));
        assertTrue(logged(AttributionManagerTest.KEFU));
        assertEquals(AttributionManager.NON_ORGANIC, AttributionManager.userType);
    }
}
