// Stand-in for the Google Mobile Ads SDK, written for this project from its callers (not the library's code).
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAd extends FullScreenAd {
    private RewardedAd(String adUnitId) {
        super(adUnitId);
    }

    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback callback) {
        answerLoad(adUnitId, callback, new RewardedAd(adUnitId));
    }

    public void show(Activity activity, final OnUserEarnedRewardListener listener) {
        // Rewards every shown ad, while the SDK rewards only when the user earns it.
        present(listener == null ? null : () -> listener.onUserEarnedReward(new RewardItem()));
    }
}
