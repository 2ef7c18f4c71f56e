/*
 * Initializes the mobile ads SDK when the process starts, before any screen can request an ad, and
 * then builds the app-open ad manager.
 */
package com.dorratra;

import android.app.Application;

import com.dorratra.kodelogomaker_logocreator.AppOpenManager;
import com.google.android.gms.ads.MobileAds;

/**
 * Starts the ad service and joins the app-open ad to the process lifecycle.
 */
public class MyApplication extends Application {
    private AppOpenManager appOpenManager;

    @Override
    public void onCreate() {
        super.onCreate();
        MobileAds.initialize(this);
        // The field name appOpenManager is read by reflection in AppTestBase to detach its
        // lifecycle observer, so renaming it breaks the tests.
        appOpenManager = new AppOpenManager(this);
    }
}
