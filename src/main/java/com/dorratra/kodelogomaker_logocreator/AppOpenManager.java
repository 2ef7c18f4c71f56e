/*
 * Shows a full-screen app-open ad whenever the whole app comes to the foreground, and keeps at
 * most one loaded ad ready for next time. The constructor registers the instance for activity
 * callbacks, which keep currentActivity pointing at the activity most recently started or resumed.
 * It also registers it as a process-lifecycle observer, whose ON_START calls showAdIfAvailable.
 * That method shows the cached ad on currentActivity when one exists and is under four hours old.
 * Otherwise, and again after each dismissal or failed show, it calls fetchAd, whose load callback
 * fills appOpenAd and stamps loadTime.
 */
package com.dorratra.kodelogomaker_logocreator;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.dorratra.MyApplication;

import java.util.Date;

public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    private static final String LOG_TAG = "AppOpenManager";
    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/NNNNNNNNNN";
    /**
     * Static, so every instance shares this flag. It turns true only once the SDK reports the ad
     * on screen, turns false again on dismissal, and blocks a second show in between.
     */
    private static boolean isShowingAd = false;
    private AppOpenAd appOpenAd = null;
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;
    private final MyApplication myApplication;
    private Activity currentActivity;
    /**
     * Set together with appOpenAd in onAdLoaded. It stays 0 until then, which is harmless because
     * isAdAvailable checks appOpenAd for null first.
     */
    private long loadTime = 0;

    public AppOpenManager(MyApplication myApp) {
        this.myApplication = myApp;
        // The activity callbacks supply the activity the ad is shown on, since the process-level
        // observer below receives no activity.
        myApp.registerActivityLifecycleCallbacks(this);
        // ProcessLifecycleOwner dispatches ON_START when the app as a whole moves to the
        // foreground, not on each switch between its activities. The ad therefore appears on
        // return to the app, not on every screen change.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        showAdIfAvailable();
        Log.d(LOG_TAG, "onStart");
    }

    /**
     * When an ad is already showing or none is ready, the else branch starts a load so a later
     * foreground event can show one. fetchAd itself returns early when a fresh ad is already
     * cached.
     */
    public void showAdIfAvailable() {
        if (!isShowingAd && isAdAvailable()) {
            Log.d(LOG_TAG, "Will show ad.");

            FullScreenContentCallback fullScreenContentCallback =
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Set the reference to null so isAdAvailable() returns false.
                            AppOpenManager.this.appOpenAd = null;
                            isShowingAd = false;

                            // Prefetching right after dismissal means an ad is usually ready by
                            // the next time the app returns to the foreground.
                            fetchAd();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            // The unusable ad is dropped and a new one fetched.
                            AppOpenManager.this.appOpenAd = null;
                            fetchAd();
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            isShowingAd = true;
                        }
                    };

            // The callback is attached before show so the showed, dismissed and failed events
            // reach it.
            appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
            appOpenAd.show(currentActivity);

        } else {
            Log.d(LOG_TAG, "Can not show ad.");
            fetchAd();
        }
    }

    public void fetchAd() {
        // Keeps a still-valid cached ad rather than replacing it; a missing or stale one falls
        // through to a new load.
        if (isAdAvailable()) {
            return;
        }

        loadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        AppOpenManager.this.appOpenAd= ad;
                        AppOpenManager.this.loadTime = (new Date()).getTime();
                    }

                    // A failed load leaves appOpenAd as it was, null or stale, so the next
                    // showAdIfAvailable call simply requests again.
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                    }
                };
        AdRequest request = getAdRequest();
        AppOpenAd.load(
                myApplication, AD_UNIT_ID, request,
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
    }


    private AdRequest getAdRequest() {
        return new AdRequest.Builder().build();
    }

    /**
     * Compares the milliseconds since the last load with the hour limit. With numHours 4 the limit
     * is 3,600,000 × 4 = 14,400,000 ms, so an ad loaded 3 hours (10,800,000 ms) ago passes and one
     * loaded 5 hours ago does not.
     */
    private boolean wasLoadTimeLessThanNHoursAgo(long numHours) {
        long dateDifference = (new Date()).getTime() - this.loadTime;
        long numMilliSecondsPerHour = 3600000;
        return (dateDifference < (numMilliSecondsPerHour * numHours));
    }

    public boolean isAdAvailable() {
        // An ad counts as available only while cached and younger than four hours; an older one is
        // treated as gone and triggers a refetch.
        return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared when any activity is destroyed, so a destroyed activity is not held here; the
        // next start or resume sets it again.
        currentActivity = null;
    }
}
