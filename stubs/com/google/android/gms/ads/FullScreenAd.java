// Stand-in for the Google Mobile Ads SDK, written for this project from its callers (not the library's code).
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/** Shared load and show flow of the full-screen formats; no network and no UI. */
public abstract class FullScreenAd {
    private final String adUnitId;
    private FullScreenContentCallback callback;
    private static String nextShowError;

    protected FullScreenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    protected static boolean isValidUnitId(String adUnitId) {
        return adUnitId != null && !adUnitId.isEmpty();
    }

    protected static <T> void answerLoad(final String adUnitId, final AdLoadCallback<T> callback, final T ad) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (isValidUnitId(adUnitId)) {
                callback.onAdLoaded(ad);
            } else {
                callback.onAdFailedToLoad(new LoadAdError("Invalid request: the ad unit ID is null or empty."));
            }
        });
    }

    /** Only a test calls this: the next show of any ad fails with this message, as on a device. */
    public static void failNextShow(String message) {
        nextShowError = message;
    }

    /** Shows at once, then posts the user's close; beforeDismiss runs just before it. */
    protected void present(final Runnable beforeDismiss) {
        final FullScreenContentCallback cb = callback;
        // The SDK fails a second show of the same ad object, but this stub lets it show again.
        if (nextShowError != null) {
            AdError error = new AdError(nextShowError);
            nextShowError = null;
            if (cb != null) {
                cb.onAdFailedToShowFullScreenContent(error);
            }
            return;
        }
        if (cb != null) {
            cb.onAdShowedFullScreenContent();
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (beforeDismiss != null) {
                beforeDismiss.run();
            }
            if (cb != null) {
                cb.onAdDismissedFullScreenContent();
            }
        });
    }
}
