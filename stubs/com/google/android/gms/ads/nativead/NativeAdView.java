// Stand-in for the Google Mobile Ads SDK, written for this project from its callers (not the library's code).
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.widget.FrameLayout;

/** Holds the native ad; draws nothing of its own. */
public class NativeAdView extends FrameLayout {
    public NativeAdView(Context context) {
        super(context);
    }

    /**
     * Ignores the ad, while the SDK registers it for click and impression tracking.
     */
    public void setNativeAd(NativeAd nativeAd) {
    }
}
