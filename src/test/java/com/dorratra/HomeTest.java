/*
 * Tests for the home screen and the app-open ad, run under Robolectric through helpers inherited
 * from AppTestBase that start activities, idle the main looper, read and write private fields by
 * name, and report the next started intent. Each test starts MainActivity, either from the
 * launcher intent or directly, and then checks one of two things. The first is what each home
 * button opens. The second is how the app-open and interstitial ads gate or follow navigation,
 * using FullScreenAd.failNextShow to force the failure path.
 */
package com.dorratra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.dorratra.kodelogomaker_logocreator.AppOpenManager;
import com.dorratra.kodelogomaker_logocreator.DorraTraActivity;
import com.dorratra.kodelogomaker_logocreator.MainActivity;
import com.dorratra.kodelogomaker_logocreator.R;
import com.dorratra.kodelogomaker_logocreator.WorkActivity;
import com.google.android.gms.ads.FullScreenAd;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.TimeUnit;

public class HomeTest extends AppTestBase {
    /**
     * One hour in milliseconds (60 × 60 × 1000), used to age an ad's load time relative to the
     * current clock.
     */
    private static final long HOUR = 3600000;

    /**
     * The manager is reached through the application's private field named appOpenManager, so
     * renaming that field breaks every test that calls this.
     */
    private static AppOpenManager appOpenManager() throws Exception {
        return (AppOpenManager) field(RuntimeEnvironment.getApplication(), "appOpenManager");
    }

    @Test
    public void launcherStartsApplicationAndHomeAndFetchesAppOpenAd() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        // Starting from the launcher intent, rather than naming the class, also proves that the
        // manifest maps the launcher to MainActivity.
        MainActivity home = start(MainActivity.class, launch);
        assertTrue(home.findViewById(R.id.create_new).isShown());
        // The process start reached AppOpenManager.onStart, which fetched an ad.
        assertTrue(appOpenManager().isAdAvailable());
    }

    @Test
    public void appOpenAdShowsWhenTheAppReturnsToTheForeground() throws Exception {
        ActivityController<MainActivity> home = controller(MainActivity.class, null);
        idle();
        AppOpenManager manager = appOpenManager();
        // The first loaded ad is kept so that a later identity check can show a new one replaced
        // it.
        Object firstAd = field(manager, "appOpenAd");
        assertNotNull(firstAd);
        home.pause().stop();
        // Advancing the main looper by a second lets any work posted with a delay after the stop
        // run before the activity starts again.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        home.start();
        // isShowingAd is read from the class, not the instance, so it is a static flag. It must
        // already be true after start, before resume.
        assertTrue((Boolean) field(AppOpenManager.class, "isShowingAd"));
        home.resume();
        idle();
        // Dismissed, then the next ad is fetched.
        assertFalse((Boolean) field(AppOpenManager.class, "isShowingAd"));
        // A different object proves a fresh load happened after dismissal, rather than the same ad
        // being reused.
        assertNotSame(firstAd, field(manager, "appOpenAd"));
        assertTrue(manager.isAdAvailable());
    }

    @Test
    public void appOpenAdExpiresAfterFourHoursAndWaitsWhileOneIsShowing() throws Exception {
        start(MainActivity.class, null);
        AppOpenManager manager = appOpenManager();
        Object ad = field(manager, "appOpenAd");
        // Five hours back (18,000,000 ms) must count as expired, while three hours back
        // (10,800,000 ms) must not. The cut-off therefore lies between the two.
        setField(manager, "loadTime", System.currentTimeMillis() - 5 * HOUR);
        assertFalse(manager.isAdAvailable());
        setField(manager, "loadTime", System.currentTimeMillis() - 3 * HOUR);
        assertTrue(manager.isAdAvailable());
        // The flag is static, so the finally block clears it; otherwise tests that run later in
        // the same class would start with an ad believed to be on screen.
        setField(AppOpenManager.class, "isShowingAd", true);
        try {
            manager.onStart();
            idle();
            // onStart while an ad is showing must not fetch a replacement, so the stored ad stays
            // the same object.
            assertSame(ad, field(manager, "appOpenAd"));
        } finally {
            setField(AppOpenManager.class, "isShowingAd", false);
        }
    }

    @Test
    public void createNewOpensTheEditor() {
        MainActivity home = start(MainActivity.class, null);
        home.findViewById(R.id.create_new).performClick();
        assertEquals(DorraTraActivity.class.getName(), nextStarted(home).getComponent().getClassName());
    }

    @Test
    public void myAlbumOpensBehindALoadedInterstitialElseAtOnce() {
        MainActivity home = start(MainActivity.class, null);
        home.findViewById(R.id.my_album).performClick();
        // Nothing has started yet because the album waits behind the interstitial. Idling lets the
        // ad show and close, and only then does WorkActivity start.
        assertNull(nextStarted(home));
        idle();
        assertEquals(WorkActivity.class.getName(), nextStarted(home).getComponent().getClassName());
        // The interstitial was used up: the album opens at once.
        home.findViewById(R.id.my_album).performClick();
        assertEquals(WorkActivity.class.getName(), nextStarted(home).getComponent().getClassName());
    }

    @Test
    public void myAlbumOpensWhenTheInterstitialFailsToShow() {
        MainActivity home = start(MainActivity.class, null);
        FullScreenAd.failNextShow("The ad failed to show.");
        home.findViewById(R.id.my_album).performClick();
        assertEquals(WorkActivity.class.getName(), nextStarted(home).getComponent().getClassName());
        // The failed ad is dropped: the album opens at once.
        home.findViewById(R.id.my_album).performClick();
        assertEquals(WorkActivity.class.getName(), nextStarted(home).getComponent().getClassName());
    }

    @Test
    public void privacyRateMoreAndShareOpenTheirPages() {
        MainActivity home = start(MainActivity.class, null);
        home.findViewById(R.id.app_privacy).performClick();
        assertEquals(home.getString(R.string.privacy_policy_url), nextStarted(home).getDataString());
        // Rate and More both lead to the same store page, which is built from the package name.
        String store = "market://details?id=" + home.getPackageName();
        home.findViewById(R.id.rate_app).performClick();
        assertEquals(store, nextStarted(home).getDataString());
        home.findViewById(R.id.more_app).performClick();
        assertEquals(store, nextStarted(home).getDataString());
        home.findViewById(R.id.share_app).performClick();
        // The started intent carries the real ACTION_SEND intent in EXTRA_INTENT, the way a
        // chooser wraps its target.
        Intent share = nextStarted(home).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + home.getPackageName()));
    }

    @Test
    public void backAsksAndLeavesTheApp() {
        MainActivity home = start(MainActivity.class, null);
        home.onBackPressed();
        // Back alone does not finish the activity. Only the positive answer in the confirm dialog
        // does.
        assertFalse(home.isFinishing());
        answerLatestDialog(DialogInterface.BUTTON_POSITIVE);
        assertTrue(home.isFinishing());
    }
}
