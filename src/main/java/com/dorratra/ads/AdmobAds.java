/*
 * Builds ad views in code and loads each with an empty AdRequest. loadBanner needs the calling
 * layout to contain banner_container. loadNativeAds fills or skips a container the caller passes
 * in, once the native ad arrives.
 */
package com.dorratra.ads;

import android.app.Activity;
import android.view.ViewGroup;

import com.dorratra.kodelogomaker_logocreator.R;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Banner and native ads. Unit ids come from strings.xml.
 */
public class AdmobAds {

    /**
     * Puts a banner into the calling layout's banner_container and loads it.
     */
    public static void loadBanner(Activity activity) {
        // findViewById gives null when the current layout has no banner_container, and addView
        // below then throws, so only call this after setContentView with such a layout.
        ViewGroup container = activity.findViewById(R.id.banner_container);
        AdView adView = new AdView(activity);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(activity.getString(R.string.admob_banner_id));
        container.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Requests a native ad; a null container only preloads it.
     */
    public static void loadNativeAds(Activity activity, ViewGroup container) {
        new AdLoader.Builder(activity, activity.getString(R.string.admob_native_id))
                .forNativeAd(nativeAd -> {
                    // With a null container the loaded ad is simply not shown; the request and
                    // load still happen.
                    if (container != null) {
                        NativeAdView adView = new NativeAdView(activity);
                        adView.setNativeAd(nativeAd);
                        // Clearing first keeps one native ad in the container when a later load
                        // for the same container completes.
                        container.removeAllViews();
                        container.addView(adView);
                    }
                }).build().loadAd(new AdRequest.Builder().build());
    }
}
