package com.cytevio.fubfuiaiwoooiqq;

import android.app.Activity;
import android.os.Bundle;

public class MainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AttributionManager.checkIns(this);
        AttributionManager.initAppsFlyer(this);
    }
}
