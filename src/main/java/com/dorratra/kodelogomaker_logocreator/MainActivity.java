/*
 * Runs the start screen: it initializes the Mobile Ads SDK, requests native ads, and reloads an
 * interstitial on every resume. The new-design and album buttons first ask for write-storage
 * permission, each with its own request code, and onPermissionGranted uses that code to choose the
 * next step. A new design opens DorraTraActivity at once. The album opens WorkActivity after the
 * interstitial when one is loaded, and directly when none is loaded or it fails to show. Other
 * buttons open the privacy policy, promotional apps or an app share, and back shows an exit
 * dialog.
 */
package com.dorratra.kodelogomaker_logocreator;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.dorratra.ads.AdmobAds;
import com.dorratra.commonproject.BaseActivity;

public class MainActivity extends BaseActivity {

    /**
     * Null before the first load completes, after a failed load, and once an ad has been shown.
     * onPermissionGranted relies on this to decide whether to show an ad or open the album
     * directly.
     */
    private InterstitialAd mInterstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        AdmobAds.loadNativeAds(this, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading on every resume replaces an ad used up by a show, so returning from WorkActivity
        // arms a fresh one.
        loadad();
    }

    private void loadad() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(R.string.admob_inter_id), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
                Log.i("Inter-->", "onAdLoaded");
                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // The album opens only after dismissal, so WorkActivity appears once the
                        // ad is closed rather than underneath it.
                        openWorkActivity();
                        // Called when fullscreen content is dismissed.
                        Log.d("TAG", "The ad was dismissed.");
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Called when fullscreen content failed to show: the album opens anyway.
                        mInterstitialAd = null;
                        openWorkActivity();
                        Log.d("TAG", "The ad failed to show.");
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when fullscreen content is shown.
                        mInterstitialAd = null;
                        Log.d("TAG", "The ad was shown.");
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.i("Inter-->", loadAdError.getMessage());
                mInterstitialAd = null;
            }
        });

    }

    private void openWorkActivity() {
        Intent intent = new Intent(this, WorkActivity.class);
        startActivity(intent);
    }

    public void onButtonClicked(View view) {
        switch (view.getId()) {
            case R.id.create_new:
                askForPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, 101);
                break;

            case R.id.my_album:
                askForPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, 102);
                break;

            case R.id.app_privacy:
                openPrivacyPolicy();
                break;

            case R.id.rate_app:
            // Both buttons share one handler through case fall-through.
            case R.id.more_app:
                promotionalAppView();
                break;

            case R.id.share_app:
                shareAppUrl();
                break;
        }
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        super.onPermissionGranted(requestCode);
        // Codes 101 and 102 match those passed to askForPermission in onButtonClicked; any other
        // code only reaches the superclass call.
        if (requestCode == 101) {
            startActivity(new Intent(this, DorraTraActivity.class));
        } else if (requestCode == 102) {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(this);
            } else {
                Log.d("InterAD", "The interstitial ad wasn't ready yet.");
                openWorkActivity();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back handling, so this screen does not simply finish; the exit
        // dialog decides instead.
        showAppExitDialog();
    }
}
